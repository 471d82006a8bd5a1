/*
 * Shows the logged-in student's registration and payment profile. On start it sets up a list that
 * does not scroll itself and fetches payment info keyed on the cached account's phone. The first
 * returned record fills the name, sex, ID and phone fields, and its school list feeds the adapter.
 * A failed or empty response shows the no-data layout instead. The header buttons close the
 * screen, open customer service, or open registration, logging statistics events for the last two.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.personal.UserRegistrationPaymentInfo;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.adapter.personal.StudentProfileAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentProfileActivity extends BaseActivity {
    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.img_service)
    ImageView img_service;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_sex)
    TextView tv_user_sex;
    @BindView(R.id.tv_user_idcard)
    TextView tv_user_idcard;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;
    @BindView(R.id.rl_without_data)
    RelativeLayout rlWithoutData;
    @BindView(R.id.nsv)
    NestedScrollView nestedScrollView;

    private StudentProfileAdapter mProfileAdapter;
    private List<UserRegistrationPaymentInfo.StudentSchoolListBean> schoolList = new ArrayList<>();

    /**
     * Never read in the code shown.
     */
    boolean mEmpty = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_profile;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; the data request is made directly through Retrofit in getdata.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initStatusBar();
        mProfileAdapter = new StudentProfileAdapter(R.layout.item_student_profile, new ArrayList<>());
        // Vertical scrolling is disabled so the enclosing NestedScrollView scrolls the whole page
        // instead.
        rv_course_list.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_course_list.setAdapter(mProfileAdapter);
        getdata();
    }

    /**
     * Reads the account's phone directly, so an account must already be cached when this screen
     * opens. The request goes through handleResult, and its outcome lands in either onFail or
     * onSuccess.
     */
    private void getdata() {
        User account = ACacheUtils.getInstance().getAccount();

        Api api = RetrofitFactory.getRetrofit().create(Api.class);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", account.getPhone());
        map.put("dlId", "0");
        api.getStudentPayInfo(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<UserRegistrationPaymentInfo>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        // Any failure, network or server, ends in the same no-data view.
                        showEmptyView();
                    }

                    @Override
                    protected void onSuccess(List<UserRegistrationPaymentInfo> response) {
                        initUserData(response);
                    }
                });
    }

    private void showEmptyView() {
        rlWithoutData.setVisibility(View.VISIBLE);
    }

    /**
     * Only the first record supplies the profile fields. The scroll view is shown only after data
     * arrives, and the empty view covers null or empty input.
     */
    private void initUserData(List<UserRegistrationPaymentInfo> data) {
        if (data == null || data.isEmpty()){
            showEmptyView();
            return;
        }
        nestedScrollView.setVisibility(View.VISIBLE);
        UserRegistrationPaymentInfo userRegistrationPaymentInfo = data.get(0);
        tv_user_name.setText(userRegistrationPaymentInfo.getStuName());
        Drawable drawable_woman = getResources().getDrawable(R.drawable.ic_user_sex_woman);
        // setCompoundDrawables draws nothing unless bounds are set, so each icon gets its
        // intrinsic minimum size here.
        drawable_woman.setBounds(0, 0, drawable_woman.getMinimumWidth(), drawable_woman.getMinimumHeight());
        Drawable drawable_man = getResources().getDrawable(R.drawable.ic_user_sex_man);
        drawable_man.setBounds(0, 0, drawable_man.getMinimumWidth(), drawable_man.getMinimumHeight());
        tv_user_sex.setText(userRegistrationPaymentInfo.getSexName());
        // Only the exact string "男" selects the man icon; any other value, null included, gets the
        // woman icon.
        tv_user_sex.setCompoundDrawables("男".equals(userRegistrationPaymentInfo.getSexName()) ? drawable_man : drawable_woman, null, null, null);
        tv_user_idcard.setText(userRegistrationPaymentInfo.getIdCard());
        tv_user_phone.setText(userRegistrationPaymentInfo.getPhone());
        mProfileAdapter.setAddress(userRegistrationPaymentInfo.getWorkAddress());
        mProfileAdapter.setNewData(userRegistrationPaymentInfo.getStudentSchoolList());
    }

    @OnClick({R.id.img_finish, R.id.img_service, R.id.iv_apply, R.id.rtv_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.img_service:
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_STUDENT_PROFILE_KEFU");
                MyUtils.toServiceWeb(mContext);
                break;
            // Both apply views share the same registration action and statistics event.
            case R.id.iv_apply:
            case R.id.rtv_apply:
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_STUDENT_PROFILE_SIGN_UP");
                MyUtils.toRegisterSystem(mContext);
                break;
        }
    }
}
