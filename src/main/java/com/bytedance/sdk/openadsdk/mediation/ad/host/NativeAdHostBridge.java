/*
 * Adapts an abstract native-ad object to the integer-id protocol. A subclass implements the ad
 * getters and actions, and the other side reaches them in two ways. The first is call(), which
 * picks a handler by id and reads its arguments from numbered slots of the passed ValueSet. The
 * second is values(), whose single entry fetches the ad info when read. The only state kept here
 * is the cached value set, and every result leaves through an unchecked cast to T, so a type
 * mismatch shows up only where the caller uses the value.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.host;

import valueset.ValueSetBuilder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.bridge.proto.ControlBridge;
import com.bytedance.sdk.openadsdk.bridge.proto.ItemListBridge;
import com.bytedance.sdk.openadsdk.mediation.ad.client.StatsBridge;
import com.bytedance.sdk.openadsdk.dislike.proxy.bridge.client.DislikeBridge;

import java.util.List;
import java.util.Map;

/**
 * Host side of a native ad. The other side calls in with integer ids, and call() routes each id to one
 * abstract method, reading arguments from fixed value-set slots.
 */
public abstract class NativeAdHostBridge implements com.bykv.vk.openvk.api.proto.Bridge {
    /**
     * Null until the first values() call fills it; only values() writes it, so once set it stays
     * for the life of this object.
     */
    private ValueSet valueSet;

    /**
     * Reached only through call(); it gets the Activity read from slot 0 with no check in between,
     * and whatever it returns is passed back unchanged as the call's result.
     */
    public abstract FeedbackHostBridge showFeedback(
            Activity activity
    );

    /**
     * Like showFeedback, plus the map from slot 1; call() passes both on exactly as read.
     */
    public abstract FeedbackHostBridge showFeedbackWithExtras(
            Activity activity,
            Map<String, Object> map
    );

    /**
     * call() returns this string as is, so a null here reaches the caller as null.
     */
    public abstract String getAdType();

    /**
     * Runs from call() with the slot 0 to 5 values in parameter order; the caller gets null back
     * whatever happens here.
     */
    public abstract void renderAdView(
            Activity activity,
            ViewGroup viewGroup,
            List<View> list,
            List<View> list2,
            List<View> list3,
            StatsBridge statsBridge
    );

    /**
     * The DislikeBridge argument is created by call() for this one invocation, and call() keeps no
     * reference to it after returning.
     */
    public abstract void setDislikeAdapter(
            Activity activity,
            DislikeBridge dislikeBridge
    );

    /**
     * Gets the dialog from slot 0; call() returns null afterwards.
     */
    public abstract void showDislikeDialog(
            TTDislikeDialogAbstract tTDislikeDialogAbstract
    );

    /**
     * Its primitive result is boxed to Boolean on the way out of call().
     */
    public abstract boolean isDislikeEnabled();

    public abstract String getSourceName();

    /**
     * Not routed through call(); only the getter stored in the values() entry invokes it, once per
     * read of that entry.
     */
    public abstract AdInfoHostBridge getAdInfo();

    /**
     * call() hands this bridge back directly, for the caller to query on its own.
     */
    public abstract ItemListBridge getDislikeSettings();

    /**
     * Boxed to Integer by call(), so 0 comes back as Integer 0, not null.
     */
    public abstract int getAdPosition();

    public abstract String getAdSlotId();

    public abstract String getAdCreativeType();

    /**
     * Boxed to Double by call(), so the caller receives a Double object rather than a primitive.
     */
    public abstract double getPrice();

    public abstract int getAdIndex();

    public abstract String getAdTitle();

    /**
     * call() returns this very list object without copying, so caller and implementation share it.
     */
    public abstract List<String> getImageUrls();

    public abstract String getAdDescription();

    /**
     * Gets the Activity from slot 0; the ControlBridge it returns becomes the call's result.
     */
    public abstract ControlBridge createDislikeDialog(
            Activity activity
    );

    /**
     * Like createDislikeDialog, but slot 0 must hold a TTDislikeDialogAbstract instead of an
     * Activity.
     */
    public abstract ControlBridge createDislikeDialogFor(
            TTDislikeDialogAbstract tTDislikeDialogAbstract
    );

    @Override
    public ValueSet values() {
        // The first call builds the set and caches it, and later calls return the same instance.
        // Nothing is synchronized, so concurrent first calls may each build one.
        ValueSet valueSet = this.valueSet;
        if (valueSet != null) {
            return valueSet;
        }
        // Reached only on a cache miss, so the getter object is created once per cached set.
        ValueSet built = buildValueSet();
        this.valueSet = built;
        return built;
    }

    // Exposes the ad info bridge lazily under key 268101
    private ValueSet buildValueSet() {
        ValueSetBuilder builder = ValueSetBuilder.create();
        // getAdInfo() runs when the getter is invoked, not while the set is built. Caching the set
        // therefore does not freeze the ad info.
        builder.putObject(268101, new ValueSet.ValueGetter() {
            @Override
            public AdInfoHostBridge get() {
                // get() is what the value set invokes; it only forwards to adInfoHost().
                return adInfoHost();
            }

            public AdInfoHostBridge adInfoHost() {
                // The qualified this reaches the enclosing bridge, since a plain this here would
                // be the anonymous getter.
                return NativeAdHostBridge.this.getAdInfo();
            }
        });
        return builder.build();
    }

