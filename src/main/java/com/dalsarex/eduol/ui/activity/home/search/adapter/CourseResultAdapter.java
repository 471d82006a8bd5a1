/*
 * Binds course search results. Each row shows the cover bitmap from ApiConstants.URL_ITEM_IMG plus
 * the picture path with 6dp corners, and the course name with the search keyword colored in the
 * theme color. It also shows the credit price, the exchange count, an exchange state label and the
 * average score. setSearchText only sets the keyword used at later binds, so rows bound earlier
 * keep their old highlight.
 */
package com.dalsarex.eduol.ui.activity.home.search.adapter;

import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.http.ApiConstants;
import com.dalsarex.eduol.entity.home.ZKBCourseLocalBean;
import com.dalsarex.eduol.util.ui.TextColorSizeHelper;

import java.util.ArrayList;
import java.util.List;

/*课程搜索结果*/
public class CourseResultAdapter extends BaseQuickAdapter<ZKBCourseLocalBean, BaseViewHolder> {
    private String searchText = "";
    private RequestOptions options;

    public CourseResultAdapter(List<ZKBCourseLocalBean> data) {
        super(R.layout.item_search_result, data);
        options = new RequestOptions();
        options.placeholder(R.mipmap.icon_normal_placeholder)
                .error(R.mipmap.icon_normal_placeholder)
                .transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(6.0F)));
    }

    @Override
    protected void convert(BaseViewHolder helper, ZKBCourseLocalBean item) {
        // Any binding failure is printed and leaves that row partly bound.
        try {
            ImageView ivCover = helper.getView(R.id.iv_cover);
            Glide.with(mContext)
                    .asBitmap()
                    .load(ApiConstants.URL_ITEM_IMG + item.getPicUrl())
                    .apply(options)
                    .into(ivCover);
            helper.setText(R.id.tv_course_name, fontContent(item.getItemsName()));
            helper.setText(R.id.tv_credit, item.getCreditPrice() + "学分");
            helper.setText(R.id.tv_convert_count, item.getNumber() + "已兑");
            helper.setText(R.id.rtv_convert, item.isExchangeState() ? "已经兑换" : "立即兑换");
            helper.setText(R.id.tv_score, String.valueOf(item.getAvg()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes one span entry for the keyword in the theme color; TextColorSizeHelper applies it to
     * the course name.
     */
    private SpannableStringBuilder fontContent(String countesderealItem) {
        List<TextColorSizeHelper.SpanInfo> spanInfoList = new ArrayList<>();
        spanInfoList.add(new TextColorSizeHelper.SpanInfo(searchText, 0, mContext.getResources().getColor(R.color.themeColor), false));
        return TextColorSizeHelper.getTextSpan(mContext, countesderealItem, spanInfoList);
    }


    /**
     * Only stores the keyword; rows already bound are not redrawn here.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;

    }


}
