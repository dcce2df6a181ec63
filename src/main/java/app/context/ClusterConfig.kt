/*
 * Holds the settings a host app passes in at start-up: debug and default-strategy flags, privacy
 * hooks, callbacks, a plugin-version switch, local JSON config, bidding-transfer config, app name,
 * channel and a filter list. A mutable Builder collects them, and build() hands the builder to the
 * private constructor. That constructor copies each builder field into a read-only property. The
 * result is handed to GatherInitializer.initialize, which stores it for later reads.
 */
package app.context

import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import org.json.JSONObject

/**
 * Each property reads its builder field once, at build time, so later edits to the builder leave a
 * built config unchanged. Objects such as the JSONObject, the list or the listeners are shared by
 * reference, not copied.
 */
class ClusterConfig private constructor(builder: ClusterConfig.Builder) {
    val isDebug: Boolean = builder.isDebug
    val isDefaultStrategy: Boolean = builder.isDefaultStrategy
    val privacyConfig: PrivacyConfig = builder.privacyConfig
    val activityGetter: ActivityGetter? = builder.activityGetter
    val trackListener: TrackListener? = builder.trackListener
    val pluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch? = builder.pluginVersionSwitch
    val localConfig: JSONObject? = builder.localConfig
    val biddingInfoConfig: BiddingInfoTransferConfig? = builder.biddingInfoConfig
    val appName: String = builder.appName
    val channel: String = builder.channel
    /** TopOn load-error pairs ("requestCode,adSourceCode") whose ad sources are filtered out. */
    val filterList: List<String>? = builder.filterList

    class Builder {
        var isDebug: Boolean = false
        var isDefaultStrategy: Boolean = false
        /**
         * Defaults to a fresh PrivacyConfig, so privacyConfig is never null even when
         * withPrivacyConfig is not called.
         */
        var privacyConfig: PrivacyConfig = PrivacyConfig()
        var activityGetter: ActivityGetter? = null
        var trackListener: TrackListener? = null
        var pluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch? = null
        var localConfig: JSONObject? = null
        var biddingInfoConfig: BiddingInfoTransferConfig? = null
        var appName: String = ""
        var channel: String = ""
        /**
         * No with-method exists for this field, so callers must assign it directly on the builder
         * before build().
         */
        var filterList: List<String>? = null

        /**
         * Each call returns a new ClusterConfig from the builder's current values, so one builder
         * can produce several configs.
         */
        fun build(): ClusterConfig {
            return ClusterConfig(this)
        }

        /**
         * Each with-method sets one field and returns this, so calls can be chained and repeated
         * calls keep only the last value.
         */
        fun withPrivacyConfig(privacyConfig: PrivacyConfig): ClusterConfig.Builder {
            this.privacyConfig = privacyConfig
            return this
        }

        fun withActivityGetter(activityGetter: ActivityGetter): ClusterConfig.Builder {
            this.activityGetter = activityGetter
            return this
        }

        fun withTrackListener(trackListener: TrackListener): ClusterConfig.Builder {
            this.trackListener = trackListener
            return this
        }

        fun withDefaultStrategy(isDefaultStrategy: Boolean): ClusterConfig.Builder {
            this.isDefaultStrategy = isDefaultStrategy
            return this
        }

        fun withPluginVersionSwitch(pluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch): ClusterConfig.Builder {
            this.pluginVersionSwitch = pluginVersionSwitch
            return this
        }

        /**
         * Unlike most setters here, this one and withBiddingInfoConfig accept null, which clears
         * any earlier value.
         */
        fun withLocalConfig(localConfig: JSONObject?): ClusterConfig.Builder {
            this.localConfig = localConfig
            return this
        }

        fun withBiddingInfoConfig(biddingInfoConfig: BiddingInfoTransferConfig?): ClusterConfig.Builder {
            this.biddingInfoConfig = biddingInfoConfig
            return this
        }

        fun withDebug(isDebug: Boolean): ClusterConfig.Builder {
            this.isDebug = isDebug
            return this
        }

        fun withAppName(appName: String): ClusterConfig.Builder {
            this.appName = appName
            return this
        }

        fun withChannel(channel: String): ClusterConfig.Builder {
            this.channel = channel
            return this
        }
    }
}
