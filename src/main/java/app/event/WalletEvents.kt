package app.event

/** Posted when a reward has been earned; the wallet keeps the time of the novice ad's progress. */
class RewardEvent(val action: String = "", val coinNum: Int = 0)

/** Posted to add [value] to the local cash (a negative value takes it off). */
class LocalCashEvent(val value: Int)
