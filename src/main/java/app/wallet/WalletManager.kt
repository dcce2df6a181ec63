/*
 * Keeps a process-wide wallet. It holds local cash, server cash and a withdraw count in state
 * flows seeded from the key-value store, and it reads and writes a set of one-time flags and
 * counters directly through that store. initWallet has to run before the cash flows are written
 * back to storage and before bus events are handled. It starts the config, user-info and
 * payment-policy requests on the process lifecycle scope and subscribes to reward, local-cash and
 * task-completed events. The withdraw methods build protobuf requests from common info, the user's
 * openid and the reward ratio, then post them. When a response is collected, they set the
 * show-withdraw flag and then either cut task progress or zero local cash.
 */
package app.wallet

import preload.AdPreloader
import app.network.ApiClient
import network.CommonInfo
import app.config.Messages
import app.appcontext.AppContextHolder
import app.envcheck.UserState as EnvInfo
import app.event.LocalCashEvent
import app.event.RewardEvent
import service.EventBus
import service.ServiceRegistry
import app.http.HttpClient
import logging.AdLogger
import app.network.flow.RequestFlows
import app.network.parser.Parsers as TypeWrappers
import app.request.ApiCaller
import app.reward.convert
import settings.AppPreferences as KvStore
import app.task.ServerTaskCompletedMessage
import user.UserSession as UserInfoStore
import novice.task.NoviceTaskHelper

import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import org.json.JSONObject

object WalletManager {
    /**
     * Keys under which the flags, counters and balances below live in the key-value store.
     * Renaming one makes values already stored under the old key unreadable, so the default
     * applies again.
     */
    const val localCashKey = "key_local_cash"
    const val noviceAdProgressTimeKey = "key_novice_ad_progress_time"
    const val firstEnterKey = "key_is_first_enter"
    const val showWithdrawKey = "key_is_show_withdraw"
    const val firstGuideKey = "key_is_first_guide"
    const val firstWalletSoundKey = "key_is_first_wallet_sound"
    const val firstWalletLoginKey = "key_is_first_wallet_login"
    const val serverCashKey = "key_server_cash"
    const val withdrawTimesKey = "key_withdraw_times"
    const val taskCompletedSizeKey = "key_task_completed_size"
    const val levelRatioKey = "key_level_ratio"
    const val addWidgetKey = "key_add_widget"

    /**
     * Read only through firstWalletConfig. While it is null, buildWalletItems falls back to a null
     * title and a rule value of 5.
     */
    var walletConfigs: List<WalletConfig>? = null
    /**
     * Held in memory only, never persisted, so it starts false again in every new process.
     */
    var guideActive = false
        private set
    /**
     * Each flow is seeded once, when the object is first touched. Changes are persisted only after
     * initWallet has launched its collectors.
     */
    val serverCashFlow = MutableStateFlow(KvStore.getInstance().getInt(serverCashKey, 0))
    val localCashFlow = MutableStateFlow(KvStore.getInstance().getInt(localCashKey, 0))
    val withdrawTimesFlow = MutableStateFlow(KvStore.getInstance().getInt(withdrawTimesKey, 0))
    /**
     * The compare-and-set in initWallet reads and flips this flag, so concurrent callers still
     * start the jobs once.
     */
    var initialized = AtomicBoolean(false)

