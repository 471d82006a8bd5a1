/*
 * A text view that folds long text to maxLines, ending with an ellipsis and a colored expand
 * label, and each click flips between the folded text and the full text with a collapse label.
 * setOriginalText stores the text, resets it to folded, installs the click toggle and lays out the
 * text. Layout uses StaticLayout at the width from initWidth, or else the view's current width.
 * Text that fits within maxLines is shown plain, with no label and no toggle effect.
 */
package com.taltevan.base.util;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开/收起的文本：超过最大行数时折叠并在末尾显示“展开”，点击后显示全文和“收起”
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = " 展开";
    private static final String CLOSE_SUFFIX = " 收起";

    private int initWidth;
    /**
     * The overridden setMaxLines only stores this value and does not limit the TextView itself, so
     * the full text can still show when opened. The default is 2.
     */
    private int maxLines = 2;
    private boolean hasAnimation;
    private int openSuffixColor;
    private int closeSuffixColor;
    private boolean opened;
    private CharSequence originalText = "";

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 用于排版的宽度（px），需在setOriginalText之前设置
    public void initWidth(int width) {
        this.initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setOpenSuffixColor(int color) {
        this.openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        this.closeSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        opened = false;
        // The listener is replaced on every call. Each click flips the state and rebuilds the
        // text.
        setOnClickListener(v -> {
            opened = !opened;
            showText();
        });
        showText();
    }

    private void showText() {
        // Before the view is measured, getWidth is 0, so the width from initWidth is needed when
        // text is set that early.
        int width = (initWidth > 0 ? initWidth : getWidth()) - getPaddingLeft() - getPaddingRight();
        // With no usable width, the full text is shown unfolded.
        if (width <= 0) {
            setText(originalText);
            return;
        }
        Layout layout = new StaticLayout(originalText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= maxLines) {
            setText(originalText);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String suffix;
        if (opened) {
            builder.append(originalText);
            suffix = CLOSE_SUFFIX;
        } else {
            // The range of the last line that may be shown in folded form.
            int start = layout.getLineStart(maxLines - 1);
            int end = layout.getLineEnd(maxLines - 1);
            // Space left on that line after reserving room for the ellipsis and the expand label.
            float available = width - getPaint().measureText(ELLIPSIS + OPEN_SUFFIX);
            // Trims trailing newlines and characters until the line fits. For example, with a
            // width of 300 px and a label measuring 60, a line measuring 280 is cut down until it
            // is at most 240.
            while (end > start && (originalText.charAt(end - 1) == '\n'
                    || getPaint().measureText(originalText, start, end) > available)) {
                end--;
            }
            builder.append(originalText.subSequence(0, end)).append(ELLIPSIS);
            suffix = OPEN_SUFFIX;
        }
        int suffixStart = builder.length();
        builder.append(suffix);
        // The span covers only the label, so just the expand or collapse word takes the color.
        builder.setSpan(new ForegroundColorSpan(opened ? closeSuffixColor : openSuffixColor),
                suffixStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }
}
