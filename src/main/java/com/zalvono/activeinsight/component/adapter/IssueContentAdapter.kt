/*
 * Shows issues in a RecyclerView, one row per IssueItem, bound through view binding. Each bind
 * runs a fixed sequence of small steps that set the click handler, severity, time, title, host,
 * profile and read state. Several of those steps delegate formatting to IssueViewBinder.
 * mFromServerPage hides the host and profile views for every row. Row taps are passed to the
 * optional Callbacks along with the tapped item.
 */
package com.zalvono.activeinsight.component.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.ui.IssueItem
import com.zalvono.activeinsight.databinding.ItemIssueListBinding

class IssueContentAdapter(callback: Callbacks?, val mFromServerPage: Boolean) :
    ListAdapter<IssueItem, IssueContentAdapter.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Implemented by the owner to open an issue; a null callback makes row taps do nothing.
     */
    interface Callbacks {
        fun onShowIssueDetail(item: IssueItem)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<IssueItem> = object : DiffUtil.ItemCallback<IssueItem>() {
            // Rows match by id, so an issue whose fields change keeps its row and is only rebound
            // when isContentTheSame reports a difference.
            override fun areItemsTheSame(oldItem: IssueItem, newItem: IssueItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: IssueItem, newItem: IssueItem) = oldItem.isContentTheSame(newItem)
        }
    }

    private var mCallbacks: Callbacks? = callback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemIssueListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemIssueListBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        private val context: Context


        /**
         * These getters read the binding on every access instead of caching views, so they always
         * refer to this holder's inflated layout.
         */
        private val root: View
            get() = binding.constraintLayout
        private val status: TextView
            get() = binding.issueStatus
        private val time: TextView
            get() = binding.issueOccurTime
        private val title: TextView
            get() = binding.issueTitle
        private val wrapperLayout: View
            get() = binding.wrapper
        private val hostName: TextView
            get() = binding.issueHostname
        private val profileName: TextView
            get() = binding.issueProfilename

        init {
            context = binding.root.context
        }

        /**
         * Accepts a null item; each step either guards against null itself or forwards it to
         * IssueViewBinder.
         */
        fun bindData(item: IssueItem?) {
            bindOnClickListener(item)
            bindSeverity(item)
            bindTime(item)
            bindTitle(item)
            bindHostName(item)
            bindProfileName(item)
            bindUnreadStyle(item)
        }

        private fun bindOnClickListener(item: IssueItem?) {
            item?.let { issueItem ->
                root.setOnClickListener {
                    mCallbacks?.onShowIssueDetail(issueItem)
                }
            }
        }

        private fun bindSeverity(item: IssueItem?) {
            IssueViewBinder.bindSeverity(item, status, context)
        }

        private fun bindTime(item: IssueItem?) {
            // Only NEW, SNOOZED and RESOLVED choose a time to show; for any other status, or a
            // null item, the time view keeps whatever text it already had.
            when (item?.status) {
                IssueListVo.Status.NEW -> {
                    IssueViewBinder.bindTriggerTime(item, time)
                }

                IssueListVo.Status.SNOOZED -> {
                    IssueViewBinder.bindSnoozedTime(item, time)
                }

                IssueListVo.Status.RESOLVED -> {
                    IssueViewBinder.bindResolvedTime(item, time)
                }

                else -> {}
            }
        }

        private fun bindTitle(item: IssueItem?) {
            item?.let { issueItem ->
                title.text = issueItem.title
            }
        }

        private fun bindHostName(item: IssueItem?) {
            // Visibility is set on every bind before the null check, so a recycled row follows
            // mFromServerPage even when the item is null.
            wrapperLayout.visibility = if (mFromServerPage) View.GONE else View.VISIBLE
            hostName.visibility = if (mFromServerPage) View.GONE else View.VISIBLE
            item?.let { issueItem ->
                hostName.text = issueItem.hostName
            }
        }

        private fun bindProfileName(item: IssueItem?) {
            profileName.visibility = if (mFromServerPage) View.GONE else View.VISIBLE
            IssueViewBinder.bindProfile(item, profileName)
        }

        private fun bindUnreadStyle(item: IssueItem?) {
            val context = root.context
            item?.let { issueItem ->
                if (issueItem.alreadyRead) {
                    root.background = ContextCompat.getDrawable(context, R.drawable.item_issue_read_bg)
                    status.setTypeface(null, Typeface.BOLD)
                    title.setTypeface(null, Typeface.NORMAL)
                } else {
                    root.background = ContextCompat.getDrawable(context, R.drawable.item_issue_unread_bg)
                    status.setTypeface(null, Typeface.BOLD)
                    title.setTypeface(null, Typeface.BOLD)
                }
            }
        }
    }
}
