/*
 * Wraps the shop, order, comment and payment HTTP calls from getEduolShopApi() so that callers get
 * a BaseResponseCallback instead of a reactive stream. Each shop method builds the Retrofit
 * request and hands it to toSubscribe (Observable) or toSubscribeObject (Single) along with an
 * anonymous observer. That observer calls its super method first and then reports to the callback.
 * Failures follow one rule. A thrown error becomes onFailure with the throwable's text and status
 * 0. A reply whose isSuccess() is false becomes onFailure with the server's status, and with the
 * server's message everywhere except the four payment calls, which pass an empty message. Several
 * methods read the user id from the ACacheUtils singleton at call time rather than taking it from
 * the caller, and getUserTask alone goes through the XbApi and CommonSubscriber path.
 */
package com.dalsarex.eduol.ui.activity.shop.net;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RxSchedulerHepler;
import com.dalsarex.eduol.ui.activity.personal.xb.TaskBean;
import com.dalsarex.eduol.ui.activity.shop.bean.BaseObjectResponse;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopBookDetailInfo;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopBooksInfoBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopCommentBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopExpressInfo;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopFilterInfoBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopOrderListBean;
import com.dalsarex.eduol.ui.activity.shop.bean.UserOrderStateNumBean;
import com.dalsarex.eduol.ui.activity.shop.bean.WechatPayBean;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.List;
import java.util.Map;

import javax.security.auth.Destroyable;

/**
 * Inherits getEduolShopApi, getXbApi, toSubscribe and toSubscribeObject from BaseServer. Every
 * public method returns void, so results reach the caller only through the callback it passes in.
 */
