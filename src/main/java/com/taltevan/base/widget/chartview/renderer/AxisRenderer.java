package com.taltevan.base.widget.chartview.renderer;

/**
 * 坐标轴设置
 */
public class AxisRenderer {

    /**
     * 轴标签的位置：OUTSIDE 画在图表左侧，NONE 不画
     */
    public enum LabelPosition {
        NONE, OUTSIDE
    }
}
