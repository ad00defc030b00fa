/*
 * Mutable record whose Type is fixed at construction, while every other field starts as an empty
 * string, zero or false and may be assigned later by whoever fills it in.
 */
package com.zalvono.activeinsight.data.ui

class ServiceItem(val type: Type) {

    var serverName: String = ""
    var serverModel: String = ""
    var serverSerial: String = ""
    var serverProfile: String = ""

    var sectionName: String = ""

    var serviceId: String = ""
    var serviceName: String = ""
    var serviceEnabled = false

    var lastConnectedSec = 0L
    var lastFetchTime = 0L
    var lastActivatedSec = 0L
    var activated = false

    var isBasicMode = false

    enum class Type {
        SERVERINFO,
        SECTION,
        ITEM,
        PERIOD_INFO
    }
}
