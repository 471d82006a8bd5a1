/*
 * Binds public subject rows in a RecyclerView through BaseQuickAdapter, each row showing a code
 * and a name plus two optional actions. The audition action appears only when the row has an items
 * object. On a tap it copies that object's fields into a ZKBCourseLocalBean and opens the course
 * detail screen with it. The book action appears only when a shop product is present, and opens
 * the book detail screen by the product id. A private helper can fetch a book's details from the
 * server and open the payment confirmation screen with a ShopPaymentInfo built from them.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.PublicSubjectBean;
import com.dalsarex.eduol.entity.home.ZKBCourseLocalBean;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopBookDetailInfo;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopPaymentInfo;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponseCallback;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.activity.shop.ui.ShopBooksDetailActivity;
import com.dalsarex.eduol.ui.activity.shop.ui.ShopPayConfirmActivity;

import java.util.List;

public class PublicSubjectAdapter extends BaseQuickAdapter<PublicSubjectBean.VBean.RowsBean, BaseViewHolder> {

    public PublicSubjectAdapter(List<PublicSubjectBean.VBean.RowsBean> data) {
        super(R.layout.item_public_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicSubjectBean.VBean.RowsBean item) {
        helper.setText(R.id.tv_subject_code, item.getSubjectCode());
        helper.setText(R.id.tv_subject_name, item.getSubjectName());
        // Visibility and listeners are set on every bind because rows are recycled. A row without
        // items hides the action but still receives a listener.
        helper.setVisible(R.id.ll_audition, item.getItems()!=null);
        helper.getView(R.id.ll_audition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZKBCourseLocalBean mItem=new ZKBCourseLocalBean();
                // The check runs again at tap time and also requires a name, so a row whose items
                // have a null name shows the toast instead of navigating.
                if (item.getItems()!=null&&item.getItems().getItemsName()!=null){
                    mItem.setItemsName(item.getItems().getItemsName());
                    // The items id is written to both itemsId and id.
                    mItem.setItemsId(item.getItems().getId());
                    mItem.setId(item.getItems().getId());
                    mItem.setAvg(item.getItems().getAvg());
                    mItem.setCreditPrice(item.getItems().getCreditPrice());
                    mItem.setExchangeState(item.getItems().isExchangeState());
                    mItem.setPicUrl(item.getItems().getPicUrl());
                    mItem.setDescription(item.getItems().getDescription());
                    mItem.setValidDay(item.getItems().getValidDay());
                    mItem.setKeshi(item.getItems().getKeshi());
                    mItem.setCommentCount(item.getItems().getCommentCount());
                    mItem.setNumber(item.getItems().getNumber());
                    // The filled bean travels under the extra key "DATA".
                    mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("DATA", mItem));
                }else {
                    ToastUtils.showShort("暂无课程");
                }
            }
        });
        // Same pattern as the audition action: shown only when a shop product exists, and checked
        // again inside the listener.
        helper.setVisible(R.id.ll_buy_book, item.getShopProduct()!=null);
        helper.getView(R.id.ll_buy_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getShopProduct()!=null){
                    Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
                    // The product id is passed under the extra key "BookID".
                    intent.putExtra("BookID",item.getShopProduct().getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the book id as a string with fixed arguments 0, 1 and 1, and the outcome arrives
     * asynchronously through one of the callback's two methods.
     */
    private void queryDetailInfo(String BookID){
        HttpManager.getIns().getEduolServer().queryShopBookDetail(BookID + "", 0, 1, 1, new BaseResponseCallback<ShopBookDetailInfo>() {
            @Override
            public void onSuccess(ShopBookDetailInfo shopBookDetailInfo) {
                // Maps the detail onto the payment info. The discount price becomes the price, the
                // deduction becomes the rebate, and the brief introduction becomes the hint.
                ShopPaymentInfo paymentInfo=new ShopPaymentInfo();
                paymentInfo.setId(shopBookDetailInfo.getId());
                paymentInfo.setName(shopBookDetailInfo.getName());
                paymentInfo.setHint(shopBookDetailInfo.getBriefIntroduction());
                paymentInfo.setPrice(shopBookDetailInfo.getDiscountPrice());
                paymentInfo.setXbRebate(shopBookDetailInfo.getDeduction());
                // Only the first photo becomes the head icon, and a null or empty photo list
                // leaves the icon unset.
                if (shopBookDetailInfo.getAllBooksPhotoList() != null &&
                        shopBookDetailInfo.getAllBooksPhotoList().size() > 0) {
                    paymentInfo.setHeadIcon(shopBookDetailInfo.getAllBooksPhotoList().get(0));
                }
                Intent intent = new Intent(mContext, ShopPayConfirmActivity.class);
                intent.putExtra("PaymentInfo",paymentInfo);
                mContext.startActivity(intent);
            }

            @Override
            public void onFailure(String msg, int status) {
                // On failure the same toast as a missing course is shown, and msg and status are
                // not used.
                ToastUtils.showShort("暂无课程");
            }
        });
    }
}
