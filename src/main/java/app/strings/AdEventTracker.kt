/*
 * Receives ad lifecycle callbacks through TrackListener and forwards each one to AdEventReporter
 * as an event of the matching ActionType, with extra side effects chosen by model id and slot id.
 * For model ids 300 and 400, reportAction also builds a TaskReportDotRequest and sends it from a
 * coroutine on the process lifecycle scope. For loaded results only model id 400 takes that path.
 * That coroutine drops both the response and any error. The cacheReported flag is the one piece of
 * shared state, and it lets reportFirstLoad run only once per instance. A click also starts a
 * delayed check that posts a ReleaseEvent if the app is in the background by then.
 */
package app.strings

import app.strings.StringLookup as AA4996nnnnn_2
import action.ActionType
import android.app.Activity
import androidx.core.app.proto.RewardAdReportDot
import androidx.core.app.proto.Response
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.AdSlotManager
import app.context.TrackListener
import app.magnifier.AppState
import app.time.TimeUtils
import app.ui.dialog.AdDialogHelper
import ads.topon.interstitial.InterstitialCounter
import tracking.AdEventReporter
import launcher.RewardAdLauncher as RewardLauncher
import novice.task.NoviceTaskHelper
import logging.AdLogger
import app.network.parser.Parsers as TypeRegistry
import app.network.flow.RequestFlows as FlowFactory
import network.CommonInfo
import network.ReportClient
import service.EventBus
import service.ServiceRegistry
import app.events.ReleaseEvent
import text.StringBuilders as StringBuilderUtils
import com.b.w.mobile.ui.core.AdDialogFactory
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

class AdEventTracker : TrackListener {

    /**
     * Set by the first onAdResult whose model id is 100, 200, 300 or 400. Nothing in this class
     * resets it, so reportFirstLoad runs at most once for this instance.
     */
    @JvmField
    var cacheReported = false

