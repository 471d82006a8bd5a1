// Stand-in for apng-view's ApngImageLoader: shows the image's first frame as a plain bitmap.
package com.github.sahasbhop.apngview;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class ApngImageLoader {
    private static final String ASSETS = "assets://";
    private static ApngImageLoader sInstance;

    public static synchronized ApngImageLoader getInstance() {
        if (sInstance == null) sInstance = new ApngImageLoader();
        return sInstance;
    }

    public void displayApng(String uri, ImageView imageView, ApngConfig config) {
        try (InputStream in = imageView.getContext().getAssets().open(uri.substring(ASSETS.length()))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * How often and whether the animation plays; a plain bitmap does not play.
     */
    public static class ApngConfig {
        public ApngConfig(int numPlays, boolean autoPlay) {
        }
    }
}
