/*
 * Holds one MutableLiveData: status and pageState() return the same object, which is empty until
 * first set.
 */
package page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The page state that an Activity shares with its page fragments. */
class PageViewModel : ViewModel() {
    val status = MutableLiveData<PageState>()

    fun pageState(): MutableLiveData<PageState> = status
}
