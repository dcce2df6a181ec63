/*
 * Builds an AdFields result from an ad object by following reflective paths from a
 * version-specific PangleConfig held by PluginManager. It first finds the ad element: it tries the
 * chosen config's primary path, then its fallback path, then both paths of the fallback config,
 * and returns null if none of them resolves. It then reads field values from that element and from
 * its wrapper and nested children. Later lookups either fill only empty strings or override
 * earlier values, as noted below. Any exception while the fields are filled gives null.
 */
package ads.ecpm;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import ad.info.Accessor;
import ads.reflect.AdFields;

public class ConfigParser {
    public static Map parse(Object adObj, int version) {
        // The exact config for this version wins, and the fallback config is used only when none
        // is registered.
        PangleConfig pangleConfig = PluginManager.getInstance().findConfig(version);
        if (pangleConfig == null) {
            pangleConfig = PluginManager.getInstance().findFallbackConfig(version);
        }
        if (pangleConfig == null){
            return null;
        }
        // With both locator paths empty there is nothing to search, so no lookup is attempted.
        if (pangleConfig.primaryPath.isEmpty() && pangleConfig.fallbackPath.isEmpty()) {
            return null;
        }
        // Each attempt starts from a fresh accessor over adObj, not from the result of the
        // previous attempt.
        Accessor adElement = Accessor.Companion.getByPath(Accessor.Companion.of(adObj), pangleConfig.primaryPath);
        if (adElement.getRaw() == null) {
            adElement = Accessor.Companion.getByPath(Accessor.Companion.of(adObj), pangleConfig.fallbackPath);
        }
        if (adElement.getRaw() == null) {
            try {
                // If findFallbackConfig returns null, the exception is caught and the element stays
                // null. Later field paths still come from the config chosen above.
                adElement = Accessor.Companion.getByPath(Accessor.Companion.of(adObj), PluginManager.getInstance().findFallbackConfig(version).primaryPath);
                if (adElement.getRaw() == null) {
                    adElement = Accessor.Companion.getByPath(Accessor.Companion.of(adObj), PluginManager.getInstance().findFallbackConfig(version).fallbackPath);
                }
            } catch (Exception e) {
            }
            // Reached only when all four paths failed or the fallback config lookup threw.
            if (adElement.getRaw() == null) {
                return null;
            }
        }

        try {
            AdFields builder = new AdFields();
            // appId, appName, adUnitId and placementId are read only when the wrapper element
            // exists; otherwise they keep whatever AdFields starts with.
            Accessor wrapperElement = adElement.getByFieldName(pangleConfig.wrapperPath);
            if (wrapperElement.getRaw() != null) {
                builder.appId = wrapperElement.getByFieldName(pangleConfig.appIdPath).asString();
                builder.appName = wrapperElement.getByFieldName(pangleConfig.appNamePath).asString();
                builder.adUnitId = wrapperElement.getByFieldName(pangleConfig.adUnitIdPath).asString();
                builder.placementId = wrapperElement.getByFieldName(pangleConfig.placementIdPath).asString();
            }
            builder.title = adElement.getByFieldName(pangleConfig.titlePath).asString();
            // The nested element fills appId, appName and title only when the earlier reads left
            // them null or empty, as TextUtils.isEmpty checks.
            Accessor nestedElement = adElement.getByFieldName(pangleConfig.nestedPath);
            if (nestedElement.getRaw() != null) {
                if (android.text.TextUtils.isEmpty(builder.appId)) {
                    builder.appId = nestedElement.getByFieldName(pangleConfig.nestedAppIdPath).asString();
                }
                if (android.text.TextUtils.isEmpty(builder.appName)) {
                    builder.appName = nestedElement.getByFieldName(pangleConfig.nestedAppNamePath).asString();
                }
                if (android.text.TextUtils.isEmpty(builder.title)) {
                    builder.title = nestedElement.getByFieldName(pangleConfig.nestedTitlePath).asString();
                }
            }
            builder.description = adElement.getByFieldName(pangleConfig.descriptionPath).asString();
            builder.iconUrl = adElement.getByFieldName(pangleConfig.iconUrlPath).asString();
            builder.imageUrl = adElement.getByFieldName(pangleConfig.imageUrlPath).asString();
            builder.videoUrl = Accessor.Companion.getByPath(adElement, pangleConfig.videoUrlPath).asString();
            builder.endCardUrl = Accessor.Companion.getByPath(adElement, pangleConfig.endCardUrlPath).asString();
            builder.ctaText = Accessor.Companion.getByPath(adElement, pangleConfig.tertiaryPath).asString();
            builder.buttonText = Accessor.Companion.getByPath(adElement, pangleConfig.buttonTextPath).asString();
            builder.thumbnailUrl = Accessor.Companion.getByPath(adElement, pangleConfig.thumbnailPath).asString();
            // text prefers the ctaPath value and falls back to buttonPath only when that value is
            // null or empty.
            builder.text = adElement.getByFieldName(pangleConfig.ctaPath).asString();
            if (android.text.TextUtils.isEmpty(builder.text)) {
                builder.text = Accessor.Companion.getByPath(adElement, pangleConfig.buttonPath).asString();
            }
            // Only a real Boolean TRUE enters the custom branch; null or any other type leaves the
            // fields above as they are.
            Object isCustom = Accessor.Companion.getByPath(adElement, pangleConfig.isCustomPath).typed(Boolean.class);
            if (isCustom instanceof Boolean && (Boolean) isCustom) {
                // In the custom branch these four values replace the earlier ones outright,
                // whatever the custom lookup returns.
                builder.iconUrl = Accessor.Companion.getByPath(adElement, pangleConfig.customIconPath).asString();
                builder.ctaText = Accessor.Companion.getByPath(adElement, pangleConfig.customCtaPath).asString();
                builder.endCardUrl = Accessor.Companion.getByPath(adElement, pangleConfig.customEndCardPath).asString();
                builder.thumbnailUrl = Accessor.Companion.getByPath(adElement, pangleConfig.customThumbnailPath).asString();


                // width and height are cast from the raw values, so a value that is not an Integer
                // throws and the whole parse returns null.
                builder.width = (Integer) Accessor.Companion.getByPath(adElement, pangleConfig.customWidthPath).getRaw();
                builder.height = (Integer) Accessor.Companion.getByPath(adElement, pangleConfig.customHeightPath).getRaw();


            }
            // This block runs after the custom branch, so when the list is non-empty the first
            // image's width and height override the custom ones.
            ArrayList images = (ArrayList) adElement.getByFieldName(pangleConfig.listPath).typed(ArrayList.class);
            if (images != null && images.size() > 0) {

                builder.width = (Integer) Accessor.Companion.of(images.get(0)).getByFieldName(pangleConfig.listWidthPath).getRaw();
                builder.height = (Integer) Accessor.Companion.of(images.get(0)).getByFieldName(pangleConfig.listHeightPath).getRaw();

                // endCardUrl is taken from the first image only when neither the default lookup
                // nor the custom lookup produced a non-empty value.
                if (android.text.TextUtils.isEmpty(builder.endCardUrl)) {
                    builder.endCardUrl = Accessor.Companion.of(images.get(0)).getByFieldName(pangleConfig.listCtaPath).asString();
                }
            }

            return builder.build();
        } catch (Exception ae) {

        }

        // Reached only when an exception was thrown while fields were filled or the result was
        // built.
        return null;
    }
}
