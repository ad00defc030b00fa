/*
 * One titled value row that also points back to its section; serializable so it can travel in an
 * intent.
 */
package com.zalvono.sylibx.applog.ui.data

import java.io.Serializable

class InfoItem(val title: String, val value: String, val section: InfoSection) : Serializable
