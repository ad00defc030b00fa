/*
 * View helpers that set visibility in one call and fire a click with a brief pressed ripple.
 */
package com.zalvono.activeinsight.extensions

import android.graphics.drawable.RippleDrawable
import android.view.View

/**
 * When not visible, isGone chooses GONE, which frees layout space, over INVISIBLE; the view is
 * returned for chaining.
 */
fun View.setVisible(visible: Boolean, isGone: Boolean = true): View {
  return when {
    visible -> {
      this.visibility = View.VISIBLE
      return this
    }
    isGone -> {
      this.visibility = View.GONE
      return this
    }
    else -> return this.apply {
      this.visibility = View.INVISIBLE
    }
  }
}

// simulate View onClick
fun View.simulateClick() {
  // Only a RippleDrawable background gets the pressed state, and it is cleared after performClick.
  val pressed = this.background is RippleDrawable
  if (pressed) {
    this.background
        .state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
  }
  this.performClick()
  if (pressed) {
    this.background.state = intArrayOf()
  }
}
