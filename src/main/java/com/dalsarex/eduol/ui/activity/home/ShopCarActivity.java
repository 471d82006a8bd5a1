/*
 * Shows the user's shopping cart as a list where rows can be ticked, a running total of discounted
 * prices is kept, rows can be deleted one at a time, and the first ticked course can be taken to
 * checkout. initData sets up the dialog cancel listener and requests the cart through the
 * presenter. The presenter answers through getMyShoppingCartSuc or getMyShoppingCartFail, which
 * either fill the adapter or switch to the empty layout. A delete stores the row index in cardNum,
 * sends the request, and the success callback removes that row and recomputes the total. Error
 * code 1001 on either request opens a login flow once and repeats the request after login
 * succeeds.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.ShopCarRsBean;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.personal.PersonalConfirmActivity;
import com.dalsarex.eduol.ui.adapter.home.ShopCarAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：购物车列表
 */

public class ShopCarActivity extends BaseActivity<CoursePersenter> implements ICourseView {

    private static final String TAG = "ShopCarActivity";
    @BindView(R.id.rv_shop_car)
    RecyclerView rvShopCar;
    @BindView(R.id.rtv_shop_car_choose_course)
    RTextView rtvShopCarChooseCourse;
    @BindView(R.id.ll_shop_car_without_data)
    LinearLayout llShopCarWithoutData;
    @BindView(R.id.cb_shop_car)
    CheckBox cbShopCar;
    @BindView(R.id.tv_shop_car_total_price)
    TextView tvShopCarPriceCount;
    @BindView(R.id.rtv_shop_car_settlement)
    RTextView rtvShopCarSettlement;
    @BindView(R.id.ll_shop_car_bottom)
    LinearLayout llShopCarBottom;
    /**
     * cancelListener is built in initView before any delete dialog can open, and it only dismisses
     * the dialog it is attached to.
     */
    private SweetAlertDialog.OnSweetClickListener cancelListener, comfirmListener;
    private ShopCarAdapter shopCarAdapter;
    /**
     * Holds the index of the row whose delete request is in flight. delShoppingCartSuc removes the
     * row at this index, and the login retry resends the delete for it.
     */
    private int cardNum = 0;
    /**
     * True from the moment a delete request is sent until either callback arrives. Delete
     * confirmations in that window are ignored, so cardNum cannot be overwritten mid-request.
     */
    private boolean isDeleting = false;
    /**
     * Lets a 1001 delete failure open the login flow only the first time. It is cleared right
     * after the login flow starts, so later 1001 delete failures are silent.
     */
    private boolean isDelShop = true;
    /**
     * Same one-time login gate as isDelShop, but for loading the cart.
     */
    private boolean isShopCar = true;
    private List<ShopCarRsBean.VBean> cardList;
    /**
     * Set to the id of the first entry of the last non-empty cart response.
     */
    private int cartId;

