/*
 * Shows the signed-in user's purchased courses. initData sets up the header and a LoadingHelper
 * overlay, then MyCourselist sends an encrypted account request through the CoursePersenter, and
 * the answer arrives in getMyItemListSuc or getMyItemListFail. A successful result fills the
 * ListView; an empty result or most failures switch the overlay to its empty or error state, and
 * code 1001 triggers a login that reruns the request. The overlay's retry button and the login
 * callback both call MyCourselist again, so it has to stay safe to call repeatedly.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.personal.PersonalTaoCanActivity;
import com.dalsarex.eduol.ui.adapter.home.MyCourseListAdt;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMyCourseAct extends BaseActivity<CoursePersenter> implements ICourseView {
    private static final String TAG = "HomeMyCourseAct";
    /**
     * Overlay over load_view whose retry button reruns MyCourselist.
     */
    private LoadingHelper lohelper;

    @BindView(R.id.main_top_title)
    TextView main_top_title;

    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;


    @BindView(R.id.mycourse_listview)
    ListView mycourse_listview;

    @BindView(R.id.mycourse_emptyview)
    View mycourse_emptyview;

    @BindView(R.id.mycourse_addkc)
    TextView mycourse_addkc;

    private User user_Info;
    /**
     * Rebuilt on each MyCourselist call; before encryption it holds only the account.
     */
    private Map<String, Object> pMap = null;
    List<OrderDetails> orderDetails;
    private PopGg popGg;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(HomeMyCourseAct.this,getResources().getColor(R.color.white));

        if (MainActivity.defaultCredential != null && MainActivity.defaultCredential.getId() != null) {
            popGg = new PopGg(this, 0);
        } else {
            popGg = new PopGg(this, 0);
        }

        main_top_title.setText(this.getString(R.string.my_course_topname));
        main_top_advisory.setVisibility(View.VISIBLE);
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                MyCourselist();
            }
        });

        // Starts with the list hidden and the empty view shown; getMyItemListSuc reveals the list
        // once rows arrive.
        mycourse_listview.setVisibility(View.GONE);
        mycourse_emptyview.setVisibility(View.VISIBLE);

        MyCourselist();
    }

    public void MyCourselist() {
        // The account is reread from the cache on every call, so a login done in between is picked
        // up.
        user_Info = ACacheUtils.getInstance().getAccount();
        pMap = new HashMap<String, Object>();
        orderDetails = null;

        orderDetails = new ArrayList<>(0);
        lohelper.ShowLoading();
        // When offline or without a cached account, the overlay shows its error state and no
        // request is sent; retry comes back here.
        if (!EduolGetUtil.isNetWorkConnected(HomeMyCourseAct.this) || user_Info == null) {
            lohelper.ShowError("");
            return;
        }

        // Concatenating with "" turns the account into its String form before the map is encrypted
        // into string pairs for the presenter.
        pMap.put("account", "" + user_Info.getAccount());
        Map<String, String> maps = CommonEncryptionUtils.getEncryptionMap(pMap);
        mPresenter.getMyItemList(maps);

    }


    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_my_course;
    }

    /**
     * 获取我的课程列表成功
     */
    @Override
    public void getMyItemListSuc(List<OrderDetails> list) {
        // A null list and an empty list both fall through to ShowEmptyData; only a non-empty list
        // builds a fresh adapter and reveals the list.
        if (list != null && list.size() > 0) {
            orderDetails = list;
            if (orderDetails != null && orderDetails.size() != 0) {
                MyCourseListAdt adt = new MyCourseListAdt(this, orderDetails);
                mycourse_listview.setAdapter(adt);
                mycourse_listview.setVisibility(View.VISIBLE);
            }
            lohelper.HideLoading(View.GONE);
        } else
            lohelper.ShowEmptyData("");
    }

    /**
     * 获取我的课程列表 失败
     */
    @Override
    public void getMyItemListFail(String msg, int code) {
        // For code 2000 the loading overlay is hidden and the empty view is shown.
        if (code == 2000) {
            mycourse_emptyview.setVisibility(View.VISIBLE);
            lohelper.HideLoading(View.GONE);
        } else if (code == 1001) {//重新登录后刷新列表
            // If the login fails, nothing more is done here, so the overlay stays in the loading
            // state that MyCourselist set.
            EduolGetUtil.userLogin(HomeMyCourseAct.this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    MyCourselist();
                }

                @Override
                public void onFail() {
                }
            });
        } else {
            lohelper.ShowError("");
        }

    }

    @OnClick({R.id.main_top_back, R.id.main_top_advisory, R.id.mycourse_addkc})
    void Clicked(View v) {
        // One handler serves all three bound views and tells them apart by id.
        if (v.getId() == R.id.main_top_back) {
            finish();
        } else if (v.getId() == R.id.main_top_advisory) {
            if (popGg == null) {
                popGg = new PopGg(this, 1);
            }
            // The popup opens below the tapped label and shows the teacher-WeChat text resource.
            popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
        } else if (v.getId() == R.id.mycourse_addkc) {
            // Opens the package screen only when an account is cached; otherwise the tap does
            // nothing.
            if (ACacheUtils.getInstance().getAccount() != null)
                startActivity(new Intent(this, PersonalTaoCanActivity.class));
        }
    }
}
