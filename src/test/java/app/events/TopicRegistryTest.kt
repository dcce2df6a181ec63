/*
 * Checks that TopicRegistry's getTopic returns the same topic for an id on every call. As a
 * result, listeners added through separate calls all receive a publish, in the order they were
 * added, and other topics' listeners do not. addTopic only fills an entry that is absent or null
 * and never replaces an existing topic.
 */
package app.events

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class TopicRegistryTest {
    @Test
    fun publishReachesEveryListenerOfTheTopicFoundById() {
        val registry = TopicRegistry()
        val got = mutableListOf<String>()
        registry.getTopic("city").addListener { got.add("a:$it") }
        registry.getTopic("city").addListener { got.add("b:$it") }
        registry.getTopic("other").addListener { got.add("other:$it") }

        registry.getTopic("city").publish("tap")

        assertEquals(listOf("a:tap", "b:tap"), got)
    }

    @Test
    fun addTopicKeepsAnExistingTopicAndFillsAMissingOne() {
        val registry = TopicRegistry()
        val first = registry.getTopic("city")
        registry.addTopic("city", ListenerTopic())
        assertSame(first, registry.getTopic("city"))

        val given = ListenerTopic()
        // topics is reachable from the test, and a null entry in it counts as missing for
        // addTopic.
        registry.topics["empty"] = null
        registry.addTopic("empty", given)
        assertSame(given, registry.getTopic("empty"))
    }
}
