/*
 * Shows the issues of one status, optionally narrowed to a device and a severity, and pages more
 * from the server as the user scrolls. onCreate reads the Argument bundle and takes a view model
 * scoped to the host activity. It observes that model's shared issue list and filters it locally
 * before the adapter shows it. Swipe refresh and Paginate's load-more both call fetchIssueApi,
 * whose callback only reads the total count; the shown rows come from the observed list. mOffset
 * and mTotal hold paging state across fetches, and a refresh resets them.
 */
package com.zalvono.activeinsight.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.paginate.Paginate
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseFragment
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.component.adapter.IssueContentAdapter
import com.zalvono.activeinsight.component.viewmodel.IssueListViewModel
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.ui.IssueItem
import com.zalvono.activeinsight.databinding.FragmentIssueContentBinding
import com.zalvono.activeinsight.extensions.replaceFragment
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.manager.SessionManager
import javax.inject.Inject

class IssueListContentFragment : BaseFragment<FragmentIssueContentBinding>(), IssueContentAdapter.Callbacks, Paginate.Callbacks {

    @Inject lateinit var mViewModelFactory: IssueListViewModel.Factory
    @Inject internal lateinit var mSessionManager: SessionManager

    private lateinit var mViewModel: IssueListViewModel

    private lateinit var mArgument: Argument

    /**
     * Lazy so that it is built only after onCreate has set mArgument; touching it earlier would
     * hit an uninitialized lateinit.
     */
    private val mAdapter: IssueContentAdapter by lazy { IssueContentAdapter(this, mArgument.fromServerPage) }

    /**
     * Offset of the next page to request; it grows by 20 after each successful fetch.
     */
    private var mOffset = 0
    /**
     * Total count reported by the last successful response.
     */
    private var mTotal = 0

    /**
     * Falls back to NEW when the bundle holds no Argument, the same fallback as
     * getCurrentIssueStatus.
     */
    private val mStatus: IssueListVo.Status by lazy {
        (arguments?.getSerializable("arguments") as? Argument)?.status ?: IssueListVo.Status.NEW
    }
    private val mSeverity: String? by lazy { (arguments?.getSerializable("arguments") as? Argument)?.severity }

    private val mRecyclerView: RecyclerView
        get() = binding.recyclerView
    private val mEmptyContainer: View
        get() = binding.emptyContainer
    private val mSwipeLayout: SwipeRefreshLayout
        get() = binding.swipeRefresh
    private val mConstraintLayout: ConstraintLayout
        get() = binding.constraintLayout

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentIssueContentBinding {
        return FragmentIssueContentBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed argument is a hard error, so instances must come from
        // newInstance.
        mArgument = arguments?.getSerializable("arguments") as? Argument
            ?: throw IllegalStateException("Argument for IssueListContentFragment null, this should never happen")

        // Keyed to the activity, so fragments in the same activity share one view model and its
        // issue list. Without an attached activity mViewModel stays unset and the observe call
        // below throws.
        activity?.let {
            mViewModel = ViewModelProvider(it, mViewModelFactory)[IssueListViewModel::class]
        }

        // An issue is shown only if its status matches. An empty deviceId argument accepts every
        // device, and a null or empty severity accepts every severity. For example, with deviceId
        // "d1" and severity null, every issue of that status on d1 is kept.
        mViewModel.allIssueItems.observe(this) { issues ->
            val displayIssues = issues.filter { issue ->
                return@filter issue.status == mStatus &&
                        (mArgument.deviceId.isEmpty() || issue.deviceId == mArgument.deviceId) &&
                        (mArgument.severity.isNullOrEmpty() || mArgument.severity == issue.severity.strValue)
            }
            updateEmptyView(displayIssues.isEmpty())
            mAdapter.submitList(displayIssues.toMutableList())
        }

        // When the string map changes, the issue strings are rebuilt from it.
        mViewModel.stringMap.observe(this) {
            mViewModel.updateAllIssuesString()
        }
    }

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        mSwipeLayout.setOnRefreshListener(this::onSwipeRefresh)

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter

        if (mArgument.fromServerPage) {
            updateEmptyViewConstrain()
        }

