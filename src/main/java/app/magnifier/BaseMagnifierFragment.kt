package app.magnifier

import androidx.viewbinding.ViewBinding
import base.BaseBindingFragment

/** Fragment that exposes [setupViews] for subclasses to wire up UI. */
abstract class BaseMagnifierFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    /** Initialize view components. Implemented in subclasses. */
    abstract override fun setupViews()
    /** Marks the magnifier as enabled in the shared app state. */
    fun enableMagnifier() {
        // Only ever sets the flag to true; nothing in this class clears it again.
        AppState.magnifierEnabled = true
    }
}
