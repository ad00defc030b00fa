package com.zalvono.activeinsight.util

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * On the main thread the value is set at once; elsewhere postValue hands it to the main thread,
 * which delivers only the latest pending value.
 */
fun <T> MutableLiveData<T>.post(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

fun <T, R> LiveData<T>.map(converter: (input: T) -> R): LiveData<R> {
    return MediatorLiveData<R>().also {
        it.addSource(this) { input ->
            it.post(converter(input))
        }
    }
}

fun <T> LiveData<T>.filter(filter: (input: T) -> Boolean): LiveData<T> {
    return MediatorLiveData<T>().also {
        it.addSource(this) { input ->
            if (filter(input))
                // Inputs that fail the filter are dropped, so the result keeps its last passing
                // value.
                it.post(input)
        }
    }
}
