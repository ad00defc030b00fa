package com.zalvono.activeinsight.provider.base

/**
 * The empty id is handed out but never stays selected.
 */
abstract class AbsSessionProvider<T> : BaseSessionProvider<T>() {
    override fun select(id: String): T {
        val instance = super.select(id)
        // The instance for an empty id is not kept as the selected holder
        if (id.isEmpty()) {
            releaseHolder()
        }
        return instance
    }
}
