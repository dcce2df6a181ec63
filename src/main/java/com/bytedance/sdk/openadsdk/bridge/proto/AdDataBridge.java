/*
 * Exposes an ad's data and operations through the generic Bridge interface. values() publishes ad
 * fields under numeric keys 140001 to 140018, and call() maps method ids 140101 to 140119 onto
 * abstract methods that a concrete subclass implements. Both build on ActionBridge: the value set
 * starts from ActionBridge's values, and every call not answered by a returning case ends in
 * ActionBridge.call. Listener arguments arrive as plain Bridge objects and are wrapped in the
 * matching wrapper type before being passed on. The value set is built on first request and then
 * reused.
 */
package com.bytedance.sdk.openadsdk.bridge.proto;

import valueset.ValueSetBuilder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.bridge.proto.listener.EventSenderWrapper;
import com.bytedance.sdk.openadsdk.interaction.api.proto.bridge.ActivityListenerWrapper;
import com.bytedance.sdk.openadsdk.mediation.ad.api.proto.bridge.InteractionParamsWrapper;
import com.bytedance.sdk.openadsdk.mediation.manager.api.proto.bridge.MediationManagerBridge;
import com.bytedance.sdk.openadsdk.nativead.api.proto.bridge.AdEventListenerWrapper;
import com.bytedance.sdk.openadsdk.nativead.api.proto.bridge.DislikeListenerWrapper;
import com.bytedance.sdk.openadsdk.nativead.api.proto.bridge.InteractionListenerWrapper;

import java.util.List;
import java.util.Map;

public abstract class AdDataBridge extends ActionBridge implements Bridge {
    /**
     * Cache for values(). It is null until the first call builds it; after that the same ValueSet
     * instance is returned every time.
     */
    private ValueSet adDataValues;

