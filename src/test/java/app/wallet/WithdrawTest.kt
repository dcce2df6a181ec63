package app.wallet

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.appcontext.AppContextHolder
import app.http.HttpClient
import app.network.ApiClient
import app.storage.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AppPreferences
import stubserver.WalletApiServer
import java.time.Clock

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private lateinit var server: WalletApiServer

    @Before
    fun startServer() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        AppContextHolder.getInstance().init(app)
        server = WalletApiServer.start(0, Clock.systemUTC())
        ApiClient.baseUrl = server.baseUrl()
    }

    @After
    fun stopServer() = server.close()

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
        WalletManager.localCashFlow.value = 500
        AppPreferences.getInstance().putInt(WalletManager.taskCompletedSizeKey, 7)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = WithdrawDialog()
        dialog.show(activity.supportFragmentManager, "withdraw")
        idleUntil { dialog.view != null && dialog.binding.tierList.childCount == 3 }
        assertEquals("Balance: 500 coins", dialog.binding.balanceText.text.toString())
        val tiers = (0 until 3).map { dialog.binding.tierList.getChildAt(it) as Button }
        assertEquals(listOf("Withdraw 100", "Withdraw 500", "Withdraw 1000"), tiers.map { it.text.toString() })

        tiers[2].performClick()
        tiers[0].performClick()
        idleUntil { dialog.binding.resultText.text.isNotEmpty() }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("提现成功", dialog.binding.resultText.text.toString())
        assertEquals(listOf(100), server.wallet().withdrawals().map { it.amount })
        assertEquals(400, server.wallet().balance(""))
        // One withdrawal went through: 5 tasks off the count, withdraw marked shown.
        assertEquals(2, WalletManager.taskCompletedCount)
        assertEquals(true, WalletManager.isShowWithdraw())
    }
}