public class EduolServer extends BaseServer implements Destroyable {
    /**
     * Looks up logistics for a tracking number. The API returns a Single, so the request goes
     * through toSubscribeObject, and the reply arrives in onSuccess rather than onNext.
     */
    public void queryExpressInfo(String number, final BaseResponseCallback<ShopExpressInfo> callback) {
        toSubscribeObject(getEduolShopApi().queryExpressInfo(number), new BaseSingleObserver<BaseObjectResponse<ShopExpressInfo>>(callback) {
            @Override
            public void onError(Throwable throwable) {
                // The base observer's onError runs before the callback. The caller then gets
                // throwable.toString() with status 0, because a transport error carries no server
                // status.
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onSuccess(BaseObjectResponse<ShopExpressInfo> model) {
                super.onSuccess(model);
                // isSuccess() separates a server-reported failure from a good reply. On true only
                // the unwrapped data is passed on; on false the server's message and status are
                // passed instead.
                if (model.isSuccess()) {
                    callback.onSuccess(model.getData());
                } else {
                    callback.onFailure(model.getMsg(), model.getStatus());
                }
            }
        });
    }

    /**
     * Posts a product review. The id argument is sent as the orderId query parameter and
     * shopProductId as productId, following the names in EduolShopApi.addShopComment.
     */
    public void addShopComment(String content, String id, String shopProductId, int score, final BaseResponseCallback<BaseResponse> callback) {
        // The user id comes from the cached account when this method is called and is turned into
        // text with String.valueOf, so an account id of 1024 is sent as "1024".
        String userId=String.valueOf(ACacheUtils.getInstance().getAccount().getId());
        toSubscribe(getEduolShopApi().addShopComment(content, id, shopProductId, score,userId), new BaseDisposableObserver<BaseResponse>(callback) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    // Comment and order actions hand back the whole BaseResponse, because there is
                    // no data payload to unwrap.
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }
        });
    }

    /**
     * Sends a course comment to a separate endpoint. Here score travels as a String, unlike the
     * int used by addShopComment, and no user id is added.
     */
    public void updateCourseCommentNew(String courseId, String content,String itemsId, String orderId, String score, final BaseResponseCallback<BaseResponse> callback) {
        toSubscribe(getEduolShopApi().updateCourseComment(courseId, content, itemsId, orderId, score), new BaseDisposableObserver<BaseResponse>(callback) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }
        });
    }

    public void queryShopFilterInfo(final BaseResponseCallback<ShopFilterInfoBean> callback) {
        // The course id sent is the fixed string "491", the same value queryShopBooksList sends,
        // so the filter request and the book list request name the same course.
        toSubscribe(getEduolShopApi().queryShopFilter("491"), new BaseDisposableObserver<BaseObjectResponse<ShopFilterInfoBean>>(callback) {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<ShopFilterInfoBean> response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }
        });
    }

    /**
     * Fetches one page of orders of the given type for a course, filtered by keyWord. pageCurrent
     * and pageSize are passed through unchanged, and the user id sent is the cached one from
     * getAcountId().
     */
    public void getOrderListByType(int courseId, int type, String keyWord, int pageCurrent, int pageSize, String userId, final BaseResponseCallback<ShopOrderListBean> callback) {
        String userId1 = String.valueOf(ACacheUtils.getInstance().getAcountId());
        toSubscribe(getEduolShopApi().getOrderListByType(courseId, type, keyWord, pageCurrent, pageSize, userId1), new BaseDisposableObserver<BaseObjectResponse<ShopOrderListBean>>(callback) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<ShopOrderListBean> response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }
        });
    }

    /**
     * Confirms receipt of an order through the confirmReceipt endpoint, sending the order id
     * together with the cached account's user id.
     */
    public void confirmOrderState(String orderID, final BaseResponseCallback<BaseResponse> callback) {
        String userId = String.valueOf(ACacheUtils.getInstance().getAccount().getId());
        toSubscribe(getEduolShopApi().updateConfireState(orderID, userId), new BaseDisposableObserver<BaseResponse>(callback) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }
        });
    }

    /**
     * Deletes an order by its id alone. Unlike confirmOrderState and cancelThePayment, it attaches
     * no user id.
     */
    public void deleteOrder(int orderID, final BaseResponseCallback<BaseResponse> callback) {
        toSubscribe(getEduolShopApi().deleteOrder(orderID), new BaseDisposableObserver<BaseResponse>(callback) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }
        });
    }

    /**
     * Cancels payment for an order through the CancelThePayment endpoint, with the order id as an
     * int and the cached account's user id.
     */
    public void cancelThePayment(int orderID, final BaseResponseCallback<BaseResponse> callback) {
        String userId = String.valueOf(ACacheUtils.getInstance().getAccount().getId());
        toSubscribe(getEduolShopApi().cancelThePayment(orderID, userId), new BaseDisposableObserver<BaseResponse>(callback) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }
        });
    }

    public void queryShopBooksList(String searchKey, int type, int major, int second, int page, int pageSize, final BaseResponseCallback<ShopBooksInfoBean> callback) {
        // The caller's search is sent with fixed values alongside it: course id "491", sort 1 and
        // topOrDown false. major and second become the majorId and subCourseId parameters.
        toSubscribe(getEduolShopApi().queryShopBooksList("491", searchKey, 1, false, major, second, page, pageSize), new BaseDisposableObserver<BaseObjectResponse<ShopBooksInfoBean>>(callback) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<ShopBooksInfoBean> response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }
        });
    }

    /**
     * Map variant of the book search. Nothing is added here, so the course id, paging and sorting
     * come only from the keys the caller puts in params.
     */
    public void queryShopBooksList(Map<String, Object> params, final BaseResponseCallback<ShopBooksInfoBean> callback) {
        toSubscribe(getEduolShopApi().queryShopBooksList(params), new BaseDisposableObserver<BaseObjectResponse<ShopBooksInfoBean>>(callback) {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<ShopBooksInfoBean> response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }
        });
    }

    /**
     * Pages through the comments on one product. The API returns a Single, so the request goes
     * through toSubscribeObject, and unlike most methods here the userId is supplied by the
     * caller.
     */
    public void queryShopCommentList(String id, int pageCurrent, int pageSize, String userId, BaseResponseCallback<ShopCommentBean> callback) {
        toSubscribeObject(getEduolShopApi().queryShopCommentList(id, pageCurrent, pageSize, userId), new BaseSingleObserver<BaseObjectResponse<ShopCommentBean>>(callback) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onSuccess(BaseObjectResponse<ShopCommentBean> model) {
                super.onSuccess(model);
                if (model.isSuccess()) {
                    callback.onSuccess(model.getData());
                } else {
                    callback.onFailure(model.getMsg(), model.getStatus());
                }
            }
        });
    }

    /**
     * Fetches a product's details. The flag, pageCurrent and pageSize ints are boxed into the
     * Integer parameters that the API declares.
     */
    public void queryShopBookDetail(String id, int flag, int pageCurrent, int pageSize, BaseResponseCallback<ShopBookDetailInfo> callback) {
        toSubscribe(getEduolShopApi().queryShopBookDetail(id, flag, pageCurrent, pageSize), new BaseDisposableObserver<BaseObjectResponse<ShopBookDetailInfo>>(callback) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<ShopBookDetailInfo> response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }
        });
    }

    /**
     * Requests the UserOrderStateNumBean for the given course, with the user id taken from
     * getAcountId() rather than from the caller.
     */
    public void getUserOrderStateNum(String courseId, BaseResponseCallback<UserOrderStateNumBean> callback) {
        String userId = String.valueOf(ACacheUtils.getInstance().getAcountId());
        toSubscribe(getEduolShopApi().getUserOrderStateNum(courseId, userId), new BaseDisposableObserver<BaseObjectResponse<UserOrderStateNumBean>>(callback) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<UserOrderStateNumBean> response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }
        });
    }

    /**
     * Starts a WeChat payment for a book order. Every field is passed as text, and the fixed
     * paySource value "5" is appended after userId to match the API's parameter order.
     */
    public void queryBooksWechatPay(String recipientName, String recipientPhone, String account, String orderID, String itemsId, String courseId, String kcname, String xkwMoney, String appTag, String address, String price, String userId, final BaseResponseCallback<WechatPayBean> callback) {
        toSubscribe(getEduolShopApi().queryBooksWechatPay(recipientName, recipientPhone, account, orderID, itemsId, courseId, kcname, xkwMoney, appTag, address, price, userId, "5"), new BaseDisposableObserver<BaseObjectResponse<WechatPayBean>>(callback) {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<WechatPayBean> response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    // Payment failures pass an empty message, so the callback receives only the
                    // server status for a rejected payment.
                    callback.onFailure("", response.getStatus());
                }
            }
        });
    }

    /**
     * Map variant of the WeChat payment. Unlike the positional overload, it adds no paySource, so
     * that key is sent only if params contains it.
     */
    public void queryBooksWechatPay(Map<String, Object> params, final BaseResponseCallback<WechatPayBean> callback) {
        toSubscribe(getEduolShopApi().queryBooksWechatPay(params), new BaseDisposableObserver<BaseObjectResponse<WechatPayBean>>(callback) {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<WechatPayBean> response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure("", response.getStatus());
                }
            }
        });
    }

    /**
     * Map variant of the Alipay request. On success the callback receives the String held in the
     * reply's data field, and nothing is added to params.
     */
    public void queryBooksAliPay(Map<String, Object> params, final BaseResponseCallback<String> callback) {
        toSubscribe(getEduolShopApi().queryBooksAliPay(params), new BaseDisposableObserver<BaseObjectResponse<String>>(callback) {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<String> response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure("", response.getStatus());
                }
            }
        });
    }

    /**
     * Sends a comment id together with the cached account's user id to the comment-like endpoint,
     * and returns the bare BaseResponse.
     */
    public void updateCommentLike(String id, BaseResponseCallback<BaseResponse> callback) {
        String userId = String.valueOf(ACacheUtils.getInstance().getAccount().getId());
        toSubscribe(getEduolShopApi().updateCommentLike(id, userId), new BaseDisposableObserver<BaseResponse>(callback) {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getMsg(), response.getStatus());
                }
            }
        });
    }

    /**
     * Positional Alipay request. Its parameter order differs from the WeChat overload: appTag
     * comes last, and "5" is inserted as paySource between userId and appTag to match
     * EduolShopApi.queryBooksAliPay.
     */
    public void queryBooksAliPay(String recipientName, String recipientPhone, String account, String orderID, String itemsId, String courseId, String kcname, String xkwMoney, String address, String price, String userId, String appTag, final BaseResponseCallback<String> callback) {
        toSubscribe(getEduolShopApi().queryBooksAliPay(recipientName, recipientPhone, account, orderID, itemsId, courseId, kcname, xkwMoney, address, price, userId, "5", appTag), new BaseDisposableObserver<BaseObjectResponse<String>>(callback) {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                callback.onFailure(throwable.toString(), 0);
            }

            @Override
            public void onNext(BaseObjectResponse<String> response) {
                super.onNext(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure("", response.getStatus());
                }
            }
        });
    }

    /**
     * Unlike the shop calls, this one uses the XbApi Flowable. It is composed with
     * RxSchedulerHepler.handleResult(1) and subscribed with a CommonSubscriber, not with
     * toSubscribe.
     */
    public void getUserTask(Map<String, String> params, final BaseResponseCallback<List<TaskBean>> callback) {
        getXbApi().getUserTask(params).compose(RxSchedulerHepler.handleResult(1))
                .subscribeWith(new CommonSubscriber<List<TaskBean>>() {
                    @Override
                    protected void onSuccess(List<TaskBean> t) {

                    }

                    @Override
                    protected void onFail(String failMsg, int errorCode, boolean isNetError) {
                        callback.onFailure(failMsg, errorCode);
                    }
                });
    }

}
