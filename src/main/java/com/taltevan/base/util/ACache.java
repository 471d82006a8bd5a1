/*
 * A file-backed string cache. Each key maps to one file in the app cache directory's ACache
 * folder. The file is named by the key's hashCode, and the value is stored as UTF-8.
 */
package com.taltevan.base.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 文件缓存：每个key一个文件，存放在 cacheDir/ACache 下
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // Runs on every get, so the folder is recreated if the system cleared the cache directory.
        // The result of mkdirs is not checked.
        cacheDir.mkdirs();
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    /**
     * 保存 String 数据，value 为 null 时删除该 key
     */
    public void put(String key, String value) {
        // Keys with the same hashCode map to the same file and share one entry.
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        try {
            if (value == null) {
                file.delete();
            } else {
                Files.write(file.toPath(), value.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // A write failure is only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * 读取 String 数据，没有缓存时返回 null
     */
    public String getAsString(String key) {
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        try {
            // A missing file and a read failure both return null, so callers cannot tell the two
            // apart.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
