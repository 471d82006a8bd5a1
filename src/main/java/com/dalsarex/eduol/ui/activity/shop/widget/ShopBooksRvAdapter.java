/*
 * Binds one book product to a list row whose layout id comes from the caller. It picks the main
 * photo from the product's photo list and loads it under a fixed image host prefix. It then fills
 * in the sales, price, title and brief text, shows or hides a no-postage label by delivery method,
 * and wires the row's more button to the share popup.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.bean.BookShopBean;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.util.MyUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 图书类对应的适配器
 * </pre>
 */
public class ShopBooksRvAdapter extends BaseRecycleNewAdapter<BookShopBean> {

    public ShopBooksRvAdapter(int layoutResId, List<BookShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShopBean bookShopBean) {

        // Stays empty when no photo is flagged main, so the image load then requests the bare host
        // prefix.
        String url = "";

        // Scans the whole list without breaking, so when several photos have isMainPic 1 the last
        // one wins; an empty list leaves url empty.
        for (int i = 0; i < bookShopBean.getShopProductPhotoList().size(); i++) {

            int isMainPic = bookShopBean.getShopProductPhotoList().get(i).getIsMainPic();

            if (isMainPic == 1) {

                url = bookShopBean.getShopProductPhotoList().get(i).getUrl();

            }
        }

        GlideUtils.loadImage(mContext, "https://static1.shop.example/" + url, (ImageView) helper.getView(R.id.item_book_icon));

        helper.setText(R.id.item_book_sales, bookShopBean.getSales() + "人付款");

        helper.setText(R.id.item_book_price, bookShopBean.getDiscountPrice() + "");

        helper.setText(R.id.item_book_title, bookShopBean.getName());

        helper.setText(R.id.item_book_hint, bookShopBean.getBriefIntroduction());

        // Delivery method 1 shows the label and any other value hides it. The explicit GONE
        // matters because rows are recycled and may still show a label from an earlier item.
        if (bookShopBean.getDeliveryMethod() == 1) {

            helper.getView(R.id.tv_no_postage).setVisibility(View.VISIBLE);

        } else {

            helper.getView(R.id.tv_no_postage).setVisibility(View.GONE);
        }

        helper.getView(R.id.item_book_more).setOnClickListener(view -> MyUtils.showSharePop(mContext));
    }
}
