/*
 * Describes one chart line. The label and value lists are fixed when the object is built, and the
 * style fields are public and set through chained setters that return this. The drawn range starts
 * as the whole value list. endAt caps its end at the number of values, while beginAt stores its
 * argument as given.
 */
package com.taltevan.base.widget.chartview.model;

import java.util.List;

/**
 * 折线图的一条线：横轴标签和对应的值，以及线、填充、圆点的样式；画 [begin, end) 的点
 */
public class LineSet {
    public final List<String> labels;
    public final List<Float> values;
    public int color, fill, dotsColor, dotsStrokeColor;
    /**
     * Only thickness has a nonzero default, 2. The colours and the dot stroke thickness start at 0
     * until they are set.
     */
    public float dotsStrokeThickness, thickness = 2;
    public boolean smooth;
    public int begin, end;

    public LineSet(List<String> labels, List<Float> values) {
        this.labels = labels;
        this.values = values;
        // The range covers every value by default, so with three values end is 3 and all of them
        // are drawn unless endAt narrows it.
        this.end = values.size();
    }

    public LineSet setColor(int color) {
        this.color = color;
        return this;
    }

    public LineSet setFill(int fill) {
        this.fill = fill;
        return this;
    }

    public LineSet setDotsColor(int dotsColor) {
        this.dotsColor = dotsColor;
        return this;
    }

    public LineSet setDotsStrokeColor(int dotsStrokeColor) {
        this.dotsStrokeColor = dotsStrokeColor;
        return this;
    }

    public LineSet setDotsStrokeThickness(float dotsStrokeThickness) {
        this.dotsStrokeThickness = dotsStrokeThickness;
        return this;
    }

    public LineSet setSmooth(boolean smooth) {
        this.smooth = smooth;
        return this;
    }

    public LineSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }

    public LineSet beginAt(int begin) {
        this.begin = begin;
        return this;
    }

    public LineSet endAt(int end) {
        // The end is capped at the value count, so endAt(10) on five values gives 5, while
        // endAt(3) keeps 3.
        this.end = Math.min(end, values.size());
        return this;
    }
}
