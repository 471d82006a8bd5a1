/*
 * Bottom sheet that lists the coupons passed to the constructor and claims one when a child view
 * in its row is clicked. onCreate wires the finish text to dismiss, creates the adapter and
 * attaches the child-click listener. That listener calls getCoupons, which sends the user id and
 * coupon id as an encrypted map to receiveCoupon. Results are shown as toasts, and a success also
 * posts a LOGIN_STATE MessageEvent over EventBus.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.CouponsRsBean;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.adapter.home.GetCouponsAdapter;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GetCouponsPopup extends BottomPopupView {
    private static final String TAG = "GetCouponsPopup";
    private Context mcontext;
    private RecyclerView recyclerView;
    private GetCouponsAdapter getCouponsAdapter;
    private OnGetCouponsListener onGetCouponsListener;
    private final List<CouponsRsBean.VBean> vBeans;
     /**
      * The coupon whose child view was clicked last.
      */
     CouponsRsBean.VBean vBean;
    private TextView text_finish;

    /**
     * Built once on first call; needs recyclerView from onCreate. Nested scrolling is turned off
     * on the list.
     */
    private GetCouponsAdapter getAdapter() {
        if (getCouponsAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setNestedScrollingEnabled(false);
            getCouponsAdapter = new GetCouponsAdapter(vBeans);
            getCouponsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            getCouponsAdapter.isFirstOnly(true);
            getCouponsAdapter.bindToRecyclerView(recyclerView);
        }
        return getCouponsAdapter;
    }

    public GetCouponsPopup(Context context, List<CouponsRsBean.VBean> vBeans, OnGetCouponsListener onGetCouponsListener) {
        super(context);
        mcontext = context;
        this.vBeans = vBeans;
        this.onGetCouponsListener = onGetCouponsListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (RecyclerView) findViewById(R.id.rv_my_coupons_get);
        text_finish = findViewById(R.id.text_view_finish);
        text_finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Called for its side effect, so getCouponsAdapter is non-null before the listener is
        // attached.
        getAdapter();
        getCouponsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fires for any child view the adapter registers for clicks; the clicked row's
                // coupon id is claimed.
                vBean = (CouponsRsBean.VBean) adapter.getItem(position);
                getCoupons(vBean.getId());
            }
        });
    }

    private void getCoupons(int couponIds) {
        Map<String, Object> params = new HashMap<>();
        // Sent as strings: the cached account's user id and a single coupon id in couponIds.
        params.put("userId", String.valueOf(ACacheUtils.getInstance().getAccount().getId()));
        params.put("couponIds", couponIds + "");
        RetrofitFactory.getRetrofit().create(Api.class).receiveCoupon(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(RxSchedulerHepler.handleResult(1))
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // Only codes 1005 and 0 show the server message; other failures are
                        // silent.
                        if (code == 1005) {
                            Toast.makeText(mcontext, errorMsg, Toast.LENGTH_LONG).show();
                        } else if (code == 0) {
                            Toast.makeText(mcontext, errorMsg, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    protected void onSuccess(String s) {
                        try {
                            Toast.makeText(mcontext, "领取成功", Toast.LENGTH_LONG).show();
                            // A LOGIN_STATE event with a null payload is posted on the default
                            // EventBus after the success toast.
                            EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getMaxHeight() {
        // Height is capped at 85% of the screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_get_coupons;
    }

    public interface OnGetCouponsListener {
        void onGetCoupons();
    }
}
