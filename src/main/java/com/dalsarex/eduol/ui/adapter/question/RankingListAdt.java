/*
 * Ranking list for a ListView, fed by AppRankingList entries or, only when that list is null, by
 * User entries. Each row shows a rank badge, with images for the first three places and a numbered
 * badge after that. It also shows a name, a count and an avatar. The avatar is loaded through
 * Universal Image Loader with the avatar options from GlideImageLoader. rktype only affects the
 * unit text beside the count.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.AppRankingList;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.RoundImageView;

import java.util.List;

public class RankingListAdt extends BaseAdapter {

    private Activity mcontext;
    private LayoutInflater inflater;

    /**
     * Universal Image Loader singleton; it must be initialised before any row binds, or
     * displayImage throws.
     */
    ImageLoader imageLoader;
    DisplayImageOptions options = GlideImageLoader.optionsAvatar();

    List<User> prList;
    List<AppRankingList> rankinglist;
    /**
     * 1 sets a fixed unit character next to the count; any other value leaves the layout's default
     * text.
     */
    int rktype = 0;

    public RankingListAdt(Activity mcontext, List<User> prList
            , List<AppRankingList> rankinglist, int rktype) {
        this.mcontext = mcontext;
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(mcontext);
        this.prList = prList;
        this.rktype = rktype;
        this.rankinglist = rankinglist;
        // Runs before any ListView has this adapter, so there are no observers to notify yet.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // rankinglist wins whenever it is non-null, even if empty; for example, an empty
        // rankinglist gives 0 rows even when prList holds users, and prList must be non-null when
        // rankinglist is null.
        return rankinglist == null ? prList.size() : rankinglist.size();
    }

    @Override
    public Object getItem(int position) {
        return rankinglist == null ? prList.get(position) : rankinglist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView rnak_item_limg;
        TextView rank_item_ursename;
        TextView rank_item_muntxt;
        TextView rank_item_mun;
        RoundImageView rank_item_userimg;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.ranking_item, parent,
                    false);
            holder.rnak_item_limg = (TextView) convertView.findViewById(R.id.rnak_item_limg);
            holder.rank_item_ursename = (TextView) convertView.findViewById(R.id.rank_item_ursename);
            holder.rank_item_muntxt = (TextView) convertView.findViewById(R.id.rank_item_muntxt);
            holder.rank_item_mun = (TextView) convertView.findViewById(R.id.rank_item_mun);
            holder.rank_item_userimg = (RoundImageView) convertView.findViewById(R.id.rank_item_userimg);

            // Avatar is a square one ninth of the window width
            int widthPixels = EduolGetUtil.getWindowsWidth(mcontext);
            holder.rank_item_userimg.getLayoutParams().height =
                    widthPixels / 9;
            holder.rank_item_userimg.getLayoutParams().width = widthPixels / 9;
            // requestLayout applies the new size. This runs only for newly inflated rows, and
            // recycled rows keep the size; for example, a 1080-px-wide window gives a 120-px
            // square.
            holder.rank_item_userimg.requestLayout();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cleared first because a recycled row that showed a number (rank 4 or lower) would
        // otherwise keep it over a medal image.
        holder.rnak_item_limg.setText("");
        if (position == 0) {
            holder.rnak_item_limg.setBackgroundResource(R.drawable.icon_top1);
        } else if (position == 1) {
            holder.rnak_item_limg.setBackgroundResource(R.drawable.icon_top2);
        } else if (position == 2) {
            holder.rnak_item_limg.setBackgroundResource(R.drawable.icon_top3);
        } else {
            // Positions are zero-based, so the fourth row shows 4 on the plain badge.
            holder.rnak_item_limg.setText((position + 1) + "");
            holder.rnak_item_limg.setBackgroundResource(R.drawable.icon_topb);
        }
        // Same precedence as getCount: ranking data first, user data only when rankinglist is
        // null.
        if (rankinglist != null) {
            holder.rank_item_ursename.setText(rankinglist.get(position).getUserName() + "");
            holder.rank_item_mun.setText(rankinglist.get(position).getDidQuestionNum() + "");
            // The avatar path is appended to a fixed base URL and the image loads asynchronously
            // into the recycled view.
            imageLoader.displayImage("https://tk.example/" + rankinglist.get(position).getUserPhoto(), holder.rank_item_userimg,
                    options);

        } else if (prList != null) {
            holder.rank_item_ursename.setText(prList.get(position).getNickName() + "");
            // In user mode the count column shows getXkwMoney instead of getDidQuestionNum.
            holder.rank_item_mun.setText(prList.get(position).getXkwMoney() + "");
            imageLoader.displayImage("https://tk.example/" + prList.get(position).getSmalImageUrl(), holder.rank_item_userimg,
                    options);
        }
        if (rktype == 1) {
            holder.rank_item_muntxt.setText("个");
        }


        return convertView;
    }

    long lastClick = 0;


}
