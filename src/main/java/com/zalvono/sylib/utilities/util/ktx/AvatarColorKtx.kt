/*
 * Top-level Kotlin form of AvatarColorUtil.getAvatarColor, taking the context first.
 */
package com.zalvono.sylib.utilities.util.ktx

import android.content.Context
import androidx.annotation.ColorInt
import com.zalvono.sylib.utilities.util.AvatarColorUtil

@ColorInt
fun getAvatarColor(context: Context, account: String?): Int = AvatarColorUtil.getAvatarColor(account, context)
