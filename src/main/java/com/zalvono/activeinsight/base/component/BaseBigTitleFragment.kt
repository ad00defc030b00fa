/*
 * Base fragment for screens with a large title in an AppBarLayout and a smaller toolbar title that
 * fades in once the bar is fully collapsed. onInitView finds the views by fixed IDs, so each
 * layout must contain toolbarContainer, bigTitle, bigTitleLogo, toolbar and toolbar_title. The
 * title and background setters keep the big and toolbar views in step and may only run after
 * onInitView, since the fields are lateinit. Subclasses choose, via two hooks, whether the toolbar
 * title is used and how early it fades out.
 */
package com.zalvono.activeinsight.base.component

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.extensions.setVisible

abstract class BaseBigTitleFragment<T : ViewBinding> : BaseFragment<T>() {

    companion object {
        private const val FADE_DURATION = 200L
    }

    private lateinit var mToolbarContainer: AppBarLayout
    private lateinit var mBigTitle: TextView
    private lateinit var mBigTitleLogo: LinearLayout
    private lateinit var mToolbarTitle: TextView
    /**
     * Whether the collapse fade-in has run, so each fade fires once per transition rather than on
     * every offset change.
     */
    private var mToolbarCollapsed: Boolean = false

    protected lateinit var mToolbar: Toolbar

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        mToolbarContainer = rootView.findViewById(R.id.toolbarContainer)
        mBigTitle = rootView.findViewById(R.id.bigTitle)
        mBigTitleLogo = rootView.findViewById(R.id.bigTitleLogo)
        mToolbar = rootView.findViewById(R.id.toolbar)
        mToolbarTitle = rootView.findViewById(R.id.toolbar_title)
        registerStyleToolbar()
    }

    fun setTitle(@StringRes resid: Int) {
        mBigTitle.setText(resid)
        mToolbarTitle.setText(resid)
    }

    fun setTitle(title: String) {
        mBigTitle.text = title
        mToolbarTitle.text = title
    }

    /**
     * Swaps the text title for the logo; the toolbar title is left as it is.
     */
    fun setUseBigTitleLogo(enable: Boolean) {
        mBigTitle.setVisible(!enable)
        mBigTitleLogo.setVisible(enable)
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        mToolbar.setBackgroundColor(color)
        mToolbarContainer.setBackgroundColor(color)
    }

    fun setBackground(@DrawableRes resid: Int) {
        mToolbar.setBackgroundResource(resid)
        mToolbarContainer.setBackgroundResource(resid)
    }

    fun setBackground(background: Drawable) {
        mToolbar.background = background
        mToolbarContainer.background = background
    }

    private fun registerStyleToolbar() {
        mToolbarContainer.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // -1 means the scroll range has not been measured yet.
            private var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The first callback only records the range and returns, so its offset is never
                // evaluated; later range changes are not picked up.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                    return
                }

                /*
                 * The toolbar title fades in once the bar is fully collapsed.
                 * It fades out again:
                 *  - hideTitleImmediately=false --> when the bar is back at offset zero (fully expanded)
                 *  - hideTitleImmediately=true  --> as soon as the bar leaves the fully collapsed position
                 */
                val isHideTitle = if (hideTitleImmediately()) {
                    // Example with scrollRange 300: fully collapsed is offset -300, so -299
                    // already hides the title here, while the other branch waits for offset 0.
                    verticalOffset != scrollRange * -1
                } else {
                    verticalOffset == 0
                }

                // Collapsed means offset equals minus the range, e.g. 300 + (-300) = 0. The flag
                // is updated even when useToolbarTitle is false, so the state stays consistent.
                if (!mToolbarCollapsed && scrollRange + verticalOffset == 0) {
                    if (useToolbarTitle()) {
                        doFade(mToolbarTitle, isFadeIn = true)
                    }
                    mToolbarCollapsed = true
                } else if (mToolbarCollapsed && isHideTitle) {
                    if (useToolbarTitle()) {
                        doFade(mToolbarTitle, isFadeIn = false)
                    }
                    mToolbarCollapsed = false
                }
            }
        })
    }

    private fun doFade(view: View, isFadeIn: Boolean) {
        if (isFadeIn) {
            // The start alpha is set explicitly so the target 1 - alpha is 1 for a fade-in and 0
            // for a fade-out, whatever a previous animation left.
            view.alpha = 0f
        } else {
            view.alpha = 1f
        }

        view.visibility = View.VISIBLE

        view.animate()
            .alpha(1f - view.alpha)
            .setDuration(FADE_DURATION)
            .withEndAction {
                if (!isFadeIn) {
                    // INVISIBLE rather than GONE keeps the title's space in the toolbar layout.
                    view.visibility = View.INVISIBLE
                }
            }
            .start()
    }

    /**
     * True fades the title out as soon as the bar leaves full collapse; false waits until it is
     * fully expanded.
     */
    protected abstract fun hideTitleImmediately(): Boolean

    /**
     * False turns off the toolbar title fades; the collapsed state is still tracked.
     */
    protected abstract fun useToolbarTitle(): Boolean
}
