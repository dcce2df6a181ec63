package ads.ecpm

/**
 * For one version of the Pangle plugin: the class of its ad object ([adClassName]) and the names
 * (or dot-separated paths) of the fields that hold each fact about the ad.
 */
class PangleConfig {
    @JvmField var adClassName: String? = null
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
    @JvmField var posIdPath: String? = null
    @JvmField var posNamePath: String? = null
    @JvmField var slotIdPath: String? = null
    @JvmField var slotNamePath: String? = null
    @JvmField var slotTypePath: String? = null
    @JvmField var adTitleField: String? = null
    @JvmField var adTitlePath: String? = null
    @JvmField var hasMultiFlag: String? = null
    @JvmField var multiSlotNamePath: String? = null
    @JvmField var multiAdIdPath: String? = null
    @JvmField var multiPosNamePath: String? = null
    @JvmField var multiAdTypePath: String? = null
    @JvmField var widthPath: String? = null
    @JvmField var heightPath: String? = null
    @JvmField var listField: String? = null
    @JvmField var listItemWidthField: String? = null
    @JvmField var listItemHeightField: String? = null
    @JvmField var listItemPosNameField: String? = null
}
