package com.oplus.util;

/** Stand-in for the vendor cast helper: the object as the type, or null when it is not one. */
public final class OplusTypeCastingHelper {
    private OplusTypeCastingHelper() {
    }

    public static <T> T typeCasting(Class<T> type, Object object) {
        return type.isInstance(object) ? type.cast(object) : null;
    }
}