    /**
     * The ids are tested in a chain of nested ifs. The first test that finds a match skips its
     * whole nested block, and control lands on the return just after that block's closing brace.
     * Handlers therefore appear in reverse order of their tests, with getAdType last. For example,
     * 268003 passes the tests for 268001 and 268002, fails the one for 268003, and returns
     * getAdTitle(). Only ids that match none of the seventeen tests reach the switch.
     */
    @Override
    public <T> T call(
            int i,
            ValueSet valueSet,
            Class<T> cls
    ) {
        // Routing: 268001 type, 268002 description, 268003 title, 268004 slot id, 268005 source
        // name, 268006 price, 268007 image urls, 268008 creative type, 268009 index, 268010
        // position, 268011 render, 268012 dislike enabled, 268016 set dislike adapter, 268017 show
        // dislike dialog, 268018 dialog from activity, 268019 dialog for custom dialog, 268020
        // dislike settings. The cls argument is never consulted.
        if (i != 268001) {
            if (i != 268002) {
                if (i != 268003) {
                    if (i != 268004) {
                        if (i != 268005) {
                            if (i != 268006) {
                                if (i != 268007) {
                                    if (i != 268008) {
                                        if (i != 268009) {
                                            if (i != 268010) {
                                                if (i != 268011) {
                                                    if (i != 268012) {
                                                        if (i != 268016) {
                                                            if (i != 268017) {
                                                                if (i != 268018) {
                                                                    if (i != 268019) {
                                                                        if (i != 268020) {
                                                                            // Every id not listed, including 268013 to 268015,
                                                                            // ends at default and returns null.
                                                                            switch (i) {
                                                                                case 268102:
                                                                                    // Slot 0 must hold an Activity. The returned
                                                                                    // FeedbackHostBridge goes back as the result, so the
                                                                                    // caller can drive it by its own ids.
                                                                                    return (T) showFeedback(
                                                                                            valueSet.objectValue(
                                                                                                    0,
                                                                                                    Activity.class
                                                                                            ));
                                                                                case 268103:
                                                                                    // Slot 1 is read as a raw Map, so its type
                                                                                    // parameters are unchecked.
                                                                                    return (T) showFeedbackWithExtras(
                                                                                            valueSet.objectValue(
                                                                                                    0,
                                                                                                    Activity.class
                                                                                            ),
                                                                                            valueSet.objectValue(
                                                                                                    1,
                                                                                                    Map.class
                                                                                            ));
                                                                                default:
                                                                                    return null;
                                                                            }
                                                                        }
                                                                        // Returned without wrapping, unlike the void
                                                                        // handlers, which return null.
                                                                        return (T) getDislikeSettings();
                                                                    }
                                                                    // The custom dialog from slot 0 goes in, and the
                                                                    // ControlBridge for it comes back as the result.
                                                                    return (T) createDislikeDialogFor(
                                                                            valueSet.objectValue(
                                                                                    0,
                                                                                    TTDislikeDialogAbstract.class
                                                                            ));
                                                                }
                                                                // The new dialog's ControlBridge is the result, so
                                                                // the caller can operate the dialog through it.
                                                                return (T) createDislikeDialog(
                                                                        valueSet.objectValue(
                                                                                0,
                                                                                Activity.class
                                                                        ));
                                                            }
                                                            // Void handlers return null after running, so the
                                                            // caller gets no status.
                                                            showDislikeDialog(valueSet.objectValue(
                                                                    0,
                                                                    TTDislikeDialogAbstract.class
                                                            ));
                                                            return null;
                                                        }
                                                        // Slot 1 holds a bridge from the other side. A new
                                                        // DislikeBridge wraps it on every call, so no
                                                        // wrapper is kept between calls.
                                                        setDislikeAdapter(valueSet.objectValue(
                                                                0,
                                                                Activity.class
                                                        ), new DislikeBridge(valueSet.objectValue(
                                                                1,
                                                                com.bykv.vk.openvk.api.proto.Bridge.class
                                                        )));
                                                        return null;
                                                    }
                                                    // The primitive is boxed before the unchecked cast
                                                    // to T. A caller expecting another type gets
                                                    // ClassCastException only where it uses the result.
                                                    return (T) Boolean.class.cast(isDislikeEnabled());
                                                }
                                                // Slots 0 to 5 hold the activity, the container and
                                                // three view lists, then a bridge wrapped as
                                                // StatsBridge. The lists are raw, so element types
                                                // are unchecked. A null slot 5 yields a StatsBridge
                                                // backed by the default bridge.
                                                renderAdView(
                                                        valueSet.objectValue(
                                                                0,
                                                                Activity.class
                                                        ),
                                                        valueSet.objectValue(
                                                                1,
                                                                ViewGroup.class
                                                        ),
                                                        valueSet.objectValue(
                                                                2,
                                                                List.class
                                                        ),
                                                        valueSet.objectValue(
                                                                3,
                                                                List.class
                                                        ),
                                                        valueSet.objectValue(
                                                                4,
                                                                List.class
                                                        ),
                                                        new StatsBridge(valueSet.objectValue(
                                                                5,
                                                                com.bykv.vk.openvk.api.proto.Bridge.class
                                                        )));
                                                // Null comes back whether or not rendering worked,
                                                // and an exception from renderAdView propagates out
                                                // of call().
                                                return null;
                                            }
                                            // Boxed to Integer before the cast, like the Boolean
                                            // case.
                                            return (T) Integer.class.cast(getAdPosition());
                                        }
                                        return (T) Integer.class.cast(getAdIndex());
                                    }
                                    // Strings and lists need no boxing and pass through only the
                                    // unchecked cast to T.
                                    return (T) getAdCreativeType();
                                }
                                return (T) getImageUrls();
                            }
                            // cls is ignored, so a caller expecting Float still receives a Double.
                            return (T) Double.class.cast(getPrice());
                        }
                        return (T) getSourceName();
                    }
                    return (T) getAdSlotId();
                }
                return (T) getAdTitle();
            }
            return (T) getAdDescription();
        }
        // Reached only for 268001, the first id tested.
        return (T) getAdType();
    }
}
