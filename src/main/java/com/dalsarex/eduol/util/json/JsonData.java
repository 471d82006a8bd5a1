/*
 * Gson conversions, plus reading an asset file as UTF-8 text.
 */
package com.dalsarex.eduol.util.json;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Gson 转换与读取 assets 文本
 */
public class JsonData {
    private final Gson gson = new Gson();

    public Object jsonToBean(String json, Class<?> clazz) {
        // Returns Object, so the caller casts it to the class it passed in.
        return gson.fromJson(json, clazz);
    }

    // type 是 List<X> 的 Type，如 new TypeToken<List<X>>(){}.getType()
    public List jsonToList(String json, Type type) {
        // The result is an unchecked raw List whose elements take whatever type the Type names.
        return gson.fromJson(json, type);
    }

    public static String jsonToString(Object obj) {
        // Builds a new Gson on each call, unlike the instance methods, which share one Gson per
        // JsonData.
        return new Gson().toJson(obj);
    }

    // 读取 assets 下的文本文件，失败返回 ""
    public static String getFromAssets(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            // The buffer is sized from available(); the loop keeps reading because one read may
            // return fewer bytes, and only the bytes actually read are decoded.
            byte[] buf = new byte[is.available()];
            int n, off = 0;
            while (off < buf.length && (n = is.read(buf, off, buf.length - off)) > 0) off += n;
            return new String(buf, 0, off, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