    /**
     * Starts from ActionBridge's value set and adds one getter per ad field. Each getter calls its
     * abstract method whenever its get() is invoked, so the set holds accessors rather than values
     * captured here. Primitive results such as getVideoWidth() are boxed by the Object return
     * type, for example int to Integer.
     */
    private ValueSet buildValues() {
        ValueSetBuilder builder = ValueSetBuilder.from(super.values());
        // Ad info is a MetricsBridge, so its own fields are read through that bridge's 2300xx keys
        // rather than directly here.
        builder.putObject(140001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getAdInfo();
            }
        });
        builder.putObject(140002, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getIcon();
            }
        });
        builder.putObject(140003, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getSource();
            }
        });
        builder.putObject(140004, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getTitle();
            }
        });
        // The description is stored under 140018, not under a key between the title and video
        // width, so callers must ask for 140018.
        builder.putObject(140018, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getDescription();
            }
        });
        builder.putObject(140005, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getVideoWidth();
            }
        });
        builder.putObject(140006, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getRenderType();
            }
        });
        builder.putObject(140007, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getAdStyle();
            }
        });
        builder.putObject(140008, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getPlacementId();
            }
        });
        builder.putObject(140009, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getVideoInfo();
            }
        });
        // The image list holds MetricsBridge elements, each with its own value set.
        builder.putObject(140010, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getImageList();
            }
        });
        builder.putObject(140011, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getVideoHeight();
            }
        });
        builder.putObject(140012, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getInteractionType();
            }
        });
        builder.putObject(140013, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getLandingConfig();
            }
        });
        builder.putObject(140014, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getAppInfo();
            }
        });
        // This key yields another Bridge, an InteractionBridge, whose call() ids 222101 and 222102
        // drive onInit and onRelease.
        builder.putObject(140015, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getCreativeBridge();
            }
        });
        builder.putObject(140016, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getAdView();
            }
        });
        builder.putObject(140017, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return getExtraInfo();
            }
        });
        return builder.build();
    }

    /**
     * Arguments are read by position with objectValue(index, type). For example, 140105 expects a
     * ViewGroup at 0, two lists at 1 and 2, a View at 3 and the listener Bridge at 4. Cases that
     * produce a result (140101, 140102, 140116) return it at once and skip ActionBridge. Every
     * other case, and any id not listed, falls through to super.call, whose result is returned.
     * returnClass is only forwarded, and the casts to T are unchecked.
     */
    @Override
    public <T> T call(int methodId, ValueSet args, Class<T> returnClass) {
        switch (methodId) {
            case 140101:
                // Two ids select the createDislikeDialog overload: 140101 passes an Activity and
                // 140102 a TTDislikeDialogAbstract. Both return a ControlBridge to the caller.
                return (T) createDislikeDialog(args.objectValue(0, Activity.class));
            case 140102:
                return (T) createDislikeDialog(args.objectValue(0, TTDislikeDialogAbstract.class));
            case 140103:
                // Only the last argument is wrapped; the container and view are passed as
                // received.
                bindClickView(args.objectValue(0, ViewGroup.class), args.objectValue(1, View.class), new InteractionListenerWrapper(args.objectValue(2, Bridge.class)));
                break;
            case 140104:
                // The two lists are passed as raw List values to List<View> parameters, so their
                // elements are not checked at this point.
                bindClickViews(args.objectValue(0, ViewGroup.class), args.objectValue(1, List.class), args.objectValue(2, List.class), new InteractionListenerWrapper(args.objectValue(3, Bridge.class)));
                break;
            case 140105:
                bindCreativeView(args.objectValue(0, ViewGroup.class), args.objectValue(1, List.class), args.objectValue(2, List.class), args.objectValue(3, View.class), new InteractionListenerWrapper(args.objectValue(4, Bridge.class)));
                break;
            case 140106:
                bindSplitClickView(args.objectValue(0, ViewGroup.class), args.objectValue(1, List.class), args.objectValue(2, List.class), args.objectValue(3, List.class), args.objectValue(4, View.class), new InteractionListenerWrapper(args.objectValue(5, Bridge.class)));
                break;
            case 140107:
                // 140107 takes the most arguments of the view-binding ids: four lists, a View at
                // index 5 and the listener Bridge at index 6.
                bindFullClickView(args.objectValue(0, ViewGroup.class), args.objectValue(1, List.class), args.objectValue(2, List.class), args.objectValue(3, List.class), args.objectValue(4, List.class), args.objectValue(5, View.class), new InteractionListenerWrapper(args.objectValue(6, Bridge.class)));
                break;
            case 140108:
                // The sender Bridge is wrapped once per call, so each 140108 call hands
                // setEventSender a new EventSenderWrapper.
                setEventSender(new EventSenderWrapper(args.objectValue(0, Bridge.class)));
                break;
            case 140109:
                showDislike(args.objectValue(0, Activity.class));
                break;
            case 140110:
                clearCache();
                break;
            case 140111:
                onDislikeEvent(new DislikeListenerWrapper(args.objectValue(0, Bridge.class)));
                break;
            case 140112:
                // This id wraps its Bridge in ActivityListenerWrapper instead of
                // InteractionListenerWrapper.
                bindInteraction(args.objectValue(0, Activity.class), new ActivityListenerWrapper(args.objectValue(1, Bridge.class)));
                break;
            case 140113:
                // showDislike is reached by two ids: 140109 with an Activity and 140113 with a
                // TTDislikeDialogAbstract.
                showDislike(args.objectValue(0, TTDislikeDialogAbstract.class));
                break;
            case 140114:
                // After destroy() the id still goes on to ActionBridge.call, as it does for every
                // void case here.
                destroy();
                break;
            case 140115:
                // the activity argument is read but not used
                args.objectValue(0, Activity.class);
                break;
            case 140116:
                return (T) getMediationManager();
            case 140117:
                // 140117 reads seven arguments. Indexes 5 and 6 are both Bridge objects, wrapped
                // as the interaction listener and the interaction params respectively.
                registerInteraction(args.objectValue(0, Activity.class), args.objectValue(1, ViewGroup.class), args.objectValue(2, List.class), args.objectValue(3, List.class), args.objectValue(4, List.class), new InteractionListenerWrapper(args.objectValue(5, Bridge.class)), new InteractionParamsWrapper(args.objectValue(6, Bridge.class)));
                break;
            case 140118:
                setPlacement(args.objectValue(0, String.class));
                break;
            case 140119:
                // This dispatch always uses the AdEventListenerWrapper overload; RewardVideoBridge
                // declares a separate onAdEvent overload for its own id.
                onAdEvent(new AdEventListenerWrapper(args.objectValue(0, Bridge.class)));
                break;
        }
        return super.call(methodId, args, returnClass);
    }

    /**
     * The first call builds the set from ActionBridge's values plus this class's keys and caches
     * it in adDataValues. Later calls return that cached instance.
     */
    @Override
    public ValueSet values() {
        if (adDataValues != null) {
            return adDataValues;
        }
        adDataValues = buildValues();
        return adDataValues;
    }

    public abstract void bindClickView(ViewGroup viewGroup, View view, InteractionListenerWrapper listener);

    public abstract void bindClickViews(ViewGroup viewGroup, List<View> list, List<View> list2, InteractionListenerWrapper listener);

    public abstract void bindCreativeView(ViewGroup viewGroup, List<View> list, List<View> list2, View view, InteractionListenerWrapper listener);

    public abstract void bindFullClickView(ViewGroup viewGroup, List<View> list, List<View> list2, List<View> list3, List<View> list4, View view, InteractionListenerWrapper listener);

    public abstract void bindInteraction(Activity activity, ActivityListenerWrapper listener);

    public abstract void bindSplitClickView(ViewGroup viewGroup, List<View> list, List<View> list2, List<View> list3, View view, InteractionListenerWrapper listener);

    public abstract void clearCache();

    public abstract ControlBridge createDislikeDialog(Activity activity);

    public abstract ControlBridge createDislikeDialog(TTDislikeDialogAbstract dialog);

    public abstract void destroy();

    public abstract MediationManagerBridge getMediationManager();

    /**
     * Published under value key 140015 rather than through a call() id.
     */
    public abstract InteractionBridge getCreativeBridge();

    public abstract int getVideoWidth();

    public abstract void setEventSender(EventSenderWrapper sender);

    public abstract ItemListBridge getLandingConfig();

    public abstract MetricsBridge getVideoInfo();

    public abstract MetricsBridge getAdInfo();

    public abstract Bitmap getIcon();

    public abstract InfoBridge getAppInfo();

    public abstract void onAdEvent(AdEventListenerWrapper event);

    public abstract void onDislikeEvent(DislikeListenerWrapper event);

    /**
     * Reached only through id 140117, which supplies every parameter from positions 0 to 6.
     */
    public abstract void registerInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> closeViews, InteractionListenerWrapper listener, InteractionParamsWrapper params);

    public abstract int getRenderType();

    public abstract String getSource();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract int getInteractionType();

    public abstract int getAdStyle();

    public abstract Map<String, Object> getExtraInfo();

    public abstract View getAdView();

    public abstract String getPlacementId();

    public abstract void setPlacement(String str);

    public abstract int getVideoHeight();

    public abstract List<MetricsBridge> getImageList();

    public abstract void showDislike(Activity activity);

    public abstract void showDislike(TTDislikeDialogAbstract dialog);
}
