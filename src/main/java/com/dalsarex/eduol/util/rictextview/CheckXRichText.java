/*
 * A CheckBox that renders HTML with images and routes taps on images and links to a callback.
 * text() parses the HTML and creates an ImageHolder for each img tag. It lets onFix choose that
 * image's alignment and returns a placeholder from load(). Each image and each link then gets its
 * own ClickableSpan. load() fetches the picture through ImageLoader; when it arrives, load() fills
 * the placeholder and sets the text again so the line is measured anew. The callback must be set
 * before text() for onFix to run, while the click spans read the field only when tapped.
 */
package com.dalsarex.eduol.util.rictextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项用的 CheckBox：文字为带图片的 HTML（同 XRichText），图片经 ImageLoader 加载、缩到控件宽度，
 * 按 onFix 给的方式摆放；点图片、链接交给回调，点其它处照常勾选
 */
public class CheckXRichText extends AppCompatCheckBox {
    private CheckCallback callback;

    public CheckXRichText(Context context) {
        super(context);
    }

    public CheckXRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface CheckCallback {
        void onFix(ImageHolder holder);

        // true 为已处理；false 按普通链接打开
        boolean onLinkClick(String url);

        void onImageClick(List<String> urlList, int position);
    }

    public enum Style {
        LEFT, CENTER, RIGHT
    }

    public static class ImageHolder {
        private final String src;
        /**
         * Stays LEFT unless onFix changes it.
         */
        private Style style = Style.LEFT;

        ImageHolder(String src) {
            this.src = src;
        }

        public String getSrc() {
            return src;
        }

        public void setStyle(Style style) {
            this.style = style;
        }
    }

    public CheckXRichText callback(CheckCallback callback) {
        this.callback = callback;
        return this;
    }

    public CheckXRichText text(String html) {
        final List<String> urls = new ArrayList<>();
        // Called once per img tag, in document order, during parsing, so urls fills in that same
        // order.
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> {
            ImageHolder holder = new ImageHolder(source);
            urls.add(source);
            if (callback != null) callback.onFix(holder);
            return load(holder);
        }, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        ImageSpan[] images = builder.getSpans(0, builder.length(), ImageSpan.class);
        // The i-th image span is paired with position i in urls, so onImageClick receives the
        // whole list plus the tapped index.
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) callback.onImageClick(urls, position);
                }
            }, builder.getSpanStart(images[i]), builder.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (final URLSpan link : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(link), end = builder.getSpanEnd(link);
            // The URLSpan is removed so that only the replacement span handles taps, but the
            // closure keeps it to open the link when the callback declines or is absent.
            builder.removeSpan(link);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback == null || !callback.onLinkClick(link.getURL())) link.onClick(widget);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Every image already has a ClickableSpan, so this holds whenever the text has any image
        // or link; plain text keeps the default movement method.
        if (images.length > 0 || builder.getSpans(0, builder.length(), ClickableSpan.class).length > 0) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setText(builder);
        return this;
    }

    // 先占 0 宽，图片到了再按控件宽度缩放、摆放
    private LevelListDrawable load(final ImageHolder holder) {
        final LevelListDrawable drawable = new LevelListDrawable();
        // Zero bounds make the image take up no space until it loads.
        drawable.setBounds(0, 0, 0, 0);
        // Without an initialised ImageLoader, the placeholder stays empty.
        if (!ImageLoader.getInstance().isInited()) return drawable;
        ImageLoader.getInstance().loadImage(holder.src, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (bitmap == null) return;
                // The width left for text is the view width minus the compound padding on both
                // sides, which includes the check button; it is at least 1.
                int maxWidth = Math.max(1, getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight());
                int w = Math.min(bitmap.getWidth(), maxWidth);
                // Height scales with width, so an 800×400 bitmap in a 600 px line becomes 600×300.
                int h = bitmap.getHeight() * w / bitmap.getWidth();
                // For a 200×100 bitmap with maxWidth 600: CENTER insets 200 on the left and 200 on
                // the right, RIGHT insets 400 on the left, and LEFT insets nothing.
                int left = holder.style == Style.CENTER ? (maxWidth - w) / 2 : holder.style == Style.RIGHT ? maxWidth - w : 0;
                int right = holder.style == Style.LEFT ? 0 : maxWidth - left - w;
                drawable.addLevel(1, 1, new InsetDrawable(new BitmapDrawable(getResources(), bitmap), left, 0, right, 0));
                drawable.setLevel(1);
                // A CENTER or RIGHT image takes the full line width so its insets can place it; a
                // LEFT image is only as wide as the picture.
                drawable.setBounds(0, 0, holder.style == Style.LEFT ? w : maxWidth, h);
                // Setting the same text again makes the view lay out with the drawable's new
                // bounds.
                setText(getText());
            }
        });
        return drawable;
    }
}
