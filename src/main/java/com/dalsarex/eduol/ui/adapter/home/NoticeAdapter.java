/*
 * Shows PostsLocalBean items in a RecyclerView with two layouts registered by view type: type 1
 * shows a single cover picture and type 2 a three-column grid of pictures. The switch's default
 * case also uses the single-picture binding. Both bindings go through initContent, which fills the
 * type name, the title with HTML removed, the formatted creation date and the read count. Glide
 * loads covers with one RequestOptions built in the constructor.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.LabelLocalBean;
import com.dalsarex.eduol.entity.UrlsLocalBean;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.ui.TextColorSizeHelper;
import com.zzhoujay.html.Html;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询适配器
 */

public class NoticeAdapter extends BaseMultiItemQuickAdapter<PostsLocalBean, BaseViewHolder> {

    private int type;
    /**
     * Shared by every cover load so the placeholder, error image and transforms are set up once.
     * The transforms run in order, cropping to the view before rounding 4 dp corners.
     */
    private RequestOptions options;

    public NoticeAdapter(List<PostsLocalBean> data, int type) {
        super(data);
        this.type = type;
        // BaseMultiItemQuickAdapter takes each row's type from the item's getItemType(), which
        // must return 1 or 2 to match one of these layouts.
        addItemType(1, R.layout.item_notice_one_pic);
        addItemType(2, R.layout.item_counsel_type_many_pic);

        options = new RequestOptions();
        options.placeholder(R.mipmap.icon_user_placeholder_zkb)
                .error(R.mipmap.icon_user_placeholder_zkb)
                .transforms(new CenterCrop(),
                        new RoundedCorners(ConvertUtils.dp2px(4)));
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PostsLocalBean item) {
        // Binding errors are printed and swallowed, so one bad item leaves its row partly filled
        // instead of crashing the list.
        try {
            switch (helper.getItemViewType()) {
                //文章单图
                case 1:
                    initCounselOnePic(helper, item);
                    break;
                //文章多图
                case 2:
                    initCounselManyPic(helper, item);
                    break;
                default:
                    initCounselOnePic(helper, item);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<PostsLocalBean> transformData(List<PostsLocalBean> instructions) {
        ArrayList<PostsLocalBean> list = new ArrayList<>();
        for (PostsLocalBean instruction : instructions) {
            list.add(instruction);
        }
        return list;
    }

    /**
     * 资讯：资讯图片多图
     */
    private void initCounselManyPic(BaseViewHolder helper, PostsLocalBean channelLocalBean) {
        initContent(helper, channelLocalBean);

        RecyclerView rv_content = helper.getView(R.id.rv_content);
        // A new grid layout manager and child adapter are created on every bind, so the grid
        // always shows this item's URL list rather than one left by a reused row.
        rv_content.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        CounselPictureChildAdapter counselPictureChildAdapter = new CounselPictureChildAdapter(channelLocalBean.getUrls());
        // bindToRecyclerView attaches the child adapter to rv_content so it fills that view.
        counselPictureChildAdapter.bindToRecyclerView(rv_content);
    }

    /**
     * 资讯：资讯图片单图
     */
    private void initCounselOnePic(BaseViewHolder helper, PostsLocalBean channelLocalBean) {
        ImageView ivInfoPic = helper.getView(R.id.iv_cover);

        if (channelLocalBean != null) {
            initContent(helper, channelLocalBean);
        }
        // Only the first URL is used, prefixed with the upload host. A null value from that entry
        // skips the Glide call entirely.
        String url = "";
        if (channelLocalBean.getUrls() != null && !channelLocalBean.getUrls().isEmpty()) {
            url = channelLocalBean.getUrls().get(0).getUrl();
        }
        if (url != null) {
            Glide.with(mContext)
                    .load("https://upload.courses.example/" + url)
                    .apply(options)
                    .into(ivInfoPic);
        }
    }

    /**
     * 资讯：资讯视频
     */
    private void initCounselVideo(BaseViewHolder helper, PostsLocalBean channelLocalBean) {
        initContent(helper, channelLocalBean);
    }

    /**
     * 资讯：主体内容
     */
    private void initContent(BaseViewHolder helper, PostsLocalBean item) {

        TextView tv_user_name = helper.getView(R.id.tv_user_name);

        tv_user_name.setText(MyUtils.setCounselNoNullText(item.getTypeName()));

        Log.d(TAG, "initContent: "+item.getReadCount());
        // The HTML title is flattened to plain text. The last two characters of createTime are
        // dropped before parsing; a missing value or one shorter than two characters leaves the
        // date empty. A "/" follows the date and the read count ends with "阅读".
        String createTime = item.getCreateTime();
        String date = (createTime != null && createTime.length() >= 2)
                ? MyUtils.convertTimeChannelToFormat(TimeUtils.string2Millis(createTime.substring(0, createTime.length() - 2))) + "/"
                : "";
        // Compact-mode Html.fromHtml turns the title's tags and entities into plain text before it
        // is set. The read count gets the suffix appended, so 37 is shown as "37阅读".
        helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle(),Html.FROM_HTML_MODE_COMPACT).toString())
                .setText(R.id.tv_date, date)
                .setText(R.id.tv_comment_count,item.getReadCount()+"阅读");

        TextView tv_date = helper.getView(R.id.tv_date);
    }

    private SpannableStringBuilder fontContent(final PostsLocalBean item) {
        List<TextColorSizeHelper.SpanInfo> spanInfoList = new ArrayList<>();
        StringBuilder stringBuffer = new StringBuilder();
        for (LabelLocalBean labels : item.getLabels()) {
            stringBuffer.append(labels.getName()).append("  ");
            spanInfoList.add(new TextColorSizeHelper.SpanInfo(labels.getName(), ConvertUtils.sp2px(13f), mContext.getResources().getColor(R.color.themeColor), mContext.getResources().getColor(R.color.themeColor), ConvertUtils.dp2px(2), false));
        }

        stringBuffer.append(" ").append(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_COMPACT).toString());
        return TextColorSizeHelper.getTextSpan(mContext, stringBuffer.toString(), spanInfoList);
    }
}
