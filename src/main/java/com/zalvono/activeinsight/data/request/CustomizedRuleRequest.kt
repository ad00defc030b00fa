package com.zalvono.activeinsight.data.request

/**
 * A Request class for customized rules
 *
 */
class CustomizedRuleRequest(var additionals: List<String>? = null, var ids: List<String>? = null)
