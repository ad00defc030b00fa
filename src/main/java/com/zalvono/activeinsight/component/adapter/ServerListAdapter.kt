/*
 * Feeds a RecyclerView list made of four row kinds (a status banner, an overview card with
 * critical and warning counts, a section header with host totals, and one row per server), picking
 * a ViewHolder subclass from each item's type value. onCreateViewHolder inflates a layout per
 * type, and onBindViewHolder hands the item to that holder's bindData. The three click listeners
 * are adapter fields shared by all inner holders, so setters can be called before or after
 * submitList. Lists go through submitList, which copies them, and DIFF_CALLBACK decides which rows
 * change.
 */
package com.zalvono.activeinsight.component.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.component.view.FullDeviceInfoView
import com.zalvono.activeinsight.component.view.ServerCardList
import com.zalvono.activeinsight.data.local.BannerStatus
import com.zalvono.activeinsight.data.ui.ServerListItem
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.setVisible
import com.zalvono.activeinsight.util.DeviceHelper
import com.zalvono.activeinsight.util.UrlUtil
import com.zalvono.activeinsight.util.valueOrUnknown

import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar

class ServerListAdapter : ListAdapter<ServerListItem, ServerListAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Handed to the overview card at bind time, so a change reaches an already-bound card only
     * when that row is bound again.
     */
    private var mCardClickListener: ServerCardList.OnCardClickListener? = null
    /**
     * Read inside the close icon's click lambda when it is tapped, so a later setter call still
     * takes effect on rows already bound.
     */
    private var mBannerClickListener: OnBannerClickListener? = null
    /**
     * Read at click time from each server row's root click lambda, so replacing it needs no
     * rebind.
     */
    private var mServerClickListener: OnServerClickListener? = null

    init {
        // Paired with getItemId, which derives each row's id from the item's hashCode.
        setHasStableIds(true)
    }

    /**
     * Base holder so onBindViewHolder can call bindData without knowing the concrete row kind.
     */
    abstract inner class ViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        abstract fun bindData(item: ServerListItem)
    }

    /**
     * Views are looked up once per holder and may be null if the inflated layout lacks an id,
     * which is why every use goes through a safe call.
     */
    inner class BannerViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val cardView: ViewGroup? = rootView.findViewById(R.id.container)
        private val banner: ViewGroup? = rootView.findViewById(R.id.banner)
        private val titleText: TextView? = rootView.findViewById(R.id.banner_title)
        private val descText: TextView? = rootView.findViewById(R.id.banner_desc)
        private val closeIcon: ImageView? = rootView.findViewById(R.id.banner_icon)

        override fun bindData(item: ServerListItem) {
            // BannerStatus.None hides the banner and returns early, so colours, text and listeners
            // from an earlier binding are left untouched on the hidden view.
            if (item.bannerStatus === BannerStatus.None) {
                banner?.visibility = View.GONE
                return
            } else {
                banner?.visibility = View.VISIBLE
            }

            // The close icon appears only while Uploading, and tapping it reports the current
            // status to mBannerClickListener.
            if (item.bannerStatus === BannerStatus.Uploading) {
                closeIcon?.visibility = View.VISIBLE
                closeIcon?.setOnClickListener {
                    mBannerClickListener?.onBannerClick(item.bannerStatus)
                }
            } else {
                closeIcon?.visibility = View.GONE
            }

            // bgColor and textColor on the status are colour resource ids, resolved against this
            // row's context.
            val bgTiColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    rootView.context,
                    item.bannerStatus.bgColor
                )
            )
            cardView?.backgroundTintList = bgTiColor

            val textColor = ContextCompat.getColor(rootView.context, item.bannerStatus.textColor)
            titleText?.setTextColor(textColor)
            descText?.setTextColor(textColor)

            val title = getResString(item.bannerStatus.titleResId)
            titleText?.text = title

            // The plain body is set first, so if setUpDesc throws, the row still shows the
            // unformatted template text.
            if (descText != null) {
                val body = getResString(item.bannerStatus.strResId)
                descText.text = body
                try {
                    setUpDesc(rootView.context, item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // For every visible status other than Uploading, tapping the banner opens a fixed
            // notice page through UrlUtil.
            if (item.bannerStatus !== BannerStatus.Uploading) {
                banner?.setOnClickListener {
                    UrlUtil.openWebPage(
                        Uri.parse("https://links.example/notice"),
                        rootView.context
                    )
                }
            }
        }

        /**
         * The timestamp is in seconds, so it is multiplied by 1000 for Calendar, then formatted as
         * a long-style date in the default locale; any failure returns an empty string.
         */
        private fun getTimeString(timestamp: Long): String {
            try {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timestamp * 1000
                val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)
                return dateFormat.format(calendar.time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Applies a span only when the range fits in the builder, so markers that indexOf did not
         * find (-1) or reversed ranges are skipped instead of making setSpan throw.
         */
        private fun setSpanSafe(
            builder: SpannableStringBuilder,
            what: Any,
            start: Int,
            end: Int,
            flags: Int
        ) {
            if (start >= 0 && start <= end && end <= builder.length) {
                builder.setSpan(what, start, end, flags)
            }
        }

        /**
         * Builds the styled description by removing or replacing numbered placeholders in the
         * status template while tracking span positions. Each index is read after the earlier
         * markers are removed. For example, "A{0}B{1}C{2}" gives grBoldStart 1, then "AB{1}C{2}"
         * gives grBoldEnd 2, then "ABC{2}" gives aiStart 3, and {2} becomes the learn-more URL, so
         * "B" is bold and the URL is clickable.
         */
        private fun setUpDesc(context: Context, item: ServerListItem) {
            val resStr = getResString(item.bannerStatus.strResId)
            var timeStr: String? = null
            var stStart = 0
            var stEnd = 0
            var grBoldStart = 0
            var grBoldEnd = 0
            var aiStart = 0
            var aiEnd = 0
            val text: String

            // Transition statuses put the formatted end date at {3}, mark the bold run with
            // {0}..{1}, and put the link URL at {2}.
            if (item.bannerStatus === BannerStatus.TransitionNotAuto || item.bannerStatus === BannerStatus.TransitionAuto) {
                timeStr = getTimeString(item.bannerEndAt.toLong())
                stStart = resStr.indexOf("{3}")
                var tmp = resStr.replace("{3}", timeStr)
                stEnd = stStart + timeStr.length
                grBoldStart = tmp.indexOf("{0}")
                tmp = tmp.replace("{0}", "")
                grBoldEnd = tmp.indexOf("{1}")
                tmp = tmp.replace("{1}", "")
                aiStart = tmp.indexOf("{2}")
                text = tmp.replace("{2}", "https://links.example/learn-more")
                aiEnd = aiStart + "https://links.example/learn-more".length
            } else if (item.bannerStatus === BannerStatus.GracePeriodPhase1 || item.bannerStatus === BannerStatus.GracePeriodPhase2) {
                timeStr = getTimeString(item.bannerEndAt.toLong())
                val strStart = resStr.indexOf("{0}")
                stStart = strStart
                var tmp = resStr.replace("{0}", timeStr)
                stEnd = stStart + timeStr.length
                grBoldStart = tmp.indexOf("{1}")
                tmp = tmp.replace("{1}", "")
                grBoldEnd = tmp.indexOf("{2}")
                text = tmp.replace("{2}", "")
                aiStart = grBoldStart
                aiEnd = grBoldEnd
            } else {
                grBoldStart = resStr.indexOf("{0}")
                var tmp = resStr.replace("{0}", "")
                grBoldEnd = tmp.indexOf("{1}")
                tmp = tmp.replace("{1}", "")
                aiStart = tmp.indexOf("{2}")
                val url = "https://links.example/learn-more"
                text = tmp.replace("{2}", url)
                aiEnd = aiStart + url.length
            }

            val sb = SpannableStringBuilder(text)
            // The date gets bold and the status text colour only in the two date-bearing branches,
            // since timeStr stays null otherwise.
            if (timeStr != null && stStart >= 0) {
                setSpanSafe(sb, StyleSpan(Typeface.BOLD), stStart, stEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpanSafe(
                    sb,
                    ForegroundColorSpan(ContextCompat.getColor(context, item.bannerStatus.textColor)),
                    stStart,
                    stEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    UrlUtil.openWebPage(
                        Uri.parse("https://links.example/learn-more"),
                        context
                    )
                }
            }

            // The clickable span starts inclusive and ends exclusive, so it covers exactly aiStart
            // until aiEnd.
            setSpanSafe(sb, clickableSpan, aiStart, aiEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            setSpanSafe(sb, StyleSpan(Typeface.BOLD), grBoldStart, grBoldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            descText?.text = sb
            // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan. Without
            // it, the link would render but not respond.
            descText?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    inner class OverviewViewHolder(private val rootView: View) : ViewHolder(rootView) {
        override fun bindData(item: ServerListItem) {
            // The card is looked up on every bind rather than cached, and it receives the overview
            // counts and the current card listener.
            val cardView: ServerCardList? = rootView.findViewById(R.id.card_view)
            cardView?.setCounts(
                item.ovCriticalCount,
                item.ovWarningCount,
            )
            cardView?.setOnCardClickListener(mCardClickListener)
        }
    }

    inner class SectionViewHolder(private val rootView: View) : ViewHolder(rootView) {
        override fun bindData(item: ServerListItem) {
            val textCount: TextView? = rootView.findViewById(R.id.text_count)
            val textRegister: TextView? = rootView.findViewById(R.id.text_registering)
            // Counts above 1 fill the "${host}" slot in the plural string, and 0 or 1 uses the
            // single-host string.
            val count = if (item.totalServerCount > 1) {
                getResString(R.string.common__n_hosts)
                    .replace("\${host}", item.totalServerCount.toString())
            } else {
                getResString(R.string.common__one_host)
            }
            textCount?.text = count

            // A notReadyCount of 0 or 1 picks the singular phrase, and the {0} slot is filled in
            // either form. The whole text is hidden when the count is 0.
            val str = if (item.notReadyCount < 2) {
                "(" + getResString(R.string.mobile_common__device_is_registering_single) + ")"
            } else {
                "(" + getResString(R.string.mobile_common__devices_are_registering_multiple) + ")"
            }
            textRegister?.text = str.replace("{0}", item.notReadyCount.toString())
            textRegister?.setVisible(item.notReadyCount > 0)
        }
    }

    inner class ServerViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val context = rootView.context
        private val layoutRoot: ConstraintLayout? = rootView.findViewById(R.id.layout_root)
        private val icon: ImageView? = rootView.findViewById(R.id.icon)
        private val host: TextView? = rootView.findViewById(R.id.host)

        private val critical: TextView? = rootView.findViewById(R.id.badge_critical)
        private val warning: TextView? = rootView.findViewById(R.id.badge_warning)
        private val space: Space? = rootView.findViewById(R.id.space)
        private val label: TextView? = rootView.findViewById(R.id.label)
        private val deviceInfo: FullDeviceInfoView? = rootView.findViewById(R.id.device_info)

        override fun bindData(item: ServerListItem) {
            // Each bind replaces the click lambda, so a recycled row reports the item it is bound
            // to now.
            layoutRoot?.setOnClickListener {
                mServerClickListener?.onServerClick(item)
            }
            host?.text = item.host.valueOrUnknown()

            deviceInfo?.setModel(item.model.valueOrUnknown())
            deviceInfo?.setSerial(item.serial.valueOrUnknown())
            deviceInfo?.isBasic(item.mode.isBasic)

            // Shows the profile label only when the profile is non-null and non-empty.
            if (item.profile.isNullOrEmpty()) {
                label?.setVisible(false)
            } else {
                label?.setVisible(true)
                label?.text = item.profile
            }
            // Badges show the exact number up to 99 and "99+" from 100 upward. For example, 150
            // displays "99+".
            critical?.text = if (item.criticalNum < 100) {
                item.criticalNum.toString()
            } else {
                "99+"
            }
            critical?.setVisible(item.criticalNum > 0)

            warning?.text = if (item.warningNum < 100) {
                item.warningNum.toString()
            } else {
                "99+"
            }
            warning?.setVisible(item.warningNum > 0)
            // The spacer is shown only when at least one badge is visible, so no gap remains when
            // both counts are zero.
            space?.setVisible(item.criticalNum > 0 || item.warningNum > 0)

            // The icon is chosen from DeviceHelper's verdict, based on the basic-mode flag, the
            // upload and fetch times, and the activation state.
            val isDisconnected = DeviceHelper.isDeviceDisconnected(
                item.mode.isBasic,
                item.lastUploadTime,
                item.lastFetchTime,
                item.activated,
                item.lastActivateTime
            )
            val iconRes = if (isDisconnected) {
                R.drawable.icn_host_disconnect_with_bg
            } else {
                R.drawable.icn_host_with_bg
            }
            icon?.setImageResource(iconRes)
        }
    }

    /**
     * Each type value maps to its own layout and holder, and any type outside the four known ones
     * throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == ServerListItem.Type.BANNER.int) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_server_new_banner,
                parent,
                false
            )
            return BannerViewHolder(view)
        } else if (viewType == ServerListItem.Type.OVERVIEW.int) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_server_list_overview,
                parent,
                false
            )
            return OverviewViewHolder(view)
        } else if (viewType == ServerListItem.Type.SECTION.int) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_server_list_header,
                parent,
                false
            )
            return SectionViewHolder(view)
        } else if (viewType == ServerListItem.Type.SERVER.int) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_server_list_server,
                parent,
                false
            )
            return ServerViewHolder(view)
        }
        throw IllegalArgumentException("onCreateViewHolder with invalid item type")
    }

    /**
     * Every known type binds the same way through the holder's own bindData, and a holder with an
     * unknown type is left unbound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.itemViewType == ServerListItem.Type.BANNER.int) {
            holder.bindData(getItem(position))
        } else if (holder.itemViewType == ServerListItem.Type.OVERVIEW.int) {
            holder.bindData(getItem(position))
        } else if (holder.itemViewType == ServerListItem.Type.SECTION.int) {
            holder.bindData(getItem(position))
        } else if (holder.itemViewType == ServerListItem.Type.SERVER.int) {
            holder.bindData(getItem(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item's type enum supplies the int that onCreateViewHolder switches on.
        return getItem(position).type.int
    }

    override fun getItemId(position: Int): Long {
        // A stable id is required by setHasStableIds(true), and here it is the item's hashCode
        // widened to Long.
        return getItem(position).hashCode().toLong()
    }

    fun setOnCardClickListener(onCardClickListener: ServerCardList.OnCardClickListener?) {
        mCardClickListener = onCardClickListener
    }

    fun setOnBannerClickListener(onBannerClickListener: OnBannerClickListener?) {
        mBannerClickListener = onBannerClickListener
    }

    fun setOnServerClickListener(onServerClickListener: OnServerClickListener?) {
        mServerClickListener = onServerClickListener
    }

    // Always submits a fresh copy so the adapter never shares the caller's list instance.
    override fun submitList(list: List<ServerListItem>?) {
        // A null argument becomes an empty list, so the adapter is cleared by diffing against
        // nothing.
        super.submitList(ArrayList<ServerListItem>().apply {
            if (list != null) {
                addAll(list)
            }
        })
    }

    companion object {
        /**
         * Rows count as the same item when their id fields match, and they are redrawn only when
         * isContentTheSame reports a difference.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ServerListItem>() {
            override fun areItemsTheSame(
                oldItem: ServerListItem,
                newItem: ServerListItem
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ServerListItem,
                newItem: ServerListItem
            ): Boolean {
                return oldItem.isContentTheSame(newItem)
            }
        }
    }

    fun interface OnBannerClickListener {
        /**
         * Receives the banner status at the time of the tap. Only the Uploading close icon calls
         * it.
         */
        fun onBannerClick(bannerStatus: BannerStatus?)
    }

    fun interface OnServerClickListener {
        /**
         * Receives the full item bound to the tapped server row.
         */
        fun onServerClick(item: ServerListItem)
    }
}
