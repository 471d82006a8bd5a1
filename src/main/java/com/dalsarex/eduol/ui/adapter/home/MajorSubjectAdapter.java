/*
 * Binds subjects into rows showing a code and a name, with two optional actions. An audition
 * button appears when the subject has an items record; a tap copies that record into a
 * ZKBCourseLocalBean and opens CourseDetailsActivity. A buy-book button appears when the subject
 * has a shop product and opens ShopBooksDetailActivity with the product id. queryDetailInfo
 * fetches a book's detail and turns it into a ShopPaymentInfo for ShopPayConfirmActivity.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.content.Intent;
import android.util.Log;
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

public class MajorSubjectAdapter extends BaseQuickAdapter<PublicSubjectBean.VBean.RowsBean, BaseViewHolder> {
    public MajorSubjectAdapter(List<PublicSubjectBean.VBean.RowsBean> data) {
        super(R.layout.item_major_subject, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PublicSubjectBean.VBean.RowsBean item) {
        helper.setText(R.id.tv_subject_code,item.getSubjectCode());
        helper.setText(R.id.tv_subject_name,item.getSubjectName());
        // Visibility is set in both branches so a recycled holder does not keep the previous row's
        // state.
        if (item.getItems()==null){
            helper.setVisible(R.id.ll_audition,false);
        } else {
            helper.setVisible(R.id.ll_audition,true);
        }
        // The listener is attached whether or not the button is shown, and the items record is
        // checked again at tap time.
        helper.getView(R.id.ll_audition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is copied from the items record; its id is stored as both the items
                // id and the bean's own id.
                ZKBCourseLocalBean zkbCourseLocalBean = new ZKBCourseLocalBean();
                if (item.getItems()!=null&&item.getItems().getItemsName()!=null){
                    zkbCourseLocalBean.setItemsName(item.getItems().getItemsName());
                    zkbCourseLocalBean.setItemsId(item.getItems().getId());
                    zkbCourseLocalBean.setId(item.getItems().getId());
                    zkbCourseLocalBean.setAvg(item.getItems().getAvg());
                    zkbCourseLocalBean.setCreditPrice(item.getItems().getCreditPrice());
                    zkbCourseLocalBean.setExchangeState(item.getItems().isExchangeState());
                    zkbCourseLocalBean.setPicUrl(item.getItems().getPicUrl());
                    zkbCourseLocalBean.setDescription(item.getItems().getDescription());
                    zkbCourseLocalBean.setValidDay(item.getItems().getValidDay());
                    zkbCourseLocalBean.setKeshi(item.getItems().getKeshi());
                    zkbCourseLocalBean.setCommentCount(item.getItems().getCommentCount());
                    zkbCourseLocalBean.setNumber(item.getItems().getNumber());

                    // The filled bean travels to CourseDetailsActivity under the extra key "DATA".
                    mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class)
                            .putExtra("DATA", zkbCourseLocalBean));
                } else {
                    // Reached when the items record is missing or has no name, so the tap only
                    // shows the fixed toast.
                    ToastUtils.showShort("暂无课程");
                }
            }
        });
        if (item.getShopProduct() ==null){
            helper.setVisible(R.id.ll_buy_book,false);
        } else {
            helper.setVisible(R.id.ll_buy_book,true);
        }
        helper.getView(R.id.ll_buy_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time because the listener is set even when the button is
                // hidden.
                if (item.getShopProduct()!=null){
                    Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
                    // Only the product id is passed, under the extra key "BookID".
                    intent.putExtra("BookID",item.getShopProduct().getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private void queryDetailInfo(String bookID) {
        Log.d(TAG, "queryDetailInfo: "+bookID);
        // The id is sent as a string, and the result arrives through the callback: onSuccess
        // builds the payment info, and onFailure shows a toast.
        HttpManager.getIns().getEduolServer().queryShopBookDetail(""+bookID, 0, 1, 1
                , new BaseResponseCallback<ShopBookDetailInfo>() {
                    @Override
                    public void onSuccess(ShopBookDetailInfo response) {
                        ShopPaymentInfo mShopPayDetailInfo = new ShopPaymentInfo();
                        mShopPayDetailInfo.setId(response.getId());
                        mShopPayDetailInfo.setName(response.getName());
                        mShopPayDetailInfo.setHint(response.getBriefIntroduction());
                        mShopPayDetailInfo.setPrice(response.getDiscountPrice());
                        mShopPayDetailInfo.setXbRebate(response.getDeduction());
                        // The first photo becomes the head icon only when the photo list is
                        // non-null and non-empty; otherwise the head icon stays unset.
                        if (response.getAllBooksPhotoList() != null && response.getAllBooksPhotoList().size() > 0) {
                            mShopPayDetailInfo.setHeadIcon(response.getAllBooksPhotoList().get(0));
                        }
                        // The payment info travels under the extra key "PaymentInfo".
                        mContext.startActivity(new Intent(mContext, ShopPayConfirmActivity.class)
                                .putExtra("PaymentInfo", mShopPayDetailInfo));
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // The failure message and code are not used; the same fixed toast as the
                        // audition path is shown.
                        ToastUtils.showShort("暂无课程");
                    }
                });
    }

}
