/*
 * Flat list of one course's videos that marks each video as free, purchased or locked and sends
 * taps to the ChlickVidoe callback. getView decides access from the shared VIP flag and the
 * purchase map cached per sub-course. The fields player and mfplayer make the first playable row
 * that gets bound start playback once. The owner moves the highlight by changing selectPosition
 * and refreshing the list.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.entity.video.VideoDown;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;

import java.util.List;
import java.util.Map;

public class CourseListAdpt extends BaseAdapter {
    /**
     * Purchase map loaded for the last bound row with a sub-course id; later rows without one
     * reuse it.
     */
    Map<String, Integer> maplistMap;
    private Activity mcontext;
    private LayoutInflater inflater;
    private List<Video> videoList;
    private ChlickVidoe chlick;
    /**
     * True while the first playable row is still to be auto-played; cleared once that call is
     * made.
     */
    private boolean player;
    private boolean timeshow;
    private boolean mfplayer = true;
    public int selectPosition = 0;
    private User user;


    public CourseListAdpt(Activity context,
                          List<Video> videoList, ChlickVidoe chlick, boolean player, boolean timeshow
    ) {
        this.mcontext = context;
        this.videoList = videoList;
        this.chlick = chlick;
        this.player = player;
        this.timeshow = timeshow;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        // A null video list counts as empty, and getItem and getItemId return null and 0 for it.
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public Video getItem(int position) {
        if (videoList != null) {
            return videoList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (videoList != null) {
            // Row ids are the video ids truncated to int.
            return videoList.get(position).getId().intValue();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChildHolder childhol;
        if (convertView == null) {
            childhol = new ChildHolder();
            convertView = inflater.inflate(R.layout.course_list, parent, false);
            childhol.course_item_videostxt = (TextView) convertView.findViewById(R.id.course_item_videostxt);
            childhol.course_item_videosimg = (ImageView) convertView.findViewById(R.id.course_item_videosimg);
            convertView.setTag(childhol);
        } else {
            childhol = (ChildHolder) convertView.getTag();
        }
        // With no item, the recycled view is returned as it was, without being rebound.
        Video selectvideo = getItem(position);
        if (selectvideo == null) {
            return convertView;
        }

        // VIP users get every video set to the free state 4 on the shared Video object.
        if (SPUtils.getInstance().getBoolean("isvip")) {
            selectvideo.setState(4);
        } else {
            selectvideo.setState(selectvideo.getState());
        }
        childhol.course_item_videostxt.setText(EduolGetUtil.DataForString(selectvideo.getVideoTitle()));
        if (selectvideo.getSubcourseId() != null && selectvideo.getSubcourseId() != 0) {
            maplistMap = ACacheUtils.getInstance().getMateriaBuy(selectvideo.getSubcourseId());
        }

        childhol.course_item_videosimg.setVisibility(View.VISIBLE);
        childhol.course_item_videosimg.setOnClickListener(null);
        // A free row's tap plays only after a login check, while the one-time auto-play passes
        // false as needCheckLogin.
        if (selectvideo.getState().equals(4)) {
            StaticUtils.setImageBackground(childhol.course_item_videosimg, R.drawable.video_live_back_free);
            convertView.setOnClickListener(new MfItemclick(selectvideo, position));
            if (player && mfplayer) {
                chlick.TrueVidoePlay(selectvideo, position, false);
                player = false;
                mfplayer = false;
            }
        } else {
            // Each map entry is matched against the video's material by substring in either
            // direction, and each entry rewrites the icon and listener, so the last entry in
            // iteration order decides the result.
            if (maplistMap != null) {
                for (Map.Entry<String, Integer> entry : maplistMap.entrySet()) {

                    if (selectvideo.getMateriaProper().indexOf(entry.getKey()) > -1 ||
                            entry.getKey().indexOf(selectvideo.getMateriaProper()) > -1) {
                        StaticUtils.setImageBackground(childhol.course_item_videosimg, R.drawable.video_live_back_free);
                        convertView.setOnClickListener(new MfItemclick(selectvideo, position));
                        if (player) {
                            chlick.TrueVidoePlay(selectvideo, position, false);
                            player = false;
                            mfplayer = false;
                        }
                    } else {
                        StaticUtils.setImageBackground(childhol.course_item_videosimg, R.drawable.icon_itemvideos_lock);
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
            } else {
                // No map means the video is locked; a tap hands it to FalseVidoePlay for a
                // logged-in user or shows the login prompt.
                StaticUtils.setImageBackground(childhol.course_item_videosimg, R.drawable.icon_itemvideos_lock);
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

        // The play icon is hidden whenever this video's cached download record has its downloaded
        // flag set.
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

        // Unlike the expandable adapter, the highlight ignores locking and follows selectPosition
        // alone.
        if (selectPosition == position) {
            childhol.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.personal_report_analysis));
        } else {
            childhol.course_item_videostxt.setTextColor(ContextCompat.getColor(mcontext, R.color.edu_fbu_message));
        }


        return convertView;
    }


    class ChildHolder {
        TextView course_item_videostxt;
        ImageView course_item_videosimg;
    }


    /**
     * Keeps the tapped video and its position so a later tap plays that row, passing true to the
     * callback because login has just been confirmed here.
     */
    public class MfItemclick implements View.OnClickListener {
        Video selectvideo;
        int position;

        public MfItemclick(Video selectvideo, int position) {
            this.selectvideo = selectvideo;
            this.position = position;
        }

        public void onClick(View v) {
            user = ACacheUtils.getInstance().getAccount();
            if (user != null) {
                chlick.TrueVidoePlay(selectvideo, position, true);
            } else {
                MyUtils.showAlertLoginPop(mcontext);
            }
        }
    }

    /**
     * Implemented by the hosting screen; needCheckLogin is false for auto-play and true for taps.
     */
    public interface ChlickVidoe {
        void TrueVidoePlay(Video selectvideo, int position, boolean needCheckLogin);

        void FalseVidoePlay();
    }


}
