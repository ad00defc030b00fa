/*
 * Shows the overview screen for one server. It first renders the basic details stored in its
 * arguments, then observes the view model's overview data to refresh the header, issue counts,
 * storage usage and metrics. A delayed coroutine decides after EMPTY_DELAY_SHOW_MS whether to show
 * the empty layout or the content; overview data arriving first cancels it and sets mHasGetData
 * under mEmptyUiLock. Pull-to-refresh and the remove menu call the view model, whose finished
 * signals stop the spinner or go back with a "remove_device" result. Each update writes merged
 * values back into arguments, so a recreated fragment starts from the latest known details.
 */
package com.zalvono.activeinsight.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseBigTitleFragment
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.component.view.DeviceOverviewMetrics
import com.zalvono.activeinsight.component.view.OverviewItemView
import com.zalvono.activeinsight.component.view.ServerCardList
import com.zalvono.activeinsight.component.view.ServerStatusCardView
import com.zalvono.activeinsight.component.view.StorageUsageView
import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel
import com.zalvono.activeinsight.data.local.DeviceMode
import com.zalvono.activeinsight.data.local.DeviceOverviewInfo
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.ui.ServerListItem
import com.zalvono.activeinsight.databinding.FragmentDeviceOverviewBinding
import com.zalvono.activeinsight.databinding.ViewServerInfoBinding
import com.zalvono.activeinsight.extensions.addFragment
import com.zalvono.activeinsight.extensions.goBack
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.replaceFragment
import com.zalvono.activeinsight.extensions.setVisible
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.util.DeviceHelper
import com.zalvono.activeinsight.util.valueOrUnknown
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ServerCardList.OnCardClickListener so that taps on the critical or warning cards in
 * the issue block come back to onCardClick.
 */
