/*
 * Drives a home screen with three buttons: one starts the subway list activity, one toasts the
 * installed version name, and one hands the context to Navigator.open. setupViews registers the
 * fragment itself as the shared click listener, and onClick tells the buttons apart by comparing
 * the clicked view with each binding field.
 */
package app.ad.json

import base.BaseFragment
import viewmodel.HomeViewModel
import subway.SubwayListActivity
import navigation.Navigator
import toast.ToastLogger
import app.strings.StringLookup
import app.ui.binding.HomeBinding

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

class HomeFragment : BaseFragment<HomeBinding>(), View.OnClickListener {
    /**
     * Created lazily on first access and scoped to this fragment.
     */
    val viewModel: HomeViewModel by viewModels()
    override fun getTitle(): String {
        return StringLookup.get("", "")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeBinding {
        return HomeBinding.inflate(inflater, container, false)
    }


    override fun setupViews() {
        binding.subwayButton.setOnClickListener(this)
        binding.versionButton.setOnClickListener(this)
        binding.adButton.setOnClickListener(this)
    }

    /**
     * A view matching none of the three buttons, including null, falls through with no action.
     */
    override fun onClick(v: View?) {
        when {
            v == binding.subwayButton -> {
                startActivity(Intent(requireContext(), SubwayListActivity::class.java))
            }

            v == binding.versionButton -> {
                // Shows the installed app version
                val versionName = StringLookup.get("", "") +
                        requireContext().packageManager
                            .getPackageInfo(requireContext().packageName, 0).versionName
                ToastLogger.show(versionName)
            }

            v == binding.adButton -> {
                Navigator.open(requireContext())
            }
        }
    }
}
