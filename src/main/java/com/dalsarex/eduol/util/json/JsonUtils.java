/*
 * Gson wrappers that share one static Gson instance.
 */
package com.dalsarex.eduol.util.json;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

/**
 * Gson 序列化、反序列化
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T deserialize(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    // 宽松解析：容忍不规范的 JSON（如未加引号的键、单引号）
    public static <T> T deserializemy(String json, Class<T> clazz) {
        JsonReader reader = new JsonReader(new StringReader(json));
        // Lenient mode accepts input such as {name:'a'}, which a strict reader rejects.
        reader.setLenient(true);
        return gson.fromJson(reader, clazz);
    }

    public static String serialize(Object obj) {
        return gson.toJson(obj);
    }
}
