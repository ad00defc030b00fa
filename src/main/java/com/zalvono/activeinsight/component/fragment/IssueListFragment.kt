package com.zalvono.activeinsight.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.component.viewmodel.IssueListViewModel
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.remote.IssueListVo.Status.NEW
import com.zalvono.activeinsight.data.remote.IssueListVo.Status.RESOLVED
import com.zalvono.activeinsight.data.remote.IssueListVo.Status.SNOOZED
import com.zalvono.activeinsight.databinding.FragmentIssueListBinding
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.manager.SessionManager
import javax.inject.Inject

/**
 * Hosts three issue tabs (unhandled, reminders, resolved), each page a nested
 * IssueListContentFragment.
 */
class IssueListFragment : AbstractIssueListFragment<FragmentIssueListBinding>() {

    companion object {
        /**
         * The tab indices must stay in 0 until TOTAL_INDEX_COUNT and agree with getTabIndex,
         * getItem and getPageTitle.
         */
        const val TOTAL_INDEX_COUNT = 3
        const val INDEX_UNHANDLED = 0
        const val INDEX_REMINDER = 1
        const val INDEX_RESOLVED = 2

        fun newInstance(
            fromServerPage: Boolean,
            deviceId: String = "",
            issueStatus: IssueListVo.Status
        ) = IssueListFragment().apply {
            // onCreate reads this bundle back as Argument and throws if it is missing.
            arguments = Argument(fromServerPage, deviceId, issueStatus).toBundle()
        }
    }

    @field:Inject
    lateinit var mViewModelFactory: IssueListViewModel.Factory
    private lateinit var mViewModel: IssueListViewModel

    private lateinit var mArgument: Argument

    @field:Inject
    internal lateinit var mSessionManager: SessionManager

    private val mViewPager: ViewPager get() = binding.pager
    private val mTabLayout: TabLayout get() = binding.tabs

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentIssueListBinding = FragmentIssueListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // error() throws IllegalStateException when the arguments are absent or not an Argument.
        mArgument = arguments?.getSerializable("arguments") as? Argument
            ?: error("Argument for IssueListFragment null, this should never happen")

        activity?.let {
            // Scoped to the activity, so fragments in the same activity get the same
            // IssueListViewModel instance.
            mViewModel = ViewModelProvider(it, mViewModelFactory).get(IssueListViewModel::class.java)
        }

        // The unread badge is only kept up to date outside the server page, refreshed on every
        // change to allIssueItems.
        if (!mArgument.fromServerPage) {
            mViewModel.allIssueItems.observe(this) {
                updateUnreadCount()
            }
        }
    }

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initToolBarView(rootView, mArgument.fromServerPage, mArgument.deviceId, mViewModel)

        // The child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.adapter = ViewPagerAdapter(childFragmentManager)
        // Tab titles come from getPageTitle; updateUnreadCount later overwrites the unhandled
        // tab's text.
        mTabLayout.setupWithViewPager(mViewPager)
        // Any status other than SNOOZED or RESOLVED opens the unhandled tab.
        mViewPager.currentItem = getTabIndex(mArgument.status)
    }

    private fun getTabIndex(status: IssueListVo.Status) = when (status) {
        SNOOZED -> INDEX_REMINDER
        RESOLVED -> INDEX_RESOLVED
        else -> INDEX_UNHANDLED
    }

    private fun updateUnreadCount() {
        val count = mSessionManager.preferenceManager.issuesUnreadCount.getCount()
        var tabTitle = getString(R.string.issues_page__unhandled)
        // With a count of 3 the title becomes the unhandled label plus " (3)"; zero or less shows
        // the bare label.
        if (count > 0) tabTitle += " ($count)"
        // getTabAt returns null before the tabs exist, so the update is skipped then.
        mTabLayout.getTabAt(INDEX_UNHANDLED)?.text = tabTitle
    }

    private class Argument(var fromServerPage: Boolean = false, var deviceId: String = "", var status: IssueListVo.Status = NEW) : FragmentArguments

    inner class ViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        /**
         * Copied when the adapter is created; later changes to mArgument do not reach the pages.
         */
        private val fromServerPage = mArgument.fromServerPage
        private val deviceId = mArgument.deviceId

        /**
         * Unknown positions fall back to the unhandled (NEW) page.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            INDEX_REMINDER -> IssueListContentFragment.newInstance(SNOOZED, fromServerPage, deviceId)
            INDEX_RESOLVED -> IssueListContentFragment.newInstance(RESOLVED, fromServerPage, deviceId)
            else -> IssueListContentFragment.newInstance(NEW, fromServerPage, deviceId)
        }

        override fun getPageTitle(position: Int) = when (position) {
            INDEX_REMINDER -> getString(R.string.issues_page__reminders)
            INDEX_RESOLVED -> getString(R.string.issues_page__resolved)
            else -> getString(R.string.issues_page__unhandled)
        }

        override fun getCount() = TOTAL_INDEX_COUNT
    }
}
