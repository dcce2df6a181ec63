/*
 * A plain holder of names for one plugin version. PluginManager keeps one instance per version
 * number and reads adClassName from it; the other fields carry the field names and paths used to
 * read the ad object. Every field is a public mutable JvmField, so Java code can set it directly.
 * The first group defaults to null, and the path group defaults to the empty string.
 */
package ads.ecpm

/**
 * For one version of the Pangle plugin: the class of its ad object ([adClassName]) and the names
 * (or dot-separated paths) of the fields that hold each fact about the ad, and the paths of the
 * ad's material that ConfigParser reads.
 */
class PangleConfig {
    /**
     * Returned by PluginManager.resolveClassName, either from the exact version's config or from
     * the newest older one; if this is null, that lookup gives null.
     */
    @JvmField var adClassName: String? = null
    /**
     * The appManage names come as a set of six that hold the field name, id, name, key, sign and
     * version; like every name in this group, they stay null until set.
     */
    @JvmField var appManageFieldName: String? = null
    @JvmField var appManageIdField: String? = null
    @JvmField var appManageNameField: String? = null
    @JvmField var appManageKeyField: String? = null
    @JvmField var appManageSignField: String? = null
    @JvmField var appVersionField: String? = null
    @JvmField var appFieldName: String? = null
    @JvmField var appParseIdField: String? = null
    @JvmField var appParseNameField: String? = null
    @JvmField var appParseVersionField: String? = null
    @JvmField var slotIdField: String? = null
    @JvmField var slotNameField: String? = null
    @JvmField var slotTypeField: String? = null
    /**
     * From here most entries end in Path. Per the class comment, a path may be dot-separated and
     * step through nested fields, unlike the plain field names above.
     */
    @JvmField var posIdPath: String? = null
    @JvmField var posNamePath: String? = null
    @JvmField var slotIdPath: String? = null
    @JvmField var slotNamePath: String? = null
    @JvmField var slotTypePath: String? = null
    @JvmField var adTitleField: String? = null
    @JvmField var adTitlePath: String? = null
    /**
     * The multi paths that follow hasMultiFlag cover the slot name, ad id, position name and ad
     * type, parallel to the single-ad paths above.
     */
    @JvmField var hasMultiFlag: String? = null
    @JvmField var multiSlotNamePath: String? = null
    @JvmField var multiAdIdPath: String? = null
    @JvmField var multiPosNamePath: String? = null
    @JvmField var multiAdTypePath: String? = null
    @JvmField var widthPath: String? = null
    @JvmField var heightPath: String? = null
    /**
     * The list entries name a list field and the width, height and position-name fields read from
     * each item in it.
     */
    @JvmField var listField: String? = null
    @JvmField var listItemWidthField: String? = null
    @JvmField var listItemHeightField: String? = null
    @JvmField var listItemPosNameField: String? = null

    // The paths from which ConfigParser reads an ad's material ("" for none).
    @JvmField var primaryPath: String = ""
    /**
     * Like primaryPath, these default to "", so a reader can test for emptiness instead of null.
     */
    @JvmField var fallbackPath: String = ""
    @JvmField var wrapperPath: String = ""
    @JvmField var appIdPath: String = ""
    @JvmField var appNamePath: String = ""
    @JvmField var adUnitIdPath: String = ""
    @JvmField var placementIdPath: String = ""
    @JvmField var titlePath: String = ""
    /**
     * nestedPath is paired with its own appId, appName and title paths, named after the top-level
     * ones above.
     */
    @JvmField var nestedPath: String = ""
    @JvmField var nestedAppIdPath: String = ""
    @JvmField var nestedAppNamePath: String = ""
    @JvmField var nestedTitlePath: String = ""
    @JvmField var descriptionPath: String = ""
    @JvmField var iconUrlPath: String = ""
    @JvmField var imageUrlPath: String = ""
    @JvmField var videoUrlPath: String = ""
    @JvmField var endCardUrlPath: String = ""
    @JvmField var tertiaryPath: String = ""
    @JvmField var buttonTextPath: String = ""
    @JvmField var thumbnailPath: String = ""
    @JvmField var ctaPath: String = ""
    @JvmField var buttonPath: String = ""
    /**
     * isCustomPath heads the custom paths, which parallel the plain icon, cta, end card,
     * thumbnail, width and height paths above.
     */
    @JvmField var isCustomPath: String = ""
    @JvmField var customIconPath: String = ""
    @JvmField var customCtaPath: String = ""
    @JvmField var customEndCardPath: String = ""
    @JvmField var customThumbnailPath: String = ""
    @JvmField var customWidthPath: String = ""
    @JvmField var customHeightPath: String = ""
    /**
     * The list paths close the class; their width, height and cta entries match the per-item list
     * fields in the nullable group.
     */
    @JvmField var listPath: String = ""
    @JvmField var listWidthPath: String = ""
    @JvmField var listHeightPath: String = ""
    @JvmField var listCtaPath: String = ""
}
