/*
 * Wraps two shared Gson instances, one that writes null fields and one that omits them, both built
 * once by createGson in the static initializer. The toJson overloads pick between them by a flag
 * that defaults to writing nulls, and fromJson always reads with the null-writing instance. The
 * TypeToken helpers build List, Set, Map, array and other parameterized types for generic
 * deserialization.
 */
package app.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GsonUtils {
    public static final Gson gsonSerializeNulls;
    public static final Gson gson;

    static {
        gsonSerializeNulls = createGson(true);
        gson = createGson(false);
    }

    public static Gson getGson() {
        // Passes true, which selectGson maps to the instance that omits nulls.
        return selectGson(true);
    }

    public static Gson selectGson( boolean isSerializeNulls) {
        // true selects gson, which omits nulls; false selects gsonSerializeNulls. The toJson flag
        // maps the other way round.
        return isSerializeNulls ? gson : gsonSerializeNulls;

    }

    public static Type getSetType(Type itemType) {
        return TypeToken.getParameterized(Set.class, itemType).getType();
    }

    public static String toJson(Object object) {
        return toJson(object, true);
    }

    public static Type getListType(Type itemType) {
        return TypeToken.getParameterized(List.class, itemType).getType();
    }

    /**
     * With isNulls true a null field is written, e.g. {"name":null}; with false the key is
     * dropped.
     */
    public static String toJson(Object object, boolean isNulls) {
        Gson g;
        g = isNulls ? gsonSerializeNulls : gson;
        return g.toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return toJson(object, type, true);
    }

    public static String toJson(Object object, Type type, boolean isNulls) {
        Gson g;
        g = isNulls ? gsonSerializeNulls : gson;
        return g.toJson(object, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Malformed input yields null instead of an exception; the Type and Reader overloads
            // below let JsonSyntaxException propagate.
            return gsonSerializeNulls.fromJson(json, (Type) type);
        } catch (JsonSyntaxException | IllegalStateException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        return gsonSerializeNulls.fromJson(json, type);
    }

    public static <T> T fromJson(Reader json, Type type) {
        return gsonSerializeNulls.fromJson(json, type);
    }

    public static Type getMapType(Type keyType, Type valueType) {
        return TypeToken.getParameterized(Map.class, keyType, valueType).getType();
    }

    public static Type getArrayType(Type type) {
        return TypeToken.getArray(type).getType();
    }

    public static Type getParameterizedType(Type rawType, Type... typeArguments) {
        return TypeToken.getParameterized(rawType, typeArguments).getType();
    }

    public GsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Gson createGson(boolean isSerializeNulls) {
        GsonBuilder gb = new GsonBuilder();
        if (isSerializeNulls) {
            gb.serializeNulls();
        }

        return gb.create();
    }
}
