/*
 * Fills a grid of screening-type labels from a ScreeningState list and highlights one selected
 * label. The highlight is driven by setlectIndex, which the caller sets through setSelectIndex
 * before the grid redraws.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.ScreeningState;

import java.util.List;

public class ChpterTypeGridAdt extends BaseAdapter {
    List<ScreeningState> iniImgs;
    /**
     * -1 means no selection. While it holds, getView leaves the selected state and text colour as
     * the layout or a recycled view had them.
     */
    int setlectIndex = -1;
    private Context mcontext;
    private LayoutInflater inflater;

    public ChpterTypeGridAdt(Context context, List<ScreeningState> stateslist) {
        this.mcontext = context;
        inflater = LayoutInflater.from(context);
        this.iniImgs = stateslist;
    }

    @Override
    public int getCount() {
        return iniImgs.size();
    }

    @Override
    public Object getItem(int position) {
        return iniImgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.chapter_selecttype_item, parent,
                    false);
            holder.typoe_txt = (TextView) convertView.findViewById(R.id.typoe_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.typoe_txt.setText("" + iniImgs.get(position).getTname());
        // With index 2, item 2 is selected with white text and every other item is unselected with
        // edu_prj_txt text. This also resets the state of recycled views.
        if (setlectIndex != -1) {
            if (position != setlectIndex) {
                holder.typoe_txt.setSelected(false);
                holder.typoe_txt.setTextColor(mcontext.getResources().getColor(R.color.edu_prj_txt));
            } else {
                holder.typoe_txt.setSelected(true);
                holder.typoe_txt.setTextColor(mcontext.getResources().getColor(R.color.white));
            }
        }
        return convertView;
    }

    /**
     * Stores the index only. The grid shows the change the next time it calls getView, e.g. after
     * notifyDataSetChanged.
     */
    public void setSelectIndex(int index) {
        setlectIndex = index;

    }

    public class ViewHolder {
        TextView typoe_txt;
    }
}
