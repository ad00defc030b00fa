/*
 * Shows a swipeable pager of issue details, one page per ID in the list given to newInstance,
 * starting on the page of the given ID. newInstance packs the options into an Argument and stores
 * it as the fragment's bundle, and onInitView reads it back, builds the pager adapter and selects
 * the start page. The adapter builds each page as an IssueDetailContentFragment, and each page the
 * listener reports is looked up in the view model and marked read. The view model is created in
 * onCreate, so it exists before onInitView or the listener use it.
 */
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
import com.zalvono.activeinsight.base.component.BaseFragment
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.component.viewmodel.IssueDetailViewModel
import com.zalvono.activeinsight.databinding.FragmentIssueDetailBinding
import com.zalvono.activeinsight.extensions.toBundle
import javax.inject.Inject

class IssueDetailFragment : BaseFragment<FragmentIssueDetailBinding>() {

    @Inject
    lateinit var mViewModelFactory: IssueDetailViewModel.Factory
    private lateinit var mViewModel: IssueDetailViewModel
    private val viewPager: ViewPager get() = binding.pager
    lateinit var mPageChangeListener: PageChangeListener

    /**
     * Serializable holder for the launch options; newInstance fills it, and the fragment reads it
     * from the "arguments" bundle entry, falling back to these defaults when it is missing.
     */
    private class Argument : FragmentArguments {
        var fromServerPage: Boolean = false
        var id: String = ""
        var idList: List<String> = listOf()
        var hostName: String = ""
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentIssueDetailBinding = FragmentIssueDetailBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this, mViewModelFactory)[IssueDetailViewModel::class]
    }

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val argument = (arguments?.getSerializable("arguments") as? Argument)
        val fromServerPage = argument?.fromServerPage ?: false
        val id = argument?.id ?: ""
        val issueIDList = argument?.idList ?: listOf()
        // An unknown or absent ID falls back to the first page; e.g. idList [a, b, c] with id b
        // gives 1, and with id z gives 0.
        val currentIndex = if (issueIDList.indexOf(id) != -1) issueIDList.indexOf(id) else 0

        mPageChangeListener = PageChangeListener()
        viewPager.addOnPageChangeListener(mPageChangeListener)
        val pagerAdapter = ViewPagerAdapter(childFragmentManager, fromServerPage, issueIDList)
        viewPager.adapter = pagerAdapter
        viewPager.setCurrentItem(currentIndex, true)
        // A ViewPager that is already on page 0 does not report selecting page 0, so the first
        // page is marked read by calling the listener directly.
        if (currentIndex == 0) mPageChangeListener.onPageSelected(currentIndex)
    }

    inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            val argument = (arguments?.getSerializable("arguments") as? Argument)
            val issueIDList = argument?.idList ?: listOf()
            // The bound check skips positions outside the list, and issues the view model cannot
            // find are left unmarked.
            if (issueIDList.isNotEmpty() && position < issueIDList.size) {
                val item = mViewModel.getIssue(issueIDList[position])
                if (item != null) {
                    mViewModel.setAlreadyRead(item)
                }
            }
        }
    }

    inner class ViewPagerAdapter(fragmentMgr: FragmentManager, private val fromServerPage: Boolean, private val issueIDList: List<String>) : FragmentStatePagerAdapter(fragmentMgr) {

        override fun getItem(currentIndex: Int): Fragment {
            val id = issueIDList[currentIndex]
            return IssueDetailContentFragment.newInstance(fromServerPage, false, id)
        }

        /**
         * The page count follows the list, so an empty list shows no pages.
         */
        override fun getCount(): Int = issueIDList.size
    }

    companion object {

        fun newInstance(isFromServerPage: Boolean = true, id: String, idList: List<String>?, hostName: String): IssueDetailFragment {
            return IssueDetailFragment().apply {
                val args = Argument().also {
                    it.fromServerPage = isFromServerPage
                    it.id = id
                    it.idList = idList ?: listOf()
                    it.hostName = hostName
                }
                arguments = args.toBundle()
            }
        }
    }
}
