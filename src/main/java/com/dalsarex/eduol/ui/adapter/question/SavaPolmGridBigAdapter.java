/*
 * Feeds an answer-sheet grid with one cell per question, labelled with the question's position. A
 * cell takes the look of a matching saved answer when one exists and otherwise keeps the layout's
 * default colour and background. The defaults are captured when a cell is inflated and restored on
 * every bind, so recycled cells never carry over another question's state.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;

import java.util.List;

public class SavaPolmGridBigAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity mcontext;
    List<SaveProblem> iniImgs;
    /**
     * The cell count and labels come from this list. iniImgs is optional and only colours the
     * cells.
     */
    List<QuestionLib> list;

    public SavaPolmGridBigAdapter(Activity context, List<QuestionLib> list, List<SaveProblem> iniImgs) {
        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        this.iniImgs = iniImgs;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView zt_txt;
        /**
         * Holds the text colours and background as inflated, so every bind can start from them.
         */
        ColorStateList defColors;
        Drawable defBg;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.channel_gridview_item, parent, false);
            holder.zt_txt = convertView.findViewById(R.id.channel_gridview_item);
            holder.defColors = holder.zt_txt.getTextColors();
            holder.defBg = holder.zt_txt.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
            holder.zt_txt.setText(list.get(position).getPosition() + "");
            // Resets the cell before applying any state. Without this, a recycled cell would keep
            // the previous question's colour.
            holder.zt_txt.setTextColor(holder.defColors);
            holder.zt_txt.setBackgroundDrawable(holder.defBg);
            // A null saved list leaves every cell in its default look.
            if (iniImgs != null) {
                for (int j = 0; j < iniImgs.size(); j++) {
                    // Scans every saved answer for each cell, matching by question id. If several
                    // answers match, the last one decides the look.
                    if (list.get(position).getId().equals(iniImgs.get(j).getDidQuestionId())) {
                        // Any match turns the text white. An answerCorrect value of 2, 4 or 1
                        // picks the true, wrong or normal background, and 1 also switches the text
                        // to deep grey. Any other value leaves white text on the default
                        // background.
                        holder.zt_txt.setTextColor(mcontext.getResources().getColor(R.color.white));
                        if (iniImgs.get(j).getAnswerCorrect().equals(2)) {
                            holder.zt_txt.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.bg_item_sheet_true));
                        } else if (iniImgs.get(j).getAnswerCorrect().equals(4)) {
                            holder.zt_txt.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.bg_item_sheet_wrong));
                        } else if (iniImgs.get(j).getAnswerCorrect().equals(1)) {
                            holder.zt_txt.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.bg_item_sheet_normal));
                            holder.zt_txt.setTextColor(mcontext.getResources().getColor(R.color.deep_gray));
                        }
                    }
                }
            }
        return convertView;
    }
}
