/*
 * Exercises small dialogs inside a Robolectric FragmentActivity. It covers the cancellation
 * dialog's notice link, its confirm and cancel buttons and its return after recreation. It also
 * checks that the rule dialog closes only from its button, and the Wi-Fi check. Each show or click
 * is followed by idle, which drains the main looper, because fragment transactions and click
 * results are posted and do not run at once.
 */
package app.ui.dialog

import ads.dialog.WifiHelper
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.fragment.app.FragmentActivity
import app.appcontext.AppContextHolder
import dialog.RuleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmallDialogsTest {

    /**
     * A new Activity, taken to resumed, for each test, so dialogs can be shown on its fragment
     * manager.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun cancellationTellsTheListenerAndStaysDismissCloses() {
        var cancelled = 0
        val dialog = CancelDialogFragment(object : CancelListener {
            override fun onCancel() {
                cancelled++
            }
        })
        dialog.show(activity.supportFragmentManager, "cancellation")
        idle()
        // The message must be a Spanned holding exactly one ClickableSpan; single() fails if there
        // are none or several.
        val notice = dialog.binding.messageText.text as Spanned
        val link = notice.getSpans(0, notice.length, ClickableSpan::class.java).single()
        // The link must cover exactly these words, no more and no less.
        assertEquals("Account cancellation notice", notice.subSequence(notice.getSpanStart(link), notice.getSpanEnd(link)).toString())

        dialog.binding.confirmButton.performClick()
        idle()
        assertEquals(1, cancelled)
        // Confirm calls the listener once but leaves the dialog showing.
        assertTrue(dialog.isAdded)

        dialog.binding.cancelButton.performClick()
        idle()
        // Cancel dismisses the dialog without calling the listener again.
        assertFalse(dialog.isAdded)
        assertEquals(1, cancelled)
    }

    @Test
    fun cancelDialogComesBackWhenTheScreenIsRecreated() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        CancelDialogFragment(object : CancelListener {
            override fun onCancel() {}
        }).show(screen.get().supportFragmentManager, "cancellation")
        idle()
        // Recreation destroys the fragment, and the fragment manager restores a new instance under
        // the same tag.
        screen.recreate()
        idle()
        // The restored instance is looked up by tag; its bindings must work for the cancel button
        // to close it.
        val dialog = screen.get().supportFragmentManager.findFragmentByTag("cancellation") as CancelDialogFragment
        dialog.binding.cancelButton.performClick()
        idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun ruleDialogClosesOnlyFromItsButton() {
        val dialog = RuleDialog()
        dialog.show(activity.supportFragmentManager, "dialog_rule")
        idle()
        // Not cancelable, so back presses and taps outside the dialog do not dismiss it.
        assertFalse(dialog.isCancelable)
        dialog.binding.btnClose.performClick()
        idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun wifiHelperStopsOnItsHiddenServiceName() {
        AppContextHolder.getInstance().init(activity.application)
        // The Wi-Fi service's name is a hidden string: getSystemService("") gives null and the cast throws.
        assertThrows(NullPointerException::class.java) { WifiHelper.isWifiOn }
    }
}
