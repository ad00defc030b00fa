package com.zalvono.activeinsight.component.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalvono.activeinsight.util.ToolPack
import javax.inject.Inject

class ManagementViewModel(toolPack: ToolPack) : ViewModel() {
    class Factory @Inject constructor() : ViewModelProvider.NewInstanceFactory() {
        @Inject lateinit var toolPack: ToolPack
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ManagementViewModel(toolPack) as T
    }
}
