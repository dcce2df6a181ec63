package app.pages.viewmodel

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PagesViewModelTest {

    @Test
    fun theDefaultFactoryMakesItAndItsStateStartsAtTheWholePageList() {
        val app = RuntimeEnvironment.getApplication()
        // The default factory of every screen makes it through BaseViewModel's (Application) form
        val viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(app).create(PagesViewModel::class.java)

        assertSame(app, viewModel.getApplication())
        assertEquals(38, viewModel.pages.size)
        assertEquals(viewModel.pages, viewModel.pageState.value)
    }
}
