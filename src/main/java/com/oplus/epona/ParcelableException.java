/*
 * Rebuilds a transported exception from its ExceptionInfo and wraps it, so callers can rethrow it
 * as its own type with maybeRethrow.
 */
package com.oplus.epona;

import log.Logger;

final class ParcelableException extends RuntimeException {

    private static final String TAG = "ParcelableException";

    private ParcelableException(Throwable cause) {
        super(cause);
    }

    public static ParcelableException create(ExceptionInfo exceptionInfo) {
        String name = exceptionInfo.getName();
        String message = exceptionInfo.getMessage();
        // A class that is missing, is not a Throwable or lacks a String constructor becomes a
        // RuntimeException with text "name: message"; reflective failures are logged first.
        try {
            Class<?> exceptionClass = Class.forName(name);
            if (Throwable.class.isAssignableFrom(exceptionClass)) {
                Throwable innerThrowable = (Throwable) exceptionClass.getConstructor(String.class)
                        .newInstance(message);
                return new ParcelableException(innerThrowable);
            }
        } catch (ReflectiveOperationException ex) {
            Logger.error(TAG, ex.toString());
        }

        return new ParcelableException(new RuntimeException(name + ": " + message));
    }

    /**
     * Throws the cause only if it is an instance of exceptionType, e.g. an IllegalStateException
     * when given RuntimeException; otherwise returns normally.
     */
    public <T extends Throwable> void maybeRethrow(Class<T> exceptionType) throws T {
        if (exceptionType.isAssignableFrom(getCause().getClass())) {
            throw exceptionType.cast(getCause());
        }
    }
}
