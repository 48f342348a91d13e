package com.mivator.samakenglish.util;

import java.lang.reflect.Field;

/**
 * 反射工具类
 */
public class ReflectUtils {

    /**
     * Looks for the field in the object's class and its superclasses; null when none declares it.
     */
    public static Field findField(Object object, String name) {
        for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                // The nearest class wins when a superclass declares the same name, and private
                // fields are found too.
                return clazz.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
