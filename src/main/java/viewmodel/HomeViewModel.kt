package viewmodel

import android.app.Application
import base.BaseViewModel

/** The home tab's view model; the tab keeps no state of its own. */
class HomeViewModel(application: Application) : BaseViewModel(application)
