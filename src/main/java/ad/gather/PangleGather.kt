/*
 * Builds an ad info map by reading fields of an ad object whose names come from a PangleConfig
 * chosen by the version PangleReflector reports. The exact config is tried first, then a fallback,
 * and with neither gather returns null. Values are read through Accessor, by field name or by
 * path, into an AdInfoBuilder. Later steps fill gaps or overwrite earlier values in a fixed order:
 * app-manager fields, then app-parse fields for empty ones, then slot and position data, then a
 * multi-aggregation override, and last the size from the first list item.
 */
package ad.gather

import ad.info.Accessor
import ad.info.AdInfoBuilder
import ads.ecpm.PangleConfig
import ads.ecpm.PluginManager
import android.util.Log

object PangleGather : AdGatherer {

    override fun gather(adObj: Any?): Map<*, *>? {
        Log.d("ad_gather", "PangleGather:${adObj}")
        // The version is fetched by reflection on each call, and a result of -1 still goes through
        // both lookups.
        val cfg: PangleConfig = PluginManager.getInstance().findConfig(PangleReflector.getPanglePluginVersion())
            ?: PluginManager.getInstance().findFallbackConfig(PangleReflector.getPanglePluginVersion())
            ?: return kotlin.run {
                Log.d("ad_gather", "CsjPlugin verison = ${PangleReflector.getPanglePluginVersion()}, no found match config")
                return@gather null}


        val builder = AdInfoBuilder()

        val adObjAccessor = Accessor.of(adObj)
        val appManageAccessor = adObjAccessor.getByFieldName(cfg.appManageFieldName)
        // With no app-manager object, the four app fields are left for the app-parse fallback
        // below.
        if (appManageAccessor.raw != null) {
            builder.appId = appManageAccessor.getByFieldName(cfg.appManageIdField).asString()
            builder.appName = appManageAccessor.getByFieldName(cfg.appManageNameField).asString()
            builder.appKey = appManageAccessor.getByFieldName(cfg.appManageKeyField).asString()
            builder.appSign = appManageAccessor.getByFieldName(cfg.appManageSignField).asString()
        }

        builder.appVersion = adObjAccessor.getByFieldName(cfg.appVersionField).asString()

        val appParseAccessor: Accessor = adObjAccessor.getByFieldName(cfg.appFieldName)
        if (appParseAccessor.raw != null) {
            // App-parse values only fill fields that are still null or empty, so app-manager
            // values take precedence.
            if (builder.appId.isNullOrEmpty()) {
                builder.appId = appParseAccessor.getByFieldName(cfg.appParseIdField).asString()
            }
            if (builder.appName.isNullOrEmpty()) {
                builder.appName = appParseAccessor.getByFieldName(cfg.appParseNameField).asString()
            }
            if (builder.appVersion.isNullOrEmpty()) {
                builder.appVersion = appParseAccessor.getByFieldName(cfg.appParseVersionField).asString()
            }
        }

        builder.slotId = adObjAccessor.getByFieldName(cfg.slotIdField).asString()
        builder.slotName = adObjAccessor.getByFieldName(cfg.slotNameField).asString()
        builder.slotType = adObjAccessor.getByFieldName(cfg.slotTypeField).asString()
        builder.posId = Accessor.getByPath(adObjAccessor, cfg.posIdPath).asString()
        builder.posName = Accessor.getByPath(adObjAccessor, cfg.posNamePath).asString()
        //AdInfoBuilder 的字段名称有些和混淆类内的字段名称不一样
        builder.adId =  Accessor.getByPath(adObjAccessor, cfg.slotIdPath).asString() //广告Id, 对应 平台配置的 slotId
        builder.adName = Accessor.getByPath(adObjAccessor, cfg.slotNamePath).asString() //广告名称, 对应 平台配置的 slotName
        builder.adType = Accessor.getByPath(adObjAccessor, cfg.slotTypePath).asString() // 广告类型, 对应 平台配置的 slotType

        builder.adTitle = adObjAccessor.getByFieldName(cfg.adTitleField).asString()

        // The path lookup is only a fallback for a title that is still null or empty after the
        // direct field read.
        if (builder.adTitle.isNullOrEmpty()) {
            builder.adTitle = Accessor.getByPath(adObjAccessor, cfg.adTitlePath).asString()
        }
        val hasMultiAggAcc = Accessor.getByPath(adObjAccessor, cfg.hasMultiFlag)
        // The flag is read as a primitive boolean, and anything other than true keeps the
        // single-ad values.
        if (hasMultiAggAcc.typed(Boolean::class.javaPrimitiveType) == true) {
            // When the flag is true these lines overwrite slotName, adId, posName and adType from
            // above. Width and height must hold an Int, since the plain cast throws otherwise.
            builder.slotName = Accessor.getByPath(adObjAccessor, cfg.multiSlotNamePath).asString()
            builder.adId= Accessor.getByPath(adObjAccessor, cfg.multiAdIdPath).asString()
            builder.posName= Accessor.getByPath(adObjAccessor, cfg.multiPosNamePath).asString()
            builder.adType= Accessor.getByPath(adObjAccessor, cfg.multiAdTypePath).asString()
            builder.width= Accessor.getByPath(adObjAccessor, cfg.widthPath).raw as Int
            builder.height= Accessor.getByPath(adObjAccessor, cfg.heightPath).raw as Int
        }

        val adInfoListAccessor = adObjAccessor.getByFieldName(cfg.listField)
        var firstInfo: Any? = null
        // A value that is not an ArrayList gives null, which leaves the size as set by the multi
        // branch or unset.
        val adInfoList = adInfoListAccessor.typed(ArrayList::class.java) as ArrayList<*>?
        if (adInfoList != null && adInfoList.size > 0) {
            firstInfo = adInfoList[0]
            // The first item's width and height replace any from the multi branch, while posName
            // is only filled if it is still empty.
            builder.width = Accessor.of(firstInfo).getByFieldName(cfg.listItemWidthField).raw as Int
            builder.height = Accessor.of(firstInfo).getByFieldName(cfg.listItemHeightField).raw as Int
            if (builder.posName.isNullOrEmpty()) {
                 builder.posName =  Accessor.of(firstInfo).getByFieldName(cfg.listItemPosNameField).asString()
            }
        }

        return builder.build()
    }
}