        // Paginate calls onLoadMore near the end of the list unless isLoading or hasLoadedAllItems
        // returns true. No loading row is added.
        Paginate.with(mRecyclerView, this)
            .addLoadingListItem(false)
            .build()
    }

    private fun updateEmptyView(isEmpty: Boolean) {
        mEmptyContainer.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    // Keeps the empty image above the bottom view by the action bar height
    private fun updateEmptyViewConstrain() {
        val constraintSet = ConstraintSet()

        val typedValue = context?.theme?.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        // Falls back to a zero margin when there is no context or the attribute is not resolved.
        val toolbarHeight = typedValue?.getDimensionPixelSize(0, 0) ?: 0

        constraintSet.clone(mConstraintLayout)
        constraintSet.connect(R.id.empty_img, ConstraintSet.BOTTOM, R.id.bottom_view, ConstraintSet.TOP, toolbarHeight)
        constraintSet.applyTo(mConstraintLayout)
    }

    private fun onSwipeRefresh() {
        fetchIssueApi(true)
    }

    override fun onLoadMore() {
        fetchIssueApi(false)
    }

    override fun isLoading(): Boolean {
        return mSwipeLayout.isRefreshing
    }

    override fun hasLoadedAllItems(): Boolean {
        // An offset of 0 means no page has loaded yet, so it never reports done before the first
        // fetch. With a total of 35, the offset is 20 after one page (more remain) and 40 after
        // two, which is at least 35, so loading stops.
        return mOffset != 0 && mOffset >= mTotal
    }

    private fun fetchIssueApi(shouldReset: Boolean) {
        if (shouldReset) {
            mOffset = 0
            mTotal = 0
        }
        // The refresh indicator doubles as the loading flag read by isLoading, which blocks
        // another load-more while this request runs.
        mSwipeLayout.isRefreshing = true
        mViewModel.fetchIssuesApi(
            severity = mSeverity,
            status = getCurrentIssueStatus(),
            deviceId = mArgument.deviceId,
            offset = mOffset
        ).observe(this) { resource ->
            mSwipeLayout.isRefreshing = false
            if (resource.success) {
                // The first page after a reset scrolls back to the top.
                if (mOffset == 0) {
                    mRecyclerView.scrollToPosition(0)
                }
                // A missing body counts as zero items.
                mTotal = resource.get()?.count ?: 0
                accumulateOffset()
            }
        }
    }

    // Advances by one page of 20 items
    private fun accumulateOffset() {
        mOffset += 20
    }

    // Status value expected by the issue API
    private fun getCurrentIssueStatus(): String {
        return when ((arguments?.getSerializable("arguments") as? Argument)?.status ?: IssueListVo.Status.NEW) {
            IssueListVo.Status.NEW -> {
                "unresolved"
            }
            IssueListVo.Status.SNOOZED -> {
                "snoozed"
            }
            IssueListVo.Status.RESOLVED -> {
                "resolved"
            }
        }
    }

    override fun onShowIssueDetail(item: IssueItem) {
        val fromServerPage = (arguments?.getSerializable("arguments") as? Argument)?.fromServerPage ?: false
        // Collects the ids of issues with the same status and device for the detail screen. Unlike
        // the displayed list, it ignores the severity filter.
        val sameDeviceIssues = mViewModel.allIssueItems.value?.filter { issue ->
            issue.status == mStatus &&
                    (mArgument.deviceId.isEmpty() || issue.deviceId == mArgument.deviceId)
        }?.map { it.id }
        activity?.replaceFragment(
            IssueDetailFragment.newInstance(
                isFromServerPage = fromServerPage,
                id = item.id,
                idList = sameDeviceIssues,
                hostName = item.hostName
            ),
            R.id.fragment_container
        )
    }

    /**
     * Serialized into the fragment bundle by toBundle and read back with getSerializable under the
     * key "arguments".
     */
    private class Argument: FragmentArguments {
        var status: IssueListVo.Status = IssueListVo.Status.NEW
        var fromServerPage: Boolean = false
        var deviceId: String = ""
        var severity: String? = null
    }

    companion object {
        /**
         * An empty deviceId means all devices, and a null severity means no severity filter.
         */
        fun newInstance(issueStatus: IssueListVo.Status, isFromServerPage: Boolean, deviceId: String, severity: String? = null): IssueListContentFragment {
            return IssueListContentFragment().apply {
                arguments = Argument().let {
                    it.status = issueStatus
                    it.fromServerPage = isFromServerPage
                    it.deviceId = deviceId
                    it.severity = severity
                    it.toBundle()
                }
            }
        }
    }
}
