/*
 * Shows a two-level expandable list of course sets for caching: each group is one CourseSetList
 * entry, and its children come from that entry's getChildCourseSetList(). Group rows show the
 * entry's material name with a video suffix and a 1-based number. Child rows show the subcourse
 * name in book-title marks plus its material name. Tapping a child's text starts
 * CacheCourseVideosAct for a result with request code 10, passing the order details, the cache
 * flag and the child's subcourse id, name and numeric type. All child listeners share the
 * adapter's lastClick timestamp, so one debounce window covers every child row.
 */
package com.dalsarex.eduol.ui.adapter.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.CourseSetList;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.ui.activity.home.CacheCourseVideosAct;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.List;

public class CacheCourseChildOverAdapter extends BaseExpandableListAdapter {
    List<CourseSetList> prList;
    private LayoutInflater inflater;
    private Activity mcontext;
    /**
     * Epoch milliseconds of the last accepted child tap, shared by every MyItemcourseOnclick of
     * this adapter; the starting value of 0 lets the first tap through.
     */
    long lastClick = 0;
    private OrderDetails orDetial;
    private boolean isCache = false;

    public CacheCourseChildOverAdapter(Activity context, List<CourseSetList> crlist, OrderDetails orDetial, boolean isCache) {
        mcontext = context;
        inflater = LayoutInflater.from(context);
        prList = crlist;
        this.orDetial = orDetial;
        this.isCache = isCache;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as empty, so no groups are shown.
        return prList == null ? 0 : prList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null reports no children, so it expands to nothing.
        return prList.get(groupPosition).getChildCourseSetList() == null ? 0 : prList.get(groupPosition).getChildCourseSetList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return prList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return prList.get(groupPosition).getChildCourseSetList().get(childPosition);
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
    public boolean hasStableIds() {
        // The ids reported are the plain positions returned by getGroupId and getChildId.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.my_course_group, parent, false);
            holder.course_mygroup_txt = convertView.findViewById(R.id.course_mygroup_txt);
            holder.course_mygroup_num_txt = convertView.findViewById(R.id.course_mygroup_num_txt);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // DataForString is applied to the group's material name before the suffix is appended,
        // while child rows below use their material name as it is.
        holder.course_mygroup_txt.setText(EduolGetUtil.DataForString(prList.get(groupPosition).getMateriaProperName()) + "视频");
        // Integer addition runs before the string join, so groupPosition 0 shows "1" and
        // groupPosition 4 shows "5".
        holder.course_mygroup_num_txt.setText(groupPosition + 1 + "");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.course_mychildent, parent, false);
            holder.course_mychilend_txt = convertView.findViewById(R.id.course_mychilend_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only reached for positions below getChildrenCount, so this group's child list is
        // non-null and non-empty here.
        List<CourseSetList> childCourseSetList = prList.get(groupPosition).getChildCourseSetList();
        holder.course_mychilend_txt.setText("《" + childCourseSetList.get(childPosition).getSubcourseName() + "》 " + childCourseSetList.get(childPosition).getMateriaProperName()
                + "视频");

        // A new listener is set on every bind because a recycled row would otherwise open the
        // child it showed before. The type string is parsed in the listener's constructor, so a
        // non-numeric getMateriaProper value throws NumberFormatException while the row is being
        // bound, not when it is tapped.
        holder.course_mychilend_txt.setOnClickListener(new MyItemcourseOnclick(
                childCourseSetList.get(childPosition).getSubcourseId(),
                childCourseSetList.get(childPosition).getSubcourseName(), childCourseSetList
                .get(childPosition).getMateriaProper()));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class GroupHolder {
        public TextView course_mygroup_txt, course_mygroup_num_txt;
    }

    public class ViewHolder {
        public TextView course_mychilend_txt;
    }

    /**
     * itemMI列表点击
     */
    class MyItemcourseOnclick implements View.OnClickListener {
        /**
         * Captured per child at bind time; type is the parsed integer form of the child's material
         * property string.
         */
        int subid, type;
        String sbname;

        public MyItemcourseOnclick(int subid, String sbname, String type) {
            this.subid = subid;
            this.sbname = sbname;
            this.type = Integer.valueOf(type);
        }

        @Override
        public void onClick(View v) {
            // Taps that come within 1000 ms of the last accepted tap, including exactly 1000 ms,
            // are dropped: a tap accepted at 5000 blocks one at 6000 but lets one at 6001 through.
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return;
            }
            // Updated only for accepted taps, so during a burst of quick taps the window is
            // measured from the first accepted tap and not the latest.
            lastClick = System.currentTimeMillis();
            // orDetial must be non-null here because getItemsId is called on it; the result
            // returns to the host activity's onActivityResult with request code 10, and from is
            // always sent as 0.
            mcontext.startActivityForResult(new Intent(mcontext, CacheCourseVideosAct.class)
                    .putExtra("orDetial", orDetial)
                            .putExtra("itemId", orDetial.getItemsId())
                            .putExtra("vCourse", new Credential(subid, sbname))
                            .putExtra("subid", subid)
                            .putExtra("isCache",isCache)
                            .putExtra("from",0)
                    .putExtra("Type", type), 10);
        }
    }

}
