/*
 * Connects the personal order and address screens to PersonalMineModel. Each public method takes a
 * request map, subscribes to the model's Flowable with a CommonSubscriber and passes the outcome
 * to the matching Suc or Fail callback on IPersonalMineView. The constructor hands the view and a
 * new model to initPresenter, which provides mView and mModel to the methods. Every subscription
 * goes through addSubscribe from BasePresenter, and BaseEmploymentActivity calls the presenter's
 * onDestroy when the screen is destroyed.
 */
package com.dalsarex.eduol.ui.activity.work.base;

import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.ui.activity.work.http.BaseTotalResponse;
import com.dalsarex.eduol.ui.activity.work.http.CommonSubscriber;
import com.dalsarex.eduol.ui.distribution.bean.ShopAddressData;
import com.dalsarex.eduol.ui.distribution.bean.ShopOrderBean;
import com.dalsarex.eduol.ui.distribution.bean.ShopOrderData;

import java.util.Map;

public class PersonalMinePresenter extends BasePresenter<PersonalMineModel, IPersonalMineView> {
    /**
     * The view is bound at construction, so the presenter can be used as soon as an activity's
     * initPresenter returns it.
     */
    public PersonalMinePresenter(IPersonalMineView view) {
        initPresenter(view, new PersonalMineModel());
    }

    public void getMineOrdersNew(Map<String, String> map) {
        // Pattern shared by every method here: addSubscribe takes the subscriber returned by
        // subscribeWith, onFail forwards the message and code, and onSuccess forwards the body.
        this.addSubscribe(mModel
                .getMineOrdersNew(map)
                .subscribeWith(new CommonSubscriber<BaseTotalResponse<ShopOrderBean>>() {
                    @Override
                    protected void onFail(String errorMessage, int errorCode, boolean isNetworkError) {
                        // The isNetworkError flag is not passed on, so this callback alone does
                        // not tell the view whether the failure came from the network.
                        mView.getMineOrderNewFail(errorMessage, errorCode);
                    }

                    @Override
                    protected void onSuccess(BaseTotalResponse<ShopOrderBean> shopOrderBeanBaseTotalResponse) {
                        mView.getMineOrderNewSuc(shopOrderBeanBaseTotalResponse);
                    }
                })
        );
    }

    /**
     * Only the method names differ between this and the other address and order calls; the map
     * goes to the model untouched.
     */
    public void getMineReceiveAddress(Map<String, String> data) {
        this.addSubscribe(mModel
                .getMineReceiveAddress(data)
                .subscribeWith(new CommonSubscriber<ShopAddressData>() {
                    @Override
                    protected void onFail(String errorMessage, int errorCode, boolean isNetworkError) {
                        mView.getMineReceiveAddressFail(errorMessage, errorCode);
                    }

                    @Override
                    protected void onSuccess(ShopAddressData shopAddressData) {
                        mView.getMineReceiveAddressSuc(shopAddressData);
                    }
                })
        );
    }

    public void updateReceiveAddress(Map<String, String> data) {
        this.addSubscribe(mModel
                .updateReceiveAddress(data)
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    protected void onFail(String errorMessage, int errorCode, boolean isNetworkError) {
                        mView.updateReceiveAddressFail(errorMessage, errorCode);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        mView.updateReceiveAddressSuc(o);
                    }
                })
        );
    }

    public void updateAppletsShopOrderAddress(Map<String, String> data) {
        this.addSubscribe(mModel
                .updateAppletsShopOrderAddress(data)
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    protected void onFail(String errorMessage, int errorCode, boolean isNetworkError) {
                        mView.updateAppletsShopOrderAddressFail(errorMessage, errorCode);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        mView.updateAppletsShopOrderAddressSuc(o);
                    }
                })
        );
    }

    /**
     * Whatever state change the map describes is sent as given; the view learns only success or
     * failure.
     */
    public void updateShopOrderByOrderState(Map<String, String> data) {
        this.addSubscribe(mModel
                .updateShopOrderByOrderState(data)
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    protected void onFail(String errorMessage, int errorCode, boolean isNetworkError) {
                        mView.updateShopOrderByOrderStateFail(errorMessage, errorCode);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        mView.updateShopOrderByOrderStateSuc(o);

                    }
                })
        );
    }

    /**
     * 删除订单
     *
     * @param data
     */
    public void deleteShopOrderByOrderId(Map<String, String> data) {
        // On success the view gets the untyped body and must update its own list.
        this.addSubscribe(mModel
                .deleteShopOrderByOrderId(data)
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    protected void onFail(String errorMessage, int errorCode, boolean isNetworkError) {
                        mView.deleteShopOrderByOrderIdFail(errorMessage, errorCode);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        mView.deleteShopOrderByOrderIdSuc(o);

                    }
                })
        );
    }

    /**
     * Same flow as the other updates, reporting through confirmReceiptSuc and confirmReceiptFail.
     */
    public void confirmReceipt(Map<String, String> data) {
        this.addSubscribe(mModel
                .confirmReceipt(data)
                .subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    protected void onFail(String errorMessage, int errorCode, boolean isNetworkError) {
                        mView.confirmReceiptFail(errorMessage, errorCode);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        mView.confirmReceiptSuc(o);

                    }
                })
        );
    }

    /**
     * Fetches one order; the result arrives as ShopOrderData rather than the wrapper used by
     * getMineOrdersNew.
     */
    public void getShopOrderByOrderId(Map<String, String> data) {
        this.addSubscribe(mModel
                .getShopOrderByOrderId(data)
                .subscribeWith(new CommonSubscriber<ShopOrderData>() {
                    @Override
                    protected void onFail(String errorMessage, int errorCode, boolean isNetworkError) {
                        mView.getShopOrderByOrderIdFail(errorMessage, errorCode);
                    }

                    @Override
                    protected void onSuccess(ShopOrderData shopOrderData) {
                        mView.getShopOrderByOrderIdSuc(shopOrderData);

                    }
                })
        );
    }

}
