package base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The view model every screen starts from. It is open and concrete, so a screen with no state of
 * its own can take it as is (`by viewModels<BaseViewModel>()`).
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
