/*
 * getTextSpan scans content for every non-overlapping occurrence of each SpanInfo's text and
 * attaches spans to it. An info with a background colour gets only a RoundBgSpan, which draws its
 * own rounded box and text. Any other info gets click, underline, size, colour and bold spans
 * layered separately. Infos are applied in list order, so several can style the same stretch.
 */
package com.dalsarex.eduol.util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;

import java.util.List;

/**
 * 给一段文字里出现的指定文字设置字号、颜色、圆角底色、点击和粗体。
 * 字号（px）不大于 0、颜色为 0 时不改。
 */
public class TextColorSizeHelper {

    /**
     * Fields left at 0, false or null switch the matching span off.
     */
    public static class SpanInfo {
        String text;
        int size;
        int color;
        int bgColor;
        int radius;
        boolean bold;
        boolean underline;
        ClickableSpan clickableSpan;

        public SpanInfo(String text, int size, int color, boolean bold) {
            this.text = text;
            this.size = size;
            this.color = color;
            this.bold = bold;
        }

        // 圆角底色的标签
        public SpanInfo(String text, int size, int color, int bgColor, int radius, boolean bold) {
            this(text, size, color, bold);
            this.bgColor = bgColor;
            this.radius = radius;
        }

        // 可点击的文字，underline 为是否加下划线
        public SpanInfo(String text, int size, int color, ClickableSpan clickableSpan, boolean bold, boolean underline) {
            this(text, size, color, bold);
            this.clickableSpan = clickableSpan;
            this.underline = underline;
        }
    }

    // 每处出现都设置
    public static SpannableStringBuilder getTextSpan(Context context, String content, List<SpanInfo> infos) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        for (SpanInfo info : infos) {
            // Skipped because indexOf with an empty string keeps returning the same position, so
            // the loop would never end.
            if (info.text == null || info.text.isEmpty()) continue;
            // Searching again from the end of a match skips overlaps: "aba" in "ababab" is found
            // at 0 only, not at 2.
            for (int start = content.indexOf(info.text); start >= 0; start = content.indexOf(info.text, start + info.text.length())) {
                int end = start + info.text.length();
                if (info.bgColor != 0) {
                    // A ReplacementSpan draws the text itself, so no click, size, colour or bold
                    // spans are added for these infos.
                    builder.setSpan(new RoundBgSpan(info), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    continue;
                }
                if (info.clickableSpan != null) {
                    builder.setSpan(info.clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    final boolean underline = info.underline;
                    // ClickableSpan's default drawing underlines the text, so this span sets
                    // underline explicitly from info.underline.
                    builder.setSpan(new CharacterStyle() {
                        @Override
                        public void updateDrawState(TextPaint tp) {
                            tp.setUnderlineText(underline);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // AbsoluteSizeSpan(int) takes pixels, so a size of 28 means 28 px.
                if (info.size > 0) builder.setSpan(new AbsoluteSizeSpan(info.size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (info.color != 0) builder.setSpan(new ForegroundColorSpan(info.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (info.bold) builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    // 圆角底色标签：底色上画文字
    private static class RoundBgSpan extends ReplacementSpan {
        private final SpanInfo info;

        RoundBgSpan(SpanInfo info) {
            this.info = info;
        }

        private Paint textPaint(Paint paint) {
            Paint p = new Paint(paint);
            // Works on a copy so the size and bold changes do not leak into the paint shared with
            // the rest of the line.
            if (info.size > 0) p.setTextSize(info.size);
            p.setFakeBoldText(info.bold);
            return p;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Width is the text plus radius × 2 of padding on each side: 60 px of text with radius
            // 5 gives 80 px, and draw starts the text at x + 10.
            return (int) textPaint(paint).measureText(text, start, end) + info.radius * 4;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint p = textPaint(paint);
            float width = p.measureText(text, start, end) + info.radius * 4;
            Paint.FontMetrics fm = p.getFontMetrics();
            p.setColor(info.bgColor);
            // The box runs from the paint's ascent to its descent around baseline y, with corners
            // of the given radius.
            canvas.drawRoundRect(new RectF(x, y + fm.ascent, x + width, y + fm.descent), info.radius, info.radius, p);
            // A colour of 0 falls back to the line's current text colour.
            p.setColor(info.color != 0 ? info.color : paint.getColor());
            canvas.drawText(text, start, end, x + info.radius * 2, y, p);
        }
    }
}
