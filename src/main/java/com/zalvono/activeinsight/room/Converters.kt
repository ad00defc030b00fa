/*
 * Room type converters that store a list of strings as one JSON text column and read it back,
 * using a SynoGson instance created lazily on first use.
 */
package com.zalvono.activeinsight.room

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.zalvono.sylib.synogson.SynoGson

class Converters {

    private val mGson by lazy { SynoGson() }

    @TypeConverter
    fun stringToStringList(string: String?): List<String> {
        // A null column reads back as an empty list, so this path never hands Room a null list.
        if (string == null)
            return emptyList()
        val list: List<String> = mGson.fromJson<List<String>>(string, object : TypeToken<List<String>>() {}.type)
            .get { emptyList<String>() }
        return list
    }

    @TypeConverter
    fun stringListToString(list: List<String>?): String {
        return mGson.toJson(list)
    }
}
