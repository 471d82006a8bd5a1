/*
 * Builds the RxJava request streams for the personal order and address screens. Each method passes
 * the caller's parameter map unchanged to the matching call on HttpManager.getPersonalApi() and
 * applies the YzbRxSchedulerHepler.handleResult() transformer, so all requests share one
 * result-handling step. PersonalMinePresenter subscribes to these Flowables and sends their
 * outcome to the view.
 */
package com.dalsarex.eduol.ui.activity.work.base;

import com.taltevan.base.common.BaseModel;
import com.dalsarex.eduol.ui.activity.work.http.BaseTotalResponse;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.distribution.bean.ShopAddressData;
import com.dalsarex.eduol.ui.distribution.bean.ShopOrderBean;
import com.dalsarex.eduol.ui.distribution.bean.ShopOrderData;

import io.reactivex.Flowable;

import java.util.Map;

public class PersonalMineModel extends BaseModel {
    /**
     * The result comes wrapped in BaseTotalResponse, unlike the single-object results of the other
     * methods.
     */
    public Flowable<BaseTotalResponse<ShopOrderBean>> getMineOrdersNew(Map<String, String> map) {
        return HttpManager.getPersonalApi()
                .getMineOrdersNew(map)
                .compose(YzbRxSchedulerHepler.handleResult());
    }

    /**
     * This maps to the API's getReceiveAddressPage call, so the map carries whatever paging
     * parameters that call expects.
     */
    public Flowable<ShopAddressData> getMineReceiveAddress(Map<String, String> map) {
        return HttpManager.getPersonalApi()
                .getReceiveAddressPage(map)
                .compose(YzbRxSchedulerHepler.handleResult());
    }

    /**
     * Update and delete style calls give back an untyped Object; the presenter passes it on
     * without reading it.
     */
    public Flowable<Object> updateReceiveAddress(Map<String, String> map) {
        return HttpManager.getPersonalApi()
                .updateReceiveAddress(map)
                .compose(YzbRxSchedulerHepler.handleResult());
    }

    public Flowable<Object> updateAppletsShopOrderAddress(Map<String, String> map) {
        return HttpManager.getPersonalApi()
                .updateAppletsShopOrderAddress(map)
                .compose(YzbRxSchedulerHepler.handleResult());
    }

    public Flowable<Object> updateShopOrderByOrderState(Map<String, String> map) {
        return HttpManager.getPersonalApi()
                .updateShopOrderByOrderState(map)
                .compose(YzbRxSchedulerHepler.handleResult());
    }

    /**
     * 删除订单
     *
     * @param map
     * @return
     */
    public Flowable<Object> deleteShopOrderByOrderId(Map<String, String> map) {
        return HttpManager.getPersonalApi()
                .deleteShopOrderByOrderId(map)
                .compose(YzbRxSchedulerHepler.handleResult());
    }

    public Flowable<Object> confirmReceipt(Map<String, String> map) {
        return HttpManager.getPersonalApi()
                .confirmReceipt(map)
                .compose(YzbRxSchedulerHepler.handleResult());
    }
    /**
     * Returns a single ShopOrderData, selected by the values in the map.
     */
    public Flowable<ShopOrderData> getShopOrderByOrderId(Map<String, String> map) {
        return HttpManager.getPersonalApi()
                .getShopOrderByOrderId(map)
                .compose(YzbRxSchedulerHepler.handleResult());
    }

}
