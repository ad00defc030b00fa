/*
 * A single-method callback that returns one value of type T when asked.
 */
package com.zalvono.sylib.synogson.interfaces;

/**
 * Supplies the fallback value of SynoResult.get(ActionCall) lazily.
 */
public interface ActionCall<T> {
    T get();
}
