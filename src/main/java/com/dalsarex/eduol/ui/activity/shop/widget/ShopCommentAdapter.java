/*
 * Renders course comments in a fixed row layout: the date formatted from recordTime millis, the
 * avatar, nickname, content, like count, star score, and a like icon chosen by isLike. Tapping
 * like does nothing unless the user is logged in. Otherwise it sends a like-toggle request for the
 * comment id. On success it flips isLike and adjusts the count on the matching item, then redraws
 * that row. On failure the row stays unchanged.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopCommentInfo;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponse;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponseCallback;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.widget.RatingBar;

import java.util.List;

/**
 * <pre>
 *     desc   : 评论区域对应的适配器
 * </pre>
 */
public class ShopCommentAdapter extends BaseRecycleNewAdapter<ShopCommentInfo> {

    public ShopCommentAdapter(List<ShopCommentInfo> data) {
        super(R.layout.shop_course_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCommentInfo item) {

        RatingBar stSar = helper.getView(R.id.rb_item_rv_course_comment);
        ImageView zannum = helper.getView(R.id.ccommt_zand);
        CircleImageView avatar = helper.getView(R.id.ccommt_perimg);
        helper.setText(R.id.tv_item_rv_course_comment_date, TimeUtils.millis2String(item.getRecordTime()));
        GlideUtils.loadImage(mContext, item.getWxImgUrl(), avatar);
        helper.setText(R.id.ccommt_uname, item.getNickName());
        helper.setText(R.id.ccommt_context, item.getContent() + "");
        // Appending an empty string turns the count into text for setText.
        helper.setText(R.id.ccommt_zannum, item.getDiggUp() + "");
        helper.getView(R.id.like).setOnClickListener(view -> {
            // Without a login the click returns before any request is made.
            if (!MyUtils.isLogin(mContext)) {
                return;
            }
            // The layout position is read at click time and used later, in the callback, to redraw
            // the row.
            dealLikeClick(item, helper.getLayoutPosition());
        });
        stSar.setSelectedNumber(item.getScore());
        // An isLike of 0 means not liked; any other value shows the liked icon.
        if (item.getIsLike()==0) {
            zannum.setImageResource(R.mipmap.icon_app_like);
        } else {
            zannum.setImageResource(R.mipmap.icon_app_liked);
        }

    }

    /*
     * 点赞事件的处理
     * */
    private void dealLikeClick(ShopCommentInfo item, int adapterPosition) {

        // The same request serves both like and unlike. Local state changes only after the server
        // answers with success.
        HttpManager.getIns().getEduolServer().updateCommentLike(item.getId() + "", new BaseResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                //点赞取消成功 更新点赞数
                for (ShopCommentInfo datum : ShopCommentAdapter.this.getData()) {
                    // Searches the current data by id and changes only the first match.
                    if (datum.getId() == item.getId()) {
                        int likeState = datum.getIsLike() == 0 ? 1 : 0;
                        datum.setIsLike(likeState);
                        // Example: isLike 0 with diggUp 5 becomes isLike 1 with diggUp 6; a second
                        // successful tap returns it to 0 and 5.
                        datum.setDiggUp(likeState != 0 ? datum.getDiggUp() + 1 : datum.getDiggUp() - 1);
                        // Reruns convert for the position captured at click time, which redraws
                        // the icon and count from the new values.
                        ShopCommentAdapter.this.notifyItemChanged(adapterPosition);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
            }
        });
    }
}
