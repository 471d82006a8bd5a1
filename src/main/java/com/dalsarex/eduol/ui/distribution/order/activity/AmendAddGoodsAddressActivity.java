/*
 * Lets the user add a delivery address or edit an existing one, chosen by the intent's "type"
 * extra. A value of 1 means edit, with the existing ShopAddressBean read from "addressBean" and
 * copied into the form; anything else means add. Region names come from a four-level picker fed by
 * a JSON asset and are held in fields until saving. Save validates the form, then either posts a
 * new address straight through HttpManager or sends an update through PersonalMinePresenter, whose
 * result returns via updateReceiveAddressSuc or updateReceiveAddressFail; both success paths set
 * RESULT_OK and close the screen.
 */
package com.dalsarex.eduol.ui.distribution.order.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.ui.activity.work.base.IPersonalMineView;
import com.dalsarex.eduol.ui.activity.work.base.PersonalMinePresenter;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.distribution.bean.ShopAddressBean;
import com.dalsarex.eduol.ui.distribution.order.dailog.AddressBean;
import com.dalsarex.eduol.ui.distribution.order.dailog.AddressManagerPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.CommonUtils;
import com.dalsarex.eduol.util.json.JsonData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmendAddGoodsAddressActivity extends BaseActivity<PersonalMinePresenter> implements IPersonalMineView {
    @BindView(R.id.et_address_detail)
    EditText et_address_detail;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.ck_defulte)
    CheckBox ck_defulte;
    @BindView(R.id.iv_custom_tool_bar_back)
    ImageView back;
    @BindView(R.id.tv_custom_tool_bar_title)
    TextView title;
    @BindView(R.id.ll_load)
    LinearLayout ll_load;

    private String provinceName;

    private String cityName;

    private String areaName;

    private String streetName;

    /**
     * Picker indices of the last chosen region, from province down to street. It is null until the
     * first pick and is passed back to the picker so it reopens on the previous choice.
     */
    private int[] nub = null;

    /**
     * Mirrors the default checkbox as 1 or 0 through the listener registered in initData.
     */
    private int check = 0;

    /**
     * 1 when editing an existing address, otherwise adding; decides the title, whether the form is
     * prefilled and which save path runs.
     */
    private int type = 0;

    /**
     * Set only in edit mode; stays null when adding.
     */
    private ShopAddressBean shopAddressBean = null;

    @Override
    protected PersonalMinePresenter getPresenter() {
        return new PersonalMinePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_amend_goods_address;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusView(ll_load);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            title.setText("修改收货地址");
            shopAddressBean = (ShopAddressBean) getIntent().getSerializableExtra("addressBean");
            initView(shopAddressBean);
        } else {
            title.setText("新增收货地址");
        }
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        ck_defulte.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check = 1;
                } else {
                    check = 0;
                }
            }
        });

        // Filter for the name field: if any character of an insertion fails isChinese, the whole
        // insertion is dropped by returning an empty string and a toast is shown. Returning null
        // keeps the text as typed. Example: pasting "张a" inserts nothing.
        InputFilter inputFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!isChinese(source.charAt(i))) {
                        showToast("只能输入汉字");
                        return "";
                    }
                }
                return null;
            }
        };
        et_name.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * Accepts a char in any of the CJK ideograph blocks listed here, and also in general
     * punctuation, CJK symbols and punctuation, and halfwidth and fullwidth forms, so fullwidth
     * digits and letters pass too.
     */
    private boolean isChinese(char a) {
        boolean ischinese = false;
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(a);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION)
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            ischinese = true;
        }
        return ischinese;
    }

    private void initView(ShopAddressBean shopAddressBean) {
        et_name.setText(shopAddressBean.getName());
        et_account.setText(shopAddressBean.getPhone());
        // Shows the four region names joined without separators, the same format the picker
        // callback writes.
        tv_address.setText(shopAddressBean.getProvinceName() + shopAddressBean.getCityName() + shopAddressBean.getAreaName() + shopAddressBean.getStreetName());
        et_address_detail.setText(shopAddressBean.getAddress());
        // An isDefault of 1 checks the box; any other value leaves it unchecked.
        ck_defulte.setChecked((shopAddressBean.getIsDefault() == 1));
    }

    @OnClick({R.id.iv_custom_tool_bar_back, R.id.tv_address, R.id.tv_save, R.id.rl_address_defulte})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_custom_tool_bar_back:
                finish();
                break;
            case R.id.tv_address:
                click();
                break;
            case R.id.tv_save:
                if (type == 1) {
                    upDateAddress(shopAddressBean);
                } else {
                    getSave();
                }
                break;
            // Tapping the whole row toggles the checkbox, which in turn fires its change listener.
            case R.id.rl_address_defulte:
                if (!ck_defulte.isChecked()) {
                    ck_defulte.setChecked(true);
                } else {
                    ck_defulte.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses the MyProvince.json asset on each call into a tree of AddressBean, where each level's
     * getChildren holds the next level, and opens it in an AddressManagerPop.
     */
    private void click() {
        String addressStr = JsonData.getFromAssets(mContext, "MyProvince.json");
        final List<AddressBean> addressBeans;
        Gson gson = new Gson();
        Type entityType = new TypeToken<List<AddressBean>>() {
        }.getType();
        addressBeans = gson.fromJson(addressStr, entityType);
        AddressManagerPop addressManagerPop = new AddressManagerPop(this, addressBeans);
        addressManagerPop.setAreaPickerViewCallback(new AddressManagerPop.AreaPickerViewCallback() {
            @Override
            public void callback(int... value) {
                nub = value;
                String address = "";
                String id = "";
                // Only a full four-level pick updates the names and the address text; a shorter
                // result leaves them untouched, though nub still takes the new indices. Example:
                // value {2,0,5,1} sets provinceName from addressBeans[2], cityName from its child
                // 0, areaName from that city's child 5 and streetName from that area's child 1,
                // then shows the four names joined.
                if (value.length == 4) {
                    provinceName = addressBeans.get(value[0]).getName();
                    cityName = addressBeans.get(value[0]).getChildren().get(value[1]).getName();
                    areaName = addressBeans.get(value[0]).getChildren().get(value[1]).getChildren().get(value[2]).getName();
                    streetName = addressBeans.get(value[0]).getChildren().get(value[1]).getChildren().get(value[2]).getChildren().get(value[3]).getName();
                    address = addressBeans.get(value[0]).getName() + addressBeans.get(value[0]).getChildren().get(value[1]).getName() + addressBeans.get(value[0]).getChildren().get(value[1]).getChildren().get(value[2]).getName() + addressBeans.get(value[0]).getChildren().get(value[1]).getChildren().get(value[2]).getChildren().get(value[3]).getName();
                    id = addressBeans.get(value[0]).getChildren().get(value[1]).getChildren().get(value[2]).getChildren().get(value[3]).getCode();
                    tv_address.setText(address);
                }
            }
        });
        addressManagerPop.setSelect(nub);
        new XPopup.Builder(mContext)
                .asCustom(addressManagerPop).show();

    }


    /**
     * Add path: checks name, then phone format via StringUtils.isMobile, then chosen region, then
     * detail, stopping at the first failure with a toast. The region names sent come from the
     * picker fields, so they are set only if a full pick was made in this screen.
     */
    private void getSave() {
        String name = et_name.getText().toString().trim();
        String phone = et_account.getText().toString().trim();
        String address = tv_address.getText().toString().trim();
        String address_ex = et_address_detail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入收货人");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请选择配送地址");
            return;
        }
        if (TextUtils.isEmpty(address_ex)) {
            ToastUtils.showShort("请输入详细地址");
            return;
        }
        // The loading view shown here is hidden again by both callbacks.
        showLoading();
        Map<String, Object> mapEx = new HashMap<>();
        mapEx.put("userId", String.valueOf(ACacheUtils.getInstance().getAcountId()));
        mapEx.put("areaName", areaName);
        mapEx.put("cityName", cityName);
        mapEx.put("provinceName", provinceName);
        mapEx.put("streetName", streetName);
        mapEx.put("name", name);
        mapEx.put("phone", phone);
        // isDefault is read from the checkbox itself at save time, as the string "1" or "0".
        mapEx.put("isDefault", ck_defulte.isChecked() ? "1" : "0");
        mapEx.put("address", address_ex);

        // The map goes through CommonEncryptionUtils.getEncryptionMap before the request, and the
        // call goes directly to the API rather than through the presenter. On failure the toast
        // shows the error code placed before the message.
        HttpManager.getPersonalApi().addReceiveAddress(CommonEncryptionUtils.getEncryptionMap(mapEx))
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<Object>() {

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        hideLoading();
                        ToastUtils.showShort(code + errorMsg);
                    }

                    @Override
                    protected void onSuccess(Object response) {
                        hideLoading();
                        ToastUtils.showShort("操作成功");
                        // RESULT_OK tells the starting screen that an address changed.
                        setResult(RESULT_OK);
                        finish();
                    }
                });


    }

    /**
     * Edit path: the same checks as getSave, except the phone only needs to be non-empty. It also
     * sends the address id, so the bean must be present; a null bean from the intent stops here
     * with a toast.
     */
    private void upDateAddress(ShopAddressBean shopAddressBean) {
        if (shopAddressBean == null) {
            showToast("地址数据错误");
            return;
        }
        String name = et_name.getText().toString().trim();
        String phone = et_account.getText().toString().trim();
        String address = tv_address.getText().toString().trim();
        String address_ex = et_address_detail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入收货人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请选择配送地址");
            return;
        }
        if (TextUtils.isEmpty(address_ex)) {
            ToastUtils.showShort("请输入详细地址");
            return;
        }
        Map<String, Object> mapEx = new HashMap<>();
        mapEx.put("userId", String.valueOf(CommonUtils.getUserId()));
        mapEx.put("id", String.valueOf(shopAddressBean.getId()));
        // If the picker was not used in this screen, the area, city and province fields are empty
        // and the values from the loaded bean are sent instead. Example: changing only the name
        // sends the bean's original province, city and area.
        mapEx.put("areaName", type == 1 && com.dalsarex.eduol.util.StringUtils.isEmpty(areaName) ? shopAddressBean.getAreaName() : areaName);
        mapEx.put("cityName", type == 1 && com.dalsarex.eduol.util.StringUtils.isEmpty(cityName) ? shopAddressBean.getCityName() : cityName);
        mapEx.put("provinceName", type == 1 && com.dalsarex.eduol.util.StringUtils.isEmpty(provinceName) ? shopAddressBean.getProvinceName() : provinceName);
        mapEx.put("streetName", type == 1 && com.dalsarex.eduol.util.StringUtils.isEmpty(provinceName) ? shopAddressBean.getStreetName() : streetName);
        mapEx.put("isDefault", ck_defulte.isChecked() ? "1" : "0");
        mapEx.put("address", address_ex);
        mapEx.put("name", name);
        mapEx.put("phone", phone);
        // The outcome arrives through the IPersonalMineView callbacks below.
        mPresenter.updateReceiveAddress(CommonEncryptionUtils.getEncryptionMap(mapEx));
    }


    /**
     * Called by the presenter when the update succeeds; returns RESULT_OK like the add path.
     */
    @Override
    public void updateReceiveAddressSuc(Object response) {
        hideLoading();
        ToastUtils.showShort("操作成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Called by the presenter on failure; only the message is shown, without the code.
     */
    @Override
    public void updateReceiveAddressFail(String errorMsg, int code) {
        hideLoading();
        ToastUtils.showShort("" + errorMsg);
    }

}
