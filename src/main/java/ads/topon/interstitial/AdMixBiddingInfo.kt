/*
 * Supplies TopOn with bidding info for an ad. When the cluster configuration turns on bidding-info
 * transfer, it gathers a map of fields from the ad info. It then reads two entries as price and
 * info strings, logs them, and returns them as a BidEntity; otherwise it returns null.
 */
package ads.topon.interstitial

import app.strings.StringLookup as LwwL1482www
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdMixBidInfo
import com.b.w.core.detail.GatherEntry
import app.context.BiddingInfoTransferConfig as AGlobalConf
import app.context.DeviceUtils
import logging.AdLogger

object AdMixBiddingInfo : ATAdMixBidInfo.XBiddingInfo( ) {
    override fun getBiddingInfo( adInfo : ATAdInfo? ) : ATAdMixBidInfo.BidEntity? {
        AdLogger.tag( LwwL1482www.AA4996nnnnn_2.A3566aAaaaa( "", "" ) )
            .log( LwwL1482www.AA4996nnnnn_2.A3566aAaaaa( "", "" ) )

        val globalConf: AGlobalConf? = DeviceUtils.clusterConfig?.biddingInfoConfig
        // A null config, or a flag that is false or null, gives null, because only an explicit
        // true passes this check.
        return if( globalConf ?. isTransferEnabled != true ) null
        else {
            val adData: Map< String, Any >? = GatherEntry.gather( adInfo )
            if( adData.isNullOrEmpty( ) ) null
            else {
                // The string template turns a missing key into the text "null" instead of failing.
                val bidPrice: String = "${adData[ LwwL1482www.AA4996nnnnn_2.A3566aAaaaa( "", "" ) ]}"
                val bidInfo: String = "${adData[ LwwL1482www.AA4996nnnnn_2.A3566aAaaaa( "", "" ) ]}"
                AdLogger.tag( LwwL1482www.AA4996nnnnn_2.A3566aAaaaa( "", "" ) )
                    .log(
                        LwwL1482www.AA4996nnnnn_2.A3566aAaaaa( "", "" ) + bidPrice +
                        LwwL1482www.AA4996nnnnn_2.A3566aAaaaa( "", "" ) + bidInfo +
                        LwwL1482www.AA4996nnnnn_2.A3566aAaaaa( "", "" ) + adData
                    )
                ATAdMixBidInfo.BidEntity( bidPrice, bidInfo )
            }
        }

    }
}
