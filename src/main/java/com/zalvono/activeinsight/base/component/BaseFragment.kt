/*
 * Base dialog fragment that inflates a ViewBinding, applies window insets on all sides of its root
 * and then passes the root to the subclass's onInitView. onCreateView is final, so this order is
 * fixed. binding reads a lateinit field, so reading it before onCreateView throws
 * UninitializedPropertyAccessException.
 */
package com.zalvono.activeinsight.base.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zalvono.sylibx.ui.style.InsetsHelper
import dagger.android.support.DaggerDialogFragment

abstract class BaseFragment<T : ViewBinding> : DaggerDialogFragment() {
    private lateinit var _binding: T

    protected val binding get() = _binding

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    protected abstract fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getViewBinding(inflater, container)
        with(InsetsHelper) {
            binding.root.applyWindowInsets(InsetsHelper.Direction.ALL)
        }
        onInitView(binding.root, inflater, container, savedInstanceState)
        return binding.root
    }
}
