/*
 * Binds course comments to rows showing avatar, nickname, text, like count and state, star score,
 * date and a nested list of replies. The base adapter calls convert for each visible row with a
 * recycled holder, so every view is set again on each call. Clicks on the like view are only
 * registered here and reach whatever child-click listener the owner attaches to this adapter.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.AppComment;
import com.dalsarex.eduol.entity.home.CommentListRsBean;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.RoundImageView;
import com.dalsarex.eduol.widget.RatingBar;

import java.util.List;

public class CourseCommentAdapter extends BaseQuickAdapter<CommentListRsBean.VBean.AppCommentsListBean, BaseViewHolder> {


    private ImageLoader imageLoader;

    public CourseCommentAdapter(List<CommentListRsBean.VBean.AppCommentsListBean> list) {
        super(R.layout.course_comment_item, list);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * The whole binding sits in one try block, so an exception, such as a reply without a user or
     * a context that is not an Activity, is logged and leaves the rest of that row holding values
     * from its previous use.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final CommentListRsBean.VBean.AppCommentsListBean item) {
        try {
            RatingBar rtBar = helper.getView(R.id.rb_item_rv_course_comment);
            ImageView likeimg = (ImageView) helper.getView(R.id.ccommt_zand);
            LinearLayout resplyV = (LinearLayout) helper.getView(R.id.ccommt_listrepleyview);
            RoundImageView headImg = (RoundImageView) helper.getView(R.id.ccommt_perimg);
            CommentListRsBean.VBean.AppCommentsListBean.UserBean user = item.getUser();

            helper.setText(R.id.tv_item_rv_course_comment_date, "" + item.getRecordTime());
            if (user != null) {
                imageLoader.displayImage("https://img.example/" + user.getSmalImageUrl(), headImg, GlideImageLoader.optionsAvatar());
            } else {
                imageLoader.displayImage(null, headImg, GlideImageLoader.optionsAvatar());
            }
            helper.setText(R.id.ccommt_uname, user == null ? "" : user.getNickName());
            helper.setText(R.id.ccommt_context, "" + item.getContent());
            // A missing like count shows as 0, but the other fields use string concatenation, so a
            // null content or time shows as the text null.
            helper.setText(R.id.ccommt_zannum, item.getDiggUp() == null ? "0" : "" + item.getDiggUp());
            // This date view gets the record time reformatted to year-month-day, while the view
            // set earlier shows the raw value.
            helper.setText(R.id.ccommt_date, "" + EduolGetUtil.stringformat("" + item.getRecordTime(), "yyyy-MM-dd"));
            rtBar.setSelectedNumber(item.getScore());
            if (item.isZan()) {
                likeimg.setImageResource(R.drawable.icon_course_details_zan_select);
            } else {
                likeimg.setImageResource(R.drawable.icon_course_details_zan_normal);
            }
            helper.addOnClickListener(R.id.like);
            // Replies from the row's previous use are removed first; without this, recycled rows
            // would keep stacking reply views.
            resplyV.removeAllViews();
            if (item.getToAppComment() != null) {
                for (AppComment bean : item.getToAppComment()) {
                    // Each reply layout is inflated through the context cast to an Activity, with
                    // no parent.
                    Activity activity = ((Activity) mContext);
                    View rev_view = activity.getLayoutInflater().inflate(R.layout.course_repley_item, null);
                    TextView tVname = (TextView) rev_view.findViewById(R.id.ccommt_reply_item_name);
                    TextView tVuname = (TextView) rev_view.findViewById(R.id.ccommt_reply_item_uname);
                    TextView tVcontext = (TextView) rev_view.findViewById(R.id.ccommt_reply_item_context);
                    // A reply row names its own author and the author of the comment it answers,
                    // left blank when the comment has no user.
                    tVuname.setText(user == null ? "" : "" + user.getNickName());
                    tVname.setText("" + bean.getUser().getNickName());
                    tVcontext.setText("" + bean.getContent());
                    resplyV.addView(rev_view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
