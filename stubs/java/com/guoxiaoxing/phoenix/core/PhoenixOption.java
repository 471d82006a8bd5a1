// Stand-in for Phoenix's PhoenixOption: opens the system camera (type 2) or the system picker for the file type.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;

/**
 * The options that style Phoenix's own picker pages (theme, grid, preview, sounds, sizes, compression) have
 * nothing to act on with the system pages and are taken as given.
 */
public class PhoenixOption {
    public static final int THEME_DEFAULT = 0;
    private static final int TYPE_TAKE_PICTURE = 2;
    private int fileType = MimeType.ofImage();

    public PhoenixOption theme(int theme) { return this; }

    public PhoenixOption fileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PhoenixOption maxPickNumber(int number) { return this; }

    public PhoenixOption minPickNumber(int number) { return this; }

    public PhoenixOption spanCount(int count) { return this; }

    public PhoenixOption enablePreview(boolean enable) { return this; }

    public PhoenixOption enableCamera(boolean enable) { return this; }

    public PhoenixOption enableAnimation(boolean enable) { return this; }

    public PhoenixOption enableCompress(boolean enable) { return this; }

    public PhoenixOption compressPictureFilterSize(int size) { return this; }

    public PhoenixOption compressVideoFilterSize(int size) { return this; }

    public PhoenixOption thumbnailHeight(int height) { return this; }

    public PhoenixOption thumbnailWidth(int width) { return this; }

    public PhoenixOption enableClickSound(boolean enable) { return this; }

    public PhoenixOption videoFilterTime(int seconds) { return this; }

    public PhoenixOption mediaFilterSize(int size) { return this; }

    public void start(Activity activity, int type, int requestCode) {
        String mimeType = fileType == MimeType.ofImage() ? "image/*" : "*/*";
        Intent intent = type == TYPE_TAKE_PICTURE ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType);
        Phoenix.prepare(activity, mimeType);
        activity.startActivityForResult(intent, requestCode);
    }
}
