/*
 * Multi-type list of guide entries. The constructor maps view type 0 to the normal layout and type
 * 1 to the query layout, and convert picks the binder by the holder's view type.
 */
package com.dalsarex.eduol.ui.adapter.home;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.HomeGuideLocalBean;

import java.util.List;

public class HomeRecommendGuideAdapter extends BaseMultiItemQuickAdapter<HomeGuideLocalBean, BaseViewHolder> {
    public HomeRecommendGuideAdapter(List<HomeGuideLocalBean> data) {
        super(data);
        // These numbers must match the item type each HomeGuideLocalBean reports, since
        // BaseMultiItemQuickAdapter uses that type to choose the layout.
        addItemType(0, R.layout.item_home_recommend_guide_normal);
        addItemType(1, R.layout.item_home_recommend_guide_query);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGuideLocalBean item) {
        try {
            int itemViewType = helper.getItemViewType();
            // A view type other than 0 or 1 matches no case and is left as inflated. Any exception
            // from the binders is caught here and ignored.
            switch (itemViewType) {
                case 0:
                    initNormal(helper, item);
                    break;
                case 1:
                    initQuery(helper,item);
                    break;
            }
        } catch (Exception e) {
        }
    }

    private void initNormal(BaseViewHolder helper, HomeGuideLocalBean item) {
        // Fills the normal layout's title and content; setText returns the holder, which allows
        // the chained call.
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_content,item.getContent());
    }

    private void initQuery(BaseViewHolder helper, HomeGuideLocalBean item) {

    }
}
