/*
 * Feeds a two-level expandable list of course videos: each Credential is a group, and its videos
 * are the children. Child rows show the title, the duration and a progress label computed from the
 * video's own watch time and total time. The owner sets selectGroupPosition and
 * selectChildPosition to mark the playing row, whose binding also pushes its courseware URL to the
 * PPT fragment. Taps go through a login check before reaching
 * OnVideoItemClickListener.playSuccess, while playNext calls it directly. setGroupList swaps the
 * data and redraws the list.
 */
package com.dalsarex.eduol.ui.adapter.video;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.ui.activity.video.fragment.VideoCoursePPTFragment;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.List;

public class CourseVideoAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "CourseVideoAdapter";
    private List<Credential> groupList;
    /**
     * 回调接口
     */
    private OnVideoItemClickListener clickVideo;
    private Activity mContext;
    private int itemId;
    /**
     * Marks the playing row, together with selectChildPosition. Change both and then refresh the
     * adapter so rows are rebound with the new highlight.
     */
    public int selectGroupPosition = 0;
    public int selectChildPosition = 0;
    private VideoCoursePPTFragment videoCoursePPTFragment;
    private User user;

    public CourseVideoAdapter(Activity mContext, List<Credential> groupList, OnVideoItemClickListener clickVideo, VideoCoursePPTFragment videoCoursePPTFragment, int eduolId) {
        this.itemId = eduolId;
        this.mContext = mContext;
        this.groupList = groupList;
        this.clickVideo = clickVideo;
        this.videoCoursePPTFragment = videoCoursePPTFragment;
        // Rows can only be inflated when a non-null activity was given.
        this.inflater = mContext != null ? LayoutInflater.from(mContext) : null;
    }

    /**
     * 播放视频的接口
     */
    public interface OnVideoItemClickListener {
        void playSuccess(Video v, int groupPosition, int childPosition);

        void playFail();
    }

    /**
     * Starts the given row without the login check that taps make. Both positions must be in
     * range, or getChild throws.
     */
    public void playNext(int groupPosition, int childPosition) {
        clickVideo.playSuccess((Video) getChild(groupPosition, childPosition), groupPosition, childPosition);
    }

    private LayoutInflater inflater;

    /**
     * Replaces the held list reference and asks the expandable list to rebind all rows.
     */
    public void setGroupList(List<Credential> groupList) {
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects every group to hold a non-null video list.
        return groupList.get(groupPosition).getVideos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getVideos().get(childPosition);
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Views are looked up once per inflated row and reused through the view tag afterwards.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.course_group, parent, false);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.course_group_contitle);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        Credential group = (Credential) getGroup(groupPosition);
        holder.tvTitle.setText(EduolGetUtil.DataForString(group.getName()));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_course_video_child, parent, false);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_lv_course_list_name);
            holder.tvDuration = (TextView) convertView.findViewById(R.id.tv_item_video_catalog_duration);
            holder.tvProgress = convertView.findViewById(R.id.tv_item_video_catalog_progress);
            holder.ivState = (ImageView) convertView.findViewById(R.id.iv_item_lv_course_list_player_state);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // All binding runs inside one try. If anything throws, the error is printed and the row is
        // returned with only the parts already set, which may include a listener from an earlier
        // binding.
        try {
            // The matching row gets the orange title and the playing icon, and every other row is
            // reset, because recycled views may carry the old highlight.
            if (selectChildPosition == childPosition && selectGroupPosition == groupPosition) {
                holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.course_orange));
                holder.ivState.setImageResource(R.drawable.icon_course_playing);
                Log.e(TAG, "tester:........" + groupList.get(groupPosition).getVideos().get(childPosition).getCoursewareUrl());
                videoCoursePPTFragment.setPPT(groupList.get(groupPosition).getVideos().get(childPosition).getCoursewareUrl());
            } else {
                holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.course_black));
                holder.ivState.setImageResource(R.drawable.icon_course_play_normal);
            }
            Video video = (Video) getChild(groupPosition, childPosition);
            // A null duration shows as 00:00, and 时长 is appended in both cases. An empty string is
            // shown as it is.
            holder.tvDuration.setText(video.getDuration() == null ? "00:00" + "  " + "时长" : video.getDuration() + "  " + "时长");
            // Progress is computed only when both times are present and non-zero, so the division
            // never uses a zero total. Every other case shows 未开始学习.
            if (null != video.getWatchTime() && null != video.getTotalVideoTime()) {
                int watchTime = video.getWatchTime();
                int totalVideoTime = video.getTotalVideoTime();
                Log.e(TAG, "tester + x:" + "totalVideoTime" + totalVideoTime + "watchTime:==" + watchTime);
                if (watchTime != 0 && totalVideoTime != 0) {
                    // Example: 45 of 300 gives 15%. 0.4% is raised to 1%, 99.5% shows as 100%, and
                    // the int cast truncates, so 42.9 shows as 42.
                    float f = ((float) watchTime) / totalVideoTime;
                    float x = f * 100;
                    if (x < 1) {
                        x = 1;
                    } else if (x > 99) {
                        x = 100;
                    }
                    holder.tvProgress.setText("已学习课程" + (int) x + "%");

                } else {
                    holder.tvProgress.setText("未开始学习");
                }
            } else {
                holder.tvProgress.setText("未开始学习");
            }

            holder.tvTitle.setText(EduolGetUtil.DataForString(video.getVideoTitle()));
            // A new listener per bind captures this row's video and positions.
            OnItemClickListener onItemClickListener = new OnItemClickListener(video, groupPosition, childPosition);
            convertView.setOnClickListener(onItemClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public void getWatchTime(int totalVideoTime) {

    }

    class ChildHolder {
        TextView tvTitle;
        TextView tvDuration;
        TextView tvProgress;
        ImageView ivState;
    }

    class GroupHolder {
        TextView tvTitle;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class OnItemClickListener implements View.OnClickListener {
        public OnItemClickListener(Video video, int groupPosition, int childPosition) {
            this.video = video;
            this.groupP = groupPosition;
            this.childP = childPosition;
        }

        Video video;
        int groupP;
        int childP;

        @Override
        public void onClick(View view) {
            // The account is read from cache on every tap and also kept in the shared user field.
            // Without it, the login prompt opens instead of playback.
            user = ACacheUtils.getInstance().getAccount();
            if (user != null) {
                clickVideo.playSuccess(video, groupP, childP);
            } else {
                MyUtils.showAlertLoginPop(mContext);
            }
        }
    }
}
