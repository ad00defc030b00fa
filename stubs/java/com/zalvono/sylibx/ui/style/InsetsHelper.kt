// Stand-in for the vendor UI library class com.zalvono.sylibx.ui.style.InsetsHelper (not in this repository and
// not on any registry): applies the system-bar insets of the chosen sides as extra padding on a view (on top of
// its own padding) and passes on the insets less what it used, so nested views do not pad twice.
// Own code written from the app's calls.
package com.zalvono.sylibx.ui.style

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object InsetsHelper {
    enum class Direction(val left: Boolean, val top: Boolean, val right: Boolean, val bottom: Boolean) {
        ALL(true, true, true, true)
    }

    @JvmStatic
    fun applyWindowInsets(view: View, direction: Direction) {
        val l = view.paddingLeft
        val t = view.paddingTop
        val r = view.paddingRight
        val b = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val dl = if (direction.left) bars.left else 0
            val dt = if (direction.top) bars.top else 0
            val dr = if (direction.right) bars.right else 0
            val db = if (direction.bottom) bars.bottom else 0
            v.setPadding(l + dl, t + dt, r + dr, b + db)
            insets.inset(dl, dt, dr, db)
        }
        ViewCompat.requestApplyInsets(view)
    }

    @JvmName("applyWindowInsetsTo")
    fun View.applyWindowInsets(direction: Direction) = applyWindowInsets(this, direction)
}
