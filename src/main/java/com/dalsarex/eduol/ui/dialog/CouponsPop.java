/*
 * Centered popup that lists the coupons passed in and claims all of them in one request. onCreate
 * finds the views, builds the list through getAdapter and wires the two buttons. Tapping claim
 * sends the ids of every listed coupon together with the cached account id. On success the popup
 * closes and the listener, if any, runs after the close. On failure the error is toasted and the
 * button becomes usable again.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.CouponsRsBean;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.adapter.home.CouponsAdapter;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponsPop extends CenterPopupView {

    private Context mContext;
    private final List<CouponsRsBean.VBean> vBeans;
    private ImageView ivDismiss;
    private TextView tvGet;
    private RecyclerView rvCoupons;
    private CouponsAdapter couponsAdapter;

    /**
     * Creates the adapter on the first call only and binds it to rvCoupons, so it must not run
     * before onCreate has found that view. Later calls return the same adapter, which was built
     * from the list given to the constructor.
     */
    private CouponsAdapter getAdapter() {

        if (couponsAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rvCoupons.setLayoutManager(manager);
            rvCoupons.setNestedScrollingEnabled(false);
            couponsAdapter = new CouponsAdapter(vBeans);
            couponsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            couponsAdapter.isFirstOnly(true);
            couponsAdapter.bindToRecyclerView(rvCoupons);
        }
        return couponsAdapter;
    }

    /**
     * The listener may be null; it is checked before use.
     */
    public CouponsPop(Context context, List<CouponsRsBean.VBean> vBeans, OnGetCouponsListener onGetCouponsListener) {
        super(context);
        mContext = context;
        this.vBeans = vBeans;
        this.onGetCouponsListener = onGetCouponsListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivDismiss = findViewById(R.id.iv_pop_coupons_dismiss);
        tvGet = findViewById(R.id.iv_pop_coupons_get);
        rvCoupons = findViewById(R.id.rv_pop_coupons);
        // Called here so the list is filled when the popup is first created.
        getAdapter();

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so one tap sends one request. It is enabled again when the request
                // ends, on success or on failure.
                tvGet.setEnabled(false);
                getCoupons();
            }
        });
    }

    private void getCoupons() {
        // Joins every listed coupon id with commas, then drops the final comma: ids 3 and 7 give
        // "3,7," and then "3,7". The list must not be empty, since substring(0, -1) would throw.
        StringBuilder code = new StringBuilder();
        for (CouponsRsBean.VBean couponsRsBean : getAdapter().getData()) {
            code.append(couponsRsBean.getId());
            code.append(",");
        }
        Map<String, Object> objectMap = new HashMap<>();
        // userId comes from the cached account, and the map is passed through
        // CommonEncryptionUtils before it is sent.
        objectMap.put("userId", String.valueOf(ACacheUtils.getInstance().getAccount().getId()));
        objectMap.put("couponIds", code.substring(0, code.length() - 1));
        Log.d("TAG", code.substring(0, code.length() - 1) + "getCoupons: " + ACacheUtils.getInstance().getAccount().getId());
        RetrofitFactory.getRetrofit()
                .create(Api.class)
                .receiveCoupon(CommonEncryptionUtils.getEncryptionMap(objectMap))
                .compose(RxSchedulerHepler.handleResult(1))
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        tvGet.setEnabled(true);
                        ToastUtils.showShort(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        try {
                            // dismissWith runs the callback only after the popup has closed, so
                            // the listener acts once it is gone.
                            dismissWith(new Runnable() {
                                @Override
                                public void run() {
                                    if (onGetCouponsListener != null) {
                                        onGetCouponsListener.onGetCoupons();
                                    }
                                }
                            });
                            // Re-enabled on success too, as on the failure path; any exception in
                            // this block is printed and not rethrown.
                            tvGet.setEnabled(true);
                            ToastUtils.showShort("领取成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getMaxWidth() {
        // Lets the centered popup be as wide as the window.
        return XPopupUtils.getWindowWidth(mContext);
    }

    @Override
    protected int getImplLayoutId() {
        // CenterPopupView inflates this layout as the popup's content, and the ids looked up in
        // onCreate come from it.
        return R.layout.layout_pop_coupons;
    }

    private OnGetCouponsListener onGetCouponsListener;

    public interface OnGetCouponsListener {
        void onGetCoupons();
    }
}
