/*
 * Checks that the ad extra models, the ad strategy and the city list parse from JSON, write back
 * the same JSON and print fixed texts. It also checks that malformed input gives null instead of
 * throwing.
 */
package ad

import ad.extra.Reward
import ad.extra.deepLinkInfoFromJson
import ad.extra.rewardFromJson
import ad.extra.toJson
import ad.strategy.AdConfig
import ad.strategy.parseAdStrategy
import ad.strategy.toJson
import ad.error.AppError4001
import json.parseList
import json.toJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The keys are hidden strings, "" at run time, so every field is read from and written to "". */
@RunWith(RobolectricTestRunner::class)
class AdConfigJsonTest {

    @Test
    fun extraModelsParseRoundTripAndPrint() {
        val reward = rewardFromJson("{\"\":7}")!!
        // The single number under the key fills both the text field and the number field, as "7"
        // and 7.
        assertEquals(Reward("7", 7), reward)
        assertEquals(reward, rewardFromJson(reward.toJson().toString()))
        assertNull(rewardFromJson("{"))

        val link = deepLinkInfoFromJson("{\"\":\"x\"}")!!
        assertEquals(link, deepLinkInfoFromJson(link.toJson().toString()))
        // The printed texts are pinned exactly, so any change to the toString format fails here.
        assertEquals("xxxxx)", link.toString())
        assertEquals("-4001)", AppError4001().toString())
    }

    @Test
    fun strategyParsesTheWholeSlotChainAndRoundTrips() {
        val text = "{\"\":[{\"\":{\"\":[{\"\":5}]}}]}"
        val config = parseAdStrategy(text)!!
        // All three groups of the single slot read the same nested object, so each waterfall holds
        // the same one entry, with 5 in every number field and "5" in the text fields.
        val slot = config.adList!!.single()!!
        val ad = AdConfig(5, "5", "5", 5, 5)
        assertEquals(listOf(ad), slot.biddingAD!!.waterfall)
        assertEquals(listOf(ad), slot.priceAD!!.waterfall)
        assertEquals(listOf(ad), slot.bottomAD!!.waterfall)
        assertEquals(text, config.toJson().toString())
        // each waterfall entry is written as its JSON, not as its toString text
        assertEquals("{\"\":[{\"\":5}]}", slot.biddingAD!!.toJson().toString())
        assertNull(parseAdStrategy("{"))
    }

    @Test
    fun cityListParsesAndWritesEachEntry() {
        val list = parseList("[{\"\":\"A\"},{\"\":\"B\"}]")!!
        assertEquals(listOf("A", "B"), list.items.map { it.cityName })
        assertEquals("{\"\":\"A\"}", list.items[0].toJson().toString())
        assertNull(parseList("["))
    }
}
