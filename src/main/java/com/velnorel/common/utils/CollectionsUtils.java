/*
 * Static null-safe collection check; the private constructor keeps it from being instantiated.
 */
package com.velnorel.common.utils;

import java.util.Collection;

public class CollectionsUtils {

    private CollectionsUtils() {
    }

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
