/*
 * Helpers that sort plain strings naturally, mapping each string to itself with the default
 * comparator.
 */
@file:JvmName("AlphaNumComparatorKt")

package com.zalvono.activeinsight.util

fun Iterable<String>.sortAlphaNumNatural(): List<String> {
    return this.sortedWith(stringAlphaNumComparator())
}

fun stringAlphaNumComparator(): AlphaNumComparator<String> {
    return AlphaNumComparator(elementMapper = { item -> item })
}
