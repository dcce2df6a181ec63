/*
 * Declares a view model with no members beyond BaseViewModel.
 */
package app.music

import base.BaseViewModel
import android.app.Application

class MusicViewModel(application: Application) : BaseViewModel(application) {
}
