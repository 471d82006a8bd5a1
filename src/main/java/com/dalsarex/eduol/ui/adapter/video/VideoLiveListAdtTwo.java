/*
 * Feeds a RecyclerView of live course rows from a list of VideoTeach items; each row shows the
 * teacher's avatar, the item title, and the teacher name with a start–end time span.
 * onCreateViewHolder builds the row views, and each row is bound by position through the holder's
 * bindViewData. setData can swap the list. Each holder sizes its avatar once from the window width
 * of the Activity given at construction.
 */
package com.dalsarex.eduol.ui.adapter.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.video.VideoTeach;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.RoundImageView;
import com.dalsarex.eduol.util.img.StaticUtils;

import java.util.List;
import java.util.Map;

/**
 * 正在直播
 */
public class VideoLiveListAdtTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; position 0 gets TYPE_ME and every other
     * position gets TYPE_FRIEND.
     */
    private static final int TYPE_ME = 0;
    private static final int TYPE_FRIEND = 1;
    private List<VideoTeach> livelist;
    private Activity mcontext;
    private Map<String,Boolean> vmap;

    public VideoLiveListAdtTwo(Activity context, List<VideoTeach> livelist, Map<String,Boolean> vmap) {
        this.mcontext=context;
        this.livelist=livelist;
        this.vmap=vmap;
    }

    /**
     * Only swaps the references; nothing here notifies the adapter, so the caller must call a
     * notify method for the rows to redraw.
     */
    public void setData(List<VideoTeach> livelist, Map<String,Boolean> vmap){
        this.livelist=livelist;
        this.vmap=vmap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate the same layout into the same holder class, so the type split only
        // keeps the first row's holder in a recycle pool apart from the others.
        if (viewType == TYPE_ME) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_two_ing, parent, false);
            return new FriendViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_two_ing, parent, false);
            return new FriendViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MeViewHolder){
            ((MeViewHolder)holder).mTvMyMsg.setText(livelist.get(position).getCourseName());
        }else {
            ((FriendViewHolder)holder).bindViewData(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return livelist!=null?livelist.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return TYPE_ME;
        }else {
            return TYPE_FRIEND;
        }
    }

    private class MeViewHolder extends RecyclerView.ViewHolder {
        TextView mTvMyMsg;
        ImageView mIvMyAvatar;
        public MeViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class FriendViewHolder extends RecyclerView.ViewHolder {
        RoundImageView live_item_perimg;
        TextView live_item_name;
        TextView live_item_context;
        TextView live_item_xkbnum;
        TextView live_item_noappointment;
        TextView live_item_appointment;
        TextView live_item_live;
        TextView live_item_playback;
        RelativeLayout playlayout;
        public FriendViewHolder(View itemView) {
            super(itemView);
            playlayout=itemView.findViewById(R.id.live_play_layout);
            live_item_name=itemView.findViewById(R.id.live_item_name);
            live_item_context=itemView.findViewById(R.id.live_item_context);
            live_item_xkbnum=itemView.findViewById(R.id.live_item_xkbnum);
            live_item_noappointment=itemView.findViewById(R.id.live_item_noappointment);
            live_item_appointment=itemView.findViewById(R.id.live_item_appointment);
            live_item_live=itemView.findViewById(R.id.live_item_live);
            live_item_perimg=itemView.findViewById(R.id.live_item_perimg);
            live_item_playback=itemView.findViewById(R.id.live_item_playback);

            // The avatar is made square at a sixth of the window width minus 15 px; on a 1080 px
            // wide window that is 180 - 15 = 165 px per side, and requestLayout applies the
            // changed params.
            int dispalywidth=EduolGetUtil.getWindowsWidth(mcontext);
            live_item_perimg.getLayoutParams().height=(dispalywidth/6)-15;
            live_item_perimg.getLayoutParams().width=(dispalywidth/6)-15;
            live_item_perimg.requestLayout();
        }

        public void bindViewData(int position) {
            livelist.get(position).getCourseId();

            // Every field is read by position from livelist at bind time, so the list must still
            // hold that position when the row is bound.
            StaticUtils.setImageViewimgForAvatar(live_item_perimg,livelist.get(position).getTeacherPic());
            live_item_name.setText(""+livelist.get(position).getTitle());
            // The second text line joins the teacher name, three spaces, the formatted begin time,
            // " ~ " and the formatted end time; formatstring gets true for the begin time and
            // false for the end time.
            live_item_context.setText(livelist.get(position).getTeacherName()+"   "+
                    EduolGetUtil.formatstring(livelist.get(position).getbTime(),true)
                    +" ~ "+
                    EduolGetUtil.formatstring(livelist.get(position).geteTime(),false));
        }
    }
}
