/*
 * Searches devices by filter conditions: doQuerySearch hands the conditions to
 * ServerSearchViewModel and returns its Job. Results arrive on searchResultLiveData, are wrapped
 * as SERVER items in a ServerListAdapter and reported through notifySearchFinished. Taps open the
 * same device screens as the main list. Search history is kept under the file name in the
 * companion.
 */
package com.zalvono.activeinsight.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseFragment
import com.zalvono.activeinsight.base.component.BaseSearchFragment
import com.zalvono.activeinsight.component.adapter.ServerListAdapter
import com.zalvono.activeinsight.component.viewmodel.ServerSearchViewModel
import com.zalvono.activeinsight.data.search.FilterConditions
import com.zalvono.activeinsight.data.ui.ServerListItem
import com.zalvono.activeinsight.extensions.addFragment
import com.zalvono.activeinsight.room.entity.DeviceEntity
import javax.inject.Inject
import kotlinx.coroutines.Job

class ServerSearchFragment : BaseSearchFragment<ServerListAdapter>(),
    ServerListAdapter.OnServerClickListener {

    @Inject
    internal lateinit var mViewModelFactory: ServerSearchViewModel.Factory
    private lateinit var mViewModel: ServerSearchViewModel
    /**
     * Passes the history file name to the base class through this override.
     */
    override val mSearchHistoryFileName: String = HISTORY_FILE_NAME

    override val mResultAdapter: ServerListAdapter = ServerListAdapter()

    override fun onClearSearchResult() {
        // Submitting an empty list clears the shown results.
        mResultAdapter.submitList(emptyList())
    }

    /**
     * Returns the view model's Job, so the caller can follow or cancel the running query.
     */
    override fun doQuerySearch(conditions: FilterConditions): Job {
        return mViewModel.doSearchQuery(conditions)
    }

    override fun onCreateAdvancedDialog(conditions: FilterConditions): AdvancedSearchDialogFragment {
        return AdvancedSearchDialogFragment.newServerInstance(conditions)
    }

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(ServerSearchViewModel::class.java)
        mViewModel.searchResultLiveData.observe(viewLifecycleOwner) { onSearchResult(it) }
        mResultAdapter.setOnServerClickListener(this)
    }

    override fun onServerClick(item: ServerListItem) {
        // Same routing as the main list: basic mode opens maintenance with id and host, using an
        // empty string when host is null; every other mode opens the overview.
        val fragment: BaseFragment<*> = if (item.mode.isBasic) {
            DeviceEmptyMaintenanceFragment.newInstance(item.id, item.host ?: "")
        } else {
            DeviceOverviewFragment.newInstance(item)
        }
        activity?.addFragment(fragment, R.id.fragment_container)
    }

    private fun onSearchResult(list: List<DeviceEntity?>?){
        // A null list is ignored. Every entry, null ones included, becomes a SERVER item, and
        // notifySearchFinished is told whether any were found.
        list ?: return

        val itemList = list.map { ServerListItem(ServerListItem.Type.SERVER, it) }

        mResultAdapter.submitList(itemList)
        notifySearchFinished(itemList.isNotEmpty())
    }

    companion object {
        private const val HISTORY_FILE_NAME = "device_filter_history"
    }
}
