/*
 * Converts an object or list to another type by writing it to JSON with Gson and parsing that JSON
 * back as the given Type.
 */
package app.forum.bbcode;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtils {

    public static <T> List<T> convertList(List<T> raw, Type type) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(raw);
        return gson.fromJson(jsonStr, type);
    }

    public static <T> T convertObject(T raw, Type type) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(raw);
        return gson.fromJson(jsonStr, type);
    }

}