class DeviceOverviewFragment :
    BaseBigTitleFragment<FragmentDeviceOverviewBinding>(),
    ServerCardList.OnCardClickListener {

    /**
     * Must be injected before onInitView runs, because ViewModelProvider uses it there to build
     * mViewModel.
     */
    @Inject
    internal lateinit var mViewModelFactory: ServerOverviewViewModel.Factory

    /**
     * Reads mArgument.deviceId when the click happens, not when the fragment is built, so this
     * listener works only after onInitView has assigned mArgument; the same holds for the two
     * listeners below.
     */
    private val performanceClickListener: (View) -> Unit = { _: View ->
        activity?.addFragment(
            DevicePerformanceFragment.newInstance(
                mArgument.deviceId
            ),
            R.id.fragment_container
        )
    }

    private val storageClickListener: (View) -> Unit = { _: View ->
        activity?.addFragment(
            DeviceStorageFragment.newInstance(
                mArgument.deviceId
            ),
            R.id.fragment_container
        )
    }

    private val mServiceInfoClickListener: (View) -> Unit = { _: View ->
        activity?.addFragment(
            ServiceInfoFragment.newInstance(mArgument.deviceId),
            R.id.fragment_container
        )
    }

    private lateinit var mViewModel: ServerOverviewViewModel
    private lateinit var mArgument: Argument
    /**
     * The pending empty-state check started in onInitView; showDeviceOverview cancels it if it has
     * not completed.
     */
    private var mTimerJob: Job? = null
    /**
     * Becomes true once showDeviceOverview has run and never goes back to false; the timer reads
     * it to choose between the content and the empty layout.
     */
    private var mHasGetData = false
    private var mEmptyUiLock = ReentrantReadWriteLock()

    /**
     * views
     */

    private val mMainLayout: NestedScrollView
        get() = binding.mainLayout

    private val mEmptyLayout: ConstraintLayout
        get() = binding.emptyLayout

    private val mServerInfo: ViewServerInfoBinding
        get() = binding.serverInfo

    private val mSwipeLayout: SwipeRefreshLayout
        get() = binding.swipeRefresh

    private val mTitleStorage: TextView
        get() = binding.titleStorage

    private val mStorageUsageView: StorageUsageView
        get() = binding.storageUsageView

    private val mIssueItemView: OverviewItemView
        get() = binding.viewItemEvent

    private val mServiceItemView: OverviewItemView
        get() = binding.viewItemService

    private val mIssueBlockLayout: ServerCardList
        get() = binding.issueStatusLayout

    private val mMetricsBlockLayout: DeviceOverviewMetrics
        get() = binding.metricsLayout

    /**
     * override functions
     */

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceOverviewBinding {
        return FragmentDeviceOverviewBinding.inflate(inflater, container, false)
    }

    override fun onInitView(
        rootView: View,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.onInitView(rootView, inflater, container, savedInstanceState)
        // Arguments are stored under the key "arguments", which must match how
        // FragmentArguments.toBundle is read back here. A missing or differently typed value
        // throws instead of showing an empty screen.
        mArgument = arguments?.getSerializable("arguments") as? Argument
            ?: throw IllegalStateException(
                "Argument for device overview is null, this should never happen"
            )

        // Waits off the main thread, then switches to Main to touch views. If no data has arrived
        // by then, the empty layout is shown. lifecycleScope cancels this job when the fragment's
        // lifecycle is destroyed.
        mTimerJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(EMPTY_DELAY_SHOW_MS)
            withContext(Dispatchers.Main) {
                val lock = mEmptyUiLock.readLock()
                lock.lock()
                val hasContext = try {
                    mHasGetData
                } finally {
                    lock.unlock()
                }
                setHasContent(hasContext)
            }
        }

        mViewModel =
            ViewModelProvider(this, mViewModelFactory).get(ServerOverviewViewModel::class)
        // The observer uses !!, so a null emission from this LiveData throws a
        // NullPointerException rather than being skipped.
        mViewModel.getDeviceOverviewInfo(mArgument.deviceId)
            .observe(viewLifecycleOwner) { info ->
                showDeviceOverview(info!!)
            }
        // Both signals are observed with viewLifecycleOwner, so their handlers only run while the
        // view exists.
        mViewModel.fetchInfoFinished.observe(viewLifecycleOwner) {
            onFetchFinished()
        }
        mViewModel.removeFinished.observe(viewLifecycleOwner) {
            onRemoveFinished()
        }

        // Fetches only on first creation. After recreation, the restored arguments and the
        // observed LiveData supply the data, and no automatic refresh starts.
        if (savedInstanceState == null) {
            onSwipeRefresh()
        }

        mToolbar.inflateMenu(R.menu.menu_device_overview)
        mToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Returns true only for the remove item, which marks the click as handled; any
                // other item returns false.
                R.id.menu_remove -> {
                    onRemoveClick()
                    return@setOnMenuItemClickListener true
                }
            }
            return@setOnMenuItemClickListener false
        }
        mToolbar.setNavigationIcon(R.drawable.icn_back)
        mToolbar.setNavigationOnClickListener {
            activity?.goBack()
        }

        // Replaces this screen with the issue list for this device, opened on the NEW status.
        mIssueItemView.setOnClickListener {
            activity?.replaceFragment(
                IssueListFragment.newInstance(
                    true,
                    mArgument.deviceId,
                    IssueListVo.Status.NEW
                ),
                R.id.fragment_container
            )
        }
        mSwipeLayout.setOnRefreshListener { onSwipeRefresh() }
        mMetricsBlockLayout.setOnClickListener(performanceClickListener)
        mStorageUsageView.setOnClickListener(storageClickListener)
        mServiceItemView.setOnClickListener(mServiceInfoClickListener)

        // Draws the header from the argument snapshot at once, so host, model and counts appear
        // before the fetch completes.
        updateBasicInfo(mArgument)
    }

    override fun useToolbarTitle(): Boolean = true

    override fun hideTitleImmediately(): Boolean = true

    /**
     * class methods
     */

    private fun onRemoveClick() {
        AlertDialog.Builder(requireContext())
            .setTitle(getResString(R.string.servers_page__confirm_unregister))
            .setMessage(getResString(R.string.servers_page__confirm_unregister_message))
            .setPositiveButton(getResString(R.string.str_ok)) { _, _ ->
                mViewModel.removeDevice(mArgument.deviceId)
            }.setNegativeButton(getResString(R.string.str_cancel), null)
            .show()
    }

    /**
     * CRITICAL maps to "critical" and every other card type maps to "warning", which is passed as
     * the filter string to IssueSingleListFragment.
     */
    override fun onCardClick(type: ServerCardList.Type, cardView: ServerStatusCardView) {
        val typeString = if (type == ServerCardList.Type.CRITICAL) {
            "critical"
        } else {
            "warning"
        }
        this.activity?.replaceFragment(
            IssueSingleListFragment.newInstance(
                mArgument.deviceId,
                typeString
            ),
            R.id.fragment_container
        )
    }

    private fun onFetchFinished() {
        mSwipeLayout.isRefreshing = false
    }

    /**
     * Posts an empty bundle under "remove_device" so a result listener can react, then leaves this
     * screen.
     */
    private fun onRemoveFinished() {
        setFragmentResult("remove_device", Bundle())
        activity?.goBack()
    }

    /**
     * Shows the spinner first; it is cleared by onFetchFinished or by showDeviceOverview,
     * whichever runs first.
     */
    private fun onSwipeRefresh() {
        mSwipeLayout.isRefreshing = true
        mViewModel.fetchDeviceFullInfo(mArgument.deviceId)
    }

    /**
     * A null profile becomes an empty string, which hides the profile row in the overload below.
     */
    private fun updateBasicInfo(arg: Argument) {
        with(arg) {
            updateBasicInfo(
                host,
                model,
                serial,
                lastUploadTime,
                lastFetchTime,
                statusReady,
                profile ?: "",
                critical,
                warning,
                mode,
                activated,
                lastActivateTime
            )
        }
    }

    /**
     * Empty inputs still display their valueOrUnknown result but do not overwrite the stored
     * argument. For example, if a fetch returns an empty hostname while mArgument.host holds an
     * earlier name, the title shows the valueOrUnknown result and the stored name is kept.
     */
    private fun updateBasicInfo(
        inHost: String,
        inModel: String,
        inSerial: String,
        lastUploadTime: Long,
        lastFetchTime: Long,
        statusReady: Boolean,
        profile: String,
        critical: Int,
        warning: Int,
        mode: DeviceMode,
        activated: Boolean,
        lastActivateTime: Long
    ) {
        val host = inHost.valueOrUnknown()
        val model = inModel.valueOrUnknown()
        val serial = inSerial.valueOrUnknown()
        setTitle(host)
        mServerInfo.model.text = model
        mServerInfo.serialnumber.text = serial
        // The text is set only when there is a profile, and the row's visibility follows the same
        // check, so an empty profile hides the row and leaves its previous text unchanged.
        if (profile.isNotEmpty()) {
            mServerInfo.profile.text = profile
        }
        mServerInfo.profile.isVisible = profile.isNotEmpty()

        checkIsDisconnect(mode.isBasic, lastUploadTime, lastFetchTime, activated, lastActivateTime)

        if (inHost.isNotEmpty()) mArgument.host = host
        if (inModel.isNotEmpty()) mArgument.model = model
        if (inSerial.isNotEmpty()) mArgument.serial = serial

        // The listener is registered again on every update; it always points to this fragment.
        mIssueBlockLayout.setCounts(critical, warning)
        mIssueBlockLayout.setOnCardClickListener(this)

        mArgument.profile = profile
        mArgument.critical = critical
        mArgument.warning = warning
        mArgument.mode = mode
        mArgument.lastUploadTime = lastUploadTime
        mArgument.lastFetchTime = lastFetchTime
        mArgument.statusReady = statusReady
        // Writes the merged snapshot back into arguments so that onInitView reads the latest
        // values after recreation.
        arguments = mArgument.toBundle()
    }

    private fun checkIsDisconnect(
        isBasicMode: Boolean,
        lastUploadTime: Long,
        lastFetchTime: Long,
        activated: Boolean,
        lastActivateTime: Long
    ) {
        // When DeviceHelper reports the device as disconnected, the storage title and usage view
        // are hidden; otherwise both are shown.
        val isDisconnect = DeviceHelper.isDeviceDisconnected(
            isBasicMode,
            lastUploadTime,
            lastFetchTime,
            activated,
            lastActivateTime
        )
        mTitleStorage.isVisible = !isDisconnect
        mStorageUsageView.isGone = isDisconnect
    }

    private fun showDeviceOverview(info: DeviceOverviewInfo) {
        // Stops the pending empty-state timer so it cannot override the content that is about to
        // be shown.
        mTimerJob?.run {
            if (!isCompleted) {
                cancel()
            }
        }
        // Release the read locks held by this thread before taking the write lock
        val lock = mEmptyUiLock.readLock()
        // ReentrantReadWriteLock cannot upgrade a read lock to a write lock, so taking the write
        // lock while this thread holds read locks would block forever. Any held read locks are
        // released first and counted; for example, a readHoldCount of 2 means two unlocks now and
        // two relocks later. If the thread already holds the write lock, the count is 0 because
        // the write lock is reentrant.
        val readLockCount = if (mEmptyUiLock.writeHoldCount == 0) {
            mEmptyUiLock.readHoldCount
        } else {
            0
        }
        repeat(readLockCount) {
            lock.unlock()
        }
        val lockW = mEmptyUiLock.writeLock()
        lockW.lock()
        try {
            mHasGetData = true
            setHasContent(true)
        } finally {
            // Reacquiring read locks while still holding the write lock is an allowed downgrade;
            // the write lock is released only after that, so the thread ends with the same read
            // holds it started with.
            repeat(readLockCount) {
                lock.lock()
            }
            lockW.unlock()
        }
        // Also stops the spinner here, because data can arrive before fetchInfoFinished is
        // signalled.
        mSwipeLayout.isRefreshing = false
        updateBasicInfo(
            info.hostname,
            info.model,
            info.serialNumber,
            info.lastUploadTime,
            info.lastFetchTime,
            info.statusReady,
            info.profileName,
            info.critical,
            info.warning,
            info.mode,
            info.activated,
            info.lastActivateTime
        )
        // Storage and metrics are refreshed only from fetched data; the argument snapshot does not
        // carry them.
        mStorageUsageView.setUsage(info.usedSize, info.totalSize)
        mMetricsBlockLayout.set(info.cpu, info.memory, info.rx, info.tx, info.iops, info.throughput)
    }

    /**
     * Keeps the main and empty layouts mutually exclusive; the parameter means "has content".
     */
    private fun setHasContent(hasContext: Boolean) {
        mMainLayout.setVisible(hasContext)
        mEmptyLayout.setVisible(!hasContext)
    }

    /**
     * A mutable snapshot of a server list item, passed in arguments and updated by
     * updateBasicInfo. Only SERVER items are accepted; any other type throws
     * IllegalArgumentException.
     */
    private class Argument(item: ServerListItem) : FragmentArguments {
        var deviceId: String = item.id
        var critical: Int = item.criticalNum
        var warning: Int = item.warningNum
        var host: String = item.host ?: ""
        var model: String = item.model ?: ""
        var serial: String = item.serial ?: ""
        var profile: String? = item.profile
        var mode: DeviceMode = item.mode
        var lastUploadTime: Long = item.lastUploadTime
        var lastFetchTime: Long = item.lastFetchTime
        var statusReady: Boolean = item.statusReady
        var activated: Boolean = item.activated
        var lastActivateTime: Long = item.lastActivateTime

        init {
            if (item.type != ServerListItem.Type.SERVER) {
                throw IllegalArgumentException("You can only assign SERVER type ServerListItem for argument")
            }
            // Host, model and serial are replaced by their valueOrUnknown result when built, so
            // the stored values are never raw nulls.
            host = host.valueOrUnknown()
            model = model.valueOrUnknown()
            serial = serial.valueOrUnknown()
        }
    }

    companion object {
        /**
         * How long onInitView waits before choosing between the empty layout and the content.
         */
        private const val EMPTY_DELAY_SHOW_MS = 500L // 500 ms

        /**
         * The only path shown here that fills the "arguments" entry read in onInitView; passing a
         * non-SERVER item throws at this point.
         */
        fun newInstance(
            item: ServerListItem
        ) = DeviceOverviewFragment().apply {
            arguments = Argument(item).toBundle()
        }
    }
}
