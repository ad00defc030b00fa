/*
 * Resolves string resources through ResHelper; the receiver is ignored, so these can be called
 * from any object, even null.
 */
package com.zalvono.activeinsight.extensions

import androidx.annotation.StringRes
import com.zalvono.activeinsight.util.ResHelper

fun Any?.getResString(@StringRes resId: Int): String {
  return ResHelper.getString(resId)
}

fun Any?.getResString(@StringRes resId: Int, vararg formatArgs: Any): String {
  return ResHelper.getString(resId, *formatArgs)
}

/**
 * Each placeholder "{index}" is replaced by the resource at that index, every occurrence. For
 * example, "Hi {0}" with one id yields "Hi " plus that string, and placeholders with no matching
 * argument stay as written.
 */
fun Any?.getReplacedString(@StringRes resId: Int, @StringRes vararg replacements: Int): String {
  var text = ResHelper.getString(resId)
  replacements.forEachIndexed { index, id ->
    text = text.replace("{$index}", ResHelper.getString(id), false)
  }
  return text
}

fun Any?.getReplacedString(@StringRes resId: Int, vararg replacements: String): String {
  var text = ResHelper.getString(resId)
  replacements.forEachIndexed { index, str ->
    text = text.replace("{$index}", str, false)
  }
  return text
}
