/*
 * Exercises Action.ActionBuilder.build, which turns an element's JSON (an id plus a settings
 * object) into an Action. It looks up a factory in FactoryRegistry: by eventName when the type is
 * empty, by label for other types, and it builds a CustomAction for type custom. Factories are
 * registered in the global registry before build is called, because build resolves them at that
 * point. Each built action gets the test dispatcher, which records name/id only for the shared
 * target, so a dispatch to any other context would not appear.
 */
package app.actions

import android.content.Context
import android.view.MotionEvent
import app.config.ActionFactory
import app.config.Dispatcher
import app.config.FactoryRegistry
import app.context.EventContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActionBuilderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val target = object : EventContext {}
    private val sent = mutableListOf<String>()
    /**
     * Records entries such as "tap/a1", where the event name comes from settings and the id from
     * the JSON.
     */
    private val dispatcher = Dispatcher { t, name, id -> if (t === target) sent.add("$name/$id") }

    /**
     * Leaves out the settings key entirely when it is null, which is how the test reaches the
     * no-settings case.
     */
    private fun json(id: String, settings: String?) =
        JSONObject("{\"id\":\"$id\"" + (settings?.let { ",\"settings\":$it" } ?: "") + "}")

    /**
     * Y is fixed at 10, so only x moves between down and up.
     */
    private fun touch(action: Int, x: Float) = MotionEvent.obtain(0L, 0L, action, x, 10f, 0)

    @Test
    fun emptyTypeFindsFactoryByEventNameAndTapDispatches() {
        FactoryRegistry.register(object : ActionFactory("tap") {
            override fun create(context: Context) = ClickAction(context)
        })
        val action = Action.ActionBuilder.build(context, target, json("a1", "{\"eventName\":\"tap\"}"), null)!!
        action.setDispatcher(dispatcher)
        action.execute(touch(MotionEvent.ACTION_DOWN, 10f))
        // Down at x=10 and up at x=12 is 2 px of travel, which still counts as a tap and
        // dispatches.
        assertTrue(action.execute(touch(MotionEvent.ACTION_UP, 12f)))
        // released 30 px away: no dispatch
        action.execute(touch(MotionEvent.ACTION_DOWN, 10f))
        action.execute(touch(MotionEvent.ACTION_UP, 40f))
        assertEquals(listOf("tap/a1"), sent)
    }

    @Test
    fun otherTypeFindsFactoryByLabelAndIntervalFiresOnce() {
        FactoryRegistry.register(object : ActionFactory("every") {
            override fun create(context: Context) = IntervalAction(context)
        })
        val settings = "{\"type\":\"page\",\"label\":\"every\",\"eventName\":\"reached\",\"params\":{\"interval\":\"9\"}}"
        // the filtered data's params win over the JSON's own
        val action = Action.ActionBuilder.build(context, target, json("b2", settings), JSONObject("{\"interval\":\"3\"}"))!!
        action.setDispatcher(dispatcher)
        // Under interval 3, taken from the filtered data rather than the JSON's 9, the counts 1, 3
        // and 5 give a single dispatch.
        listOf(1, 3, 5).forEach { action.execute(it) }
        assertEquals(listOf("reached/b2"), sent)
        // no interval among the params: fires once from the first count on, as with no params
        val noInterval = Action.ActionBuilder.build(context, target, json("b3", "{\"type\":\"page\",\"label\":\"every\",\"eventName\":\"reached\"}"), null)!!
        noInterval.setDispatcher(dispatcher)
        listOf(0, 1).forEach { noInterval.execute(it) }
        assertEquals(listOf("reached/b2", "reached/b3"), sent)
    }

    @Test
    fun customTypeIsCustomActionAndMissingPiecesGiveNull() {
        val action = Action.ActionBuilder.build(context, target, json("c3", "{\"type\":\"custom\",\"eventName\":\"ad\"}"), null)!!
        assertTrue(action is CustomAction)
        action.setDispatcher(dispatcher)
        action.execute()
        assertEquals(listOf("ad/c3"), sent)

        // A null target, a JSON without settings, and a label with no registered factory each make
        // build return null instead of throwing.
        assertNull(Action.ActionBuilder.build(context, null, json("d4", "{}"), null))
        assertNull(Action.ActionBuilder.build(context, target, json("d4", null), null))
        assertNull(Action.ActionBuilder.build(context, target, json("d4", "{\"type\":\"page\",\"label\":\"nobody\"}"), null))
    }
}
