package app.strings

import app.context.BiddingInfoTransferConfig

/** The app's bidding-info setting: the default of [BiddingInfoTransferConfig]. */
class AppBiddingInfoConfig : BiddingInfoTransferConfig()
