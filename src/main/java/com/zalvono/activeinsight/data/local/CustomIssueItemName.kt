/*
 * Turns the item-name key of a custom issue into a display name, using the issue's metadata map
 * and an optional map of string templates. Volume, LUN and SSD names fill a template, disk names
 * are delegated to IssueHelper, and network names are delegated to NetworkId.
 */
package com.zalvono.activeinsight.data.local

import com.zalvono.activeinsight.util.IssueHelper
import java.util.HashMap

enum class CustomIssueItemName(val key: String, val stringKey: String?) {
    VOLUME_ID("VOLUME_ID", "custom_issue:volume_item"),
    LUN_NAME("LUN_NAME", "custom_issue:lun_name_item"),
    SSD_ID("SSD_ID", "custom_issue:ssd_item"),
    DISK_ID("DISK_ID", null),
    NETWORK_ID("NETWORK_ID", null),
    UNKNOWN("", null);

    companion object {
        /**
         * Matching is exact and case-sensitive, so an empty or unknown key yields UNKNOWN.
         */
        fun fromName(key: String): CustomIssueItemName {
            return when (key) {
                VOLUME_ID.key -> VOLUME_ID
                LUN_NAME.key -> LUN_NAME
                SSD_ID.key -> SSD_ID
                DISK_ID.key -> DISK_ID
                NETWORK_ID.key -> NETWORK_ID
                else -> UNKNOWN
            }
        }

        fun getItemNameValue(
            itemName: CustomIssueItemName,
            meta: Map<String, Any>,
            stringMap: HashMap<String, String>?
        ): String {
            return when (itemName) {
                VOLUME_ID, LUN_NAME, SSD_ID -> {
                    // A missing or non-String metadata entry becomes "". Leading letters are then
                    // stripped, so "volume3" yields "3", which replaces "%VOLUME_ID%" in the
                    // template stored under stringKey. With no stringMap or no template the result
                    // is "".
                    val key = (meta.getOrDefault(itemName.key, "") as? String) ?: ""
                    val regexKey = "%${itemName.key}%"
                    val value = key.dropWhile { it.isLetter() }

                    stringMap?.getOrDefault(itemName.stringKey ?: "", "")
                        ?.replace(regexKey, value) ?: ""
                }
                DISK_ID -> {
                    val guid = (meta.getOrDefault(itemName.key, "") as? String) ?: ""
                    // The disk name also needs the separate "EUNIT_ID" metadata entry.
                    val eunitId = (meta.getOrDefault("EUNIT_ID", "") as? String) ?: ""

                    IssueHelper.getDiskName(guid, eunitId, stringMap)
                }
                NETWORK_ID -> {
                    val key = (meta.getOrDefault(itemName.key, "") as? String) ?: ""
                    NetworkId.getName(key)
                }
                else -> itemName.key
            }
        }
    }
}
