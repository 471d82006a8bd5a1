/*
 * Turns an HTML string into styled text whose pictures and links report taps to a Callback. While
 * text() parses, the image getter numbers each img source in document order, lets onFix choose its
 * alignment and returns a UrlDrawable that stays empty until ImageLoader delivers the bitmap.
 * After parsing, every ImageSpan gets a ClickableSpan and every URLSpan is replaced by one that
 * asks onLinkClick first. Set the callback before calling text(), because onFix is only called
 * during parsing.
 */
package com.dalsarex.eduol.util.rictextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView for HTML with pictures. Pictures are loaded through ImageLoader (so they sit in its
 * disk cache), scaled down to the view's width and placed as the callback's onFix says. Taps on a
 * picture or a link go to the callback.
 */
public class XRichText extends AppCompatTextView {
    private Callback callback;

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Callback {
        void onFix(ImageHolder holder);

        // true when the link was handled; false opens it as a normal link
        boolean onLinkClick(String url);

        void onImageClick(List<String> urlList, int position);
    }

    public enum Style {
        LEFT, CENTER, RIGHT
    }

    public static class ImageHolder {
        private final String src;
        private final int position;
        private Style style = Style.LEFT;

        ImageHolder(String src, int position) {
            this.src = src;
            this.position = position;
        }

        public String getSrc() {
            return src;
        }

        public int getPosition() {
            return position;
        }

        public void setStyle(Style style) {
            this.style = style;
        }
    }

    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public XRichText text(String html) {
        final List<String> urls = new ArrayList<>();
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> {
            // The getter runs once per img tag during fromHtml, so urls.size() numbers the sources
            // 0, 1, 2 in document order.
            ImageHolder holder = new ImageHolder(source, urls.size());
            urls.add(source);
            // Runs before the UrlDrawable starts loading, so the chosen style is set before show()
            // reads it.
            if (callback != null) callback.onFix(holder);
            return new UrlDrawable(holder);
        }, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        ImageSpan[] images = builder.getSpans(0, builder.length(), ImageSpan.class);
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) callback.onImageClick(urls, position);
                }
            }, builder.getSpanStart(images[i]), builder.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Each URLSpan is replaced, not kept: LinkMovementMethod fires every ClickableSpan under a
        // tap, so a leftover URLSpan would open the link even when onLinkClick returned true.
        for (final URLSpan link : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(link), end = builder.getSpanEnd(link);
            builder.removeSpan(link);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The removed span can still open its URL itself, through an ACTION_VIEW
                    // intent from the widget's context.
                    if (callback == null || !callback.onLinkClick(link.getURL())) link.onClick(widget);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
        return this;
    }

    // Empty until the picture arrives, then as wide as the text area with the picture placed in it
    private class UrlDrawable extends Drawable {
        private final ImageHolder holder;
        private BitmapDrawable picture;

        UrlDrawable(ImageHolder holder) {
            this.holder = holder;
            // Zero bounds keep the placeholder from taking up room until the picture arrives; if
            // ImageLoader is not initialised, it stays that way.
            setBounds(0, 0, 0, 0);
            if (!ImageLoader.getInstance().isInited()) return;
            ImageLoader.getInstance().loadImage(holder.src, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    if (bitmap != null) show(bitmap);
                }
            });
        }

        private void show(Bitmap bitmap) {
            // Example: a 1080 px view with 20 px padding per side gives maxWidth 1040, so a
            // 2000×1000 bitmap becomes 1040×520 and a 400×300 one keeps its size; before layout
            // the width is 0 and maxWidth falls to 1.
            int maxWidth = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
            int w = Math.min(bitmap.getWidth(), maxWidth);
            int h = bitmap.getHeight() * w / bitmap.getWidth();
            // For that 400 px picture, CENTER starts it at 320 and RIGHT at 640.
            int left = holder.style == Style.CENTER ? (maxWidth - w) / 2 : holder.style == Style.RIGHT ? maxWidth - w : 0;
            picture = new BitmapDrawable(getResources(), bitmap);
            picture.setBounds(left, 0, left + w, h);
            // LEFT bounds fit the picture, so text can follow it; CENTER and RIGHT span maxWidth
            // so the offset picture fits inside.
            setBounds(0, 0, holder.style == Style.LEFT ? w : maxWidth, h);
            // Setting the same text again re-lays it out, so the ImageSpan measures the new
            // bounds.
            setText(getText());
        }

        @Override
        public void draw(Canvas canvas) {
            if (picture != null) picture.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
