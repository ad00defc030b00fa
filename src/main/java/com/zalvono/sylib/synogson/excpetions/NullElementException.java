/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.zalvono.sylib.synogson.excpetions;

/**
 * Thrown by SynoResult.get() when the result holds no element.
 */
public class NullElementException extends RuntimeException {
    public NullElementException(String message) {
        super(message);
    }
}
