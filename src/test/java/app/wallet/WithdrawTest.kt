/*
 * Runs the wallet's withdrawal flows against a local WalletApiServer: tier withdrawals from the
 * dialog, a withdraw-all the server refuses, and the wallet fetch and cash event handling at app
 * start. Before each test startServer installs MMKV-backed preferences, sets the context holder,
 * starts a new server and points ApiClient at it. Each test seeds the server balance with a ua/sp
 * request, sets the app's local cash, then waits with idleUntil. State lives on both sides, in the
 * server's wallet and in WalletManager and the preferences, and the assertions check both.
 */
package app.wallet

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import app.appcontext.AppContextHolder
import app.event.LocalCashEvent
import app.http.HttpClient
import app.network.ApiClient
import app.storage.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import service.EventBus
import service.ServiceRegistry
import settings.AppPreferences
import stubserver.WalletApiServer
import java.time.Clock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private lateinit var server: WalletApiServer

    @Before
    fun startServer() {
        val app = RuntimeEnvironment.getApplication()
        // MMKV must be initialised before mmkvWithID is called; its files go under the test app's
        // files directory.
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        AppContextHolder.getInstance().init(app)
        // A new server for each test, so every test starts with an empty wallet and an empty
        // request log.
        server = WalletApiServer.start(0, Clock.systemUTC())
        ApiClient.baseUrl = server.baseUrl()
    }

    @After
    fun stopServer() = server.close()

    /**
     * Sleeps and then drains the main looper, for up to 10 s; it returns quietly on a timeout and
     * leaves the failure to the assertions.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun tierWithdrawalGoesThroughAndOneAboveTheBalanceIsRefused() {
        // The user's 500 coins stand on the server, as the wallet posts them.
        HttpClient.instance.newRequest("ua/sp").addParam("openid", "")
            .addParam("content", "{\"local_cash\":500}").call().execute().close()
        // The app's cached balance, which the dialog shows as the balance text.
        WalletManager.localCashFlow.value = 500
        // Seven completed tasks; one withdrawal takes 5 of them, which leaves the 2 checked below.
        AppPreferences.getInstance().putInt(WalletManager.taskCompletedSizeKey, 7)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = WithdrawDialog()
        dialog.show(activity.supportFragmentManager, "withdraw")
        // Waits until the dialog has a view and its three tier buttons, which appear only once the
        // tiers are loaded.
        idleUntil { dialog.view != null && dialog.binding.tierList.childCount == 3 }
        assertEquals("Balance: 500 coins", dialog.binding.balanceText.text.toString())
        val tiers = (0 until 3).map { dialog.binding.tierList.getChildAt(it) as Button }
        assertEquals(listOf("Withdraw 100", "Withdraw 500", "Withdraw 1000"), tiers.map { it.text.toString() })

        // 1000 is above the 500 balance, so this withdrawal must fail.
        tiers[2].performClick()
        idleUntil { dialog.binding.resultText.text.isNotEmpty() }
        assertEquals("提现失败", dialog.binding.resultText.text.toString())
        tiers[0].performClick()
        // Waits until the text moves off the failure message; the sleep and looper step after it
        // let the rest of the result handling finish.
        idleUntil { dialog.binding.resultText.text.toString() != "提现失败" }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("提现成功", dialog.binding.resultText.text.toString())
        // Only the 100 reached the server; the refused tier left no withdrawal behind.
        assertEquals(listOf(100), server.wallet().withdrawals().map { it.amount })
        // 500 - 100 = 400.
        assertEquals(400, server.wallet().balance(""))
        // One withdrawal went through: 5 tasks off the count, withdraw marked shown.
        assertEquals(2, WalletManager.taskCompletedCount)
        assertEquals(true, WalletManager.isShowWithdraw())
    }

    @Test
    fun withdrawAllAboveTheServersBalanceIsRefusedAndTheLocalCashKept() {
        // The server holds only 100 while the app's local cash says 500.
        HttpClient.instance.newRequest("ua/sp").addParam("openid", "")
            .addParam("content", "{\"local_cash\":100}").call().execute().close()
        WalletManager.localCashFlow.value = 500
        var paid = false
        var refused: WithdrawErrorCode? = null
        // The success lambda and the error listener each record whether they ran, and with which
        // code.
        WalletManager.requestWithdrawAll(WithdrawCallback({ paid = true }, object : WithdrawErrorListener {
            override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, msg: String) {
                refused = withdrawErrorCode
            }
        }))
        // Waits for the pm/ppa request to arrive; the sleep and idle after it let its answer be
        // handled.
        idleUntil { "pm/ppa" in server.paths() }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(paid)
        // The refusal reaches the listener as NETWORK.
        assertEquals(WithdrawErrorCode.NETWORK, refused)
        // The local cash is not lowered when the server refuses.
        assertEquals(500, WalletManager.localCashFlow.value)
        assertEquals(100, server.wallet().balance(""))
        assertTrue(server.wallet().withdrawals().isEmpty())
    }

    @Test
    fun appStartFetchesTheWalletAndALocalCashEventIsStored() {
        // The start once more, as the first of this process: no wallet started, no bus subscribers of earlier tests.
        WalletManager.initialized.set(false)
        // Removes EventBus from the registry's private map, so the subscribers of earlier tests
        // are no longer held there.
        ServiceRegistry::class.java.getDeclaredField("services").apply { isAccessible = true }
            .let { (it.get(ServiceRegistry) as MutableMap<*, *>).remove(EventBus::class.java) }
        RuntimeEnvironment.getApplication().onCreate()
        // The three wallet requests the start must send, in any order.
        val fetched = listOf("pm/gppac", "ua/gp", "pm/gpp")
        idleUntil { server.paths().containsAll(fetched) }
        // Asserted after the wait because idleUntil does not fail on a timeout.
        assertTrue(server.paths().containsAll(fetched))

        // The host's androidx.startup provider starts the process lifecycle, which an Activity in front makes STARTED.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val cash = WalletManager.localCashFlow.value
        // A cash event of 30 posted on the bus under its class name, with 0 passed as the last
        // argument.
        ServiceRegistry.get(EventBus::class.java).post(LocalCashEvent::class.java.name, LocalCashEvent(30), 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The stored cash must rise by exactly 30 from the value read just before the post.
        assertEquals(cash + 30, AppPreferences.getInstance().getInt(WalletManager.localCashKey, 0))
        // Back in the background (the process lifecycle stops 700 ms after the last Activity).
        activity.pause().stop()
        // One second is longer than the 700 ms delay, so the process lifecycle is stopped before
        // the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
