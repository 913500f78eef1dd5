/*
 * Converts an object or a list to the given Type by writing it to JSON with Gson and reading that
 * JSON back, so fields are matched by name.
 */
package com.pellanix.forum.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class ViewUtil {

    public static <T> List<T> mapToAnyOne(List<T> all, Type type){
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(all), type);
    }

    public static <T> T mapToAnyOne(T t, Type type){
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(t), type);
    }
}