    /**
     * Builds the adapter, layout manager and listeners on the first call and returns that same
     * instance afterwards. The adapter starts with null data, so the list stays empty until
     * getMyShoppingCartSuc calls setNewData.
     */
    private ShopCarAdapter getAdapter() {
        if (shopCarAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvShopCar.setLayoutManager(linearLayoutManager);
            rvShopCar.setNestedScrollingEnabled(false);
            shopCarAdapter = new ShopCarAdapter(null);
            shopCarAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            shopCarAdapter.isFirstOnly(true);
            shopCarAdapter.bindToRecyclerView(rvShopCar);

            shopCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // A tap anywhere on the row flips its checkbox. The new state is then read
                    // back into the bean, so the bean and the view agree before the total is
                    // summed from the beans.
                    CheckBox checkBox = view.findViewById(R.id.cb_item_shop_car);
                    checkBox.setChecked(!checkBox.isChecked());
                    shopCarAdapter.getData().get(position).setChecked(checkBox.isChecked());
                    refreshTotalPrice();
                }
            });

            shopCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Only the row's delete icon is handled. Confirming the dialog deletes the row
                    // at the tapped position, and cancelling just closes the dialog.
                    switch (view.getId()) {
                        case R.id.iv_item_shop_car_delete:
                            SweetAlertDialog useLoseDig = EduolGetUtil.EduAlertDialog(ShopCarActivity.this, "温馨提示", "你确定将该订单从购物车中删除?", "取消", "确定", cancelListener, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    removeCourse(position);
                                    sweetAlertDialog.dismiss();
                                }
                            });
                            useLoseDig.show();
                            break;
                    }
                }
            });
        }
        return shopCarAdapter;
    }

    /**
     * 删除课程
     */
    private void removeCourse(final int pos) {
        // Drops a second delete while one is pending. Without this guard, cardNum could point at
        // the wrong row when the first response arrives.
        if (isDeleting) {
            return;
        }
        isDeleting = true;
        // 需要删除的购物车
        cardNum = pos;

        // The cart entry id goes under the key "ids" as a string, and the map is passed through
        // CommonEncryptionUtils before it reaches the presenter.
        Map<String, String> map = new HashMap<>();
        map.put("ids", shopCarAdapter.getItem(pos).getId() + "");

        Log.e(TAG, "devuser:++++：：" + shopCarAdapter.getItem(pos).getId());
        mPresenter.delShoppingCart(
                CommonEncryptionUtils.getEncryptionMap(map)
        );

    }

    @Override
    public void delShoppingCartSuc(String data) {
        Log.e(TAG, "devuser:删除成功");
        isDeleting = false;
        // The size is checked before the removal. If this is the last row, the empty layout is
        // shown, and the row is still removed from the adapter below.
        if (shopCarAdapter.getData().size() == 1) {
            withoutData();
        }
        // Removes the index saved when the request was sent. The total is then recomputed, so a
        // ticked row that was deleted no longer counts.
        shopCarAdapter.remove(cardNum);
        refreshTotalPrice();

        // After each successful delete, a LOGIN_STATE event with a null payload is posted to
        // EventBus subscribers.
        EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
    }

    @Override
    public void delShoppingCartFail(String mesg, int code) {
        isDeleting = false;
        // Only code 1001 gets handling beyond resetting isDeleting. After a successful login, the
        // delete is retried for the same saved index.
        if (code == 1001) {
            if (!isDelShop) {
                return;
            }
            EduolGetUtil.userLogin(ShopCarActivity.this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    removeCourse(cardNum);
                }

                @Override
                public void onFail() {

                }
            });
            isDelShop = false;
        }
    }

    /**
     * Sums getDisPrice().intValue() over the ticked beans, so each price is truncated before
     * adding. For example, ticked prices of 99.9 and 50.5 add up as 99 + 50 and show "总计：￥149".
     * With nothing ticked, the total shows 0.
     */
    private void refreshTotalPrice() {
        int totalPrice = 0;
        for (ShopCarRsBean.VBean vBean : getAdapter().getData()) {
            if (vBean.isChecked()) {
                totalPrice += vBean.getCourse().getDisPrice().intValue();
            }
        }
        tvShopCarPriceCount.setText("总计：￥" + totalPrice);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    /**
     * Must run before any delete dialog is shown, because the dialogs reuse cancelListener.
     */
    private void initView() {
        // 不让点击CheckBox
        cbShopCar.setClickable(false);

        // 取消操作
        cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        getShopCarList();
    }

    /**
     * Sends the cached account id as userId and the cached default credential's id as courseId,
     * encrypted like the delete request.
     */
    private void getShopCarList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(ACacheUtils.getInstance().getAccount().getId()));
        map.put("courseId", ACacheUtils.getInstance().getDefaultCredential().getId() + "");
        mPresenter.getMyShoppingCart(CommonEncryptionUtils.
                getEncryptionMap(map));
    }

    @Override
    public void getMyShoppingCartSuc(List<ShopCarRsBean.VBean> cardList) {

        // Keeps cardList non-null even when the first response is empty.
        if (this.cardList == null) {
            this.cardList = new ArrayList<>();
        }

        // A null or empty list shows the empty layout. Otherwise the list and bottom bar are shown
        // and the adapter's data is replaced, which also drops any ticks from before.
        if (cardList != null && cardList.size() > 0) {
            this.cardList = cardList;
            // cartId is taken from the first entry.
            cartId = cardList.get(0).getId();
            rvShopCar.setVisibility(View.VISIBLE);
            llShopCarBottom.setVisibility(View.VISIBLE);
            llShopCarWithoutData.setVisibility(View.GONE);
            getAdapter().setNewData(this.cardList);
        } else {
            withoutData();
        }
    }

    @Override
    public void getMyShoppingCartFail(String mesg, int code) {
        // A 1001 failure triggers a one-time login and reload. Every other code shows the empty
        // layout.
        if (code == 1001) {
            if (!isShopCar) {
                return;
            }
            EduolGetUtil.userLogin(ShopCarActivity.this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    getShopCarList();
                }

                @Override
                public void onFail() {

                }
            });
            isShopCar = false;
        } else {
            withoutData();
        }
    }

    /**
     * Changes only visibility. The adapter keeps whatever data it held.
     */
    private void withoutData() {
        rvShopCar.setVisibility(View.GONE);
        llShopCarBottom.setVisibility(View.GONE);
        llShopCarWithoutData.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car;
    }

    @OnClick({R.id.iv_shop_car_back, R.id.ll_shop_car_check_all, R.id.rtv_shop_car_choose_course, R.id.rtv_shop_car_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_car_back:
                finish();
                break;
            case R.id.ll_shop_car_check_all:
                // cbShopCar itself is not clickable (see initView), so the surrounding row toggles
                // it here before checkedAll copies its state to every item.
                cbShopCar.setChecked(!cbShopCar.isChecked());
                checkedAll();
                break;
            case R.id.rtv_shop_car_choose_course:
                // Posts SELECT_MY_COURSE so another screen can switch to course selection, then
                // closes the cart.
                EventBus.getDefault().post(new MessageEvent("SELECT_MY_COURSE"));
                finish();
                break;
            case R.id.rtv_shop_car_settlement:
                // Opens the confirm page only for the first ticked row in list order, passing its
                // course as "DATA" and its cart id as a string under "cartid". If nothing is
                // ticked, the tap does nothing.
                for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
                    if (shopCarAdapter.getItem(i).isChecked()) {

                        startActivity(new Intent(this, PersonalConfirmActivity.class).
                                putExtra("DATA", shopCarAdapter.getItem(i).getCourse())
                                .putExtra("cartid", shopCarAdapter.getItem(i).getId() + ""));


                        return;
                    }
                }
                break;
        }
    }


    /**
     * 全选
     */
    private void checkedAll() {
        // Copies the header checkbox state to every bean and sums prices only when it is checked,
        // so unchecking all yields 0. For example, prices 30 and 45.8 give 30 + 45 = 75.
        // notifyDataSetChanged redraws the row checkboxes from the beans.
        boolean isChecked = cbShopCar.isChecked();
        int totalPrice = 0;
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            getAdapter().getData().get(i).setChecked(isChecked);
            if (isChecked) {
                totalPrice += getAdapter().getData().get(i).getCourse().getDisPrice().intValue();
            }
        }
        getAdapter().notifyDataSetChanged();
        tvShopCarPriceCount.setText("总计：￥" + totalPrice);
    }
}
