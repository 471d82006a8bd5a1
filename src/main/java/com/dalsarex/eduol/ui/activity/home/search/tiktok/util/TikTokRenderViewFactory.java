/*
 * Gives the player a TextureRenderView that picks its scale mode from each reported video size
 * before the base sizing runs.
 */
package com.dalsarex.eduol.ui.activity.home.search.tiktok.util;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * 竖屏视频铺满屏幕，横屏视频完整显示
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context) {
            @Override
            public void setVideoSize(int videoWidth, int videoHeight) {
                // A portrait 720x1280 video gets center crop and fills the screen; a landscape
                // 1280x720 or a square 720x720 keeps the default scale.
                setScaleType(videoHeight > videoWidth ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
                super.setVideoSize(videoWidth, videoHeight);
            }
        };
    }
}
