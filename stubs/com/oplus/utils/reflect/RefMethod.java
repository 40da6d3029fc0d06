package com.oplus.utils.reflect;

import java.lang.reflect.Method;

/** Stand-in for the vendor reflection helper: one reflected method, called on a receiver. */
public class RefMethod<T> {
    private final Method method;

    RefMethod(Method method) {
        this.method = method;
        method.setAccessible(true);
    }

    @SuppressWarnings("unchecked")
    public T call(Object receiver, Object... args) {
        try {
            return (T) method.invoke(receiver, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("call " + method.getName() + " failed", e);
        }
    }
}
