/*
 * Hosts app screens in a Robolectric FragmentActivity after wiring storage and context the way the
 * app does: MMKV-backed AppPreferences, AppContextHolder and DeviceUtils. The first test checks
 * that a home page fragment shows the reward tip dialog, and that a wallet update event then ends
 * in a collected failure. The other tests check that AdContainerView sets FLAG_KEEP_SCREEN_ON only
 * once AdPlatformManager holds a strategy, and that FunctionDialog removes itself after idling.
 */
package ads.dialog

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.appcontext.AppContextHolder
import app.context.AdPlatformManager
import ad.strategy.AdStrategy
import app.context.ClusterConfig
import app.context.DeviceUtils
import app.storage.MmkvStorage
import app.wallet.WalletUpdateEvent
import com.tencent.mmkv.MMKV
import databinding.RuleDialogBinding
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

@RunWith(RobolectricTestRunner::class)
class HomeDialogsTest {
    private lateinit var activity: FragmentActivity

    /**
     * Only supplies a binding; the tip dialog comes from ViewBindingFragment's own behaviour once
     * the fragment is added.
     */
    class HomePage : ViewBindingFragment<RuleDialogBinding>() {
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = RuleDialogBinding.inflate(inflater, container, false)
    }

    @Before
    fun host() {
        val app = RuntimeEnvironment.getApplication()
        // MMKV must be initialised before mmkvWithID is called; its files go under the app's
        // filesDir.
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        AppContextHolder.getInstance().init(app)
        DeviceUtils.appContext = app
        DeviceUtils.clusterConfig = ClusterConfig.Builder().build()
        // Built last so that its setup already finds the preferences and context set above.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun walletUpdateOpensTheNoviceAwardWhichStopsAtItsHiddenDatabaseName() {
        val page = HomePage()
        // commitNow attaches the page synchronously; idle then runs what the page posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle()
        // A new user (novice task not done, no launch source) gets the tip dialog over the page.
        assertTrue(page.childFragmentManager.fragments.any { it is reward.RewardDialogFragment })

        val failures = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // Exceptions thrown while the looper runs are collected here instead of ending the test.
        // The previous handler is restored in finally so later tests keep the normal behaviour.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> failures += e }
        try {
            ServiceRegistry.get(EventBus::class.java).post(WalletUpdateEvent::class.java.name, WalletUpdateEvent(), 0)
            idle()
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        // openNoviceAward asks NoviceAwardPrefs, whose database name is a hidden string: Room
        // refuses it (or the class stays uninitialised after an earlier try).
        assertTrue(failures.flatMap { generateSequence(it) { e -> e.cause }.toList() }
            .any { it is IllegalArgumentException || it is NoClassDefFoundError })
    }

    @Test
    fun idleAdContainerKeepsTheScreenOnOnceAnAdStrategyIsThere() {
        val strategy = AdPlatformManager::class.java.getDeclaredField("strategyConfig").apply { isAccessible = true }
        // Cleared first, so the first onResume sees no strategy whatever an earlier test left
        // behind.
        strategy.set(AdPlatformManager.getInstance(), null)
        val container = AdContainerView(activity)
        activity.setContentView(container)
        // Reads the window flags at each call, so it shows the state after the latest onResume.
        val keepOn = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        container.onResume()
        assertFalse(keepOn())

        // An ad strategy is there (an empty one), so the environment counts as ready.
        strategy.set(AdPlatformManager.getInstance(), AdStrategy(emptyMap(), emptyList(), emptyList()))
        // Same container with nothing else changed, so the strategy alone decides the flag.
        container.onResume()
        assertTrue(keepOn())
    }

    @Test
    fun functionDialogShowsItsPanelAndClosesWhenTheAnimationEnds() {
        val dialog = FunctionDialog()
        dialog.show(activity.supportFragmentManager, "function")
        idle()
        // Idling runs the panel animation to its end, after which the dialog is no longer added.
        assertFalse(dialog.isAdded)
    }
}
