/*
 * Turns remote issue data into display-ready IssueItem objects. Each item is built from its VO and
 * first gets device fields, found by device id. Its subject, title, SOP and reason/effect texts
 * are then looked up in the shared string map, with %KEY% placeholders filled from the item's meta
 * map. Login-activity items also get a three-line summary. Device fields must be set before the
 * text fields, because %HOSTNAME% is filled from the hostName just written. Custom issues keep
 * their raw title and SOP keys and use their own reason/effect substitution.
 */
package com.zalvono.activeinsight.util

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.local.CustomIssueCondition
import com.zalvono.activeinsight.data.local.CustomIssueItemName
import com.zalvono.activeinsight.data.local.CustomIssueThreshold
import com.zalvono.activeinsight.data.local.CustomIssueUnit
import com.zalvono.activeinsight.data.local.DiskType
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.ui.IssueItem
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.room.entity.DeviceEntity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IssueHelper @Inject constructor(
    private val mDeviceHelper: DeviceHelper,
    private val mStringHelper: StringHelper,
) {

    /**
     * Returns the passed item, or the result of its clone() when makeDeepCopy is true. Device
     * fields are filled only when hostName is empty, so an item whose earlier lookup found no
     * device is looked up again on each call.
     */
    fun fixIssueItem(issueItem: IssueItem, makeDeepCopy: Boolean = false): IssueItem {
        val targetIssueItem = if (makeDeepCopy) {
            issueItem.clone()
        } else {
            issueItem
        }

        if (targetIssueItem.hostName.isEmpty()) {
            parseFieldRelatedToDeviceHelper(targetIssueItem)
        }
        return targetIssueItem
    }

    /**
     * Despite the name, nothing is dropped: every item goes through fixIssueItem in order, and the
     * result has the same size as the input.
     */
    fun filterAndFixIssueItem(issueItems: List<IssueItem>, makeDeepCopy: Boolean = false): List<IssueItem> {
        val targetIssueItems = mutableListOf<IssueItem>()
        issueItems.forEach {
            targetIssueItems += fixIssueItem(it, makeDeepCopy)
        }
        return targetIssueItems
    }

    /**
     * A null VO or a null issues list gives an empty list, never null.
     */
    fun parseIssueItemListFromVo(issueListVo: IssueListVo?): List<IssueItem> {
        return issueListVo?.issues?.map {
            parseIssueItemFromVo(it)
        } ?: listOf()
    }

    /**
     * Order matters: device fields come first because the placeholder replacement reads
     * issueItem.hostName for %HOSTNAME%.
     */
    fun parseIssueItemFromVo(issueVo: IssueListVo.IssueVo): IssueItem {
        val issueItem = IssueItem.createFromVo(issueVo)
        parseFieldRelatedToDeviceHelper(issueItem)
        parseFieldRelatedToStringMap(issueItem)
        if (issueItem.isLoginActivityIssueType) {
            parseLoginActivity(issueItem)
        }
        return issueItem
    }

    /**
     * When no device is found, the text fields become "" and deviceMode falls back to "ADVANCE".
     */
    private fun parseFieldRelatedToDeviceHelper(issueItem: IssueItem) {
        val mDevice: DeviceEntity? = mDeviceHelper.getDevice(issueItem.deviceId)
        issueItem.hostName = mDevice?.hostname ?: ""
        issueItem.modelName = mDevice?.model ?: ""
        issueItem.serialNumber = mDevice?.serialNumber ?: ""
        issueItem.profileName = mDevice?.profileName ?: ""
        issueItem.deviceMode = mDevice?.mode ?: "ADVANCE"
    }

    /**
     * Any exception silently skips the remaining steps. For example, a throw in parseTitle leaves
     * subject set while title, sop and reasonEffect keep their earlier values.
     */
    fun parseFieldRelatedToStringMap(issueItem: IssueItem) {
        try {
            parseSubject(issueItem)
            parseTitle(issueItem)
            parseSop(issueItem)
            parseReasonEffect(issueItem)
        } catch (ex: Exception) {
            // do nothing
        }
    }

    private fun parseSubject(issueItem: IssueItem) {
        val tmpSubjectStr = getValueFromStringMap(issueItem.subjectKey)
        issueItem.subject = replaceWithMetaMapAndHostName(tmpSubjectStr, issueItem)
    }

    /**
     * For custom issues, titleKey itself is shown as the title, with no lookup and no placeholder
     * replacement.
     */
    private fun parseTitle(issueItem: IssueItem) {
        if (issueItem.isCustom) {
            issueItem.title = issueItem.titleKey
            return
        }

        val tmpTitleStr = getValueFromStringMap(issueItem.titleKey)
        issueItem.title = replaceWithMetaMapAndHostName(tmpTitleStr, issueItem)
    }

    private fun parseSop(issueItem: IssueItem) {
        if (issueItem.isCustom) {
            issueItem.sop = issueItem.sopKey
            return
        }

        val tmpSopStr = getValueFromStringMap(issueItem.sopKey)
        issueItem.sop = replaceWithMetaMapAndHostName(tmpSopStr, issueItem)
    }

    private fun parseReasonEffect(issueItem: IssueItem) {
        if (issueItem.isCustom) {
            issueItem.reasonEffect = replaceReasonEffectKeyInCustomEvent(issueItem)
            return
        }

        val tmpReasonStr = getValueFromStringMap(issueItem.reasonEffectKey)
        issueItem.reasonEffect = replaceWithMetaMapAndHostName(tmpReasonStr, issueItem)
    }

    /**
     * A null map and a missing key both yield "", so the later replace calls run on an empty
     * template.
     */
    private fun getValueFromStringMap(key: String): String {
        return mStringHelper.mStringMap.value?.get(key) ?: ""
    }

    /**
     * Looks up the template, then replaces each meta entry's %KEY% placeholder with a value
     * formatted according to its key. The replacements happen in the order the meta map iterates.
     */
    private fun replaceReasonEffectKeyInCustomEvent(issueItem: IssueItem): String {
        var tmpReasonStr = getValueFromStringMap(issueItem.reasonEffectKey)

        for (meta in issueItem.meta) {
            val key: String = meta.key
            val value: String = meta.value.toString()
            val placeHolder = "%$key%"
            val replaceValue = when (key) {
                // The UNIT entry is read straight from the map rather than taken from the loop, so
                // these values are formatted correctly wherever UNIT falls in the iteration order.
                CURRENT_VALUE, THRESHOLD -> {
                    val unit = (issueItem.meta[IssueHelper.UNIT] as? String) ?: ""
                    CustomIssueThreshold.calculateThresholdValue(unit, value)
                }
                UNIT -> {
                    val unitValue = CustomIssueUnit.getUnitValue(value)
                    // A non-empty unit gets a leading space: if getUnitValue returns "GB", the
                    // text becomes " GB", which keeps it apart from the number before it.
                    if (unitValue.isEmpty()) unitValue else " $unitValue"
                }
                CONDITION -> CustomIssueCondition.getConditionValue(value)
                METRIC_NAME -> getValueFromStringMap(value)
                // This key fills %ITEM_NAME% rather than its own placeholder. A non-empty name
                // gets " - " appended, an empty name simply removes the placeholder, and continue
                // skips the generic replace below.
                ITEM_NAME_KEY -> {
                    val itemNameKey = CustomIssueItemName.fromName(value)
                    var itemNameValue = CustomIssueItemName.getItemNameValue(
                            itemNameKey,
                            issueItem.meta,
                            mStringHelper.mStringMap.value
                    )
                    if (itemNameValue.isNotEmpty()) itemNameValue += " - "
                    tmpReasonStr = tmpReasonStr.replace("%ITEM_NAME%", itemNameValue)
                    continue
                }
                else -> value
            }
            tmpReasonStr = tmpReasonStr.replace(placeHolder, replaceValue)
        }

        return tmpReasonStr
    }

    /**
     * %HOSTNAME% is replaced first, then each meta placeholder. EUNIT_ID is read up front so that
     * disk names can use it regardless of entry order.
     */
    private fun replaceWithMetaMapAndHostName(oriString: String, issueItem: IssueItem): String {
        val unitId: String = (issueItem.meta[EUNIT_ID] as? String) ?: ""
        var tmpString = oriString.replace("%HOSTNAME%", issueItem.hostName)

        issueItem.meta.forEach { entry ->
            val key: String = entry.key
            val value: String = entry.value.toString()
            val placeHolder = "%$key%"
            val replaceValue = when (key) {
                DISK_ID -> getDiskName(value, unitId, mStringHelper.mStringMap.value)
                VOLUME_ID, RAID_ID -> {
                    // Drop the leading letters; an all-letter value becomes empty
                    var alphaOffsetIndex = value.length
                    // Example: "vg12" stops at index 2 and yields "12"; "abc" keeps the default
                    // offset 3 and yields "".
                    for (index in value.indices) {
                        if (!value[index].isLetter()) {
                            alphaOffsetIndex = index
                            break
                        }
                    }
                    value.substring(alphaOffsetIndex)
                }
                else -> value
            }
            tmpString = tmpString.replace(placeHolder, replaceValue)
        }

        return tmpString
    }

    /**
     * Builds three lines: user, connection type and location. Meta keys other than the four listed
     * are ignored. The location shows the unknown label only when both country and city are empty;
     * otherwise the two are joined with ", ".
     */
    private fun parseLoginActivity(issueItem: IssueItem) {
        var user = "${getResString(R.string.management_log_page__user)}: "
        var connectType = "${getResString(R.string.login_activity_issues__connection_type)}: "
        var country = ""
        var city = ""

        for (meta in issueItem.meta) {
            when (meta.key) {
                USER -> user += meta.value
                PROTOCOL -> connectType += meta.value
                COUNTRY -> country = meta.value.toString()
                CITY -> city = meta.value.toString()
            }
        }
        issueItem.loginActivity = listOf(
                user, connectType
        ).toMutableList().also {
            val location = "${getResString(R.string.management_device_page__location)}: "
            it.add(
                if (country.isEmpty() && city.isEmpty()) {
                    location + getResString(R.string.common__unknown)
                } else {
                    location + listOf(country, city).joinToString(", ")
                }
            )
        }
    }

    companion object {
        /**
         * Parses the disk id together with its container id (the EUNIT_ID value, or "" when
         * absent) and renders it with the string map, which may be null.
         */
        fun getDiskName(id: String, container: String, stringMap: HashMap<String, String>?): String {
            val diskType = DiskType.parse(id, container)
            return diskType.toString(stringMap)
        }

        const val DISK_ID = "DISK_ID"

        /**
         * Expansion Unit ID
         */
        const val EUNIT_ID = "EUNIT_ID"

        /*
         * If this is a login activity issue,
         * you can retrieve user, protocol, country and city fields
         */
        const val USER = "USER"
        const val PROTOCOL = "PROTOCOL"
        const val COUNTRY = "COUNTRY"
        const val CITY = "CITY"

        /*
         * Following fields are used for Custom Issue
         */
        const val METRIC_NAME = "METRIC_NAME"
        const val CURRENT_VALUE = "CURRENT_VALUE"
        const val THRESHOLD = "THRESHOLD"
        const val CONDITION = "CONDITION"
        const val UNIT = "UNIT"
        const val ITEM_NAME = "ITEM_NAME"
        const val ITEM_NAME_KEY = "ITEM_NAME_KEY"

        /**
         * Values under these two keys have their leading letters stripped before substitution.
         */
        const val RAID_ID = "RAID_ID"
        const val VOLUME_ID = "VOLUME_ID"
        const val HOSTNAME = "HOSTNAME"
        const val FILES = "FILES"
    }
}
