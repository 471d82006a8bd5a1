/*
 * Shows a purchased item's courses in an expandable list. Each group is a course headed by its
 * 1-based number and type name, and each child is a lesson with a watch-progress label and icon.
 * The bean passed to the constructor supplies both the course list and the item id, name and
 * picture used when a lesson is clicked. A click starts MyCourseVideoActivity with an order built
 * from those item fields, the lesson's id and name, and the course's type.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.ui.activity.home.MyCourseVideoActivity;

import java.util.List;

public class MyCourseItemAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "MyCourseItemAdapter";
    /**
     * Taken once from the bean in the constructor; the bean itself is kept for the item fields the
     * click handler needs.
     */
    private List<MyCourseRsBean.VBean.CoursesBean> coursesBeans;
    private LayoutInflater inflater;
    private Activity mContext;
    private MyCourseRsBean.VBean vBean;

    public MyCourseItemAdapter(Activity context, MyCourseRsBean.VBean vBean) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.vBean = vBean;
        this.coursesBeans = vBean.getCourses();
    }

    @Override
    public int getGroupCount() {
        return coursesBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each course's children list must be non-null, since its size is read directly.
        return coursesBeans.get(groupPosition).getChildrens().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return coursesBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return coursesBeans.get(groupPosition).getChildrens().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the child's index within its group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.layout_my_course_item_group, parent, false);
            holder.rtvPosition = (RTextView) convertView.findViewById(R.id.rtv_group_my_course_item);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_group_my_course_item_type);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Groups are numbered from 1, so group position 0 shows "1".
        holder.rtvPosition.setText(String.valueOf(groupPosition + 1));
        holder.tvType.setText(coursesBeans.get(groupPosition).getMateriaProperName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.layout_my_course_item_child, parent, false);
            holder.tvChildMyCourseItemName = (TextView) convertView.findViewById(R.id.tv_child_my_course_item_name);
            holder.tvChildMyCourseItemProgress = (TextView) convertView.findViewById(R.id.tv_item_my_course_child);
            holder.ivChildMyCourseItemState = (ImageView) convertView.findViewById(R.id.iv_item_my_course_child);

            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        MyCourseRsBean.VBean.CoursesBean.ChildrensBean children = coursesBeans.get(groupPosition).getChildrens().get(childPosition);
        holder.tvChildMyCourseItemName.setText(children.getName());
        // The times are read as objects and unboxed below, so a null in either one takes this
        // branch and shows the not-studied icon with no label.
        if (children.getTotalVideoTime() == null || children.getWatchedTime() == null) {
            holder.tvChildMyCourseItemProgress.setVisibility(View.INVISIBLE);
            holder.ivChildMyCourseItemState.setImageResource(R.drawable.icon_my_course_child_study_false);
        } else {
            int watchedTime = children.getWatchedTime();
            int totalVideoTime = children.getTotalVideoTime();
            // A zero watched or total time also counts as not started, which also keeps the
            // division below from running with a zero total.
            if (watchedTime == 0 || totalVideoTime == 0) {
                holder.tvChildMyCourseItemProgress.setVisibility(View.INVISIBLE);
                holder.ivChildMyCourseItemState.setImageResource(R.drawable.icon_my_course_child_study_false);
            } else {
                // A percentage is shown only when more than 5 units of the video remain. For
                // example, 1800 watched of 3600 shows 50%.
                if (totalVideoTime > watchedTime && totalVideoTime - watchedTime > 5) {
                    if (totalVideoTime > watchedTime) {
                        holder.tvChildMyCourseItemProgress.setVisibility(View.VISIBLE);
                        holder.ivChildMyCourseItemState.setImageResource(R.drawable.icon_my_course_child_study_false);
                        // Integer division floors the result, so any started lesson shows at least
                        // 1%. For example, 30 of 3600 gives 0, which is raised to 1.
                        int i = watchedTime * 100 / totalVideoTime;
                        if (i == 0) {
                            i = 1;
                        }
                        holder.tvChildMyCourseItemProgress.setText("已学习\n" + i + "%");
                    }
                } else {
                    // A gap of 5 or less, or watched time at or past the total, counts as
                    // finished. For example, 3597 of 3600 shows the finished label and icon.
                    holder.tvChildMyCourseItemProgress.setVisibility(View.VISIBLE);
                    holder.ivChildMyCourseItemState.setImageResource(R.drawable.icon_my_course_child_study_true);
                    holder.tvChildMyCourseItemProgress.setText("已学完");
                }
            }
        }


        // Every child gets the same item id, name and picture from the shared bean. The lesson id
        // and the course's materiaProper are parsed as integers, so both must be numeric text or
        // the click throws. Request code 10 identifies this launch in the result callback.
        convertView.setOnClickListener(v -> {
            OrderDetails orderDetails = new OrderDetails();
            orderDetails.setItemsId(vBean.getItemsId());
            orderDetails.setKcname(vBean.getKcname());
            orderDetails.setPicUrl(vBean.getPicUrl());
            mContext.startActivityForResult(new Intent(mContext, MyCourseVideoActivity.class)
                    .putExtra("orderDetails", orderDetails).
                         putExtra("vCredential", new Credential(Integer.valueOf(coursesBeans.get(groupPosition).getChildrens().get(childPosition).getId()),
                    coursesBeans.get(groupPosition).getChildrens().get(childPosition).getName())).//课程id + 课程名称
                         putExtra("type", Integer.parseInt(coursesBeans.get(groupPosition).getMateriaProper())).//视频的type
                         putExtra("itemId", vBean.getItemsId())
                         .putExtra("from", 1)

                    , 10);
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class GroupHolder {
        RTextView rtvPosition;
        TextView tvType;
    }

    public class ChildHolder {
        TextView tvChildMyCourseItemName;
        TextView tvChildMyCourseItemProgress;
        ImageView ivChildMyCourseItemState;
    }
}
