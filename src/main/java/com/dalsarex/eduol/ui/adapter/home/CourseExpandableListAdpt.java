/*
 * Shows course chapters as expandable groups whose children are the chapter's videos, marking each
 * video as free, unlocked or locked and routing taps to the ChlickVidoe callback. The video list
 * calls getGroupView and getChildView; getChildView decides access from the shared VIP flag and
 * from the purchase map cached per sub-course. The fields player and mfplayer make the first
 * playable row that gets bound start playback once. The owner moves the highlight by setting the
 * public selection fields and refreshing the list.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.entity.video.VideoDown;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

//定义自己的数据类型并继承BaseExpandableListAdapter
public class CourseExpandableListAdpt extends BaseExpandableListAdapter {
    private static final String TAG = "CourseExpandableListAdp";
    /**
     * Purchase map loaded for the last bound row with a sub-course id; a row whose video has no id
     * reuses whatever map an earlier row left here.
     */
    Map<String, Integer> maplistMap;
    private Activity mcontext;
    private LayoutInflater inflater;
    private List<Credential> groupList;
    private ChlickVidoe chlick;
    /**
     * True when the first playable row bound is to be auto-played; cleared after that call so
     * later bindings do not replay.
     */
    private boolean player;
    private boolean timeshow;
    /**
     * Stops a second auto-play from the free branch once any branch has auto-played; the purchased
     * branch checks only player.
     */
    private boolean mfplayer = true;

    /**
     * Group and child of the highlighted video; the highlight is drawn only if that row is not
     * locked.
     */
    public int selchildpotions = 0;
    public int selgroupPosition = 0;
    private User user;
    /**
     * Set only by the second constructor; when false, the purchase map is ignored and every
     * non-free video is locked.
     */
    private boolean checkIsStudy;

    public CourseExpandableListAdpt(Activity context,
                                    List<Credential> groupList, ChlickVidoe chlick, boolean player, boolean timeshow) {
        this.mcontext = context;
        this.groupList = groupList;
        this.chlick = chlick;
        this.player = player;
        this.timeshow = timeshow;
        // With a null context the inflater stays null and the first row binding fails at inflate.
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    public CourseExpandableListAdpt(Activity context,
                                    List<Credential> groupList, ChlickVidoe chlick, boolean player, boolean timeshow, boolean checkIsStudy) {
        this.mcontext = context;
        this.groupList = groupList;
        this.chlick = chlick;
        this.player = player;
        this.timeshow = timeshow;
        this.checkIsStudy = checkIsStudy;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports true on that basis.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder grouphhol;
        if (convertView == null) {
            grouphhol = new GroupHolder();
            convertView = inflater.inflate(R.layout.course_group, parent, false);
            grouphhol.course_group_contitle = (TextView) convertView.findViewById(R.id.course_group_contitle);
            convertView.setTag(grouphhol);
        } else {
            grouphhol = (GroupHolder) convertView.getTag();
        }

        grouphhol.course_group_contitle.setText(EduolGetUtil.DataForString(groupList.get(groupPosition).getName()));
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children come straight from the chapter's video list, so an index past its size throws.
        return groupList.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).getVideos().size();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childhol;
        if (convertView == null) {
            childhol = new ChildHolder();
            convertView = inflater.inflate(R.layout.course_group_childent, parent, false);
            childhol.course_item_videostxt = (TextView) convertView.findViewById(R.id.course_item_videostxt);
            childhol.course_item_videosimg = (ImageView) convertView.findViewById(R.id.course_item_videosimg);
            childhol.course_item_mf = (TextView) convertView.findViewById(R.id.course_item_mf);
            childhol.course_item_new = (TextView) convertView.findViewById(R.id.course_item_new);
            childhol.course_item_videosl = (ImageView) convertView.findViewById(R.id.course_item_videosl);
            childhol.course_item_isvideosl = (ImageView) convertView.findViewById(R.id.course_item_isvideosl);
            childhol.course_item_rtxt = (TextView) convertView.findViewById(R.id.course_item_rtxt);
            childhol.video_time_day = (TextView) convertView.findViewById(R.id.video_time_day);
            childhol.video_time_mouth = (TextView) convertView.findViewById(R.id.video_time_mouth);
            convertView.setTag(childhol);
        } else {
            childhol = (ChildHolder) convertView.getTag();
        }

        final Video selectvideo = (Video) getChild(groupPosition, childPosition);
        // For a VIP user the Video object itself is set to the free state 4, which changes the
        // shared list entry as well as this row.
        if (SPUtils.getInstance().getBoolean("isvip")) {
            selectvideo.setState(4);
        } else {
            selectvideo.setState(selectvideo.getState());
        }
        childhol.course_item_videostxt.setText(EduolGetUtil.DataForString(selectvideo.getVideoTitle()));
        if (selectvideo.getSubcourseId() != null && selectvideo.getSubcourseId() != 0) {
            maplistMap = ACacheUtils.getInstance().getMateriaBuy(selectvideo.getSubcourseId());
        }
        // Views are reset on each bind because convertView may carry the badges, icon and listener
        // of another video.
        childhol.course_item_mf.setVisibility(View.GONE);
        childhol.course_item_new.setVisibility(View.GONE);
        childhol.course_item_rtxt.setVisibility(View.GONE);
        childhol.course_item_videosimg.setVisibility(View.VISIBLE);
        childhol.course_item_videosimg.setOnClickListener(null);

        // Becomes 1 on any lock path and keeps the row from being highlighted further down.
        int islock = 0;
        String uptime = "";

        if (selectvideo.getUpLoadTime() != null) {
            uptime = selectvideo.getUpLoadTime();
        }

        if (timeshow) {
            String vdate = "01";
            String vmonth = "01";
            if (uptime != null) {
                // The month and day are cut from fixed positions, indices 5 to 6 and 8 to 9 of a
                // year-month-day string, and only when the text is longer than 11 characters; a
                // bare ten-character date keeps the defaults 01 and 01.
                if (uptime.length() > 11) {
                    vmonth = "" + uptime.substring(5, 7);
                    vdate = "" + uptime.substring(8, 10);
                }
            }
            childhol.video_time_day.setText(vdate);
            childhol.video_time_mouth.setText("/" + vmonth + BaseApplication.getApplication().getString(R.string.video_live_video_playback_mouth));
        } else {
            childhol.video_time_day.setVisibility(View.GONE);
            childhol.video_time_mouth.setVisibility(View.GONE);
        }
        if (selectvideo.getState().equals(4)) {  //免费区域观看
            StaticUtils.setImageBackground(childhol.course_item_videosimg, R.drawable.video_live_back_free);
            convertView.setOnClickListener(new MfItemclick(selectvideo, groupPosition, childPosition));
            // Auto-play fires only for the first free row bound while both flags are set, passing
            // that row's positions to the callback.
            if (player && mfplayer) {
                chlick.TrueVidoePlay(selectvideo, groupPosition, childPosition);
                player = false;
                mfplayer = false;
            }
        } else {
            if (!uptime.isEmpty()) {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    EduolGetUtil.daysBetween(uptime, sf.format(new Date()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Each map entry is matched against the video's material by substring in either
            // direction; every entry rewrites the icon and listener, so the entry that comes last
            // in iteration order decides what stays, while islock remains 1 if any entry failed to
            // match.
            if (maplistMap != null && checkIsStudy) {
                for (Map.Entry<String, Integer> entry : maplistMap.entrySet()) {

                    if (selectvideo.getMateriaProper().indexOf(entry.getKey()) > -1 ||
                            entry.getKey().indexOf(selectvideo.getMateriaProper()) > -1) {
                        StaticUtils.setImageBackground(childhol.course_item_videosimg, R.drawable.video_live_back_free);
                        convertView.setOnClickListener(new MfItemclick(selectvideo, groupPosition, childPosition));
                        if (player) {
                            chlick.TrueVidoePlay(selectvideo, groupPosition, childPosition);
                            player = false;
                            mfplayer = false;
                        }
                    } else {
                        islock = 1;
                        StaticUtils.setImageBackground(childhol.course_item_videosimg, R.drawable.icon_itemvideos_lock);
                        // A locked tap records a click event, then asks a logged-in user's
                        // callback to handle the locked video, or shows the login prompt.
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UmengStatisticsUtils.pushClickEvent("COURSE_DETAIL_DIRECTORY_VIDEOLIST_ITEM");
                                user = ACacheUtils.getInstance().getAccount();
                                if (user != null) {
                                    chlick.FalseVidoePlay();
                                } else {
                                    MyUtils.showAlertLoginPop(mcontext);
                                }
                            }
                        });
                    }
                }
            } else {
                // Without a map, or when checkIsStudy is false, non-free videos are locked and
                // tapping them checks login the same way, without the click event.
                StaticUtils.setImageBackground(childhol.course_item_videosimg, R.drawable.icon_itemvideos_lock);
                islock = 1;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        user = ACacheUtils.getInstance().getAccount();
                        if (user != null) {
                            chlick.FalseVidoePlay();
                        } else {
                            MyUtils.showAlertLoginPop(mcontext);
                        }
                    }
                });
            }
        }


        // The play icon is hidden whenever the cached download record for this video id has its
        // downloaded flag set, whatever its cache state.
        VideoDown videodown = ACacheUtils.getInstance().getVideoDownloadList(selectvideo.getId().intValue());

        if (videodown != null && selectvideo.getId().intValue() == videodown.getVid()) {
            if (videodown.getCacheState() && videodown.getIscachedown()) {
                childhol.course_item_videosimg.setVisibility(View.GONE);
            } else {
                if (videodown.getIscachedown()) {
                    childhol.course_item_videosimg.setVisibility(View.GONE);
                }
            }
        }

        // Highlighting needs both positions to match, so a video with the same child index in
        // another chapter stays plain.
        if (selchildpotions == childPosition && selgroupPosition == groupPosition && islock == 0) {
            childhol.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.personal_report_analysis));
            childhol.course_item_isvideosl.setVisibility(View.VISIBLE);
        } else {
            childhol.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_fbu_message));
            childhol.course_item_isvideosl.setVisibility(View.GONE);
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;

    }

    class GroupHolder {
        TextView course_group_contitle;
    }

    class ChildHolder {
        TextView course_item_videostxt, course_item_mf, course_item_new;
        ImageView course_item_videosimg, course_item_isvideosl;
        TextView course_item_rtxt;
        ImageView course_item_videosl;

        TextView video_time_day, video_time_mouth;
    }


    /**
     * Click handler for playable rows; it keeps the video and its positions so the callback gets
     * the row the user tapped, even after the view is recycled for another row.
     */
    public class MfItemclick implements View.OnClickListener {
        Video selectvideo;
        int groupP, childP;

        public MfItemclick(Video selectvideo, int groupP, int childP) {
            this.selectvideo = selectvideo;
            this.groupP = groupP;
            this.childP = childP;
        }

        public void onClick(View v) {
            UmengStatisticsUtils.pushClickEvent("COURSE_DETAIL_DIRECTORY_VIDEOLIST_ITEM");
            chlick.TrueVidoePlay(selectvideo, groupP, childP);
        }
    }

    /**
     * Implemented by the screen that hosts the list: TrueVidoePlay receives playable videos, and
     * FalseVidoePlay is called when a logged-in user taps a locked one.
     */
    public interface ChlickVidoe {
        void TrueVidoePlay(Video selectvideo, int groupP, int childP);

        void FalseVidoePlay();
    }


}
