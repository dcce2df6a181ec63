/*
 * Adapts a dialog-style express ad to the Bridge protocol: incoming codes 150101–150116 are
 * decoded into calls on abstract show, hide, listener, dislike and metadata methods, and outgoing
 * state (view, width, template, progress, extras) is published through a ValueSet of getters. It
 * extends ActionBridge, so after its own switch every path that does not return goes on to
 * ActionBridge.call, which is how the volume and AdEventSender codes also reach this class.
 * Listener objects arrive as raw Bridge instances and are wrapped in sender or DislikeBridge types
 * before being passed to the subclass.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.bridge.sender.DownloadEventSender;
import com.bytedance.sdk.openadsdk.dislike.api.proto.wrapper.DislikeBridge;
import com.bytedance.sdk.openadsdk.bridge.expressad.sender.ExpressAdDismissSender;
import com.bytedance.sdk.openadsdk.bridge.expressad.sender.ExpressAdInteractionSender;
import com.bytedance.sdk.openadsdk.bridge.expressad.sender.VideoAdSender;
import com.bytedance.sdk.openadsdk.mediation.manager.api.proto.wrapper.MediationAdapterResult;

import java.util.Map;

import org.json.JSONObject;

public abstract class DialogBridge extends ActionBridge implements Bridge {

    private ValueSet dialogValues;

    /**
     * Cases that end in break fall through to super.call. For 1501xx codes ActionBridge matches
     * nothing and returns null, while 2101xx codes match nothing here and are handled there. Only
     * 150108 and 150113 return a value directly. For 150106 the Activity is at position 0 and the
     * dislike listener Bridge at position 1.
     */
    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        switch (i) {
            case 150101:
                ExpressAdInteractionSender expressAdInteractionSender = new ExpressAdInteractionSender(valueSet.objectValue(0, Bridge.class));
                setListener(expressAdInteractionSender);
                break;
            case 150102:
                ExpressAdDismissSender callback = new ExpressAdDismissSender(valueSet.objectValue(0, Bridge.class));
                setCallback(callback);
                break;
            case 150103:
                DownloadEventSender downloadEventSender = new DownloadEventSender(valueSet.objectValue(0, Bridge.class));
                setDownloadListener(downloadEventSender);
                break;
            case 150104:
                show();
                break;
            case 150105:
                hide();
                break;
            case 150106:
                DislikeBridge dislikeBridge = new DislikeBridge(valueSet.objectValue(1, Bridge.class));
                showDislikeDialog(valueSet.objectValue(0, Activity.class), dislikeBridge);
                break;
            case 150107:
                setDislikeDialog(valueSet.objectValue(0, TTDislikeDialogAbstract.class));
                break;
            case 150108:
                final ControlBridge dislikeControl = getDislikeControl(valueSet.objectValue(0, Activity.class));
                return (T) dislikeControl;
            case 150109:
                valueSet.objectValue(0, Activity.class);
                break;
            case 150110:
                int index = valueSet.intValue(0);
                setIndex(index);
                break;
            case 150111:
                VideoAdSender videoAdSender = new VideoAdSender(valueSet.objectValue(0, Bridge.class));
                setNativeListener(videoAdSender);
                break;
            case 150112:
                boolean shown = valueSet.booleanValue(0);
                setShown(shown);
                break;
            case 150113:
                return (T) getMediationAdapter();
            case 150114:
                String title = valueSet.objectValue(0, String.class);
                setTitle(title);
                break;
            case 150115:
                JSONObject bridge = valueSet.objectValue(0, JSONObject.class);
                setExtraInfo(bridge);
                break;
            case 150116:
                release();
                break;
        }
        return super.call(i, valueSet, cls);
    }

    /**
     * Uses a cache separate from ActionBridge's cachedValues; the first call builds it from the
     * parent's values plus entries 150001–150005.
     */
    public ValueSet values() {
        if (dialogValues != null) {
            return dialogValues;
        }
        dialogValues = buildDialogValues();
        return dialogValues;
    }

    /**
     * Each entry is a ValueGetter that calls the abstract accessor when its get() runs, so caching
     * the set does not freeze the view, width, template, progress or extras at build time.
     */
    private ValueSet buildDialogValues() {
        ValueSetBuilder vsBuilder = ValueSetBuilder.from(super.values());
        vsBuilder.putObject(150001, new ValueSet.ValueGetter<View>() {
            @Override
            public View get() {
                return getView();
            }
        });
        vsBuilder.putObject(150002, new ValueSet.ValueGetter<Integer>() {
            @Override
            public Integer get() {
                return getWidth();
            }
        });
        // The template is exposed as an ItemListBridge, whose own values() publishes its item list
        // under key 243001.
        vsBuilder.putObject(150003, new ValueSet.ValueGetter<ItemListBridge>() {
            @Override
            public ItemListBridge get() {
                return getAdTemplate();
            }
        });
        vsBuilder.putObject(150004, new ValueSet.ValueGetter<Integer>() {
            @Override
            public Integer get() {
                return getProgress();
            }
        });
        vsBuilder.putObject(150005, new ValueSet.ValueGetter<Map<String, Object>>() {
            @Override
            public Map<String, Object> get() {
                return getExtras();
            }
        });
        return vsBuilder.build();
    }

    public abstract ItemListBridge getAdTemplate();

    public abstract Map<String, Object> getExtras();

    public abstract MediationAdapterResult getMediationAdapter();

    public abstract int getProgress();

    public abstract int getWidth();

    public abstract View getView();


    /**
     * 显示不喜欢对话框
     */
    public abstract void showDislikeDialog(Activity activity, DislikeBridge listener);

    /**
     * 设置取消广告
     */
    public abstract void setDislikeDialog(TTDislikeDialogAbstract dislike);

    /**
     * Its result is returned unchanged to callers of code 150108, with the Activity read from
     * position 0 of the incoming set.
     */
    public abstract ControlBridge getDislikeControl(Activity activity);

    /**
     * 显示
     */
    public abstract void show();

    /**
     * 隐藏
     */
    public abstract void hide();

    /**
     * 设置显示状态
     */
    public abstract void setShown(boolean shown);


    /**
     * 设置标题
     */
    public abstract void setTitle(String title);

    /**
     * 设置额外的信息
     */
    public abstract void setExtraInfo(JSONObject extraInfo);

    /**
     * Receives a DownloadEventSender wrapped around the Bridge sent with code 150103.
     */
    public abstract void setDownloadListener(DownloadEventSender sender);

    public abstract void setListener(ExpressAdInteractionSender listener);

    public abstract void setNativeListener(VideoAdSender listener);

    /**
     * Overloads ActionBridge.setCallback(AdEventSender): code 150102 reaches this form and code
     * 210104 the inherited one, so a subclass implements both.
     */
    public abstract void setCallback(ExpressAdDismissSender callback);

    /**
     * Receives the int read from position 0 for code 150110.
     */
    public abstract void setIndex(int index);

    /**
     * Invoked for code 150116 without reading any argument from the set.
     */
    public abstract void release();

}
