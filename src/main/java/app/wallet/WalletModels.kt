/*
 * Plain data passed between the wallet code and the server calls. It covers the configuration
 * rule, the withdrawal tiers, the callbacks that carry the server's answers, the error codes, and
 * two events that carry no data and are told apart only by their type.
 */
package app.wallet

/** The wallet's configuration from the server: the rule that each tier takes its title and level from. */
class WalletConfig(val rule: Rule?) {
    /**
     * Both parts may be null, and value is a Number, so either a whole or a decimal value fits.
     */
    class Rule(val title: String?, val value: Number?)
}

/** One withdrawal tier: [amount] is what the tier pays, [flag] tells the server which tier it is. */
data class WalletItem(
    val flag: Int,
    val amount: Int,
    val coins: Int,
    val title: String?,
    val type: Int,
    val level: Int,
    val enabled: Boolean,
    val selected: Boolean,
    val done: Boolean,
    val isNew: Boolean,
)

/** Told the server's message once a withdrawal went through; [error] is told when it failed. */
class WithdrawCallback(val success: ((String) -> Unit)?, val error: WithdrawErrorListener? = null)

/** Told the withdrawal tiers once the server has answered. */
class WalletConfigCallback(val success: ((List<WalletItem>) -> Unit)?)

/** Why the server refused a withdrawal. */
enum class WithdrawErrorCode {
    BALANCE_TOO_LOW,
    NETWORK,
}

/** Posted when the wallet's cash has changed, so that the screens update. */
class WalletUpdateEvent

/** Posted when the wallet screen asks for its ad. */
class WalletEvent
