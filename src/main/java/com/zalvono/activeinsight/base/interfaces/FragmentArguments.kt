/*
 * Marker for fragment argument objects; extending Serializable makes every implementer
 * serializable.
 */
package com.zalvono.activeinsight.base.interfaces

import java.io.Serializable

interface FragmentArguments : Serializable
