/*
 * Turns network interface ids into display names and sorts them. getName and the comparator both
 * use the same two regexes and keepNumber, so an id's type is recognised in the same way in both.
 * Ids of an unknown type keep their raw id as their name.
 */
package com.zalvono.activeinsight.data.local

object NetworkId {

    private const val ID_ETH = "eth"
    private const val ID_BOND = "bond"
    private const val ID_PPPOE = "ppp0"
    private const val PREFIX_OVS = "ovs_"

    private const val NAME_LAN = "LAN"
    private const val NAME_BOND = "Bond"
    private const val NAME_PPPOE = "PPPoE"
    private const val NAME_UNKNOWN = "Unknown"

    /**
     * Matches any non-digit, so replacing it with nothing leaves only the digits.
     */
    private const val PATTERN_KEEP_NUMBER = "\\D"
    /**
     * Rank for ids of no known type, so they sort after every known type.
     */
    private const val ORDER_UNEXPECTED = 99

    /**
     * Matches the whole id: an optional "ovs_" prefix, then the type word, then one or more
     * digits. For example, "ovs_eth2" matches, but "eth" does not.
     */
    private val regexEth by lazy { "^($PREFIX_OVS)?$ID_ETH\\d+$".toRegex() }
    private val regexBond by lazy { "^($PREFIX_OVS)?$ID_BOND\\d+$".toRegex() }

    /**
     * The displayed number is one-based. For example, "eth0" gives "LAN 1" and "ovs_bond1" gives
     * "Bond 2 (Open vSwitch)".
     */
    fun getName(id: String?): String {
        val result = if (id.isNullOrBlank()) {
            NAME_UNKNOWN
        } else if (regexEth.matches(id)) {
            "$NAME_LAN ${keepNumber(id) + 1}"
        } else if (regexBond.matches(id)) {
            "$NAME_BOND ${keepNumber(id) + 1}"
        } else if (id == ID_PPPOE) {
            NAME_PPPOE
        } else {
            id
        }

        // The suffix depends only on the prefix, so an unmatched id such as "ovs_br0" becomes
        // "ovs_br0 (Open vSwitch)".
        return if (id?.startsWith(PREFIX_OVS) == true) {
            "$result (Open vSwitch)" // Not localized.
        } else {
            result
        }
    }

    val networkIdComparator by lazy {
        Comparator<String> { id1, id2 ->
            // Compare by type.
            val order1 = getOrderById(id1)
            val order2 = getOrderById(id2)
            order1.compareTo(order2).let {
                if (it != 0) {
                    return@Comparator it
                }
            }

            // Unknown ids compare as plain strings, because an id with no digits would make
            // keepNumber's toInt throw.
            if (order1 == ORDER_UNEXPECTED) {
                id1.compareTo(id2)
            } else {
                // Compare by number.
                val num1 = keepNumber(id1)
                val num2 = keepNumber(id2)
                num1.compareTo(num2)
            }
        }
    }

    /**
     * The ranks are eth 0, ovs eth 1, bond 2, ovs bond 3 and ppp0 4.
     */
    private fun getOrderById(id: String): Int {
        return if (regexEth.matches(id)) {
            if (id.startsWith(PREFIX_OVS)) 1 else 0
        } else if (regexBond.matches(id)) {
            if (id.startsWith(PREFIX_OVS)) 3 else 2
        } else if (id == ID_PPPOE) {
            4
        } else {
            ORDER_UNEXPECTED
        }
    }

    /**
     * For example, "ovs_eth10" becomes "10" and then the number 10.
     */
    private fun keepNumber(id: String) = id.replace(PATTERN_KEEP_NUMBER.toRegex(), "").toInt()
}
