/*
 * Supplies the layout binding for fragments built on CityBindingLayout, inflating it without
 * attaching it to the container.
 */
package app.ad.json

import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseFragment
import app.ui.binding.CityBindingLayout

abstract class CityBindingFragment: BaseFragment<CityBindingLayout>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CityBindingLayout {
        return CityBindingLayout.inflate(inflater,container,false)
    }
}
