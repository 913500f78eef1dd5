package com.torvenix.pellanix.util;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

public class DataConvertUtils {

    private DataConvertUtils() {

    }

    private static final int INITIAL_CAPACITY = 16;

    /**
     * 二维数组转map.
     *
     * @param params 二维数组
     * @return 返回map
     */
    public static <K, V> Map<K, V> array2Map(Object[]... params) {
        if (params == null || params.length <= 0) {
            return new HashMap<K, V>(INITIAL_CAPACITY);
        }
        // Sized by the number of rows, which HashMap rounds up to a power of two.
        Map<K, V> result = new HashMap<>(params.length);
        for (int i = 0; i < params.length; i++) {
            Object[] param = params[i];
            // Rows whose length is not exactly 2 are skipped silently; a later row with an equal
            // key overwrites an earlier one.
            if (param.length == 2) {
                result.put((K) param[0], (V) param[1]);
            }
        }
        return result;
    }

    @FunctionalInterface
    public interface KeyGetter<K, V> {
        K getKey(V v);
    }

    /**
     * list 转mapList.
     *
     * @param list      元数据
     * @param keyGetter key获取器
     * @return 返回map
     */
    public static <K, V> Map<K, List<V>> list2MapList(List<V> list, KeyGetter<K, V> keyGetter) {
        Map<K, List<V>> result = new HashMap<>(INITIAL_CAPACITY);
        if (list == null || list.isEmpty()) {
            return result;
        }
        for (V v : list) {
            K key = keyGetter.getKey(v);
            // A null key is grouped like any other key, since HashMap allows one null key.
            if (result.containsKey(key)) {
                result.get(key).add(v);
            } else {
                List<V> valueList = new ArrayList<>();
                valueList.add(v);
                result.put(key, valueList);
            }
        }
        return result;
    }

    public static <K, V> void map2List(Map<K, V> map, List<K> ids, List<V> result) {
        map2List(map, ids, result, null);
    }


    @FunctionalInterface
    public interface MultiConsumer<V1, V2> {
        void accept(V1 v1, V2 v2);
    }

    /**
     * map 转 list.
     *
     * @param map      map
     * @param ids      ids
     * @param result   the result
     * @param consumer consumer
     */
    public static <K, V> void map2List(Map<K, V> map, List<K> ids, List<V> result, MultiConsumer<K, V> consumer) {
        // Keeps the order of ids; ids missing from map or mapped to null are skipped, and a
        // repeated id adds its value again.
        for (K id : ids) {
            V obj = map.get(id);
            if (obj != null) {
                // The consumer sees each pair before it is added to result.
                if (consumer != null) {
                    consumer.accept(id, obj);
                }
                result.add(obj);
            }
        }
    }


