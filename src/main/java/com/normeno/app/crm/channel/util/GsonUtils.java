/*
 * Wraps one shared Gson instance that turns objects into JSON strings and JSON strings back into
 * objects or String-keyed maps.
 */
package com.normeno.app.crm.channel.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class GsonUtils {
    private static final Gson gson = new Gson();


    public static String toJson(Object src) {
        // A null source gives an empty string instead of the "null" text Gson would write.
        if (src != null)
            return gson.toJson(src);
        else
            return "";
    }


    public static <T> T fromJson(String json, Class<T> clazz) {
        T o = gson.fromJson(json, clazz);
        return o;
    }

    public static <T> Map<String, T> fromJsonToMap(String json) {
        Type type = new TypeToken<Map<String, T>>() {
        }.getType();
        Map<String, T> strings = gson.fromJson(json, type);
        return strings;
    }


}
