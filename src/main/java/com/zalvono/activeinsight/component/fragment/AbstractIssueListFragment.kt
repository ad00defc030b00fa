/*
 * Base for issue-list screens: it sets up a shared toolbar whose look depends on whether the
 * screen was opened from a server page. On a server page it shows a back button and a big device
 * header, filled in from the device LiveData. Otherwise it shows a plain title. In both cases it
 * adds a filter menu item and enables it from the total issue count LiveData. Tapping the item
 * pushes IssueSearchFragment. Subclasses must call initToolBarView once their view exists, because
 * the observers are bound to viewLifecycleOwner.
 */
package com.zalvono.activeinsight.component.fragment

import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.viewbinding.ViewBinding
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseFragment
import com.zalvono.activeinsight.component.viewmodel.IssueListViewModel
import com.zalvono.activeinsight.data.local.DeviceMode
import com.zalvono.activeinsight.extensions.addFragment
import com.zalvono.activeinsight.extensions.setVisible
import com.zalvono.activeinsight.util.DeviceHelper
import com.zalvono.activeinsight.util.valueOrUnknown

abstract class AbstractIssueListFragment<T:ViewBinding> : BaseFragment<T>() {

    /**
     * Each of these getters runs findViewById on binding.root at every access and caches nothing.
     * They only work while binding is set and its layout contains these ids.
     */
    private val mBigTitleLayout: LinearLayout
        get() = binding.root.findViewById<LinearLayout>(R.id.big_title_layout)

    private val mBigTitle: TextView
        get() = binding.root.findViewById<TextView>(R.id.big_title)

    private val mLastConnect: TextView
        get() = binding.root.findViewById<TextView>(R.id.txt_last_connect_time)

    private val mToolbarTitle: TextView
        get() = binding.root.findViewById<TextView>(R.id.toolbar_title)

    private val mToolbar: Toolbar
        get() = binding.root.findViewById<Toolbar>(R.id.toolbar)

    /**
     * The device header views are looked up in rootView, while the toolbar views come from
     * binding.root. The view model supplies both the device data and the issue count.
     */
    fun initToolBarView(rootView: View, fromServerPage: Boolean, deviceId: String, viewModel: IssueListViewModel) {
        if (fromServerPage) {
            mToolbar.setNavigationIcon(R.drawable.icn_back)
            mToolbar.setNavigationOnClickListener{
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            // The title is blanked because the big title layout carries the heading on this path.
            mToolbarTitle.text = ""
            mBigTitleLayout.setVisible(true)
            // The fragment's view lifecycle is the owner here. A null device leaves the header views as
            // they are.
            viewModel.getDeviceLiveData(deviceId).observe(viewLifecycleOwner){
                it?.run {
                    with(rootView) {
                        val hostname = findViewById<TextView>(R.id.hostname)
                        val model = findViewById<TextView>(R.id.model)
                        val serialnumber = findViewById<TextView>(R.id.serialnumber)
                        val profile = findViewById<TextView>(R.id.profile)

                        hostname.visibility = View.VISIBLE
                        hostname.text = it.hostname.valueOrUnknown()
                        model.text = it.model.valueOrUnknown()
                        serialnumber.text = it.serialNumber.valueOrUnknown()

                        // If the profile name is null or empty, the profile view keeps whatever
                        // visibility the layout gave it.
                        if (!it.profileName.isNullOrEmpty()) {
                            profile.visibility = View.VISIBLE
                            profile.text = it.profileName
                        }

                        val deviceMode = DeviceMode.fromName(it.mode)
                        // Whether the device counts as disconnected depends on the mode's basic
                        // flag, the upload and fetch times, and the activation state and time.
                        val isDeviceDisconnected = DeviceHelper.isDeviceDisconnected(
                            isBasic = deviceMode.isBasic,
                            lastUploadTime = it.lastUploadTime,
                            lastFetchTime = it.lastFetchTime,
                            activated = it.activated,
                            lastActivateTime = it.lastActivationSec
                        )

                        mLastConnect.text = DeviceHelper.getLastConnectedString(it.lastUploadTime)
                        // The last connect time is only shown for disconnected devices
                        mLastConnect.visibility = if (isDeviceDisconnected) View.VISIBLE else View.GONE
                    }
                }
            }
        } else {
            mToolbarTitle.text = getString(R.string.issues_page__issues)
            mBigTitleLayout.setVisible(false)
        }

        // The menu is inflated on both paths. Whether the filter item is shown and enabled is
        // decided later by the issue count observer.
        mToolbar.inflateMenu(R.menu.menu_filter)
        mToolbar.setOnMenuItemClickListener(::onMenuClick)

        // For example, a count of 0 on a non-server page leaves the item visible but disabled with
        // a grey tint. On a server page the item is always hidden, whatever the count.
        viewModel.getTotalIssueCount().observe(viewLifecycleOwner){
            setFilterMenuItem(it > 0, !fromServerPage)
        }

    }

    private fun setFilterMenuItem(enable: Boolean, visible: Boolean) {
        // This does nothing when the fragment has no context or the menu has no filter item.
        context?.run {
            mToolbar.menu.findItem(R.id.menu_filter)?.let { item ->
                item.isVisible = visible
                item.isEnabled = enable
                MenuItemCompat.setIconTintList(
                    item,
                    ContextCompat.getColorStateList(
                        this,
                        if (enable) R.color.LC6 else R.color.grey_opacity_dot_40
                    )
                )
            }
        }
    }

    /**
     * It returns true for every item, so each click counts as handled, even for ids other than
     * menu_filter.
     */
    private fun onMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                activity?.addFragment(IssueSearchFragment(), R.id.fragment_container)
            }
        }
        return true
    }
}
