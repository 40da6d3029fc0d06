package app.util;

/** Casts that return null instead of throwing exceptions when inputs are unexpected. */
public class ObjectCasts {
    /** Returns object as V if it is assignable to that type. Returns null otherwise. */
    public static <V>  V cast(Class<V> clazz, Object object) {
        // isInstance guards the unchecked cast, so this never throws; null or a wrong type gives
        // null.
        return object == null ? null : clazz.isInstance(object) ? (V) object : null;
    }
}
