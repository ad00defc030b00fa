/*
 * Every activity built on this class applies window insets on all sides of a view passed to
 * setContentView(View); a null view is only forwarded.
 */
package com.zalvono.activeinsight.base.component

import android.view.View
import com.zalvono.sylibx.ui.style.InsetsHelper
import dagger.android.support.DaggerAppCompatActivity

abstract class BaseActivity : DaggerAppCompatActivity() {
    override fun setContentView(view: View?) {
        super.setContentView(view)

        view?.let {
            with(InsetsHelper) {
                it.applyWindowInsets(InsetsHelper.Direction.ALL)
            }
        }
    }
}
