/*
 * Function type aliases for callbacks that take no argument or one argument.
 */
package com.zalvono.activeinsight.extensions

typealias ItemClick<T> = (T) -> Unit

typealias SingleAction = () -> Unit

typealias Action<T1> = (T1) -> Unit
