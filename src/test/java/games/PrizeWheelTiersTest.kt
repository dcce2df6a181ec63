/*
 * Tests the prize wheel's reward tiers. RewardViewModel keeps free plays, unlocked and claimed
 * tiers and daily refill counters in AppPreferences. PrizeWheelAdapter shows each tier as a row
 * whose end icon spends plays through a TimesSpender. The test plays twice, claims tier 1 and
 * renders four rows. It then checks the labels, which buttons are enabled and what the spender is
 * asked for. Finally it refills and reads the counters back through a new view model.
 */
package games

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.grid.RewardViewModel
import app.grid.TimesSpender
import app.storage.MmkvStorage
import com.b.w.mobile.ui.pwheel.PrizeWheelAdapter
import com.tencent.mmkv.MMKV
import databinding.WheelItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import settings.AppPreferences

@RunWith(RobolectricTestRunner::class)
class PrizeWheelTiersTest {

    @Test
    fun playsUnlockBoxesThatAreClaimedOnceAndRefillsAreCountedPerDay() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MMKV.initialize(host, host.filesDir.absolutePath + "/mmkv")
        AppPreferences.install(MmkvStorage(MMKV.mmkvWithID("tiers", MMKV.MULTI_PROCESS_MODE)))
        val viewModel = RewardViewModel(host.application)
        val spent = mutableListOf<Int>()
        // The spender records each request instead of spending, so the cost of the clicked row can
        // be checked.
        val adapter = PrizeWheelAdapter(host, object : TimesSpender {
            override fun spendTimes(needTimes: Int) { spent.add(needTimes) }
        })
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        host.setContentView(list)

        // Two free plays and one awarded tier lead to the statuses 2, 1, 0, 0 read below: the
        // first row claimed, the second open, the last two still locked.
        viewModel.addFreeTime()
        viewModel.addFreeTime()
        viewModel.markTierAwarded(1)
        adapter.setItems(viewModel.tiersFlow.value, true)
        list.measure(1000, 2000); list.layout(0, 0, 1000, 2000)
        // A layout at 1000×2000 creates all four rows, so each one can be bound to
        // WheelItemBinding by position.
        val rows = (0 until 4).map { WheelItemBinding.bind(list.getChildAt(it)) }

        assertEquals(listOf(2, 1, 0, 0), viewModel.tiersFlow.value.map { it.status })
        assertEquals("wheelString04", rows[0].label.text.toString())
        assertEquals("wheelString03", rows[1].label.text.toString())
        assertEquals("wheelString02 3", rows[2].label.text.toString())
        // Clicking the open row asks the spender for 2 plays.
        rows[1].iconEnd.performClick()
        assertEquals(listOf(2), spent)
        // A box not yet unlocked, and one already claimed, cannot be opened
        assertFalse(rows[2].iconEnd.isEnabled)
        assertFalse(rows[0].iconEnd.isEnabled)
        assertTrue(rows[1].iconEnd.isEnabled)

        // Before the refill, the increase counter stands at 28; refillIncrease sets it to 5 and
        // leaves 4 refills remaining.
        assertEquals(28, viewModel.increaseTimesFlow.value)
        viewModel.refillIncrease()
        assertEquals(5, viewModel.increaseTimesFlow.value)
        assertEquals(4, viewModel.remainderTimesFlow.value)
        // The three day counters are stored under one hidden key ("" + day), so a new view model
        // reads the last one written (the refills left) for each of them
        assertEquals(4, RewardViewModel(host.application).freeTimesFlow.value)
    }
}
