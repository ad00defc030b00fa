/*
 * Holds one issue as a Room row in the issues table, built from a remote IssueListVo.IssueVo by
 * createFromVo, which turns each missing value into an empty string, zero, false or an empty map.
 * Identity rests on id alone, and isContentTheSame adds a field-by-field check on top of that.
 * Display text and device details are body properties that the constructor leaves at their
 * defaults, so callers fill them in after creation, and clone copies most of them.
 */
package com.zalvono.activeinsight.data.ui

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalvono.activeinsight.data.remote.IssueListVo

@Entity(tableName = IssueItem.TABLE_NAME)
class IssueItem(
    @PrimaryKey var id: String,
    var issueId: Long,
    var titleKey: String,
    var sopKey: String,
    var subjectKey: String,
    var reasonEffectKey: String,
    var severity: IssueListVo.Severity,
    var status: IssueListVo.Status,
    var resolvedType: IssueListVo.ResolvedType,
    var type: IssueListVo.Type,
    var deviceId: String,
    var ticketId: Long,
    var ticketCreateTime: Long,
    var snoozeEndTime: Long,
    var triggerTime: Long,
    var resolvedTime: Long,
    var alreadyRead: Boolean,
    var manuallyResolvable: Boolean,
    var meta: Map<String, Any>
) {
    /**
     * Not set by the constructor: every string starts empty, deviceMode starts at "ADVANCE" and
     * loginActivity starts as an empty list.
     */
    var hostName: String = ""
    var modelName: String = ""
    var profileName: String = ""
    var serialNumber: String = ""
    var deviceMode: String = "ADVANCE"
    var title: String = ""
    var sop: String = ""
    var subject: String = ""
    var reasonEffect: String = ""
    var loginActivity: List<String> = listOf()

    /**
     * Only the ids are compared, so an updated copy of the same issue still equals the old one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is IssueItem) other.id == this.id
        else false
    }

    /**
     * Uses only id, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode() * 31
    }

    /**
     * True only for the CUSTOM type. The two ranges below are inclusive, so issueId 335 is a login
     * activity issue and 336 is neither kind.
     */
    val isCustom: Boolean
        get() = type == IssueListVo.Type.CUSTOM

    // 330 ~ 335
    val isLoginActivityIssueType: Boolean
        get() = issueId in 330..335

    // 451 ~ 462
    val isFileActivityIssueType: Boolean
        get() = issueId in 451..462

    /**
     * The meta map and the loginActivity list are assigned by reference, so the copy shares those
     * instances with the original.
     */
    fun clone(): IssueItem {
        return IssueItem(
            id,
            issueId,
            titleKey,
            sopKey,
            subjectKey,
            reasonEffectKey,
            severity,
            status,
            resolvedType,
            type,
            deviceId,
            ticketId,
            ticketCreateTime,
            snoozeEndTime,
            triggerTime,
            resolvedTime,
            alreadyRead,
            manuallyResolvable,
            meta
        ).also {
            it.hostName = this.hostName
            it.modelName = this.modelName
            it.profileName = this.profileName
            it.serialNumber = this.serialNumber
            it.title = this.title
            it.sop = this.sop
            it.subject = this.subject
            it.reasonEffect = this.reasonEffect
            it.loginActivity = this.loginActivity
        }
    }

    /**
     * Returns false at once when the ids differ. Otherwise it compares the display text, device
     * details, severity, status, timestamps, read flag and meta; ticketId and the key strings are
     * not compared.
     */
    fun isContentTheSame(that: IssueItem): Boolean {
        if (this != that) return false

        return this.title == that.title &&
            this.sop == that.sop &&
            this.subject == that.subject &&
            this.reasonEffect == that.reasonEffect &&
            this.loginActivity == that.loginActivity &&
            this.type == that.type &&
            this.hostName == that.hostName &&
            this.modelName == that.modelName &&
            this.profileName == that.profileName &&
            this.serialNumber == that.serialNumber &&
            this.severity == that.severity &&
            this.triggerTime == that.triggerTime &&
            this.alreadyRead == that.alreadyRead &&
            this.meta == that.meta &&
            this.snoozeEndTime == that.snoozeEndTime &&
            this.resolvedTime == that.resolvedTime &&
            this.status == that.status
    }

    companion object {
        const val TABLE_NAME = "issues"

        /**
         * A missing string becomes empty, a missing number 0 and a missing flag false. Meta
         * entries with a null key or value are dropped, so {"a": 1, "b": null} gives {"a": 1}, and
         * a missing meta gives an empty map.
         */
        fun createFromVo(issueVo: IssueListVo.IssueVo): IssueItem {
            // remove entry that contains null as key or value.
            val map = issueVo.meta?.filter { it.key != null }?.filterValues { it != null } as? Map<String, Any>
            return IssueItem(
                id = issueVo.id.orEmpty(),
                issueId = issueVo.issueId ?: 0L,
                titleKey = issueVo.titleKey.orEmpty(),
                sopKey = issueVo.sopKey.orEmpty(),
                subjectKey = issueVo.detailTitleKey.orEmpty(),
                reasonEffectKey = issueVo.reasonEffectKey.orEmpty(),
                severity = issueVo.severity,
                status = issueVo.status,
                resolvedType = issueVo.resolvedType,
                type = issueVo.type,
                deviceId = issueVo.deviceId.orEmpty(),
                ticketId = issueVo.ticketId ?: 0L,
                ticketCreateTime = issueVo.ticketCreateTime ?: 0L,
                snoozeEndTime = issueVo.snoozedEndTime ?: 0L,
                triggerTime = issueVo.triggerTime ?: 0L,
                resolvedTime = issueVo.resolvedTime ?: 0L,
                alreadyRead = issueVo.alreadyRead ?: false,
                manuallyResolvable = issueVo.manuallyResolvable ?: false,
                meta = map ?: mapOf()
            )
        }
    }
}