    /**
     * list转 map.
     *
     * @param list      list
     * @param keyGetter key获取器
     * @param map       map
     */
    public static <K, V> void list2Map(List<V> list, KeyGetter<K, V> keyGetter, Map<K, V> map) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // When two elements share a key the later one wins; existing entries in map are
        // overwritten, not cleared.
        for (V v : list) {
            map.put(keyGetter.getKey(v), v);
        }
    }

    /**
     * list转 map.
     *
     * @param list      list
     * @param keyGetter key获取器
     * @return 返回map
     */
    public static <K, V> Map<K, V> list2Map(List<V> list, KeyGetter<K, V> keyGetter) {
        Map<K, V> result = new HashMap<>(INITIAL_CAPACITY);
        list2Map(list, keyGetter, result);
        return result;
    }

    /**
     * 将指定list按照分页参数转换为子list.
     *
     * @param list     list
     * @param pageNum  need page number
     * @param pageSize one page size
     * @param <T>      the type parameter
     * @return List list
     */
    public static <T> List<T> listPage(List<T> list, int pageNum, int pageSize) {
        // pageNum is zero-based: page 0 starts at index 0, and pageNum 2 with pageSize 10 gives
        // elements 20 to 29.
        return subList(list, pageSize, pageNum * pageSize);
    }

    /**
     * 将指定list按照分页参数转换为子list.
     *
     * @param list   list
     * @param length length
     * @param start  start position
     * @param <T>    the type parameter
     * @return List list
     */
    public static <T> List<T> subList(List<T> list, int length, int start) {
        // A start past the end yields a new empty list instead of throwing; a negative start still
        // throws.
        if (start >= list.size()) {
            return new ArrayList<>();
        }
        // The result is a view backed by list, so structural changes to list afterwards invalidate
        // it; the end is clamped, e.g. size 25, start 20, length 10 gives 20 to 24.
        return list.subList(start, Math.min(list.size(), length + start));
    }

    /**
     * 获取字段.
     *
     * @param list        list
     * @param fieldGetter 字段获取器
     * @return 返回list
     */
    public static <O, F> List<F> fieldList(Collection<O> list, FieldGetter<O, F> fieldGetter) {
        List<F> result = new ArrayList<>();
        fillField(list, fieldGetter, result);
        return result;
    }

    /**
     * 获取字段.
     *
     * @param list        list
     * @param fieldGetter 字段获取器
     * @return 返回set
     */
    public static <O, F> Set<F> fieldSet(Collection<O> list, FieldGetter<O, F> fieldGetter) {
        Set<F> result = new HashSet<>();
        fillField(list, fieldGetter, result);
        return result;
    }

    /**
     * 字段填充.
     *
     * @param list 集合
     * @param <O>  元素
     * @param <F>  字段
     */
    public static <O, F> void fillField(Collection<O> list, FieldGetter<O, F> fieldGetter, Collection<F> fields) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (O o : list) {
            F field = fieldGetter.getField(o);
            // Null fields are dropped, so the result can be shorter than the source; the set
            // variant also collapses duplicates.
            if (field == null) {
                continue;
            }
            fields.add(field);
        }
    }

    /**
     * 字段填充.
     *
     * @param list      List<T>
     * @param getter    T -> V
     * @param setter    (T, V)
     */
    @RequiresApi(api = 24)
    public static <T, V> void fillField(List<T> list, Function<T, V> getter, MultiConsumer<T, V> setter) {
        // Unlike the collection variant, a null list throws here; elements whose getter returns
        // null are left untouched.
        for (T elem : list) {
            V field = getter.apply(elem);
            if (field == null) {
                continue;
            }
            setter.accept(elem, field);
        }
    }

    /**
     * Single to list list.
     *
     * @param obj the obj
     * @param <T> the type parameter
     * @return List list
     */
    public static <T> List<T> singleToList(T obj) {
        List<T> list = new ArrayList<>();
        list.add(obj);
        return list;
    }

    /**
     * Single to map map.
     *
     * @param key  the key
     * @param data the data
     * @param <K>  the type parameter
     * @param <V>  the type parameter
     * @return Map map
     */
    public static <K, V> Map<K, V> singleToMap(K key, V data) {
        Map<K, V> map = new HashMap<>(INITIAL_CAPACITY);
        map.put(key, data);
        return map;
    }

    /**
     * Random sub list list.
     *
     * @param data         the data
     * @param so           the so
     * @param <T>          the type parameter
     * @return List list
     */
    public static <T> List<T> randomSubList(List<T> data, int so) {
        // Returns the caller's own list, not a copy, when it has no more than so elements, so
        // later changes to either are shared.
        if (data.size() <= so) {
            return data;
        }
        List<T> retList = new ArrayList<>();
        Random rand = new Random();
        // Draws with replacement and drops repeats by equality, so the result holds at most as
        // many elements as data has distinct ones; each contains check is linear, making large so
        // slow.
        int target = Math.min(so, new HashSet<>(data).size());
        while (retList.size() < target) {
            T temp = data.get(rand.nextInt(data.size()));
            if (!retList.contains(temp)) {
                retList.add(temp);
            }
        }
        return retList;
    }

    /**
     * Lets the caller choose the key for each value when building the lookup map in sortByIds.
     */
    @FunctionalInterface
    public interface SetValue<K, V> {
        void set(Map<K, V> map, V value);
    }

    /**
     * Sort by ids list.
     * @param ids      the ids
     * @param data     the data
     * @param setValue the set value
     * @param <K>      the type parameter
     * @param <V>      the type parameter
     * @return List list
     */
    public static <K, V> List<V> sortByIds(List<K> ids, List<V> data, SetValue<K, V> setValue) {
        Map<K, V> map = new HashMap<>(INITIAL_CAPACITY);
        for (V i : data) {
            // The callback decides the key; if two values land on one key the last put wins.
            setValue.set(map, i);
        }

        List<V> sortList = new ArrayList<>();
        // Output follows ids order, so values whose key is not in ids are dropped and repeated ids
        // repeat values.
        for (K id : ids) {
            V obj = map.get(id);
            if (obj == null) {
                continue;
            }
            sortList.add(obj);
        }
        return sortList;
    }

    @FunctionalInterface
    public interface FieldGetter<O, F> {
        F getField(O o);
    }
}
