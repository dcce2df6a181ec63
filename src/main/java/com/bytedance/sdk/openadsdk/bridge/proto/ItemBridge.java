/*
 * Wraps another Bridge so that a tree of items (name, title, checked and active state, children)
 * can be queried and changed through typed methods, each of which forwards to the delegate under
 * the same code number. It also works as a receiver: call decodes codes 241101–241108 and routes
 * them into those methods, which forward again to the delegate. Children are returned as new
 * ItemBridge wrappers around whatever Bridge objects the delegate lists.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.ArrayList;
import java.util.List;

public class ItemBridge implements Bridge {

    private ValueSet cachedValues;
    /**
     * Target of every forwarded call; the constructor's fallback means it is never null once
     * construction finishes.
     */
    private Bridge delegate;

    public ItemBridge(Bridge bridge) {
        // 未传入 bridge 时使用默认实现
        this.delegate = ValueSetBuilder.DEFAULT_BRIDGE;
        // A null bridge keeps ValueSetBuilder.DEFAULT_BRIDGE as the delegate.
        this.delegate = bridge == null ? this.delegate : bridge;
    }

    /**
     * A caller asking for 241103 gets the delegate's answer to 241103: call, then getName, then
     * delegate.call(241103, empty set, String.class). For 241101 the incoming Bridge is wrapped in
     * an ItemBridge, so the delegate receives the wrapper rather than the raw child; a null child
     * still yields a wrapper backed by DEFAULT_BRIDGE. Unknown codes and the two setter codes
     * return null.
     */
    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        switch (i) {
            case 241101:
                Bridge child = valueSet.objectValue(0, Bridge.class);
                ItemBridge itemBridge = new ItemBridge(child);
                addChild(itemBridge);
                break;
            case 241102:
                Boolean checked = valueSet.booleanValue(0);
                setChecked(checked);
                break;
            case 241103:
                return (T) getName();
            case 241104:
                return (T) getTitle();
            case 241105:
                return (T) (Boolean.class.cast(isActive()));
            case 241106:
                return (T) (Boolean.class.cast(isExpandable()));
            case 241107:
                return (T) (Boolean.class.cast(isEnabled()));
            case 241108:
                return (T) getChildren();
        }
        return null;
    }

    /**
     * The delegate's answer is unboxed to boolean, so it must return a non-null Boolean for
     * 241107; isExpandable and isActive have the same requirement for 241106 and 241105.
     */
    public boolean isEnabled() {
        ValueSetBuilder vsBuilder = ValueSetBuilder.create(0);
        ValueSet values = vsBuilder.build();
        return delegate.call(241107, values, boolean.class);
    }

    /**
     * 获取孩子
     */
    public List<ItemBridge> getChildren() {
        ValueSetBuilder vsBuilder = ValueSetBuilder.create(0);
        ValueSet values = vsBuilder.build();
        // A null list from the delegate counts as no children and gives an empty result; otherwise
        // each element becomes its own new ItemBridge, so two calls return different wrapper
        // objects.
        List<Bridge> bridges = delegate.call(241108, values, List.class);
        if (bridges == null) {
            bridges = new ArrayList<>(0);
        }
        List<ItemBridge> itemBridges = new ArrayList<>();
        for (Bridge bridge : bridges) {
            ItemBridge itemBridge = new ItemBridge(bridge);
            itemBridges.add(itemBridge);
        }
        return itemBridges;
    }

    /**
     * 判断此项是否可扩展
     */
    public boolean isExpandable() {
        ValueSetBuilder vsBuilder = ValueSetBuilder.create(0);
        ValueSet values = vsBuilder.build();
        return delegate.call(241106, values, boolean.class);
    }

    public boolean isActive() {
        ValueSetBuilder vsBuilder = ValueSetBuilder.create(0);
        ValueSet values = vsBuilder.build();
        return delegate.call(241105, values, boolean.class);
    }

    /**
     * 获取此项目的名称
     */
    public String getName() {
        ValueSetBuilder vsBuilder = ValueSetBuilder.create(0);
        ValueSet values = vsBuilder.build();
        return delegate.call(241103, values, String.class);
    }

    /**
     * 获取此项的标题
     */
    public String getTitle() {
        ValueSetBuilder vsBuilder = ValueSetBuilder.create(0);
        ValueSet values = vsBuilder.build();
        return delegate.call(241104, values, String.class);
    }

    /**
     * Returns an empty set built on first use and cached; item data is reached only through call,
     * not through values().
     */
    @Override
    public ValueSet values() {
        if (cachedValues != null) {
            return cachedValues;
        }
        cachedValues = buildValues();
        return cachedValues;
    }

    private ValueSet buildValues() {
        ValueSetBuilder vsBuilder = ValueSetBuilder.create();
        return vsBuilder.build();
    }

    /**
     * 添加孩子
     */
    public void addChild(ItemBridge child) {
        // Sends the child wrapper at position 0 under code 241101, the same layout call reads when
        // it receives that code.
        ValueSetBuilder vsBuilder = ValueSetBuilder.create(1);
        vsBuilder.putObject(0, child);
        ValueSet values = vsBuilder.build();
        delegate.call(241101, values, Void.class);
    }

    /**
     * 设置是否选中
     */
    public void setChecked(boolean checked) {
        // Sends the flag at position 0, matching what call reads for code 241102.
        ValueSetBuilder vsBuilder = ValueSetBuilder.create(1);
        vsBuilder.putBoolean(0, checked);
        ValueSet values = vsBuilder.build();
        delegate.call(241102, values, Void.class);
    }

}
