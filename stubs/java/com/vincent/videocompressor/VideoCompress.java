// Stand-in for VideoCompressor's VideoCompress: copies the video unchanged to the destination, then reports.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoCompress {

    public static void compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        copy(srcPath, destPath, listener);
    }

    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        copy(srcPath, destPath, listener);
    }

    /**
     * The video is not re-encoded, unlike the library, so the output is no smaller, and onProgress
     * comes only once, at 100, after the copy.
     */
    private static void copy(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            boolean ok;
            try {
                Files.copy(new File(srcPath).toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                ok = true;
            } catch (IOException e) {
                ok = false;
            }
            boolean success = ok;
            main.post(() -> {
                if (success) {
                    listener.onProgress(100);
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            });
        }).start();
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
