package ads.dialog

import util.SystemBars
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects boolean values and opens the route for the fragment's activity on true.
 */
internal class BooleanFlowCollector(
    private val fragment: ViewBindingFragment<*>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            SystemBars.setImmersive(fragment.requireActivity(), true)
        }
    }
}
