/*
 * Room converters for issue rows. Each IssueListVo enum is stored as its strValue text and
 * restored through that enum's fromName, and a string-keyed metadata map is stored as JSON.
 * Severity and status stay nullable in both directions. Type and resolved type always read back as
 * a non-null enum, and even a null column is handed to fromName.
 */
package com.zalvono.activeinsight.room.converter

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.sylib.synogson.SynoGson

class IssueConverter {

    private val mGson by lazy { SynoGson() }

    @TypeConverter
    fun severityToString(severity: IssueListVo.Severity?): String? {
        return severity?.strValue
    }

    /**
     * A null column stays null without calling fromName; only non-null text goes through fromName.
     */
    @TypeConverter
    fun fromSeverityString(value: String?): IssueListVo.Severity? {
        return value?.let { IssueListVo.Severity.fromName(it) }
    }

    @TypeConverter
    fun statusToString(status: IssueListVo.Status?): String? {
        return status?.strValue
    }

    @TypeConverter
    fun fromStatusString(value: String?): IssueListVo.Status? {
        return value?.let { IssueListVo.Status.fromName(it) }
    }

    @TypeConverter
    fun typeToString(type: IssueListVo.Type): String {
        return type.strValue
    }

    /**
     * The nullable column value goes straight to fromName, which must return a Type for any input,
     * null included.
     */
    @TypeConverter
    fun fromTypeString(value: String?): IssueListVo.Type {
        return IssueListVo.Type.fromName(value)
    }

    @TypeConverter
    fun resolvedTypeToString(resolvedType: IssueListVo.ResolvedType): String {
        return resolvedType.strValue
    }

    @TypeConverter
    fun fromResolvedTypeString(value: String?): IssueListVo.ResolvedType {
        return IssueListVo.ResolvedType.fromName(value)
    }

    @TypeConverter
    fun metaToString(meta: Map<String, Any>?): String {
        return mGson.toJson(meta)
    }

    @TypeConverter
    fun fromMetaString(value: String): Map<String, Any> {
        // Values are typed only as Any, so the parser decides what types nested values and numbers
        // come back as, not what was written.
        val map: Map<String, Any> = mGson.fromJson<Map<String, Any>>(value, object : TypeToken<Map<String, Any>>() {}.type)
            .get { emptyMap() }
        return map
    }
}
