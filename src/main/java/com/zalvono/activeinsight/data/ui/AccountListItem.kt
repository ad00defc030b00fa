/*
 * Models one row of an account list, which is an account, a header or a button. Rows are ordered
 * by a computed weight, with name or title as tie-breaker. sort returns a new list in that order.
 * isItemTheSame and isContentTheSame compare rows by identity and by their shown fields.
 */
package com.zalvono.activeinsight.data.ui

class AccountListItem(val type: Type,
                      var title: String = "") : Comparable<AccountListItem> {
    enum class Type {
        ACCOUNT,
        HEADER,
        BUTTON
    }

    var userId = ""
    var accountName = ""
    var accountMail = ""
    var isActive = false
    var order = 0

    var showDivider = true
    var unreadCount = 0

    /**
     * Computed once on first use, so isActive and order must be set before the item is first
     * compared; e.g. active account 0, header 100, inactive account with order 3 gives 1003,
     * button 10000.
     */
    private val weight: Int by lazy {
        if (type == Type.ACCOUNT && isActive) {
            0
        } else if (type == Type.HEADER) {
            100
        } else if (type == Type.ACCOUNT && !isActive) {
            1000 + order
        } else {
            10000
        }
    }

    override fun compareTo(other: AccountListItem): Int {
        // Equal weights fall back to a case-sensitive String comparison of accountName for
        // accounts, or of title otherwise.
        return if (weight == other.weight) {
            when (type) {
                Type.ACCOUNT -> {
                    accountName.compareTo(other.accountName)
                }
                Type.HEADER,
                Type.BUTTON -> {
                    title.compareTo(other.title)
                }
            }
        } else {
            weight.compareTo(other.weight)
        }
    }

    fun isItemTheSame(that: AccountListItem): Boolean {
        if (this.type != that.type) return false
        // Accounts match by userId; any two headers, or any two buttons, count as the same row.
        if (this.type != Type.HEADER && this.type != Type.BUTTON) {
            return this.userId == that.userId
        }
        return true
    }

    fun isContentTheSame(that: AccountListItem): Boolean {
        if (this.type != that.type) return false

        return when (this.type) {
            Type.ACCOUNT -> {
                this.accountMail == that.accountMail
                        && this.accountName == that.accountName
                        && this.isActive == that.isActive
                        && this.order == that.order
                        && this.showDivider == that.showDivider
                        && this.userId == that.userId
            }
            Type.HEADER,
            Type.BUTTON -> {
                this.title == that.title
            }
        }
    }

    companion object {
        fun sort(list: List<AccountListItem>): ArrayList<AccountListItem> {
            val sortedList = list.sortedWith(Comparator { oldItem, newItem -> oldItem.compareTo(newItem) })
            return ArrayList(sortedList)
        }
    }
}
