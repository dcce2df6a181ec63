/*
 * Checks that the generated bindings inflate their layouts and hand back the views found by id,
 * and that binding a tree lacking a view fails with an error naming its id.
 */
package recall.binding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qa.binding.QuestionBinding

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Material widgets throw unless their context's theme is a Material Components one, so the
     * inflater wraps the application in that theme.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light))

    @Test
    fun bindingsFindTheViewsOfTheirLayouts() {
        val pair = TextPairBinding.inflate(inflater)
        assertSame(pair.root, pair.pairLayout)
        assertSame(pair.root, pair.subtitleText.parent)
        val image = ImageBinding.inflate(inflater)
        assertSame(image.root, image.imageView.parent)
        FrameBinding.inflate(inflater)
        val question = QuestionBinding.inflate(inflater)
        assertSame(question.root, question.answerButton1.parent)
    }

    @Test
    fun bindingALayoutThatLacksAViewNamesTheMissingId() {
        val empty = LinearLayout(RuntimeEnvironment.getApplication())
        val error = runCatching { TextPairBinding.bind(empty) }.exceptionOrNull()
        // The message ends with the resource name of the view that the empty layout lacks.
        assertTrue(error is NullPointerException && error.message!!.endsWith("id/titleText"))
    }
}
