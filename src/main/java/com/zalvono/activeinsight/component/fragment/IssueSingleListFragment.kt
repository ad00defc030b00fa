/*
 * Shows a toolbar and a list of new issues for one device and severity. newInstance stores both
 * values in the fragment arguments, and onCreate reads them back and gets an IssueListViewModel
 * scoped to the host activity, so other fragments of that activity share its state. onInitView
 * needs both of these, so it must run after onCreate.
 */
package com.zalvono.activeinsight.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.component.viewmodel.IssueListViewModel
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.databinding.FragmentSingleIssueListBinding
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.extensions.replaceChildFragment
import javax.inject.Inject

class IssueSingleListFragment : AbstractIssueListFragment<FragmentSingleIssueListBinding>() {
    companion object {
        /**
         * Both parameters default to empty strings, so an empty severity is stored instead of the
         * Argument default.
         */
        fun newInstance(deviceId: String = "", severity: String = ""): IssueSingleListFragment =
                IssueSingleListFragment().apply {
                    arguments = Argument().apply {
                        this.deviceId = deviceId
                        this.severity = severity
                    }.toBundle()
                }
    }

    private lateinit var mArgument: Argument

    @Inject
    lateinit var mViewModelFactory: IssueListViewModel.Factory
    private lateinit var mViewModel: IssueListViewModel

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSingleIssueListBinding = FragmentSingleIssueListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed "arguments" entry fails here, not later in onInitView.
        mArgument = arguments?.getSerializable("arguments") as? Argument
                ?: throw IllegalStateException("Argument for IssueSingleListFragment null, this should never happen")
        activity?.run {
            // The injected factory must already be set when this runs.
            mViewModel = ViewModelProvider(this, mViewModelFactory).get(IssueListViewModel::class)
        }
    }

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initToolBarView(rootView, true, mArgument.deviceId, mViewModel)
        // The child list always shows issues with status NEW, filtered by this fragment's device
        // id and severity.
        this.replaceChildFragment(IssueListContentFragment.newInstance(IssueListVo.Status.NEW, true, mArgument.deviceId, mArgument.severity), R.id.frameLayout, false)
    }

    private class Argument : FragmentArguments {
        var deviceId: String = ""
        var severity: String = "critical"
    }
}
