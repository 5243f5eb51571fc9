package com.brivelia.player.view.HList;

import java.lang.reflect.Field;

/**
 * Reads fields that the framework does not expose.
 */
class ReflectionUtils {

    /**
     * The int field of that name declared by the given class, or 0 when it cannot be read.
     */
    static int getIntField(Object target, Class<?> declaringClass, String name) {
        try {
            // Only a field declared by that very class is found; an inherited one ends in the
            // catch and gives 0.
            Field field = declaringClass.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(target);
        } catch (Exception e) {
            return 0;
        }
    }
}
