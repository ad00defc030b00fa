package com.zalvono.activeinsight.base.interfaces

/**
 * Implemented by child screens that may use a back press before the Activity does.
 */
interface IBackHandler {
    /**
     * 回傳值：
     *   - true: 子畫面有處理返回事件，Activity 不需要再處理
     *   - false: 無處理，交由 Activity 處理
     */
    fun onHandleBackPress(): Boolean
}
