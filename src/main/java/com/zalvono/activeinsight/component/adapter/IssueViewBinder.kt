/*
 * Stateless helpers that write an issue's severity, snooze, resolve and trigger times, and profile
 * name into TextViews. Stored times are in seconds and are converted to milliseconds before
 * formatting or comparison. Resource strings carry ${time} or ${unit} placeholders that are
 * replaced with the computed value. bindProfile reads the view's current visibility, so its result
 * depends on earlier calls on the same view.
 */
package com.zalvono.activeinsight.component.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.ui.IssueItem
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.secToMillis
import com.zalvono.activeinsight.util.ResHelper
import com.zalvono.activeinsight.util.TimeUtil
import java.util.concurrent.TimeUnit

object IssueViewBinder {

    fun bindSeverity(item: IssueItem?, status: TextView, context: Context) {
        // A null item or any severity other than CRITICAL falls through to the orange warning
        // label.
        when (item?.severity) {
            IssueListVo.Severity.CRITICAL -> {
                status.text = getResString(R.string.common__severity_critical)
                status.setTextColor(ContextCompat.getColor(context, R.color.red))
            }
            else -> {
                status.text = getResString(R.string.common__severity_warning)
                status.setTextColor(ContextCompat.getColor(context, R.color.orange))
            }
        }
    }

    fun bindSnoozedTime(item: IssueItem?, textView: TextView) {
        if (item == null) return
        val remindMeAt = ResHelper.getString(R.string.issues_issue_page__remind_me_at_time)
        // Placeholder matching ignores case because the third replace argument is true.
        textView.text =
            remindMeAt.replace("\${time}",
                TimeUtil.getBestDateTime(item.snoozeEndTime.secToMillis(), "MM/dd, HHmm"),
                true)
    }

    fun bindResolvedTime(item: IssueItem?, textView: TextView) {
        if (item == null) return
        val resolvedAt = ResHelper.getString(R.string.issues_issue_page__resolved_at_time)
        textView.text =
            resolvedAt.replace("\${time}",
                TimeUtil.getBestDateTime(item.resolvedTime.secToMillis(), "MM/dd, HHmm"),
                true)
    }

    fun bindTriggerTime(item: IssueItem?, textView: TextView) {
        // A zero trigger time counts as unset and leaves the view's existing text untouched.
        if (item == null || item.triggerTime == 0L) return
        val diff = System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(item.triggerTime,
            TimeUnit.SECONDS)
        // A trigger time in the future shows an absolute date instead of a negative age.
        if (diff < 0) {
            textView.text = TimeUtil.getDateTime(item.triggerTime)
            return
        }

        // Each convert truncates, so the chain below picks the coarsest nonzero unit. For example,
        // diff 5,400,000 ms gives days 0 and hours 1, shown as 1 hour ago.
        val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        val hours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS)
        val minutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS)
        val seconds = TimeUnit.SECONDS.convert(diff, TimeUnit.MILLISECONDS)
        if (days > 0) {
            textView.text = TimeUtil.getDateTime(item.triggerTime)
        } else if (hours > 0) {
            textView.text = getResString(R.string.issues_page__unit_hours_ago)
                .replace("\${unit}", hours.toString())
        } else if (minutes > 0) {
            textView.text = getResString(R.string.issues_page__unit_minutes_ago)
                .replace("\${unit}", minutes.toString())
        } else if (seconds > 0) {
            textView.text = getResString(R.string.issues_page__unit_seconds_ago)
                .replace("\${unit}", seconds.toString())
        } else {
            textView.text = TimeUtil.getDateTime(item.triggerTime)
        }
    }

    fun bindProfile(
        item: IssueItem?,
        profileName: TextView,
    ) {
        // A view that is already GONE is returned from unchanged, so this method never makes it
        // visible again.
        if (profileName.visibility == View.GONE) return
        if (item == null) {
            profileName.visibility = View.GONE
            return
        }
        // An empty name and the literal "default" are both hidden.
        if (item.profileName.isEmpty() || item.profileName == "default") {
            profileName.visibility = View.GONE
        } else {
            profileName.visibility = View.VISIBLE
            profileName.text = item.profileName
        }
    }
}
