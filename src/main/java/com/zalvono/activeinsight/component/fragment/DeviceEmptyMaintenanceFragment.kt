/*
 * Shows a placeholder screen for a device in basic mode: its host name, model, serial and optional
 * profile label above an upgrade description. newInstance packs the device id and title into the
 * fragment arguments, and onInitView reads them back. onInitView then builds the view model from
 * the injected factory and observes that device's overview info for the lifetime of the view. Each
 * update either fills the info views or, once the device is no longer in basic mode, leaves the
 * screen.
 */
package com.zalvono.activeinsight.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseFragment
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.component.view.FullDeviceInfoView
import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel
import com.zalvono.activeinsight.data.local.DeviceOverviewInfo
import com.zalvono.activeinsight.databinding.FragmentDeviceEmptyMaintenanceBinding
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.goBack
import com.zalvono.activeinsight.extensions.setVisible
import com.zalvono.activeinsight.extensions.toBundle

import javax.inject.Inject

class DeviceEmptyMaintenanceFragment : BaseFragment<FragmentDeviceEmptyMaintenanceBinding>() {

    @Inject
    internal lateinit var mViewModelFactory: ServerOverviewViewModel.Factory

    private lateinit var mViewModel: ServerOverviewViewModel
    private lateinit var mArgument: Argument

    private val mToolbar: Toolbar
        get() = binding.toolbar

    private val mDSInfo: FullDeviceInfoView
        get() = binding.dsInfo

    private val mBigTitle: TextView
        get() = binding.bigTitle

    private val mLabelView: TextView
        get() = binding.txtLabel

    private val emptyText: TextView
        get() = binding.emptyText

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDeviceEmptyMaintenanceBinding {
        return FragmentDeviceEmptyMaintenanceBinding.inflate(inflater, container, false)
    }

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Only instances created through newInstance carry this "arguments" entry. Any other
        // creation path fails here during view setup rather than later.
        mArgument = arguments?.getSerializable("arguments") as? Argument
            ?: throw IllegalStateException("Argument for DeviceEmptyMaintenanceFragment is null, this should never happen")

        mToolbar.setNavigationIcon(R.drawable.icn_back)
        mToolbar.setNavigationOnClickListener { activity?.goBack() }

        // The provider is scoped to this fragment, so repeated view setups on the same fragment
        // reuse one view model.
        mViewModel = ViewModelProvider(this, mViewModelFactory)[ServerOverviewViewModel::class]
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding-backed views are not touched after that.
        mViewModel.getDeviceOverviewInfo(mArgument.deviceId).observe(viewLifecycleOwner) {
            onDeviceInfoUpdate(it)
        }
        mBigTitle.text = mArgument.title
        // The dollar sign is escaped so that Kotlin matches the literal "${version}" placeholder
        // in the resource text instead of treating it as a string template.
        emptyText.text = getResString(R.string.mobile_common__upgrade_active_insight_pkg_desc).replace("\${version}", "v2.0.0-2500")
    }

    private fun onDeviceInfoUpdate(info: DeviceOverviewInfo) {
        // The screen stays open only while the device reports basic mode. The return skips filling
        // views on a screen that is already closing.
        if (!info.mode.isBasic) {
            activity?.goBack()
            return
        }
        mDSInfo.setHostName(info.hostname)
        mDSInfo.setModel(info.model)
        mDSInfo.setSerial(info.serialNumber)

        // An empty profile name hides the label instead of leaving a blank row.
        if (info.profileName.isNotEmpty()) {
            mLabelView.text = info.profileName
            mLabelView.setVisible(true)
        } else {
            mLabelView.setVisible(false)
        }
    }

    companion object {
        fun newInstance(deviceId: String, title: String): DeviceEmptyMaintenanceFragment {
            val fragment = DeviceEmptyMaintenanceFragment()
            fragment.arguments = Argument(deviceId, title).toBundle()
            return fragment
        }
    }

    /**
     * Holds exactly what newInstance stores, and is read back under the same "arguments" key. Both
     * fields must stay set, since onInitView uses each one.
     */
    private class Argument(
        val deviceId: String, val title: String
    ) : FragmentArguments
}
