/*
 * Turns JSON text into an object of a given class through one shared Gson instance.
 */
package com.pelrevex.pelrevex.utils;

import com.google.gson.Gson;

public class JsonUtil {
    /**
     * One Gson serves all calls; Gson instances are thread-safe.
     */
    private static final Gson gson = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
