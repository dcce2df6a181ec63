/*
 * Runs the app headlessly. main starts the two API servers and passes their base URLs and the
 * wanted Activity name to the test through system properties. It then runs Run with JUnit and
 * turns the result into the exit code. Run drives Activities step by step on Robolectric's main
 * looper and replaces the front controller whenever the app starts another Activity. It reports
 * once the wanted Activity has been in front long enough.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.BusApiServer
import stubserver.WalletApiServer
import java.io.File
import java.time.Clock
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command: starts the stand-in servers on 127.0.0.1 and points the app's base URLs at
 * them, then boots the manifest's Application, creates the manifest's androidx.startup provider as
 * the host does (Robolectric creates no providers), launches the launcher Activity (or the Activity
 * named as the first argument), runs the main looper and follows each Activity that is started
 * until the main screen (or the named Activity) is in front, prints the texts it shows and the
 * process lifecycle's state, and saves its picture to target/start-screen.png. Exits with 1 when
 * that screen does not show or the process lifecycle is not at least STARTED.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // The test class runs in Robolectric's own class loader: hand the name on as a property.
        System.setProperty("start.activity", args.firstOrNull().orEmpty())
        // The servers stay up for the whole JUnit run and are closed after it, before the process
        // exits.
        val wallet = WalletApiServer.start(0, Clock.systemUTC())
        val bus = BusApiServer.start(0)
        System.setProperty("app.server.baseUrl", wallet.baseUrl())
        System.setProperty("app.bus.baseUrl", bus.baseUrl())
        val result = JUnitCore.runClasses(Run::class.java)
        // runClasses prints nothing by itself, so failure traces are printed here before the exit
        // code reports the failure.
        result.failures.forEach { println(it.trace) }
        wallet.close()
        bus.close()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    /**
     * The fixed qualifiers give every run the same screen size, and native graphics make root.draw
     * produce real pixels in the saved picture.
     */
    @RunWith(RobolectricTestRunner::class)
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Run {
        @Test
        fun start() {
            val app = RuntimeEnvironment.getApplication()
            val target = System.getProperty("start.activity").orEmpty()
            val first = if (target.isEmpty()) {
                // With no argument the manifest's launcher intent is used; the !! fails the run
                // when the app has no launcher.
                app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            } else {
                Intent().setClassName(app, target)
            }
            // On a device the provider runs ProcessLifecycleInitializer before the first Activity.
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            val wanted = if (target.isEmpty()) MainActivity::class.java.name else target
            var front: ActivityController<out Activity>? = launch(first)
            var waited = Duration.ZERO
            while (waited < TIMEOUT) {
                // idleFor runs pending main-looper work and advances Robolectric's clock by STEP,
                // so waited counts that clock's time, not wall time. The loop makes at most 300
                // steps of 100 ms.
                shadowOf(Looper.getMainLooper()).idleFor(STEP)
                waited += STEP
                // Each step takes at most one started intent, so several Activities started at
                // once are launched over the following steps.
                val next = shadowOf(app).nextStartedActivity
                if (next != null) {
                    // The old front is torn down only when it is finishing; one that stays open is
                    // left as it is while the new one becomes the front.
                    front?.let { if (it.get().isFinishing) it.pause().stop().destroy() }
                    front = launch(next)
                } else if (front != null && front.get().isFinishing) {
                    front.pause().stop().destroy()
                    front = null
                }
                val shown = front?.get()
                // The waited >= SETTLE check keeps the test from passing before 2 seconds of
                // Robolectric time, which gives the screen time to load and draw.
                if (shown != null && shown.javaClass.name == wanted && !shown.isFinishing && waited >= SETTLE) {
                    report(shown)
                    val state = ProcessLifecycleOwner.get().lifecycle.currentState
                    println("process lifecycle: $state")
                    if (!state.isAtLeast(Lifecycle.State.STARTED)) throw AssertionError("process lifecycle at $state")
                    return
                }
            }
            throw AssertionError("$wanted did not show; in front: ${front?.get()?.javaClass?.name}")
        }

        private fun launch(intent: Intent): ActivityController<out Activity> {
            val name = intent.component!!.className
            println("start: $name")
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(name) as Class<out Activity>
            // setup runs create, start, postCreate, resume and visible, so the Activity is already
            // shown when it is returned.
            return Robolectric.buildActivity(cls, intent).setup()
        }

        private fun report(activity: Activity) {
            val root = activity.window.decorView
            println("screen: ${activity.javaClass.name}")
            texts(root).forEach { println("  text: $it") }
            // createBitmap rejects a zero width or height, so a view that was never laid out still
            // gets a 1x1 picture.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory, and the target directory must already
            // exist.
            val file = File("target/start-screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("picture: ${file.absolutePath}")
        }

        private fun texts(view: View): List<String> = when {
            // A view that is not VISIBLE drops its whole subtree. Texts are collected depth first
            // in child order, and blank texts are left out.
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    private val STEP: Duration = Duration.ofMillis(100)
    private val SETTLE: Duration = Duration.ofSeconds(2)
    private val TIMEOUT: Duration = Duration.ofSeconds(30)
}