    override fun onAdClickThrough(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    ) {
        ApplicationLifecycleObserver.SINGLETON.canChangeIcon = false
        // A click is always reported with result 1, whatever the ad itself reported.
        AdEventReporter.reportEvent(
            ActionType.CLICK, uuid, slotId, modelId, platformId, adId,
            waterfallPlatformId, waterfallId, price, 1, timeLength, requestId
        )
        // Only model ids 300 and 400 also go through reportAction, which takes the price as a
        // Long.
        if (modelId == 300 || modelId == 400) {
            reportAction(
                ActionType.CLICK, uuid, slotId, platformId, adId,
                waterfallPlatformId, waterfallId, price.toLong(), 1, timeLength
            )
        }
        // The background check runs 500 ms later in a coroutine, so this handler returns at once.
        // The check sees the app's state half a second after the click, not at the moment of it.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            delay(500)
            val logger = AdLogger.getLogger(AA4996nnnnn_2.A3566aAaaaa("", ""))
            val builder = StringBuilder()
            builder.append(AA4996nnnnn_2.A3566aAaaaa("", ""))
            StringBuilderUtils.appendInt(builder, slotId, "", "")
            // isInBackground is read once for the log and again for the decision below, so the
            // logged value and the decision can differ.
            logger.log(builder.append(ApplicationLifecycleObserver.isInBackground()).toString())
            if (ApplicationLifecycleObserver.isInBackground()) {
                val event = ReleaseEvent()
                // The event is posted with its class name as the key and 0 as the last argument.
                ServiceRegistry.get(EventBus::class.java).post(ReleaseEvent::class.java.name, event, 0)
            }
        }
    }

    /**
     * Completion callbacks are accepted and ignored.
     */
    override fun onAdComplete(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long
    ) {
    }

    override fun onAdError(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String
    ) {
        // The detailed log line is written only when either code equals -8. The error report below
        // runs for every error.
        if (code0 == -8 || code1 == -8) AdLogger.getLogger(AA4996nnnnn_2.A3566aAaaaa("", "")).log(
            AA4996nnnnn_2.A3566aAaaaa("", "") + slotId +
                AA4996nnnnn_2.A3566aAaaaa("", "") + modelId +
                AA4996nnnnn_2.A3566aAaaaa("", "") + platformId +
                AA4996nnnnn_2.A3566aAaaaa("", "") + platformAdId +
                AA4996nnnnn_2.A3566aAaaaa("", "") + code0 +
                AA4996nnnnn_2.A3566aAaaaa("", "") + code1 +
                AA4996nnnnn_2.A3566aAaaaa("", "") + fullMessage
        )
        // The current InterstitialCounter.count is sent along with each error.
        AdEventReporter.reportError(
            uuid, slotId, modelId, platformId, platformAdId,
            price, code0, code1, fullMessage,
            InterstitialCounter.count
        )
    }

    override fun onAdShow(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        activityTime: Long,
        showActivity: Activity?,
        requestId: String
    ) {
        // Unlike click and close, a show passes the ad's own result through.
        AdEventReporter.reportEvent(
            ActionType.SHOW, uuid, slotId, modelId, platformId, adId,
            waterfallPlatformId, waterfallId, price, result, timeLength, requestId
        )
        if (modelId == 300 || modelId == 400) {
            // AdConfig is reset before the action report for model ids 300 and 400.
            AdDialogHelper.AdConfig.reset()
            reportAction(
                ActionType.SHOW, uuid, slotId, platformId,
                adId, waterfallPlatformId, waterfallId, price.toLong(), result, timeLength
            )
            if (!NoviceTaskHelper.isNoviceTaskCompleted()) {
                // This runs only while the novice task is incomplete. Model id 400 refreshes slot
                // 2000, and model id 300 refreshes slot 1030.
                if (modelId == 400) AdSlotManager.instance.refreshAdSlot(2000) else AdSlotManager.instance.refreshAdSlot(1030)
            }

        }
        // This check is separate from the block above, so model id 400 gets the reset, the action
        // report and this price update.
        if (modelId == 100 || modelId == 400) AdDialogHelper.AdConfig.setLastPrice(price)
        // Scheduling happens only for slot 1022 while the current dialog key matches one of two
        // keys. showActivity is passed on even if it is null.
        if (slotId == 1022 && (AdDialogFactory.getCurrentDialogKey() == AA4996nnnnn_2.A3566aAaaaa("", "") || AdDialogFactory.getCurrentDialogKey() == AA4996nnnnn_2.A3566aAaaaa("", ""))) RewardLauncher.scheduleForSlot(showActivity, slotId)
    }

    override fun onAdClose(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    ) {
        AdLogger.log(AA4996nnnnn_2.A3566aAaaaa("", "") + slotId + AA4996nnnnn_2.A3566aAaaaa("", "") + requestId)
        // A close is always reported with result 1.
        AdEventReporter.reportEvent(
            ActionType.CLOSE, uuid, slotId, modelId, platformId, adId,
            waterfallPlatformId, waterfallId, price, 1, timeLength, requestId
        )
    }

    override fun onAdResult(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        contentMap: Map<*, *>?,
        requestId: String
    ) {
        // The LOADED event is reported first, whether or not any content came with it.
        AdEventReporter.reportEvent(
            ActionType.LOADED, uuid, slotId, modelId, platformId, adId,
            waterfallPlatformId, waterfallId, price, result, timeLength, requestId
        )
        // A null map and an empty map are treated the same. Both produce the short empty report
        // with only five identifiers.
        if (contentMap == null || contentMap.isEmpty()) AdEventReporter.reportLoadedEmpty(
            uuid,
            slotId,
            modelId,
            platformId,
            adId
        ) else {
            val jsonObject = JSONObject()
            // Keys are turned into strings, so two keys with the same text collapse into one
            // entry. For example, 1 and "1" both become "1", and JSONObject.put keeps whichever
            // comes later in iteration.
            for ((key, value) in contentMap) {
                jsonObject.put(key.toString(), value)
            }
            val content = jsonObject.toString()

            AdEventReporter.reportLoadedContent(
                uuid,
                slotId,
                modelId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price,
                modelId,
                content
            )
        }
        // Among the loaded results, only model id 400 is sent through reportAction.
        if (modelId == 400) reportAction(
            ActionType.LOADED, uuid, slotId, platformId, adId,
            waterfallPlatformId, waterfallId, price.toLong(), result, timeLength
        )
        // Example: the first result with model id 200 sets the flag and reports the first load. A
        // later result with model id 300 only updates the last price.
        if (modelId == 100 || modelId == 200 || modelId == 300 || modelId == 400) {
            AdDialogHelper.AdConfig.setLastPrice(price)
            if (!cacheReported) {
                cacheReported = true
                AdEventReporter.reportFirstLoad(slotId, platformId, adId, price)
            }
        }
        // Slots 1010, 1012 and 1014 record the event. Only 1010 and 1014 also log and record the
        // price below, so 1012 records the event without a price.
        if (slotId == 1010 || slotId == 1012 || slotId == 1014) AppState.AdConfig.recordEvent(
            uuid,
            slotId,
            platformId,
            adId,
            price
        )
        if (slotId == 1010 || slotId == 1014) {
            AdLogger.getLogger(AA4996nnnnn_2.A3566aAaaaa("", "")).log(AA4996nnnnn_2.A3566aAaaaa("", "") + price)
            AppState.AdConfig.recordPrice(price)
        }
    }

    override fun onAdBid(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int
    ) {
        // A bid is reported as LOAD with result 1, time length 0 and an empty request id, because
        // this callback receives none.
        AdEventReporter.reportEvent(
            ActionType.LOAD, uuid, slotId, modelId, platformId, adId,
            waterfallPlatformId, waterfallId, price, 1, 0L, ""
        )
        if (modelId == 300 || modelId == 400) {
            reportAction(
                ActionType.LOAD, uuid, slotId, platformId,
                adId, waterfallPlatformId, waterfallId, price.toLong(), 1, 0L
            )
        }
    }

    override fun onActivityStart(slotId: Int, modelId: Int, showActivity: Activity?) {
        // The launch needs model id 400, a non-null activity, and an activity that RewardLauncher
        // recognizes as a reward activity.
        if (modelId == 400) if (showActivity != null && RewardLauncher.isRewardActivity(showActivity)) RewardLauncher.launchForSlot(showActivity, slotId)
    }

    /**
     * Sends one action report without blocking the caller. ts is elapsedMillis divided by 1000
     * with integer division, so 12345 ms becomes 12. The Int waterfallId goes to setWfid and the
     * String wfId goes to setWfadid.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun reportAction(
        actionType: ActionType,
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        waterfallId: Int,
        wfId: String,
        price: Long,
        result: Int,
        timeLength: Long
    ) {
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val request = RewardAdReportDot.TaskReportDotRequest.newBuilder()
                .setCommon(CommonInfo.getInstance().getCommonInfo())
                .setTs(TimeUtils.elapsedMillis() / 1000)
                .setUuid(uuid)
                .setActtype(actionType.typeCode)
                .setSlotid(slotId)
                .setPfid(platformId)
                .setPfadid(adId)
                .setWfid(waterfallId)
                .setWfadid(wfId)
                .setPr(price)
                .setResult(result)
                .setTl(timeLength)
                .build()
            // The send result becomes a flow parsed as CommonResponse. catch swallows any failure,
            // so an error ends only this report and does not reach the lifecycle scope. The shared
            // collector then discards the values.
            FlowFactory.toFlow(
                ReportClient.send(AA4996nnnnn_2.A3566aAaaaa("", ""), request),
                TypeRegistry.wrap<Response.CommonResponse>(typeOf<Response.CommonResponse>().javaType)
            )
                .catch {  }.collect(ResponseCollector.instance)
        }
    }

    /**
     * One stateless collector instance serves every report.
     */
    private class ResponseCollector : FlowCollector<Response.CommonResponse> {

        companion object {
            val instance = ResponseCollector()
        }

        override suspend fun emit(value: Response.CommonResponse) {
            // The report response is not used.
        }
    }
}
