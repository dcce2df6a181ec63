package ads.ecpm;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import ads.reflect.Accessor;
import ads.reflect.AdFields;

public class ConfigParser {
    public static Map parse(Object adObj, int s) {
        // The primary config is tried first, then the fallback config for the same key. Null means
        // neither exists.
        PangleConfig pangleConfig = PluginManager.getInstance().getPrimaryConfig(s);
        if (pangleConfig == null) {
            pangleConfig = PluginManager.getInstance().getFallbackConfig(s);
        }
        if (pangleConfig == null){
            return null;
        }
        if (pangleConfig.primaryPath.isEmpty() && pangleConfig.fallbackPath.isEmpty()) {
            return null;
        }
        // The ad element is taken from the first path that resolves to a non-null value: primary,
        // then fallback, then the fallback config's two paths.
        Accessor adElement = Accessor.resolve(Accessor.of(adObj), pangleConfig.primaryPath);
        if (adElement.value == null) {
            adElement = Accessor.resolve(Accessor.of(adObj), pangleConfig.fallbackPath);
        }
        if (adElement.value == null) {
            try {
                // If getFallbackConfig returns null, the exception is caught and the element stays
                // null. Later field paths still come from the config chosen above.
                adElement = Accessor.resolve(Accessor.of(adObj), PluginManager.getInstance().getFallbackConfig(s).primaryPath);
                if (adElement.value == null) {
                    adElement = Accessor.resolve(Accessor.of(adObj), PluginManager.getInstance().getFallbackConfig(s).fallbackPath);
                }
            } catch (Exception e) {
            }
            if (adElement.value == null) {
                return null;
            }
        }

        try {
            AdFields builder = new AdFields();
            // Wrapper values are read first. The nested object only fills appId, appName and title
            // where they are still empty.
            Accessor bdraw = adElement.get(pangleConfig.wrapperPath);
            if (bdraw.value != null) {
                builder.appId = bdraw.get(pangleConfig.appIdPath).asString();
                builder.appName = bdraw.get(pangleConfig.appNamePath).asString();
                builder.adUnitId = bdraw.get(pangleConfig.adUnitIdPath).asString();
                builder.placementId = bdraw.get(pangleConfig.placementIdPath).asString();
            }
            builder.title = adElement.get(pangleConfig.titlePath).asString();
            Accessor dad = adElement.get(pangleConfig.nestedPath);
            if (dad.value != null) {
                if (android.text.TextUtils.isEmpty(builder.appId)) {
                    builder.appId = dad.get(pangleConfig.nestedAppIdPath).asString();
                }
                if (android.text.TextUtils.isEmpty(builder.appName)) {
                    builder.appName = dad.get(pangleConfig.nestedAppNamePath).asString();
                }
                if (android.text.TextUtils.isEmpty(builder.title)) {
                    builder.title = dad.get(pangleConfig.nestedTitlePath).asString();
                }
            }
            builder.description = adElement.get(pangleConfig.descriptionPath).asString();
            builder.iconUrl = adElement.get(pangleConfig.iconUrlPath).asString();
            builder.imageUrl = adElement.get(pangleConfig.imageUrlPath).asString();
            builder.videoUrl = Accessor.resolve(adElement, pangleConfig.videoUrlPath).asString();
            builder.endCardUrl = Accessor.resolve(adElement, pangleConfig.endCardUrlPath).asString();
            builder.ctaText = Accessor.resolve(adElement, pangleConfig.tertiaryPath).asString();
            builder.buttonText = Accessor.resolve(adElement, pangleConfig.buttonTextPath).asString();
            builder.thumbnailUrl = Accessor.resolve(adElement, pangleConfig.thumbnailPath).asString();
            builder.text = adElement.get(pangleConfig.ctaPath).asString();
            if (android.text.TextUtils.isEmpty(builder.text)) {
                builder.text = Accessor.resolve(adElement, pangleConfig.buttonPath).asString();
            }
            // Only a Boolean true switches to the custom paths, which overwrite the icon, CTA, end
            // card and thumbnail read above.
            Object isCustom = Accessor.resolve(adElement, pangleConfig.isCustomPath).asType(Boolean.class);
            if (isCustom instanceof Boolean && (Boolean) isCustom) {
                builder.iconUrl = Accessor.resolve(adElement, pangleConfig.customIconPath).asString();
                builder.ctaText = Accessor.resolve(adElement, pangleConfig.customCtaPath).asString();
                builder.endCardUrl = Accessor.resolve(adElement, pangleConfig.customEndCardPath).asString();
                builder.thumbnailUrl = Accessor.resolve(adElement, pangleConfig.customThumbnailPath).asString();


                // A non-Integer value throws ClassCastException, which is caught below so the
                // whole parse returns null.
                builder.width = (Integer) Accessor.resolve(adElement, pangleConfig.customWidthPath).value;
                builder.height = (Integer) Accessor.resolve(adElement, pangleConfig.customHeightPath).value;


            }
            // The first list entry's size overrides any custom width and height. Its end card is
            // used only when none was found.
            ArrayList images = (ArrayList) adElement.get(pangleConfig.listPath).asType(ArrayList.class);
            if (images != null && images.size() > 0) {

                builder.width = (Integer) Accessor.of(images.get(0)).get(pangleConfig.listWidthPath).value;
                builder.height = (Integer) Accessor.of(images.get(0)).get(pangleConfig.listHeightPath).value;

                if (android.text.TextUtils.isEmpty(builder.endCardUrl)) {
                    builder.endCardUrl = Accessor.of(images.get(0)).get(pangleConfig.listCtaPath).asString();
                }
            }

            // Any exception while building makes parse return null rather than a partial result.
            return builder.build();
        } catch (Exception ae) {

        }

        return null;
    }
}
