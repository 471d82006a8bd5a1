/*
 * Shows course plans as an expandable list: each BanXing group is a header and its courses are
 * child rows with name, discounted price and struck-through original price per validity period.
 * Selection is single-choice and lives in the static statusHashMap keyed by course id; tapping a
 * row reports the course through UpDataOrderInfo, replaces the map with that one id and redraws
 * the list so only that row is checked. Tapping the course area also opens PersonalOrderDetailsAct
 * with the matching course from the separate course list passed to the constructor.
 */
package com.dalsarex.eduol.ui.adapter.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.BanXing;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.ui.activity.personal.PersonalOrderDetailsAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalMyexpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Gets every checkbox inflated for a new child row; recycled rows are not added again, so its
     * size equals the number of child views created.
     */
    List<CheckBox> cbkList = new ArrayList<CheckBox>();
    /**
     * Static, so it is shared by all instances; each constructor call replaces it with an empty
     * map, dropping any earlier selection.
     */
    public static HashMap<String, Boolean> statusHashMap;
    /**
     * Lookup list for the details screen; a tapped course is matched here by id before being sent
     * on.
     */
    private List<Course> getCourseCourse;
    private LayoutInflater inflater;
    private Context context;
    private List<BanXing> groupList;
    /**
     * Receives the tapped course; it must be set before any child row is tapped, since
     * setSelectStatus calls it without a null check.
     */
    private UpDataOrderInfo upDataOrderInfo;

    public interface UpDataOrderInfo {
        void UpDataOrderInfo(Course course);
    }

    public void setUpDataOrderInfo(UpDataOrderInfo upDataOrderInfo) {
        this.upDataOrderInfo = upDataOrderInfo;
    }

    public PersonalMyexpandableListAdapter(Context context, List<BanXing> mBJTreeData, List<Course> getCourseCourse) {
        this.context = context;
        inflater = LayoutInflater.from(context); //LayoutInflater.from()方法用于实例化布局,
        this.groupList = mBJTreeData;
        this.getCourseCourse = getCourseCourse;
        statusHashMap = new HashMap<String, Boolean>();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group must return a non-null course list, as its size is used directly.
        return groupList.get(groupPosition).getCourses().size();
    }


    /**
     * 获取分组
     */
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
    public boolean hasStableIds() {
        return true;
    }

    /**
     * GroupView： 是控件用来装载主项目父项的view
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.group, parent, false);
            groupHolder.textView = (TextView) convertView.findViewById(R.id.contitle);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.textView.setText(groupList.get(groupPosition).getTitle());
        return convertView;
    }

    /**
     * ChildView：是控件装载item的view
     */    //参数groupPosition：父项的索引    参数childPosition：子项的索引
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.row_contact, parent, false);
            childHolder.contact_name = (CheckBox) convertView.findViewById(R.id.row_name);
            childHolder.pay_item_jg = (TextView) convertView.findViewById(R.id.pay_item_jg);
            childHolder.pay_item_yjg = (TextView) convertView.findViewById(R.id.pay_item_yjg);
            childHolder.rowCourseRe = (LinearLayout) convertView.findViewById(R.id.row_course_re);
            childHolder.row_left = (LinearLayout) convertView.findViewById(R.id.row_left);
            cbkList.add(childHolder.contact_name);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        Course c = (Course) getChild(groupPosition, childPosition);
        childHolder.contact_name.setText(c.getKcname() + "");
        // With disPrice 99 and kcValid 365 this reads ¥ 99 / 365天; the original price line below
        // uses the same period.
        childHolder.pay_item_jg.setText("¥ " + c.getDisPrice() + " / " + c.getKcValid() + "天");
        childHolder.pay_item_yjg.setText("原价  ¥ " + c.getPrice() + " / " + c.getKcValid() + "天");
        childHolder.pay_item_yjg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置原价中划线效果
        // While the map is empty the checkbox is left as it is; once a course is chosen, its row
        // is checked and every other bound row is unchecked.
        if (statusHashMap.size() != 0) {
            //得到当前子元素的checkbox状态
            Boolean isSelect = statusHashMap.get(String.valueOf(c.getId()));
            if (isSelect != null) {
                childHolder.contact_name.setChecked(isSelect);
            } else {
                childHolder.contact_name.setChecked(false);
            }
        }
        // Listeners are set again on every bind so a recycled row always acts on the course it now
        // shows.
        setChildClick(childHolder, c);
        return convertView;
    }

    private void setChildClick(ChildHolder childHolder, final Course course) {
        childHolder.row_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStatus(course);
            }
        });
        // Tapping the course area both selects the course and opens its details, whereas row_left
        // only selects.
        childHolder.rowCourseRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStatus(course);
                Course course1 = null;
                //跳转到课程详情
                for (Course course2 : getCourseCourse) {
                    if (course.getId().equals(course2.getId())) {
                        course1 = course2;
                        break;
                    }
                }
                if (course1 == null) {
                    course1 = course;
                }
                context.startActivity(new Intent(context, PersonalOrderDetailsAct.class).putExtra("CItem", course1));
            }
        });
    }

    private void setSelectStatus(Course course) {
        upDataOrderInfo.UpDataOrderInfo(course);
        // Clearing before the put keeps at most one selected id, so choosing a course deselects
        // the previous one.
        statusHashMap.clear();
        //设置子项课程的选中状态为true
        statusHashMap.put(String.valueOf(course.getId()), true);
        // Redraws all visible rows so getChildView applies the new map to each checkbox.
        notifyDataSetChanged();

    }

    //是否可以在点击(子条目)课程的时候有选中的状态
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView textView;
    }

    class ChildHolder {
        CheckBox contact_name;  //课程的名称
        TextView pay_item_jg;
        TextView pay_item_yjg;
        LinearLayout rowCourseRe;
        LinearLayout row_left;
    }
}
