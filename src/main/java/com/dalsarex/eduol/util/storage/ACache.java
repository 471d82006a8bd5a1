/*
 * Adds object storage on top of the base library's ACache. Strings pass straight through. A
 * Serializable is written with Java serialization, Base64-encoded and stored as a string under the
 * same key. getAsObject reverses those steps, so a plain string stored with put(String, String)
 * usually fails to decode and yields null.
 */
package com.dalsarex.eduol.util.storage;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;

/**
 * 基础库 ACache 之上再存对象：对象序列化后按字符串存进同一个缓存，键与基础库 ACache 共用
 */
public class ACache {
    private final com.taltevan.base.util.ACache cache;

    private ACache(com.taltevan.base.util.ACache cache) {
        this.cache = cache;
    }

    /**
     * Creates a new wrapper on each call; all state lives in the base cache.
     */
    public static ACache get(Context ctx) {
        return new ACache(com.taltevan.base.util.ACache.get(ctx));
    }

    public void put(String key, String value) {
        cache.put(key, value);
    }

    public String getAsString(String key) {
        return cache.getAsString(key);
    }

    // value 为 null 时删除该 key
    public void put(String key, Serializable value) {
        if (value == null) {
            cache.put(key, null);
            return;
        }
        // If writing fails, for example on a field that cannot be serialized, the trace is printed
        // and nothing is stored.
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream(); ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(value);
            oos.flush();
            cache.put(key, Base64.getEncoder().encodeToString(bos.toByteArray()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 没有缓存或存的不是对象时返回 null
    public Object getAsObject(String key) {
        String str = cache.getAsString(key);
        if (str == null) return null;
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(str)))) {
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        cache.put(key, null);
    }
}
