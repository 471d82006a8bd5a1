/*
 * Builds the answer-sheet list: one row per group name, each row holding a grid of question cells
 * filled by a SavaPolmGridBigAdapter from that group's QuestionLib list and the shared SaveProblem
 * list. Tapping a cell reads the number it displays and turns it into a zero-based page index. The
 * pager of whichever question screen currently has a static pager set then moves to that page, and
 * that screen's popup menu is dismissed. Row views are built once per position and kept in a map,
 * so the views the framework offers for reuse are not used.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;
import com.dalsarex.eduol.ui.activity.question.ExaminationActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionChallordayZproblemAct;
import com.dalsarex.eduol.ui.activity.question.QuestionTheTestActivity;
import com.dalsarex.eduol.ui.activity.question.QuestionsCollectionAndWrongActivity;
import com.dalsarex.eduol.ui.activity.question.problem.ZgroupsActivity;
import com.dalsarex.eduol.ui.activity.question.problem.ZproblemActivity;
import com.dalsarex.eduol.widget.group.CustomGridView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 答题卡适配器
 */
public class AnswerSheetAdapter extends BaseAdapter {


    LayoutInflater mInflater;
    Activity context;
    public List<String> group;
    /**
     * Indexed in step with group: childArray.get(i) holds the questions shown in the grid of row
     * i, so both lists need the same length.
     */
    List<List<QuestionLib>> childArray;
    List<SaveProblem> savplm;
    /**
     * Cache of inflated row views keyed by position. Entries are only ever added, so a position
     * keeps the view and grid adapter it got first, even if the lists later change.
     */
    HashMap<Integer, View> lmap = new LinkedHashMap<>();

    public AnswerSheetAdapter(Activity context, List<String> list, List<List<QuestionLib>> childArray, List<SaveProblem> savplm) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.group = list;
        this.childArray = childArray;
        this.savplm = savplm;
    }

    @Override
    public int getCount() {
        return group.size();
    }

    @Override
    public Object getItem(int position) {
        return group.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The passed-in convertView is ignored. A view is built only the first time a position is
        // asked for, and later calls return the cached one from lmap.
        if (lmap.get(position) == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.channel_expandablelistview, parent, false);
            holder.textView = convertView.findViewById(R.id.channel_group_name);
            holder.gridView = convertView.findViewById(R.id.channel_item_child_gridView);
            SavaPolmGridBigAdapter adapter = new SavaPolmGridBigAdapter(context, childArray.get(position), savplm);
            holder.gridView.setAdapter(adapter);
            holder.textView.setText(getItem(position).toString());
            convertView.setTag(holder);
            lmap.put(position, convertView);
        } else {
            convertView = lmap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }

        // Set again on every call, replacing the previous listener on the same grid. The inner
        // position parameter is the cell index within the grid and shadows the row position.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The cell label is the 1-based question number, so a cell showing "12" gives page
                // index 11. A label that is not an integer makes Integer.valueOf throw
                // NumberFormatException.
                Integer pageIndex = Integer
                        .valueOf(((TextView) view.findViewById(R.id.channel_gridview_item))
                                .getText().toString().trim()) - 1;

                // Each screen is checked on its own, so every screen whose static pager is
                // non-null at tap time is moved to the page and has its menu dismissed.
                if (ExaminationActivity.vpExamination != null) {
                    ExaminationActivity.vpExamination.setCurrentItem(pageIndex);
                    if (ExaminationActivity.coMenu != null) {
                        ExaminationActivity.coMenu.dismiss();
                    }
                }

                if (ZgroupsActivity.zuo_vPager != null) {
                    ZgroupsActivity.zuo_vPager.setCurrentItem(pageIndex);
                    if (ZgroupsActivity.coMenu != null) {
                        ZgroupsActivity.coMenu.dismiss();
                    }
                }
                if (QuestionTheTestActivity.zuo_vPager != null) {
                    QuestionTheTestActivity.zuo_vPager.setCurrentItem(pageIndex);
                    if (QuestionTheTestActivity.coMenu != null) {
                        QuestionTheTestActivity.coMenu.dismiss();
                    }
                }

                if (QuestionsCollectionAndWrongActivity.vpQuestionsCollection != null) {
                    QuestionsCollectionAndWrongActivity.vpQuestionsCollection.setCurrentItem(pageIndex);
                    if (QuestionsCollectionAndWrongActivity.contactPopMenu != null)
                        QuestionsCollectionAndWrongActivity.contactPopMenu.dismiss();
                }
                if (ZproblemActivity.zuo_vPager != null) {
                    ZproblemActivity.zuo_vPager.setCurrentItem(pageIndex);
                    if (ZproblemActivity.coMenu != null)
                        ZproblemActivity.coMenu.dismiss();
                }
                if (QuestionChallordayZproblemAct.zuo_vPager != null) {
                    QuestionChallordayZproblemAct.zuo_vPager.setCurrentItem(pageIndex);
                    if (QuestionChallordayZproblemAct.coMenu != null)
                        QuestionChallordayZproblemAct.coMenu.dismiss();
                }
            }
        });
        // A transparent selector stops the grid from drawing its default pressed or focused
        // highlight over the cells.
        holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        return convertView;
    }

    public class ViewHolder {
        TextView textView;
        CustomGridView gridView;
    }
}
