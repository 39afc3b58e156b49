/*
 * Emptiness checks for collections and maps that treat null as empty. Overload choice follows the
 * static type of the argument.
 */
package com.drarenor.monitor.sql.sdk.util;

import java.util.Collection;
import java.util.Map;

/**
 * <p>
 *     集合判空工具，null视为空
 * </p>
 **/
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }
}
