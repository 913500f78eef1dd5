package com.torvenix.pellanix.util;

import java.util.Collection;

public class CollectionUtil {
    /**
     * 判断集合是否为空
     *
     * @param collection 集合
     * @return 布尔值 true 空 false 非空
     */
    public static boolean isEmpty(Collection collection) {
        // A null collection counts as empty, so callers need no separate null check.
        if (collection == null) {
            return true;
        }
        return collection.isEmpty();
    }
}
