/*
 * Shows the signed-in user's shipping addresses in a list where each row can be used, edited or
 * deleted. initData reads orderId and fromType from the intent and asks the presenter for the
 * addresses. The presenter answers through the IPersonalMineView callbacks, which fill or clear
 * the lazily built adapter. Using an address either binds it straight to an existing order through
 * the presenter, or, when the screen was opened from order confirmation without an order id,
 * returns it as the activity result. Deletion goes through the same update call as editing, so
 * mDeletePos links the request to its success callback. Add and edit screens report back through
 * onActivityResult, which triggers a reload.
 */
package com.dalsarex.eduol.ui.distribution.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.base.IPersonalMineView;
import com.dalsarex.eduol.ui.activity.work.base.PersonalMinePresenter;
import com.dalsarex.eduol.ui.distribution.bean.ShopAddressBean;
import com.dalsarex.eduol.ui.distribution.bean.ShopAddressData;
import com.dalsarex.eduol.ui.distribution.order.adapter.AddressManageAdapter;
import com.dalsarex.eduol.util.CommonUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopAddressManageActivity extends BaseActivity<PersonalMinePresenter> implements IPersonalMineView {
    @BindView(R.id.rv_manage)
    RecyclerView rv_manage;
    @BindView(R.id.iv_custom_tool_bar_back)
    ImageView back;
    @BindView(R.id.tv_custom_tool_bar_title)
    TextView title;

    /**
     * Created on the first getAdapter call and reused afterwards, so its listeners are attached
     * only once.
     */
    private AddressManageAdapter manageAdapter = null;
    /**
     * Replaced by the intent extra in initData, which is null when the extra is absent.
     */
    private String orderId = "";
    /**
     * Besides gating the use action, this decides whether a successful order update only sends an
     * event or also returns a result through dealAddress.
     */
    private int fromType = 0;             //0:默认来源，1 用于订单确认
    /**
     * These four fields are staged by the use action or setOrderAddress and then read by
     * dealAddress to build the returned bundle.
     */
    private String addressId = "";        //地址id
    private String consigneeStr = "";     //收件人
    private String phoneStr = "";         //电话
    private String addressStr = "";       // 详细地址
    /**
     * -1 means no delete is in flight; any other value is the row to remove once
     * updateReceiveAddressSuc arrives.
     */
    private int mDeletePos = -1;          //要删除的item位置,删除成功后从列表移除

    @Override
    protected void initData(Bundle savedInstanceState) {
        title.setText("管理收货地址");
        orderId = getIntent().getStringExtra("orderId");
        fromType = getIntent().getIntExtra("fromType",0);
        StatusBarCompat.setStatusBarColor(ShopAddressManageActivity.this, getResources().getColor(R.color.white));
        // Loads the list; the answer comes back in getMineReceiveAddressSuc or
        // getMineReceiveAddressFail.
        getAddressData();
    }

    /**
     * 获取地址数据
     */
    private void getAddressData() {
        Map<String,Object> map = new HashMap<>();
        // The user id is sent as a string and the whole map is encrypted before the request.
        map.put("userId",""+CommonUtils.getUserId());
        mPresenter.getMineReceiveAddress(CommonEncryptionUtils.getEncryptionMap(map));
    }

    @Override
    public void getMineReceiveAddressSuc(ShopAddressData response) {
        // A null response is handled the same way as an empty record list.
        if(response != null){
            if(!StringUtils.isListEmpty(response.getRecords())) {
                getAdapter().setNewData(response.getRecords());
            }else{
                // The return value is ignored. When records are empty the list is cleared and the
                // "add an address" prompt is shown.
                response.getCurrent();
                // Setting an empty list removes any rows left over from an earlier load, for
                // example after the last address was deleted elsewhere and the list reloaded.
                getAdapter().setNewData(new ArrayList<ShopAddressBean>());
                // Code 500 is reused here as the "no addresses" signal, so the user gets the
                // add-address prompt.
                getMineReceiveAddressFail("",500);
            }
        }else {
            getMineReceiveAddressFail("",500);
        }
    }

    @Override
    public void getMineReceiveAddressFail(String errorMsg, int code) {
        // Only code 500 produces the prompt; any other failure code is silent.
        if(code == 500){
            showToast("请新增收货地址");
        }
    }

    @Override
    protected PersonalMinePresenter getPresenter() {
        return new PersonalMinePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manage_shop;
    }

    /**
     * 获取列表适配器
     */
    private AddressManageAdapter getAdapter() {
        // The layout manager and adapter are set up here rather than in initData, so any first
        // access, including from the response callbacks, finds a ready adapter.
        if (manageAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rv_manage.setLayoutManager(manager);
            // Starts with no data; rows arrive later through setNewData.
            manageAdapter = new AddressManageAdapter(null);
            manageAdapter.bindToRecyclerView(rv_manage);
            manageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

            manageAdapter.setOnActionClickListener(new AddressManageAdapter.OnActionClickListener() {
                @Override
                public void onActionClick(int actionType, int position) {
                    // The position indexes the adapter's current data, which shrinks after each
                    // successful delete.
                    ShopAddressBean bean = manageAdapter.getData().get(position);
                    switch (actionType){
                        case 1:         //使用  //1为确认订单（更换收件地址）
                            // An order id from the intent takes priority: the address is bound to
                            // that order on the server, whatever fromType is.
                            if(!StringUtils.isEmpty(orderId)){
                                setOrderAddress(bean);     //已经有订单情况下直接使用绑定订单
                            }else {
                                if(fromType == 1){   //通过确认订单来的
                                    addressId = bean.getId()+"";        //地址id
                                    consigneeStr = bean.getName();     //收件人
                                    phoneStr = bean.getPhone();         //电话
                                    // The parts are joined without separators, e.g. province
                                    // "Zhejiang", city "Hangzhou", area "Xihu", street "Lingyin"
                                    // and address "No. 1" give "ZhejiangHangzhouXihuLingyinNo. 1".
                                    addressStr = bean.getProvinceName()+bean.getCityName() + bean.getAreaName()+bean.getStreetName() + bean.getAddress();       // 详细地址
                                    dealAddress();
                                }else {
                                    showToast("请在订单处使用");
                                }
                            }
                            break;
                        case 2:        //编辑
                            // Edit passes the row and type 1; it shares request code 10001 with
                            // add, so either one reloads the list on RESULT_OK.
                            startActivityForResult(
                                    new Intent(mContext, AmendAddGoodsAddressActivity.class)
                                            .putExtra("addressBean",bean)
                                            .putExtra("type",1), 10001);
                            break;
                        case 3:        //删除
                            // Ignores rapid repeat taps and any second delete while one is
                            // pending, so mDeletePos always names the row of the single
                            // outstanding request.
                            if (CommonUtils.isFastClick() || mDeletePos != -1) {
                                return;
                            }
                            mDeletePos = position;
                            DeleteAddress(bean);
                            break;
                    }
                }
            });
        }
        return manageAdapter;
    }


    /**
     * 删除收货地址（个人中心管理收货地址接口）
     * 此删除只是逻辑删除，实则状态改变
     * @param shopAddressBean
     */
    private void DeleteAddress(ShopAddressBean shopAddressBean) {
        // Deletion is sent as a full address update with deleted set to 1 and isDefault forced to
        // 0; the other fields are copied from the row.
        Map<String, Object> mapDate = new HashMap<>();
        mapDate.put("userId", CommonUtils.getUserId()+"");
        mapDate.put("deleted", "1");  //是否删除 0-未删除 1-已删除
        mapDate.put("id", shopAddressBean.getId()+"");
        mapDate.put("provinceName", shopAddressBean.getProvinceName()+"");
        mapDate.put("cityName", shopAddressBean.getCityName()+"");
        mapDate.put("areaName", shopAddressBean.getAreaName()+"");
        mapDate.put("streetName", shopAddressBean.getStreetName()+"");
        mapDate.put("address", shopAddressBean.getAddress()+"");
        mapDate.put("isDefault",  "0");  //是否默认 0-否 1-是
        mapDate.put("name", shopAddressBean.getName());
        mapDate.put("phone", shopAddressBean.getPhone());
        mPresenter.updateReceiveAddress(CommonEncryptionUtils.getEncryptionMap(mapDate));
    }

    //删除结果和更新是一个接口
    @Override
    public void updateReceiveAddressSuc(Object response) {
        showToast("操作成功");
        // Because edits and deletes share this callback, a row is removed only when a delete is
        // pending; e.g. deleting position 2 calls remove(2) and then resets to -1.
        if(mDeletePos != -1){
            getAdapter().remove(mDeletePos);    //删除成功后从列表移除该项
            mDeletePos = -1;
        }
    }

    @Override
    public void updateReceiveAddressFail(String errorMsg, int code) {
        // Resetting here keeps a failed delete from blocking every later delete.
        mDeletePos = -1;
        showToast("操作失败");
    }

    /**
     * 设置确认订单
     */
    private void setOrderAddress(ShopAddressBean bean) {
        // These staged values are reused by dealAddress when the order update succeeds and
        // fromType is not 1.
        addressId = bean.getId()+"";        //地址id
        consigneeStr = bean.getName();     //收件人
        phoneStr = bean.getPhone();         //电话
        addressStr = bean.getProvinceName()+bean.getCityName() + bean.getAreaName()+bean.getStreetName() + bean.getAddress();       // 详细地址
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("addressId", addressId);
        map.put("consignee", consigneeStr);
        map.put("phone", phoneStr);
        map.put("address", addressStr);
        // The outcome arrives in updateAppletsShopOrderAddressSuc or
        // updateAppletsShopOrderAddressFail.
        mPresenter.updateAppletsShopOrderAddress(CommonEncryptionUtils.getEncryptionMap(map));
    }


    @Override
    public void updateAppletsShopOrderAddressSuc(Object response) {
        // From order confirmation the caller refreshes through the event alone; otherwise
        // dealAddress also returns the address as the activity result.
        if(fromType == 1){    //通过订单确认界面进来
            EventBusUtils.sendEvent(new MessageEvent("refreshOrder"));  //通知刷新订单数据
            finish();       //发消息后关闭此页面，不设置返回结果
        }else {
            dealAddress();
        }
    }

    @Override
    public void updateAppletsShopOrderAddressFail(String errorMsg, int code) {
        showToast("使用地址失败,请稍后重试");
    }

    /**
     * 收货地址返回
     */
    private void dealAddress() {
        //收货地址返回
        Bundle bundle = new Bundle();
        // The caller reads these four keys from the result intent.
        bundle.putString("addressId", addressId);
        bundle.putString("consignee", consigneeStr);
        bundle.putString("phone", phoneStr);
        bundle.putString("address", addressStr);
        // The result is set before finish so that it reaches the caller.
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        EventBusUtils.sendEvent(new MessageEvent("refreshOrder"));  //通知刷新订单数据
        finish();
    }

    /**
     * 返回与添加收货地址点击
     */
    @OnClick({R.id.iv_custom_tool_bar_back,R.id.tv_add_address})
     public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_custom_tool_bar_back:
                finish();
                break;
            case R.id.tv_add_address:  //添加收货地址
                startActivityForResult(new Intent(mContext, AmendAddGoodsAddressActivity.class), 10001);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled add or edit screens leave the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    getAddressData();   //添加或编辑收货地址完成重新获取数据
                    break;
            }
        }
    }

}
