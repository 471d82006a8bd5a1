/*
 * Callback interface that PersonalMinePresenter calls when each shop order or address request
 * ends. Each request has a Suc method that receives the response body and a Fail method that
 * receives the message and code. Every method has an empty default body, so a view implements only
 * the pairs it uses, and other results are dropped.
 */
package com.dalsarex.eduol.ui.activity.work.base;

import com.taltevan.base.common.IBaseView;
import com.dalsarex.eduol.ui.activity.work.http.BaseTotalResponse;
import com.dalsarex.eduol.ui.distribution.bean.ShopAddressData;
import com.dalsarex.eduol.ui.distribution.bean.ShopOrderBean;
import com.dalsarex.eduol.ui.distribution.bean.ShopOrderData;

public interface IPersonalMineView extends IBaseView {
    default void getMineOrderNewSuc(BaseTotalResponse<ShopOrderBean> data) {
    }

    default void getMineOrderNewFail(String errorMessage, int errorCode) {
    }

    default void getMineReceiveAddressSuc(ShopAddressData data) {
    }

    default void getMineReceiveAddressFail(String errorMessage, int errorCode) {
    }

    /**
     * Update-style requests pass their body through as an untyped Object.
     */
    default void updateReceiveAddressSuc(Object data) {
    }

    default void updateReceiveAddressFail(String errorMessage, int errorCode) {
    }

    default void updateAppletsShopOrderAddressSuc(Object data) {
    }

    default void updateAppletsShopOrderAddressFail(String errorMessage, int errorCode) {
    }

    default void updateShopOrderByOrderStateSuc(Object data) {
    }

    default void updateShopOrderByOrderStateFail(String errorMessage, int errorCode) {
    }

    /**
     * 删除订单
     *
     * @param data
     */
    default void deleteShopOrderByOrderIdSuc(Object data) {
    }

    default void deleteShopOrderByOrderIdFail(String errorMessage, int errorCode) {
    }

    /**
     * 确认收货
     */
    default void confirmReceiptSuc(Object data) {
    }

    default void confirmReceiptFail(String errorMessage, int errorCode) {
    }

    /**
     * 获取单个订单信息
     */
    default void getShopOrderByOrderIdSuc(ShopOrderData data) {
    }

    default void getShopOrderByOrderIdFail(String errorMessage, int errorCode) {
    }
}
