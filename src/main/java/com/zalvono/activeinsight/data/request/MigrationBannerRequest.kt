/*
 * Body carrying a hide flag that defaults to true.
 */
package com.zalvono.activeinsight.data.request

import com.google.gson.annotations.SerializedName

class MigrationBannerRequest(
		@SerializedName("hide")
		val hide: Boolean = true
)
