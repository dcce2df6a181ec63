package app.appcontext

import android.content.ContentProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppContextHolderTest {
    @Test
    fun manifestProviderFillsHolderAtStart() {
        val app = RuntimeEnvironment.getApplication()
        // Android installs the manifest's providers before Application.onCreate; Robolectric does
        // not (robolectric#8461), so the test installs the one the manifest names for the authority.
        val info = app.packageManager.resolveContentProvider("neo.android.ctscroge.tjb.appcontext", 0)!!
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority)
        assertSame(app, AppContextHolder.getInstance().requireAppContext().applicationContext)
    }
}
