/*
 * Shows course groups in an expandable list. Each group has one child row that lays out all the
 * group's courses as tappable tags in a word-wrapping container. Selection is single and
 * adapter-wide: `oldView` and `selectedCourse` hold the highlighted tag and its course across
 * every group. A rebuilt child row highlights the tag whose course is the same object as the
 * selected course. While `firstShow` is set, which it is after construction or `ChangeShowState`,
 * the first tag built is clicked automatically. That click reports its course through
 * `ItemComfig`, so `setItemComfig` must be called before any child row is built.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.BanXing;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.widget.WordWrapView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeDetailexpandableListAdapter extends BaseExpandableListAdapter {
    private Activity context;
    private List<BanXing> groupList;
    private LayoutInflater inflater;
    private ItemComfig itemComfig;
    private TextView oldView;
    private Map<String, String> meirmap = new LinkedHashMap<String, String>();
    private boolean firstShow = true;
    private Course selectedCourse;

    public HomeDetailexpandableListAdapter(Activity context, List<BanXing> groupList) {
        this.context = context;
        this.groupList = groupList;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemComfig(ItemComfig comfig) {
        this.itemComfig = comfig;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    /**
     * Every group reports exactly one child. That single row shows all of the group's courses, so
     * `getChild` is asked only for the first course.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are the positions themselves, which stay stable only while the group list keeps its
        // order.
        return true;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getCourses().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.home_detail_buy_group_item, parent, false);
            groupHolder.textView = (TextView) convertView.findViewById(R.id.home_group_contitle);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.textView.setText(groupList.get(groupPosition).getTitle());
        return convertView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        // The map is shared by every child row, so it is emptied first to keep one group's courses
        // out of another's row.
        if (meirmap != null || meirmap.size() > 0) {
            meirmap.clear();
        }
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.homerow_contact, parent, false);
            childHolder.homeselfgmt_wordwrapkm = (WordWrapView) convertView.findViewById(R.id.homeselfgmt_wordwrapkm);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        List<Course> couList = groupList.get(groupPosition).getCourses();
        // A recycled row still holds the tags of the group it showed before, so they are removed
        // before new ones are added.
        childHolder.homeselfgmt_wordwrapkm.removeAllViews();


        // Courses are keyed by name. If two courses share a name, the later index replaces the
        // earlier one while keeping the first one's place in insertion order, so only one tag
        // appears for that name.
        for (int i = 0; i < couList.size(); i++) {
            Course cours = couList.get(i);
            meirmap.put(cours.getKcname(), String.valueOf(i));
        }

        for (Map.Entry<String, String> itemsCourse : meirmap.entrySet()) {
            // Each tag starts with the unselected look, so a rebuilt row shows no stale highlight
            // until a branch below applies the red one.
            TextView tviews = (TextView) context.getLayoutInflater().inflate(R.layout.home_course_poptextview, null);
            tviews.setGravity(Gravity.CENTER);
            tviews.setText(itemsCourse.getKey());
            tviews.setOnClickListener(new SelCourseItem(couList.get(Integer.parseInt(itemsCourse.getValue()))));
            setTextViewBg(tviews, R.drawable.main_text_square_gray_little_round_bg, R.color.edu_prj_txt);
            // Only the first tag built after a reset gets here. `callOnClick` runs its
            // `SelCourseItem`, which records the course, makes it `oldView` and notifies
            // `itemComfig`. The flag is cleared first so later tags skip this branch.
            if (firstShow) {
                firstShow = false;
                oldView = tviews;
                tviews.callOnClick();
                setTextViewBg(tviews, R.drawable.main_text_square_red_little_round_all_bg, R.color.white);
            } else if (selectedCourse != null && selectedCourse == couList.get(Integer.parseInt(itemsCourse.getValue()))) {
                oldView = tviews;
                setTextViewBg(tviews, R.drawable.main_text_square_red_little_round_all_bg, R.color.white);
            }
            childHolder.homeselfgmt_wordwrapkm.addView(tviews);
        }

        return convertView;
    }


    public class SelCourseItem implements View.OnClickListener {
        Course course;

        public SelCourseItem(Course course) {
            this.course = course;
        }

        /**
         * A tap highlights this tag and returns the previously highlighted one to gray, unless it
         * is the same view. It then records the new tag and course and passes the course to
         * `itemComfig`, which must be set by then.
         */
        @Override
        public void onClick(View v) {
            TextView textView = ((TextView) v);
            setTextViewBg(textView, R.drawable.main_text_square_red_little_round_all_bg, R.color.white);

            if (oldView != null && oldView != v) {
                setTextViewBg(oldView, R.drawable.main_text_square_gray_little_round_bg, R.color.edu_prj_txt);
            }

            oldView = textView;
            selectedCourse = course;
            itemComfig.select_comfig(course);
        }
    }

    private void setTextViewBg(TextView tviews, int background, int color) {
        tviews.setBackground(context.getResources().getDrawable(background));
        tviews.setTextColor(context.getResources().getColor(color));
    }

    /**
     * This only re-arms the auto-selection. It takes effect the next time a child row is built,
     * for example after the owner calls `notifyDataSetChanged`.
     */
    public void ChangeShowState() {
        firstShow = true;
    }

    class GroupHolder {
        TextView textView;
    }

    class ChildHolder {
        WordWrapView homeselfgmt_wordwrapkm;
    }

    public interface ItemComfig {
        void select_comfig(Course cours);
    }


}
