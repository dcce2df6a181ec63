/*
 * A dialog fragment inflated from DialogBusNoviceLocationBinding; the close icon dismisses it,
 * while the confirm button only passes an empty string to the onConfirm callback and does not
 * dismiss.
 */
package app.bus.novice

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.DialogBusNoviceLocationBinding
import base.BaseBindingFragment

class BusNoviceLocationDialog: BaseBindingFragment<DialogBusNoviceLocationBinding>() {

    override fun getDialogTag() = "BusNoviceLocationDialog"

    override fun setupViews() = with(binding){
        ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        btnConfirm.setOnClickListener {
            // With the safe call, tapping confirm does nothing when no onConfirm callback is set.
            onConfirm?.onConfirm("")
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBusNoviceLocationBinding {
        return DialogBusNoviceLocationBinding.inflate(inflater,container,false)
    }
}
