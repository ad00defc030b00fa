/*
 * Lists devices from the local Room database, picking warning or critical devices by a type code
 * stored in the fragment arguments. A companion factory stores the code. onInitView reads it back,
 * sets the toolbar title, wires the adapter and starts a background query. The mapped results go
 * to the adapter on the main thread, and tapping a row opens an issue list for that row's id.
 */
package com.zalvono.activeinsight.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseFragment
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.component.adapter.ServerListAdapter
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.ui.ServerListItem
import com.zalvono.activeinsight.databinding.FragmentCatalogedServerListBinding
import com.zalvono.activeinsight.extensions.addFragment
import com.zalvono.activeinsight.extensions.goBack
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.room.MibRoomDataBase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Server list fragment showing either the warning or the critical devices.
 */
class ServerCatalogedListFragment : BaseFragment<FragmentCatalogedServerListBinding>(), ServerListAdapter.OnServerClickListener {

    /**
     * The factories store one of these two codes, and onInitView treats a missing argument as
     * TYPE_WARNING.
     */
    companion object {
        private const val TYPE_WARNING = 0
        private const val TYPE_CRITICAL = 1

        /**
         * The warning cataloged server list to be displayed.
         */
        fun newWarning(): ServerCatalogedListFragment {
            return ServerCatalogedListFragment().apply {
                arguments = Argument(TYPE_WARNING).toBundle()
            }
        }

        /**
         * The critical cataloged server list to be displayed.
         */
        fun newCritical(): ServerCatalogedListFragment {
            return ServerCatalogedListFragment().apply {
                arguments = Argument(TYPE_CRITICAL).toBundle()
            }
        }
    }

    /**
     * Fragment creation arguments.
     */
    private class Argument(val type: Int) : FragmentArguments

    /**
     * Set in onInitView before queryDevicesFromDb reads it; reading it earlier throws because it
     * is lateinit.
     */
    private lateinit var mArgument: Argument

    /**
     * Must be injected before onInitView, since mDatabase reads the database from it on every
     * access.
     */
    @Inject
    internal lateinit var mSessionManager: SessionManager

    /**
     * An adapter for type - [com.zalvono.activeinsight.data.ui.ServerListItem].
     */
    private val mAdapter: ServerListAdapter = ServerListAdapter()

    /**
     * These getters read from binding on every access, so they work only while the view binding
     * exists.
     */
    private val mToolbar: Toolbar
        get() = binding.toolbar.toolbar

    private val mToolbarTitle: TextView
        get() = binding.toolbar.toolbarTitle

    private val mRecyclerView: RecyclerView
        get() = binding.recyclerView

    private val mEmptyView: ConstraintLayout
        get() = binding.emptyLayout

    private val mDatabase: MibRoomDataBase
        get() = mSessionManager.database

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCatalogedServerListBinding {
        return FragmentCatalogedServerListBinding.inflate(inflater, container, false)
    }

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Reads the Argument stored under the key "arguments"; with no arguments, or a value that
        // is not an Argument, the list falls back to warning devices.
        mArgument = arguments?.let {
            it.getSerializable("arguments") as? Argument
        } ?: Argument(TYPE_WARNING)
        // Only TYPE_CRITICAL gets the critical title; every other code shows the warning title.
        mToolbarTitle.text = getResString(if (mArgument.type == TYPE_CRITICAL)
                R.string.overview_page__critical_hosts
            else
                R.string.overview_page__warning_hosts)
        mToolbar.setNavigationIcon(R.drawable.icn_back)
        mToolbar.setNavigationOnClickListener {
            // Does nothing if the fragment is no longer attached to an activity.
            activity?.let {
                it.goBack()
            }
        }
        mAdapter.setOnServerClickListener(this)
        mRecyclerView.layoutManager =  LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        // Runs last so the adapter and layout manager are in place before results arrive.
        queryDevicesFromDb()
    }

    override fun onServerClick(item: ServerListItem) {
        // Opens the issue list for the tapped server's id with status NEW, placed in the
        // activity's fragment_container.
        activity?.addFragment(IssueListFragment.newInstance(true, item.id,
            IssueListVo.Status.NEW), R.id.fragment_container)
    }

    private fun queryDevicesFromDb() {
        // The Room query runs off the main thread on Dispatchers.IO, and lifecycleScope cancels it
        // if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            val devices = mDatabase.deviceDao().run {
                // Any code other than TYPE_WARNING, not only TYPE_CRITICAL, selects the critical
                // devices.
                if (mArgument.type != TYPE_WARNING) getCriticalDevices() else getWarningOnlyDevices()
            }
            val items = devices.map {
                // Each device becomes one row of type SERVER, keeping the query's order and count.
                ServerListItem(ServerListItem.Type.SERVER, it)
            }

            // Updates UI on the main thread.
            withContext(Dispatchers.Main) {
                mAdapter.submitList(items)
                // When rows exist, visibility is not changed; only an empty result hides the list
                // and shows the empty view.
                if (items.isEmpty()) {
                    mRecyclerView.visibility = View.GONE
                    mEmptyView.visibility = View.VISIBLE
                }
            }
        }
    }
}
