/*
 * Binds post search results in three layouts chosen by item type: video, a single picture and a
 * picture grid. Each branch binds its media first and then calls initContent for the title, date,
 * type name and read count shared by all three. The delete icon opens a ReportPop anchored to it,
 * and that popup's remove callback drops the row from the adapter. All image loads share one
 * RequestOptions with a placeholder, center crop and 4dp corners.
 */
package com.dalsarex.eduol.ui.activity.home.search.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.search.ReportPop;
import com.dalsarex.eduol.ui.activity.home.search.TextColorSizeHelperZKB;
import com.dalsarex.eduol.ui.activity.home.search.data.CounselResultLocalBean;
import com.dalsarex.eduol.entity.LabelLocalBean;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.entity.UrlsLocalBean;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.zzhoujay.html.Html;

import java.util.ArrayList;
import java.util.List;

public class CounselResultAdapter extends BaseMultiItemQuickAdapter<CounselResultLocalBean, BaseViewHolder> {


    private RequestOptions options;
    private Drawable drawableLiked;
    private Drawable drawableLikes;

    public CounselResultAdapter(Context context, List<CounselResultLocalBean> data) {
        super(data);
        mContext = context;
        addItemType(CounselResultLocalBean.TYPE_COUNSEL_VIDEO, R.layout.item_counsel_result_video);
        addItemType(CounselResultLocalBean.TYPE_COUNSEL_TEXT_ONE_PIC, R.layout.item_counsel_result_one_pic);
        addItemType(CounselResultLocalBean.TYPE_COUNSEL_TEXT_MANY_PIC, R.layout.item_counsel_result_many_pic);
        options = new RequestOptions();
        options.placeholder(R.mipmap.icon_normal_placeholder)
                .error(R.mipmap.icon_normal_placeholder)
                .transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4.0F)));
        // Bounds are set to the drawable's minimum size because a Drawable without bounds draws
        // nothing when placed directly on a view.
        drawableLiked = context.getResources().getDrawable(R.mipmap.icon_app_liked);
        drawableLiked.setBounds(0, 0, drawableLiked.getMinimumWidth(), drawableLiked.getMinimumHeight());

        drawableLikes = context.getResources().getDrawable(R.mipmap.icon_app_like);
        drawableLikes.setBounds(0, 0, drawableLikes.getMinimumWidth(), drawableLikes.getMinimumHeight());
    }

    @Override
    protected void convert(BaseViewHolder helper, CounselResultLocalBean item) {
        try {
            // Unknown types bind nothing, and any exception is printed so one bad item does not
            // stop the list from drawing.
            switch (helper.getItemViewType()) {
                case CounselResultLocalBean.TYPE_COUNSEL_VIDEO:
                    initCounselVideo(helper, item);
                    break;
                case CounselResultLocalBean.TYPE_COUNSEL_TEXT_ONE_PIC:
                    initCounselOnePic(helper, item);
                    break;
                case CounselResultLocalBean.TYPE_COUNSEL_TEXT_MANY_PIC:
                    initCounselManyPic(helper, item);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 多图
     *
     * @param helper
     * @param channelLocalBean
     */
    private void initCounselManyPic(BaseViewHolder helper, CounselResultLocalBean channelLocalBean) {
        PostsLocalBean counselItem = channelLocalBean.getCounselItem();
        initContent(helper, counselItem);
        RecyclerView rvContent = helper.getView(R.id.rv_content);
        // A new three-column layout manager and child adapter are created on every bind, so a
        // recycled row never keeps the previous post's images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(gridLayoutManager);
        // Uses the single-argument constructor, so each cell loads getUrl and shows no tag.
        CounselPictureManyPicChildAdapter counselPictureManyPicChildAdapter = new CounselPictureManyPicChildAdapter(counselItem.getUrls());
        counselPictureManyPicChildAdapter.bindToRecyclerView(rvContent);
    }

    /**
     * 单图
     *
     * @param helper
     * @param channelLocalBean
     */
    private void initCounselOnePic(BaseViewHolder helper, CounselResultLocalBean channelLocalBean) {
        PostsLocalBean counselItem = channelLocalBean.getCounselItem();
        ImageView ivPic = helper.getView(R.id.iv_pic);
        // With no urls the path stays empty and only the base address is requested.
        String url = "";
        if (counselItem.getUrls() != null && !counselItem.getUrls().isEmpty()) {
            url = counselItem.getUrls().get(0).getUrl();
        }
        Glide.with(mContext)
                .load("https://upload.example/" + url)
                .apply(options)
                .into(ivPic);
        initContent(helper, counselItem);
    }

    /**
     * 视频
     *
     * @param helper
     * @param channelLocalBean
     */
    private void initCounselVideo(BaseViewHolder helper, CounselResultLocalBean channelLocalBean) {
        FrameLayout flPlayer = (FrameLayout) helper.getView(R.id.fl_community_video_player);
        RelativeLayout rlVideo = helper.getView(R.id.rl_community_video);
        // isPlayState switches between the player frame and the cover block; exactly one of the
        // two is visible.
        flPlayer.setVisibility(channelLocalBean.isPlayState() ? View.VISIBLE : View.GONE);
        rlVideo.setVisibility(channelLocalBean.isPlayState() ? View.GONE : View.VISIBLE);
        // Clicks on the cover block are reported through the adapter's child-click listener rather
        // than handled here.
        helper.addOnClickListener(R.id.rl_community_video);
        if (channelLocalBean.isPlayState()) {
            play("https://upload.example/" + channelLocalBean.getCounselItem().getUrls().get(0).getUrl());
        }
        PostsLocalBean counselItem = channelLocalBean.getCounselItem();
        ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
        if ( counselItem.getUrls() != null && !counselItem.getUrls().isEmpty()) {
            // The cover uses the first url's firstImgUrl, falling back to that entry's url when
            // firstImgUrl is null.
            String firstImgUrl = counselItem.getUrls().get(0).getFirstImgUrl();
            if (firstImgUrl == null) {
                firstImgUrl = counselItem.getUrls().get(0).getUrl();
            }
            Glide.with(mContext)
                    .load("https://upload.example/" + firstImgUrl)
                    .apply(options)
                    .into(ivCover);
        } else {
            // A recycled row drops the cover of the post it showed before.
            Glide.with(mContext).clear(ivCover);
        }
        initContent(helper, counselItem);
    }

    private void play(String mUrl) {
        if (SPUtils.getInstance().getBoolean("IS_SHOW_WIFI_TIP", false)) {
            return;
        }

    }

    private void initContent(BaseViewHolder helper, PostsLocalBean counselItem) {

        helper.setText(R.id.tv_user_name, counselItem.getTypeName());
        View ivDelete = helper.getView(R.id.iv_delete);
        // The listener is replaced at each bind and reads the holder's position at click time, not
        // at bind time.
        ivDelete.setOnClickListener(v -> onDeleteClick(helper));

        Log.d(TAG, counselItem.getCommentCount() + "initContent: " + counselItem.getCreateTime());
        // With labels, the title is prefixed by tag-styled label names. Without labels, it is the
        // HTML-converted title as plain text. The last two characters of createTime are cut before
        // parsing, and it must match TimeUtils' default pattern once trimmed; a missing value or
        // one shorter than two characters leaves the date empty. The later tv_user_name
        // assignment overrides the earlier one. The comment-count view shows the read count.
        String createTime = counselItem.getCreateTime();
        helper.setText(R.id.tv_title, counselItem.getLabels() != null && !counselItem.getLabels().isEmpty() ? fontContent(counselItem) : Html.fromHtml(counselItem.getTitle(), Html.FROM_HTML_MODE_COMPACT).toString()).
                setText(R.id.tv_date, createTime != null && createTime.length() >= 2 ? MyUtils.convertTimeToFormatNoSend(TimeUtils.string2Millis(createTime.substring(0, createTime.length() - 2))) : "").
                setText(R.id.tv_user_name, MyUtils.setCounselNoNullText(counselItem.getTypeName())).
                        setText(R.id.tv_comment_count, counselItem.getReadCount() + "阅读");


    }

    private void onDeleteClick(BaseViewHolder helper) {
        UmengStatisticsUtils.pushClickEvent("HOME_INFOLIST_ITEM_REPORT");
        showReportPop(helper, helper.getView(R.id.iv_delete));
    }

    private void showReportPop(BaseViewHolder helper, View view) {

        // The item is looked up by the holder's current adapter position, used directly as the
        // data index.
        CounselResultLocalBean counselResultLocalBean = getData().get(helper.getAdapterPosition());
        PostsLocalBean counselItem = counselResultLocalBean.getCounselItem();
        new XPopup.Builder(mContext)
                .atView(view)
                .asCustom(new ReportPop(mContext, 1, counselItem.getId(), counselItem.getUserId(), false, new ReportPop.OnRemoveClickLister() {
                    @Override
                    public void removeItem() {
                        // The position is read again when removal happens, and the header count is
                        // subtracted to get the data index: with one header, adapter position 3
                        // removes data item 2.
                        remove(helper.getAdapterPosition() - getHeaderLayoutCount());
                    }
                }))
                .show();


    }


    private SpannableStringBuilder fontContent(PostsLocalBean countesderealItem) {
        List<TextColorSizeHelperZKB.SpanInfo> spanInfoList = new ArrayList<>();

        StringBuilder content = new StringBuilder();
        // Builds each label name followed by two spaces, then one space and the HTML-stripped
        // title: labels A and B with title T give "A  B   T". Each name gets a span entry at 13sp
        // with the tag text and background colors and a 2dp value.
        for (LabelLocalBean labelLocalBean : countesderealItem.getLabels()) {

            content.append(labelLocalBean.getName()).append("  ");
            spanInfoList.add(new TextColorSizeHelperZKB.SpanInfo(labelLocalBean.getName(), ConvertUtils.sp2px(13), mContext.getResources().getColor(R.color.tagTextColor),
                    mContext.getResources().getColor(R.color.tagBackgroundColor), ConvertUtils.dp2px(2), false));


        }
        content.append(" ").append(Html.fromHtml(countesderealItem.getTitle(), Html.FROM_HTML_MODE_COMPACT).toString());
        return TextColorSizeHelperZKB.getTextSpan(mContext, content.toString(), spanInfoList);
    }


}
