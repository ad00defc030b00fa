/*
 * Maps an account string to one of sixteen avatar color resources by summing its UTF-8 bytes and
 * taking the remainder modulo the table size, so the same account always gets the same color.
 * getAvatarColor then turns that resource into a color int through the given context.
 */
package com.zalvono.sylib.utilities.util

import android.content.Context
import android.util.Log
import com.zalvono.sylib.utilities.R
import java.io.UnsupportedEncodingException
import kotlin.text.Charsets

object AvatarColorUtil {
    private const val TAG = "AvatarColorUtil"

    private val numbers = intArrayOf(
        R.color.avatarColor1,
        R.color.avatarColor2,
        R.color.avatarColor3,
        R.color.avatarColor4,
        R.color.avatarColor5,
        R.color.avatarColor6,
        R.color.avatarColor7,
        R.color.avatarColor8,
        R.color.avatarColor9,
        R.color.avatarColor10,
        R.color.avatarColor11,
        R.color.avatarColor12,
        R.color.avatarColor13,
        R.color.avatarColor14,
        R.color.avatarColor15,
        R.color.avatarColor16,
    )

    /**
     * @param account   input
     * @return      @ColorInt value
     */
    @JvmStatic
    fun getAvatarColor(account: String?, context: Context): Int {
        return context.getColor(getAvatarColorRes(account))
    }

    /**
     * @param account   input
     * @return      @ColorRes value
     */
    @JvmStatic
    fun getAvatarColorRes(account: String?): Int {
        // Null accounts and out-of-range indexes both fall back to the first color.
        val notValidRet = numbers.first()
        if (account == null) return notValidRet

        val sum = getStringHexSum(account)

        // Bytes are signed, so non-ASCII text can give a negative sum and a negative remainder (a
        // sum of -3 gives -3), which the range check catches. For example, "ab" gives 97+98=195,
        // and 195 % 16 = 3, which selects avatarColor4.
        val index  = sum % numbers.size
        if (index !in numbers.indices) {
            return notValidRet
        }

        return numbers[index]
    }

    /**
     * @param oriStr   input
     * @return      sum of all bytes in string
     */
    private fun getStringHexSum(oriStr: String): Int {
        return try {
            val bytes = oriStr.toByteArray(Charsets.UTF_8)
            bytes.sum()
        } catch (ex: UnsupportedEncodingException) {
            Log.e(TAG, ex.toString())
            0
        }
    }
}
