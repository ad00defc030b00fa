/*
 * Runs issue searches from the shared search screen and pages through the results with Paginate as
 * the list nears its end. A new query resets the offset and total, binds a fresh Paginate to the
 * result list and asks the view model for the first page. Each page then arrives through the
 * observed LiveData, where the total is stored and the offset moves on. Paginate checks isLoading
 * and hasLoadedAllItems before it calls onLoadMore, which reuses the last conditions. The ids of
 * the latest page are kept for opening an issue detail.
 */
package com.zalvono.activeinsight.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.paginate.Paginate
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseSearchFragment
import com.zalvono.activeinsight.component.adapter.IssueContentAdapter
import com.zalvono.activeinsight.component.viewmodel.IssueSearchViewModel
import com.zalvono.activeinsight.data.search.FilterConditions
import com.zalvono.activeinsight.data.ui.IssueItem
import com.zalvono.activeinsight.extensions.addFragment
import kotlinx.coroutines.Job
import javax.inject.Inject

class IssueSearchFragment : BaseSearchFragment<IssueContentAdapter>(), IssueContentAdapter.Callbacks, Paginate.Callbacks {

    private lateinit var mViewModel: IssueSearchViewModel

    @field:Inject
    internal lateinit var mViewModelFactory: IssueSearchViewModel.Factory

    private var mFilterConditions: FilterConditions? = null

    private var mPaginate: Paginate? = null
    private var mOffset: Int = 0
    private var mTotal: Int = 0
    private var mIsLoading = false
    private var mIdLists: List<String>? = null

    override val mSearchHistoryFileName = HISTORY_FILE_NAME

    override val mResultAdapter = IssueContentAdapter(this, mFromServerPage = false)

    override fun onClearSearchResult() {
        mPaginate?.unbind()
        mResultAdapter.submitList(listOf())
    }

    /**
     * The old Paginate is unbound so it stops loading pages for the previous query, and mIsLoading
     * is set before the new binding so Paginate sees a load already in progress.
     */
    override fun doQuerySearch(conditions: FilterConditions): Job? {
        mIsLoading = true
        mOffset = 0
        mTotal = 0
        mFilterConditions = conditions

        mPaginate?.unbind()
        mPaginate = Paginate.with(mRecyclerResult, this)
                .addLoadingListItem(false)
                .build()

        return mViewModel.doSearchQuery(mOffset, conditions)
    }

    /**
     * A null pair only clears the loading flag. Otherwise the offset grows by 20 per page: with a
     * total of 45 it goes 20, 40, 60, and hasLoadedAllItems becomes true at 60.
     */
    private fun onSearchResult(pair: Pair<List<IssueItem>, Int>?) {
        mIsLoading = false
        pair?.let { (result, total) ->
            mTotal = total
            // Only the ids of this latest result are kept, replacing any earlier ones.
            mIdLists = result.map { it.id }
            accumulateOffset()
            mResultAdapter.submitList(result)
            mResultAdapter.notifyDataSetChanged()
            notifySearchFinished(result.isNotEmpty())
        }
    }

    // Entered when the pagination list is close to the bottom
    override fun onLoadMore() {
        // Before any search the conditions are null, so nothing is loaded.
        mFilterConditions?.let {
            mIsLoading = true
            mViewModel.doSearchQuery(mOffset, it)
        }
    }

    override fun isLoading() = mIsLoading

    // Specify to stop loading, when offset is not 0 and over the total number of issues.
    override fun hasLoadedAllItems() = mOffset != 0 && mOffset >= mTotal

    // Advances by one page of 20 items
    private fun accumulateOffset() {
        mOffset += 20
    }

    override fun onCreateAdvancedDialog(conditions: FilterConditions) = AdvancedSearchDialogFragment.newIssueInstance(conditions)

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(IssueSearchViewModel::class.java)
        // Observing with viewLifecycleOwner stops results from being delivered once the view is
        // destroyed.
        mViewModel.searchResultLiveData.observe(viewLifecycleOwner) {
            onSearchResult(it)
        }
    }

    override fun onShowIssueDetail(item: IssueItem) {
        // Nothing opens while no result ids are held; the detail screen gets the whole id list
        // along with the chosen item's id.
        if (!mIdLists.isNullOrEmpty()) {
            activity?.addFragment(IssueDetailFragment.newInstance(false, item.id, mIdLists, item.hostName), R.id.fragment_container)
        }
    }

    companion object {
        private const val HISTORY_FILE_NAME = "issue_filter_history"
    }
}
