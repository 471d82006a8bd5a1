/*
 * A line chart drawn directly on its own canvas. It draws an optional grid, value labels down the
 * left side, category labels along the bottom, and each LineSet as a straight or smoothed path
 * with optional fill and dots. xOf and yOf map indices and values into the padded plot area, and
 * onDraw and getEntriesArea both use them, so touch areas line up with the drawn dots. show
 * animates progress from 0 to 1, which grows every point up from the baseline. Tooltips are added
 * as child views.
 */
package com.taltevan.base.widget.chartview;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taltevan.base.widget.chartview.animation.Animation;
import com.taltevan.base.widget.chartview.model.LineSet;
import com.taltevan.base.widget.chartview.renderer.AxisRenderer;
import com.taltevan.base.widget.chartview.tooltip.Tooltip;
import com.taltevan.base.widget.chartview.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图：网格、横轴标签、纵轴标签（可关）、每条线的折线或平滑曲线、填充和圆点；提示框作为子 View 放在点上
 */
public class LineChartView extends FrameLayout {
    /**
     * The sets are drawn in insertion order, so later sets paint over earlier ones.
     */
    private final List<LineSet> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int labelsColor = Color.GRAY;
    private int gridRows, gridColumns;
    private Paint gridPaint;
    /**
     * The value range that maps to the plot's bottom and top. Values outside it are clamped in
     * yOf.
     */
    private float minValue = 0, maxValue = 100;
    private int step = 10;
    private AxisRenderer.LabelPosition yLabels = AxisRenderer.LabelPosition.OUTSIDE;
    private Tooltip tooltip;
    /**
     * A 0..1 factor on point heights. It is 1 until show animates it, so a chart never shown still
     * draws at full height.
     */
    private float progress = 1;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and this turns drawing back on.
        setWillNotDraw(false);
        paint.setTextSize(Tools.fromDpToPx(10));
    }

    public void reset() {
        data.clear();
        // The tooltip exit animation starts before removeAllViews detaches it as a child.
        if (tooltip != null) tooltip.animateExit();
        removeAllViews();
        invalidate();
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public void addData(LineSet set) {
        data.add(set);
    }

    public void setGrid(int rows, int columns, Paint paint) {
        gridRows = rows;
        gridColumns = columns;
        gridPaint = paint;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public LineChartView setAxisBorderValues(float min, float max) {
        minValue = min;
        maxValue = max;
        return this;
    }

    public LineChartView setYLabels(AxisRenderer.LabelPosition position) {
        yLabels = position;
        return this;
    }

    public LineChartView setTooltips(Tooltip tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public void show(final Animation animation) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(animation.interpolator);
        animator.setDuration(1000);
        // Alpha rises from startAlpha to 1 together with progress. For example, startAlpha 0.2 at
        // fraction 0.5 gives 0.6.
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            setAlpha(animation.startAlpha + (1 - animation.startAlpha) * a.getAnimatedFraction());
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (animation.endAction != null) animation.endAction.run();
            }
        });
        animator.start();
    }

    public void showTooltip(Tooltip tip, boolean correctPos) {
        // Adds the tooltip only once, so showing it again just replays the enter animation.
        if (tip.getParent() == null) addView(tip);
        tip.animateEnter();
    }

    /**
     * 第 index 条线每个点周围的区域（画布坐标）
     */
    public ArrayList<Rect> getEntriesArea(int index) {
        ArrayList<Rect> areas = new ArrayList<>();
        LineSet set = data.get(index);
        // Each area is a 12 dp square centred on a point, matching the dot positions in onDraw.
        int r = (int) Tools.fromDpToPx(6);
        for (int i = 0; i < set.values.size(); i++) {
            float x = xOf(i, set.values.size()), y = yOf(set.values.get(i));
            areas.add(new Rect((int) x - r, (int) y - r, (int) x + r, (int) y + r));
        }
        return areas;
    }

    private float left() {
        // Leaves a 24 dp gutter for the value labels unless they are turned off.
        return yLabels == AxisRenderer.LabelPosition.NONE ? getPaddingLeft() : getPaddingLeft() + Tools.fromDpToPx(24);
    }

    private float bottom() {
        // Leaves a 16 dp band under the plot for the category labels.
        return getHeight() - getPaddingBottom() - Tools.fromDpToPx(16);
    }

    private float xOf(int i, int count) {
        float width = getWidth() - getPaddingRight() - left();
        // Centres each point in an equal slot. For example, a 300 px width with 3 points puts the
        // points at 50, 150 and 250 past the left edge. Math.max guards against a count of 0.
        return left() + width * (i + 0.5f) / Math.max(1, count);
    }

    private float yOf(float value) {
        float top = getPaddingTop(), range = maxValue - minValue;
        // Clamps the value into the range. A zero range puts every point on the baseline instead
        // of dividing by zero.
        float f = range == 0 ? 0 : (Math.max(minValue, Math.min(maxValue, value)) - minValue) / range;
        // For example, with min 0 and max 100, a value of 25 on a 200 px plot sits 50 px above the
        // bottom, and 25 px above it at progress 0.5.
        return bottom() - (bottom() - top) * f * progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop(), bottom = bottom(), left = left(), right = getWidth() - getPaddingRight();
        if (gridPaint != null) {
            // Draws rows + 1 lines, so both the top and bottom edges are included.
            for (int i = 0; i <= gridRows && gridRows > 0; i++) {
                float y = top + (bottom - top) * i / gridRows;
                canvas.drawLine(left, y, right, y, gridPaint);
            }
            for (int i = 0; i <= gridColumns && gridColumns > 0; i++) {
                float x = left + (right - left) * i / gridColumns;
                canvas.drawLine(x, top, x, bottom, gridPaint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(labelsColor);
        if (yLabels != AxisRenderer.LabelPosition.NONE && step > 0 && maxValue > minValue) {
            paint.setTextAlign(Paint.Align.LEFT);
            // Labels run from minValue up in steps. For example, min 0, max 100 and step 25 give
            // 0, 25, 50, 75 and 100. They are not scaled by progress.
            for (float v = minValue; v <= maxValue; v += step) {
                canvas.drawText(String.valueOf(Math.round(v)), getPaddingLeft(), bottom - (bottom - top) * (v - minValue) / (maxValue - minValue), paint);
            }
        }
        for (LineSet set : data) {
            int count = set.values.size();
            paint.setColor(labelsColor);
            paint.setTextAlign(Paint.Align.CENTER);
            // Each set draws its own category labels, so several sets with labels print over the
            // same positions.
            for (int i = 0; i < set.labels.size() && i < count; i++) {
                // The baseline sits 3 dp above the bottom padding, inside the band that bottom()
                // reserves.
                canvas.drawText(set.labels.get(i), xOf(i, count), getHeight() - getPaddingBottom() - Tools.fromDpToPx(3), paint);
            }
            // Points from begin (inclusive) to end (exclusive) are drawn. An empty range skips the
            // path and dots but keeps the labels.
            if (set.end - set.begin < 1) continue;
            Path line = new Path();
            for (int i = set.begin; i < set.end; i++) {
                float x = xOf(i, count), y = yOf(set.values.get(i));
                if (i == set.begin) {
                    line.moveTo(x, y);
                } else if (set.smooth) {
                    // Both control points sit at the horizontal midpoint, one at each end's
                    // height, giving S-curves that are flat at every point.
                    float px = xOf(i - 1, count), py = yOf(set.values.get(i - 1)), mx = (px + x) / 2;
                    line.cubicTo(mx, py, mx, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            // The fill closes the line down to the baseline at the last and first points. It is
            // drawn before the stroke so the line stays on top.
            if (set.fill != 0) {
                Path fill = new Path(line);
                fill.lineTo(xOf(set.end - 1, count), bottom);
                fill.lineTo(xOf(set.begin, count), bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.fill);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.thickness);
            paint.setColor(set.color);
            canvas.drawPath(line, paint);
            for (int i = set.begin; i < set.end; i++) {
                float x = xOf(i, count), y = yOf(set.values.get(i));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.dotsColor);
                // The dot radius is the line thickness plus the ring width. For example, 4 and 2
                // give 6 px.
                canvas.drawCircle(x, y, set.thickness + set.dotsStrokeThickness, paint);
                // The ring is stroked on the same circle as the filled dot.
                if (set.dotsStrokeThickness > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(set.dotsStrokeThickness);
                    paint.setColor(set.dotsStrokeColor);
                    canvas.drawCircle(x, y, set.thickness + set.dotsStrokeThickness, paint);
                }
            }
        }
    }
}
