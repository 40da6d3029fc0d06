package com.oplus.utils.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the vendor reflection helper: fills each static RefMethod field of a holder class
 * with the target class's method of the field's name (or the name and parameters of its
 * MethodName). A method the target lacks leaves its field null.
 */
public final class RefClass {
    private RefClass() {
    }

    public static void load(Class<?> holder, Class<?> target) {
        for (Field field : holder.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != RefMethod.class) {
                continue;
            }
            MethodName named = field.getAnnotation(MethodName.class);
            String name = named != null && !named.name().isEmpty() ? named.name() : field.getName();
            try {
                Method method = named != null && named.params().length > 0
                        ? target.getDeclaredMethod(name, named.params()) : find(target, name);
                field.setAccessible(true);
                field.set(null, method == null ? null : new RefMethod<>(method));
            } catch (ReflectiveOperationException e) {
                // the target has no such method on this platform
            }
        }
    }

    private static Method find(Class<?> target, String name) {
        for (Method method : target.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        return null;
    }
}
