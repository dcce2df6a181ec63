/*
 * Holds the Application given to init and shows short toasts with it; init must run first.
 */
package toast

import android.app.Application
import android.widget.Toast

/** Short toasts from anywhere, shown with the application context given at start. */
object ToastLogger {
    /**
     * Calling show before init throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show()
    }
}
