/*
 * Keeps a persisted pass counter and shows it, the current config and a selected question to the
 * UI through state flows. The counter is read from AppPreferences at construction, defaulting to
 * 1; incrementPassCount saves it, publishes it and calls loadList, which looks up the question
 * stored under that count on the IO dispatcher.
 */
package quizmodel

import settings.AppPreferences
import base.BaseViewModel
import quizdata.QaDatabaseLoader
import quizdata.QuestionAnswer
import android.app.Application
import app.strings.StringLookup
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QaViewModel(application: Application) : BaseViewModel(application) {

    private val requestCode = 472

    val configFlow = MutableStateFlow<QaConfig?>(null)
    val passCountFlow = MutableStateFlow(0)
    val selectedItemFlow = MutableStateFlow<QuestionAnswer?>(null)

    private val key = StringLookup.lookup("", "")
    private var passCount = AppPreferences.getInstance().getInt(key, 1)

    fun updateConfig(qaConfig: QaConfig) {
        configFlow.value = qaConfig
        // Pushing the count here lets collectors see it before any increment.
        passCountFlow.value = passCount
    }

    fun loadList() {
        viewModelScope.launch(Dispatchers.IO) {
            val filtered = QaDatabaseLoader.dao.findById(passCount)
            // An empty result keeps the earlier selected question in place.
            if (filtered.isNotEmpty()) {
                selectedItemFlow.value = filtered[0]
            }
        }
    }

    fun getPassCount(): Int = passCount

    fun incrementPassCount() {
        passCount++
        AppPreferences.getInstance().putInt(key, passCount)
        passCountFlow.value = passCount
        loadList()
    }
}
