/*
 * Combines and transforms LiveData streams by attaching sources to a new MediatorLiveData. zip
 * pairs values in arrival order: it buffers each source in its own queue and emits only when every
 * queue holds an element. combineLatest remembers the last non-null value from each source and
 * emits on every update once both exist. Every result is emitted through post, which calls
 * setValue on the main thread and postValue elsewhere. Each call has its own lock and buffers, and
 * nothing flows until the returned mediator is observed.
 */
package com.zalvono.activeinsight.util

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object LiveUtil {
    /**
     * Example: if a emits 1 and 2 and then b emits "x", 1 is paired with "x" while 2 waits in
     * aQueue for b's next value. Values that never get a partner stay queued.
     */
    fun <A, B, R> zip(a: LiveData<A>,
                       b: LiveData<B>,
                       zipper: (A, B) -> R): LiveData<R> {
        val data = MediatorLiveData<R>()
        val lock = ReentrantLock()
        val aQueue = LinkedList<A>()
        val bQueue = LinkedList<B>()

        data.addSource(a) {
            lock.withLock {
                aQueue.offer(it)
                // The other side has nothing yet, so this value stays queued until it does.
                if (bQueue.isEmpty()) return@addSource
                val aElement = aQueue.poll()
                val bElement = bQueue.poll()
                data.post(zipper(aElement, bElement))
            }
        }
        data.addSource(b) {
            lock.withLock {
                bQueue.offer(it)
                if (aQueue.isEmpty()) return@addSource
                val aElement = aQueue.poll()
                val bElement = bQueue.poll()
                data.post(zipper(aElement, bElement))
            }
        }
        return data
    }

    /**
     * Once every source has at least one queued value, emits one list in source order, built from
     * the oldest value of each source.
     */
    fun <T, R> zip(liveDataList: List<LiveData<T>>,
                   zipper: (List<T>) -> R): LiveData<R> {
        val data = MediatorLiveData<R>()
        val lock = ReentrantLock()
        val linkedLists = mutableListOf<LinkedList<T>>()

        liveDataList.indices.forEach {
            linkedLists.add(LinkedList())
        }

        liveDataList.forEachIndexed { index, liveData ->
            data.addSource(liveData) { element ->
                lock.withLock {
                    linkedLists[index].offer(element)
                    if (linkedLists.any { it.isEmpty() }) return@addSource
                    data.post(zipper(linkedLists.map { it.poll() }))
                }
            }
        }

        return data
    }

    fun <A, B, R> combineLatest(a: LiveData<A>, b: LiveData<B>, combiner : (A, B) -> R) : LiveData<R> {
        val data = MediatorLiveData<R>()
        val lock = ReentrantLock()
        var lastA: A? = null
        var lastB: B? = null

        // Nulls are ignored, so a null never clears a remembered value.
        data.addSource(a) { element ->
            if (element == null) return@addSource

            lock.withLock {
                lastA = element
                // Copied into locals because captured vars cannot be smart-cast to non-null.
                val readyA: A? = lastA
                val readyB: B? = lastB

                if (readyA != null && readyB != null) {
                    data.post(combiner(readyA, readyB))
                }
            }
        }

        data.addSource(b) { element ->
            if (element == null) return@addSource

            lock.withLock {
                lastB = element
                val readyA: A? = lastA
                val readyB: B? = lastB

                if (readyA != null && readyB != null) {
                    data.post(combiner(readyA, readyB))
                }
            }
        }

        return data
    }

}

/**
 * setValue is allowed only on the main thread. A postValue call is delivered later, and if several
 * are posted before delivery, only the last one arrives.
 */
fun <T> MutableLiveData<T>.post(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

/**
 * Emits the converted value for every source update, null values included.
 */
fun <T, R> LiveData<T>.map(converter: (input: T) -> R): LiveData<R> {
    return MediatorLiveData<R>().also {
        it.addSource(this) { input ->
            it.post(converter(input))
        }
    }
}

/**
 * Forwards only values that pass filter; a rejected value leaves the previous one in place.
 */
fun <T> LiveData<T>.filter(filter: (input: T) -> Boolean): LiveData<T> {
    return MediatorLiveData<T>().also {
        it.addSource(this) { input ->
            if (filter(input))
                it.post(input)
        }
    }
}
