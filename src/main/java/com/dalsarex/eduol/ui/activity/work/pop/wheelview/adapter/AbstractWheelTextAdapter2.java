/*
 * Base for wheel text adapters. Subclasses supply the item count and the text. getItem inflates a
 * row, or reuses convertView, locates its TextView, sets the text and picks the font size by
 * comparing the index with the currentIndex given at construction. Each TextView it hands out is
 * recorded once in the list returned by getTestViews.
 */
package com.dalsarex.eduol.ui.activity.work.pop.wheelview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚轮的文字适配器：每项从 itemResource 布局生成，文字放在 itemTextResource 的 TextView（为 0 时布局本身就是
 * TextView）；当前项用大字号，其余用小字号；生成过的 TextView 都记在 getTestViews() 里，供外面改样式
 */
public abstract class AbstractWheelTextAdapter2 {
    protected Context context;
    private final int itemResourceId;
    private int itemTextResourceId;
    private final int currentIndex, maxsize, minsize;
    private final ArrayList<View> textViews = new ArrayList<>();

    protected AbstractWheelTextAdapter2(Context context, int itemResource, int itemTextResource, int currentIndex, int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public ArrayList<View> getTestViews() {
        return textViews;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indices outside 0..count-1 return null instead of a view.
        if (index < 0 || index >= getItemsCount()) return null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        TextView textView = itemTextResourceId == 0 ? (TextView) convertView : convertView.findViewById(itemTextResourceId);
        textView.setText(getItemText(index));
        // setTextSize takes sp, so e.g. 20 and 14 make the starting item 20sp and the rest 14sp.
        textView.setTextSize(index == currentIndex ? maxsize : minsize);
        // The contains check keeps a reused TextView from being listed twice.
        if (!textViews.contains(textView)) textViews.add(textView);
        return convertView;
    }
}
