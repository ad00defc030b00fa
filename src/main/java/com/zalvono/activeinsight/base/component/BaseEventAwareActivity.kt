/*
 * Keeps an activity subscribed to the default EventBus only while started, unregistering before
 * super.onStop runs, and gives subclasses a hasDialogShowing hook that answers false unless
 * overridden.
 */
package com.zalvono.activeinsight.base.component

import org.greenrobot.eventbus.EventBus

/**
 * Registers the activity with the default EventBus while it is visible, so the @Subscribe
 * handlers of its subclasses run only between onStart and onStop.
 */
abstract class BaseEventAwareActivity : BaseActivity() {

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    open fun hasDialogShowing(): Boolean = false
}
