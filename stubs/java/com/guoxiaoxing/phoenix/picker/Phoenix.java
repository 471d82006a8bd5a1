// Stand-in for Phoenix's picker entry: reads the system camera's or picker's answer into a local file.
package com.guoxiaoxing.phoenix.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class Phoenix {
    private static Context sContext;
    private static String sMimeType;

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    public static void prepare(Context context, String mimeType) {
        sContext = context.getApplicationContext();
        sMimeType = mimeType;
    }

    /**
     * The picked item copied into the cache folder, or null when the answer holds none.
     */
    public static List<MediaEntity> result(Intent data) {
        if (data == null || sContext == null) return null;
        File file = new File(sContext.getCacheDir(), "phoenix_" + System.currentTimeMillis());
        Uri uri = data.getData();
        // With no output file set, the camera answers only a small thumbnail bitmap in the "data"
        // extra, so a photo taken here is kept at that size.
        Object thumb = data.getExtras() == null ? null : data.getExtras().get("data");
        String mimeType;
        try {
            if (uri != null) {
                ContentResolver resolver = sContext.getContentResolver();
                try (InputStream in = resolver.openInputStream(uri)) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                mimeType = resolver.getType(uri) != null ? resolver.getType(uri) : sMimeType;
            } else if (thumb instanceof Bitmap) {
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) thumb).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                mimeType = "image/png";
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        // Holds one entity at most, whatever maxPickNumber asked for.
        List<MediaEntity> list = new ArrayList<>();
        list.add(new MediaEntity(file.getPath(), mimeType));
        return list;
    }
}
