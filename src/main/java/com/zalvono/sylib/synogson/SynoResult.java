/*
 * Holds the outcome of a parse: either a value, or no value together with the exception that
 * stopped it and, for string input, the raw JSON. A successful parse never stores null, because
 * of(null) returns one shared EMPTY instance whose value field is a private sentinel, so isNull()
 * checks identity with EMPTY as well as null. The get overloads return the value, or otherwise
 * throw, return a given default, or call a supplier. The setters are package-private, so only code
 * in this package, such as SynoGson, can attach failure details.
 */
package com.zalvono.sylib.synogson;

import com.zalvono.sylib.synogson.excpetions.NullElementException;
import com.zalvono.sylib.synogson.interfaces.ActionCall;

/**
 * Easier way to get element, and provide a way to print raw JSON.
 */
public final class SynoResult<T> {

    /**
     * Its value is a non-null sentinel that cannot equal any other value, so EMPTY is equal only
     * to itself.
     */
    private static final SynoResult<?> EMPTY = new SynoResult<>(Null.INSTANCE);

    private Throwable throwable = null;
    private String rawString = null;
    private T value;

    /**
     * The cast never exposes the sentinel, because every get overload checks isNull() first, and
     * isNull() is true for EMPTY.
     */
    @SuppressWarnings("unchecked")
    public static <T> SynoResult<T> empty() {
        return (SynoResult<T>) EMPTY;
    }

    public static <T> SynoResult<T> of(T value) {
        if (value == null) {
            return empty();
        } else {
            return new SynoResult<>(value);
        }
    }

    /**
     * Its value is null, so isNull() is true and get() throws NullElementException; the cause can
     * only be read through getThrowable().
     */
    static <T> SynoResult<T> ofThrowable(Throwable throwable) {
        SynoResult<T> result = new SynoResult<>(null);
        result.setThrowable(throwable);
        return result;
    }

    SynoResult(T value) {
        this.value = value;
    }

    public boolean isNull() {
        return this.value == null || this == EMPTY;
    }

    public T get() throws NullElementException {
        if (isNull()) {
            throw new NullElementException("Element inside SynoResult is null or empty.");
        }
        return this.value;
    }

    public T get(T another) {
        if (isNull()) {
            return another;
        }
        return this.value;
    }

    /**
     * The supplier is called only when the result is empty, so a costly default is not built when
     * a value exists.
     */
    public T get(ActionCall<T> default_call) {
        if (isNull()) {
            return default_call.get();
        }
        return this.value;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public String getRawString() {
        return rawString;
    }

    void setRawString(String rawString) {
        this.rawString = rawString;
    }

    /**
     * Matches equals: equal values give equal hashes, and results without a value hash by their
     * throwable, or 0 when it is null.
     */
    @Override
    public int hashCode() {
        if (value != null) {
            return value.hashCode();
        }

        if (throwable != null) {
            return throwable.hashCode();
        }

        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SynoResult<?>)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        // A result without a value never equals one that has a value, so EMPTY, which holds the
        // sentinel, is not equal to a failed result.
        SynoResult<T> o2 = (SynoResult<T>) o;
        if (value == null && o2.value == null) {
            return isThrowableEquals(o2);
        }

        if (value != null && o2.value != null) {
            return value.equals(o2.value);
        } else {
            return false;
        }
    }

    private static class Null {
        private static final Null INSTANCE = new Null();
    }

    /**
     * Throwables match when they are the same object, both null included, or when equals says so.
     */
    private boolean isThrowableEquals(SynoResult<T> o2) {
        if (throwable == o2.throwable) {
            return true;
        } else {
            if (throwable != null && o2.throwable != null) {
                return throwable.equals(o2.throwable);
            } else {
                return false;
            }
        }
    }
}
