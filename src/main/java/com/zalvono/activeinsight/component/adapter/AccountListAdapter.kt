/*
 * Shows a list of AccountListItem rows in three layouts through a RecyclerView ListAdapter, which
 * diffs each list passed to submitList with the items' own comparison methods. The screen
 * registers click callbacks through the three setters. The inner view holders read those callbacks
 * only when a click happens, so a callback set after rows are bound still takes effect.
 */
package com.zalvono.activeinsight.component.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.ui.AccountListItem

/**
 * Accounts, the "other accounts" header and the add-account button. The view type is the
 * AccountListItem.Type ordinal.
 */
class AccountListAdapter : ListAdapter<AccountListItem, AccountListAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * DiffUtil uses areItemsTheSame to decide whether a row moved or stayed. It then calls
         * areContentsTheSame only on those pairs to decide whether the row must be rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AccountListItem>() {
            override fun areItemsTheSame(oldItem: AccountListItem, newItem: AccountListItem) = oldItem.isItemTheSame(newItem)
            override fun areContentsTheSame(oldItem: AccountListItem, newItem: AccountListItem) = oldItem.isContentTheSame(newItem)
        }
    }

    /**
     * Each callback stays null until its setter runs, and until then a click on that kind of row
     * does nothing.
     */
    private var mOnAccountClick: ((String, View) -> Unit)? = null
    private var mOnAccountMenuClick: ((String, View) -> Unit)? = null
    private var mOnAddAccountClick: (() -> Unit)? = null

    fun setOnAccountClick(listener: (userId: String, anchor: View) -> Unit) { mOnAccountClick = listener }
    fun setOnAccountMenuClick(listener: (userId: String, anchor: View) -> Unit) { mOnAccountMenuClick = listener }
    fun setOnAddAccountClick(listener: () -> Unit) { mOnAddAccountClick = listener }

    /**
     * The view type is the type's ordinal, and onCreateViewHolder matches on that same ordinal.
     * Reordering the Type enum therefore keeps the two sides in step.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than ACCOUNT or HEADER falls through to the button layout.
        return when (viewType) {
            AccountListItem.Type.ACCOUNT.ordinal -> AccountViewHolder(inflater.inflate(R.layout.item_account_list, parent, false))
            AccountListItem.Type.HEADER.ordinal -> HeaderViewHolder(inflater.inflate(R.layout.item_section_header, parent, false))
            else -> ButtonViewHolder(inflater.inflate(R.layout.item_list_extra_button, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder chosen in onCreateViewHolder binds itself, so this method does not check the
        // item's type again.
        holder.bindData(getItem(position))
    }

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bindData(item: AccountListItem)
    }

    /**
     * A row click passes the more button as anchor, so the active account's row can open the menu
     * from there.
     */
    inner class AccountViewHolder(private val rootView: View) : ViewHolder(rootView) {
        /**
         * The name, e-mail, count and divider views are optional, and a layout without them just
         * skips those steps through the safe calls.
         */
        private val name: TextView? = rootView.findViewById(R.id.account_title)
        private val email: TextView? = rootView.findViewById(R.id.account_email)
        private val count: TextView? = rootView.findViewById(R.id.text_count)
        private val more: View = rootView.findViewById(R.id.img_more)
        private val divider: View? = rootView.findViewById(R.id.divider_line)

        override fun bindData(item: AccountListItem) {
            name?.text = item.accountName
            email?.text = item.accountMail
            // The count text is set even when it is zero. In that case the next line hides it: 0
            // gives GONE, while 3 shows "3".
            count?.text = item.unreadCount.toString()
            count?.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
            // INVISIBLE keeps the divider's space, so the row height does not change whether or
            // not the divider is shown.
            divider?.visibility = if (item.showDivider) View.VISIBLE else View.INVISIBLE
            // Listeners are set again on every bind because a recycled holder shows a different
            // item. Each lambda captures the userId of the item bound this time.
            rootView.setOnClickListener { mOnAccountClick?.invoke(item.userId, more) }
            more.setOnClickListener { mOnAccountMenuClick?.invoke(item.userId, more) }
        }
    }

    inner class HeaderViewHolder(rootView: View) : ViewHolder(rootView) {
        private val title: TextView? = rootView.findViewById(R.id.section_name)

        override fun bindData(item: AccountListItem) {
            title?.text = item.title
        }
    }

    inner class ButtonViewHolder(rootView: View) : ViewHolder(rootView) {
        /**
         * If the layout has no view with R.id.layout, the whole row takes the click instead.
         */
        private val layout: View = rootView.findViewById(R.id.layout) ?: rootView
        private val text: TextView? = rootView.findViewById(R.id.text)

        override fun bindData(item: AccountListItem) {
            text?.text = item.title
            layout.setOnClickListener { mOnAddAccountClick?.invoke() }
        }
    }
}
