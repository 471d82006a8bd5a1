/*
 * Feeds a two-level expandable list of cached course videos: each Credential is a group headed by
 * its name, and its videos are the children. A child row shows the title, the duration and study
 * progress, read from the local ReadVideoRecord store by video id and itemid. The owner marks the
 * playing row through selgroupPosition and selchildpotions. Binding that row colours it, swaps its
 * icon and sends its courseware URL to the PPT fragment. A tap checks the cached account, then
 * either hands the video to the ChlickVidoe callback or shows the login prompt.
 */
package com.dalsarex.eduol.ui.adapter.video;

import android.app.Activity;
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
import com.dalsarex.eduol.greendao.entity.ReadVideoRecord;
import com.dalsarex.eduol.greendao.util.ReadVideoRecordUtils;
import com.dalsarex.eduol.ui.activity.video.fragment.CacheVideoCoursePPTFragment;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.List;

public class CacheCourseVideoAdapter extends BaseExpandableListAdapter {
    private List<Credential> groupList;
    private int from;
    private ChlickVidoe chlick;
    private ChlickVidoe onClick;
    private Activity mcontext;
    /**
     * Used with the video id as the second key when looking up local watch records.
     */
    private int itemid;
    /**
     * Marks the row drawn as playing, together with selchildpotions. Both are public so the owner
     * can move the highlight and then refresh the list. They start at the first child of the first
     * group.
     */
    public int selgroupPosition = 0;
    public int selchildpotions = 0;
    private CacheVideoCoursePPTFragment videoCoursePPTFragment;
    private User user;

    public CacheCourseVideoAdapter(Activity mContext, List<Credential> groupList, ChlickVidoe chlick, CacheVideoCoursePPTFragment cacheVideoCoursePPTFragment, int itemid, int from) {
        this.from = from;
        this.itemid = itemid;
        this.mcontext = mContext;
        this.groupList = groupList;
        this.chlick = chlick;
        this.videoCoursePPTFragment = cacheVideoCoursePPTFragment;
        // Rows can only be inflated when a non-null activity was given.
        this.inflater = mContext != null ? LayoutInflater.from(mContext) : null;
    }

    /**
     * Receives the tapped video with its group and child positions, once a signed-in user is
     * confirmed.
     */
    public interface ChlickVidoe {
        void TrueVidoePlay(Video video, int groupPosition, int childPosition);

        void FalseVidoePlay();

    }

    private LayoutInflater inflater;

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
        // Ids are plain positions, so an id follows a place in the list rather than a particular
        // item.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Views are looked up once per inflated row and reused through the view tag when the row
        // is recycled.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.course_group, parent, false);
            holder.course_group_contitle = (TextView) convertView.findViewById(R.id.course_group_contitle);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        Credential group = (Credential) getGroup(groupPosition);

        holder.course_group_contitle.setText(EduolGetUtil.DataForString(group.getName()));

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_lv_child_course, parent, false);
            holder.course_item_videostxt = (TextView) convertView.findViewById(R.id.tv_item_lv_course_list_name);
            holder.course_item_videostate = (TextView) convertView.findViewById(R.id.tv_item_lv_course_list_state);
            holder.course_item_videosimg = (ImageView) convertView.findViewById(R.id.iv_item_lv_course_list_player_state);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        Video video = (Video) getChild(groupPosition, childPosition);


        holder.course_item_videostxt.setText(EduolGetUtil.DataForString(video.getVideoTitle()));
        // Only the row matching both selected positions is highlighted. Every other row is reset
        // explicitly, because a recycled view may still carry the highlight. The PPT fragment is
        // told again each time this row is rebound.
        if (selchildpotions == childPosition && selgroupPosition == groupPosition) {
            holder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.course_orange));
            holder.course_item_videosimg.setImageResource(R.drawable.icon_course_playing);
            videoCoursePPTFragment.setPPT(groupList.get(groupPosition).getVideos().get(childPosition).getCoursewareUrl());
        } else {
            holder.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.course_black));

            holder.course_item_videosimg.setImageResource(R.drawable.icon_course_play_normal);
        }
        String videoTime = "00:00";
        // A null or empty duration shows as 00:00.
        if (video.getDuration() == null || "".equals(video.getDuration())) {
            videoTime = "00:00";
        } else {
            videoTime = video.getDuration();
        }
        // A new helper is made on each bind to look up this video's progress by video id and
        // itemid.
        ReadVideoRecordUtils readVideoRecordUtils = new ReadVideoRecordUtils();
        ReadVideoRecord readVideoRecord = readVideoRecordUtils.SelectbyVideoId(video.getId(), itemid);
        if (readVideoRecord != null) {
            // Example: 30 of 120 read gives 25%. Anything under 1% shows 1% and anything over 99%
            // shows 100%. A total of zero gives infinity, which shows 100%; when both are zero the
            // result is NaN, which passes neither clamp and shows 0%.
            float ratio = ((float) readVideoRecord.getReadAllTime()) / ((float) readVideoRecord.getAllTime());
            float x = ratio * 100;
            if (x < 1) {
                x = 1;
            } else if (x > 99) {
                x = 100;
            }
            holder.course_item_videostate.setText(videoTime + " " + "时长" + "  " + "已学习课程" + String.valueOf((int) x) + "%");
        } else {
            holder.course_item_videostate.setText(videoTime + " " + "时长" + "  " + "未开始学习");
        }
        // A new listener per bind captures this row's video and positions and replaces any left on
        // a recycled view.
        convertView.setOnClickListener(new MfItemclick(video, groupPosition, childPosition));
        return convertView;
    }

    class ChildHolder {
        TextView course_item_videostxt;
        ImageView course_item_videosimg;
        TextView course_item_videostate;
    }

    class GroupHolder {
        TextView course_group_contitle;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class MfItemclick implements View.OnClickListener {
        public MfItemclick(Video video, int groupPosition, int childPosition) {
            this.video = video;
            this.groupP = groupPosition;
            this.childP = childPosition;
        }

        Video video;
        int groupP;
        int childP;

        @Override
        public void onClick(View view) {
            // The account is read from cache on every tap, so a sign-in made after the list was
            // drawn applies at once. The result is also kept in the shared user field.
            user = ACacheUtils.getInstance().getAccount();
            if (user != null) {
                chlick.TrueVidoePlay(video, groupP, childP);
            } else {
                MyUtils.showAlertLoginPop(mcontext);
            }
        }
    }
}