    fun initWallet() {
        // Only the first call per process starts the wallet jobs
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        // Config, user info and payment policy run as separate coroutines on the process lifecycle
        // scope, so they can finish in any order.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            fetchAppConfig()
        }
        AdLogger.log("Wallet.withdraw ============== wallet init")
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            postUserInfo()
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            fetchPaymentPolicy()
        }
        // A StateFlow collector first gets the current value, then each distinct later value. The
        // latest balance is written back under its key, and rapid updates may be conflated into
        // one write.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            localCashFlow.collect { KvStore.getInstance().putInt(localCashKey, it) }
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            serverCashFlow.collect { KvStore.getInstance().putInt(serverCashKey, it) }
        }
        // Every reward event stamps the current wall-clock time as the novice ad progress time.
        ServiceRegistry.get(EventBus::class.java).subscribe(
            ProcessLifecycleOwner.get(),
            RewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: RewardEvent ->
            setNoviceAdProgressTime(System.currentTimeMillis())
        }
        ServiceRegistry.get(EventBus::class.java).subscribe(
            ProcessLifecycleOwner.get(),
            LocalCashEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: LocalCashEvent ->
            localCashFlow.value = localCashFlow.value + event.value
            // The event value is added to the balance before observers are notified. For example,
            // 30 plus an event of 20 becomes 50, which the collector above then persists.
            ServiceRegistry.get(EventBus::class.java).post(WalletUpdateEvent::class.java.name, WalletUpdateEvent(), 0)
        }
        // A read-modify-write on the stored count, so 3 becomes 4.
        ServiceRegistry.get(EventBus::class.java).subscribe(
            ProcessLifecycleOwner.get(),
            ServerTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: ServerTaskCompletedMessage ->
            KvStore.getInstance().putInt(taskCompletedSizeKey, taskCompletedCount + 1)
        }
    }

    /**
     * Defaults to true until markNotFirstWalletLogin stores false. The other isFirst* flags below
     * follow the same pattern.
     */
    fun isFirstWalletLogin(): Boolean {
        return KvStore.getInstance().getBoolean(firstWalletLoginKey, true)
    }

    fun markNotFirstWalletLogin() {
        KvStore.getInstance().putBoolean(firstWalletLoginKey, false)
    }

    fun setNoviceAdProgressTime(value: Long) {
        KvStore.getInstance().putLong(noviceAdProgressTimeKey, value)
    }

    fun getNoviceAdProgressTime(): Long {
        return KvStore.getInstance().getLong(noviceAdProgressTimeKey, 0)
    }

    /**
     * Read from the store on every access, so it always reflects the last putInt, including one
     * made by reduceTaskProgress.
     */
    val taskCompletedCount: Int
        get() {
            return KvStore.getInstance().getInt(taskCompletedSizeKey, 0)
        }

    fun isFirstEnter(): Boolean {
        return KvStore.getInstance().getBoolean(firstEnterKey, true)
    }

    fun isFirstWalletSound(): Boolean {
        return KvStore.getInstance().getBoolean(firstWalletSoundKey, true)
    }

    fun isFirstGuide(): Boolean {
        return KvStore.getInstance().getBoolean(firstGuideKey, true)
    }

    fun markNotFirstEnter() {
        KvStore.getInstance().putBoolean(firstEnterKey, false)
    }

    fun markNotFirstGuide() {
        KvStore.getInstance().putBoolean(firstGuideKey, false)
    }

    fun markNotFirstWalletSound() {
        KvStore.getInstance().putBoolean(firstWalletSoundKey, false)
    }

    fun clearGuideActive() {
        guideActive = false
    }

    fun markGuideActive() {
        guideActive = true
    }

    /**
     * Null only when walletConfigs is null. An empty list makes first() throw
     * NoSuchElementException.
     */
    val firstWalletConfig: WalletConfig?
        get() = walletConfigs?.first()

    fun isShowWithdraw(): Boolean = KvStore.getInstance().getBoolean(showWithdrawKey, false)

    fun isWidgetAdded(): Boolean = KvStore.getInstance().getBoolean(addWidgetKey, false)

    fun markWidgetAdded() {
        KvStore.getInstance().putBoolean(addWidgetKey, true)
    }

    fun markShowWithdraw() {
        KvStore.getInstance().putBoolean(showWithdrawKey, true)
    }

    val maxLevel: Int
        get() = 5

    /**
     * Takes 5 off the stored count and floors it at zero. For example, 7 becomes 2 and 3 becomes
     * 0.
     */
    fun reduceTaskProgress() {
        KvStore.getInstance().putInt(taskCompletedSizeKey, (taskCompletedCount - 5).coerceAtLeast(0))
    }

    /**
     * Builds three items that differ only in the amounts 100, 500 and 1000, given as the second
     * and third arguments. All three share the first config's rule title, plus its rule value
     * truncated to Int (default 5).
     */
    private fun buildWalletItems(): List<WalletItem> {
        val title = firstWalletConfig?.rule?.title
        return arrayListOf(
            WalletItem(
                0,
                100,
                100,
                title,
                1,
                (firstWalletConfig?.rule?.value ?: 5).toInt(),
                true,
                false,
                false,
                false,
            ),
            WalletItem(
                0,
                500,
                500,
                title,
                1,
                (firstWalletConfig?.rule?.value ?: 5).toInt(),
                true,
                false,
                false,
                false,
            ),
            WalletItem(
                0,
                1000,
                1000,
                title,
                1,
                (firstWalletConfig?.rule?.value ?: 5).toInt(),
                true,
                false,
                false,
                false,
            )
        )
    }

    /**
     * The sent amount is getRewardRatio() times the tier amount, and the gold amount is that result
     * divided by 10000, both truncated. For example, a ratio of 20 with a tier of 1000 gives 20000
     * and 2. A ratio of 1 with a tier of 500 gives 500 and 0.
     */
    fun requestWithdraw(walletItemData: WalletItem, withdrawCallback: WithdrawCallback?) {
        // The package info supplies the app's label resource, and the request description is that
        // label with a fixed suffix.
        val packageManager = AppContextHolder.getInstance().appContext.packageManager
        val packageInfo = packageManager.getPackageInfo(AppContextHolder.getInstance().appContext.packageName, 0)
        // With no logged-in user info, the openid is sent as an empty string.
        val request = PrePay.PrePayReq.newBuilder().setCommon(CommonInfo.getInstance().getCommonInfo())
            .setOpenid(UserInfoStore.userInfo.value?.openid ?: "").setWithdrawalType(1).setFlag(walletItemData.flag)
            .setAmount((NoviceTaskHelper.getRewardRatio() * walletItemData.amount).toInt())
            .setGoldAmount((NoviceTaskHelper.getRewardRatio() * walletItemData.amount / 10000.0f).toInt())
            .setTaskId("402,403,404,405,406,407,408,409,410,412,414,415,416,417,418,419,420,421,422,423,426")
            .setDesc("${AppContextHolder.getInstance().appContext.resources.getString(packageInfo.applicationInfo.labelRes)}提现").setPayMode(1).build()
        // The request runs in a launched coroutine, so this method returns at once and the
        // callback fires later on that scope.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // Errors are printed and told to the callback's error listener; success is called only
            // after a response is collected.
            RequestFlows.toFlow(ApiClient.post("pm/ppp", request), TypeWrappers.wrap<Response.CommonResponse>(Response.CommonResponse::class.java))
                .catch {
                    it.printStackTrace()
                    withdrawCallback?.error?.onWithdrawError(WithdrawErrorCode.NETWORK, "提现失败")
                }
                .collect {
                    // A successful single-tier withdraw consumes 5 completed tasks through
                    // reduceTaskProgress.
                    markShowWithdraw()
                    reduceTaskProgress()
                    withdrawCallback?.success?.invoke("提现成功")
                }
        }
    }

    fun requestWithdrawAll(withdrawCallback: WithdrawCallback?) {
        val packageManager = AppContextHolder.getInstance().appContext.packageManager
        val packageInfo = packageManager.getPackageInfo(AppContextHolder.getInstance().appContext.packageName, 0)
        // The amount is convert(localCash) scaled by 10000 and truncated. If convert returned 1.5,
        // the amount would be 15000. The ad count sent is the current stored task-completed count.
        val request = PrePayAll.PrePayAllReq.newBuilder().setCommon(CommonInfo.getInstance().getCommonInfo())
            .setOpenid(UserInfoStore.userInfo.value?.openid ?: "")
            .setWithdrawalType(1)
            .setAmount((NoviceTaskHelper.convert(localCashFlow.value.toFloat()) * 10000.0f).toInt())
            .setDesc("${AppContextHolder.getInstance().appContext.resources.getString(packageInfo.applicationInfo.labelRes)}提现").setPayMode(1)
            .setAdCnt(taskCompletedCount).build()
        // Like requestWithdraw, this launches and returns at once.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // Errors are printed and told to the callback's error listener. On failure, local cash
            // is left as it was.
            RequestFlows.toFlow(ApiClient.post("pm/ppa", request), TypeWrappers.wrap<Response.CommonResponse>(Response.CommonResponse::class.java))
                .catch {
                    it.printStackTrace()
                    withdrawCallback?.error?.onWithdrawError(WithdrawErrorCode.NETWORK, "提现失败")
                }
                .collect {
                    markShowWithdraw()
                    // Zeroing the flow lets the initWallet collector persist 0. postLocalCash
                    // suspends in sequence, so the success callback runs only after that report's
                    // flow completes.
                    localCashFlow.value = 0
                    postLocalCash(0)
                    withdrawCallback?.success?.invoke("提现成功")
                }
        }
    }

    /**
     * The response body is not read. Items come from buildWalletItems and the local walletConfigs.
     * When called from initWallet without a callback, only the request itself has an effect.
     */
    suspend fun fetchPaymentPolicy(walletConfigCallback: WalletConfigCallback? = null) {
        val request = GetPaymentPolicy.GetPaymentPolicyReq.newBuilder().setCommon(CommonInfo.getInstance().getCommonInfo())
            .setOpenid(UserInfoStore.userInfo.value?.openid ?: "")
            .setTaskId("402,403,404,405,406,407,408,409,410,412,414,415,416,417,418,419,420,421,422,423,426")
            .setType(3).build()
        // Errors are only printed, so a failed fetch leaves the callback uncalled.
        RequestFlows.toFlow(ApiClient.post("pm/gpp", request), TypeWrappers.wrap<Response.CommonResponse>(Response.CommonResponse::class.java))
            .catch {
                it.printStackTrace()
            }.collect {
                walletConfigCallback?.success?.invoke(buildWalletItems())
            }
    }

    /**
     * The response is collected and discarded, and any error is only printed.
     */
    suspend fun fetchAppConfig() {
        val body = Messages.AppConfigReq.newBuilder().setCommon(CommonInfo.getInstance().getCommonInfo()).build()
        RequestFlows.toFlow(ApiClient.post("pm/gppac", body), TypeWrappers.wrap<Response.CommonResponse>(Response.CommonResponse::class.java))
            .catch {
                it.printStackTrace()
            }.collect { }
    }

    /**
     * The opt-in covers typeOf(...).javaType, which builds the String parser below.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun postUserInfo() {
        // The JSON copy of the parameters is built but never sent
        val json = JSONObject()
        json.put("pkgname", AppContextHolder.getInstance().appContext.packageName)
        json.put("openid", UserInfoStore.userInfo.value?.openid ?: "")
        AdPreloader.getInstance().preload()
        json.put("sid", EnvInfo.getUserId())
        // The request carries the package name, the openid (empty when no user info) and the user
        // id from the environment check. The ad preloader is triggered before the user id is read.
        val request = HttpClient.instance.newRequest("ua/gp")
            .addParam("pkgname", AppContextHolder.getInstance().appContext.packageName)
            .addParam("openid", UserInfoStore.userInfo.value?.openid ?: "")
        AdPreloader.getInstance().preload()
        val signedRequest = request.addParam("sid", EnvInfo.getUserId())
        val parser = TypeWrappers.wrap<String>(typeOf<String>().javaType)
        // The String response is collected and ignored. Failures are not caught here, so they
        // propagate to the launching coroutine.
        ApiCaller.toFlow(signedRequest, parser).collect { }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun postLocalCash(localCash: Int) {
        // The JSON copy of the parameters is built but never sent
        val json = JSONObject()
        json.put("pkgname", AppContextHolder.getInstance().appContext.packageName)
        json.put("openid", UserInfoStore.userInfo.value?.openid ?: "")
        AdPreloader.getInstance().preload()
        json.put("sid", EnvInfo.getUserId())
        // The content is a JSON string such as {"local_cash":0} when called with 0 after a full
        // withdraw.
        json.put("content", JSONObject().put("local_cash", localCash).toString())
        val request = HttpClient.instance.newRequest("ua/sp")
            .addParam("pkgname", AppContextHolder.getInstance().appContext.packageName)
            .addParam("openid", UserInfoStore.userInfo.value?.openid ?: "")
        AdPreloader.getInstance().preload()
        val signedRequest = request.addParam("sid", EnvInfo.getUserId())
            .addParam("content", JSONObject().put("local_cash", localCash).toString())
        val parser = TypeWrappers.wrap<String>(typeOf<String>().javaType)
        // As in postUserInfo, the response is ignored and any failure propagates to the caller,
        // which is the collect block in requestWithdrawAll.
        ApiCaller.toFlow(signedRequest, parser).collect { }
    }
}
