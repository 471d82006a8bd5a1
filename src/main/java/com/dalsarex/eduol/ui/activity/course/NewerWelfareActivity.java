/*
 * Presents the new-user welfare page: a claim button plus welfare tiles that open question
 * practice, study materials, the welfare course, the shop and contact pages. On every onResume it
 * rereads the cached account and a per-account MMKV flag keyed "NEWER_" plus the account name.
 * That flag decides the claim button's label and whether the first four welfare tiles are
 * clickable, so a login or claim made elsewhere shows when the page returns. Claiming goes through
 * MyUtils.getUserOpenPack. The welfare course tile loads the course list from the network and
 * opens the matching course.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.tencent.mmkv.MMKV;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.MyCourseItemActivity;
import com.dalsarex.eduol.ui.activity.personal.xb.XbShopAct;
import com.dalsarex.eduol.ui.activity.web.CommonWebViewActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.CommonUtils;
import com.dalsarex.eduol.util.MyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import qiu.niorgai.StatusBarCompat;

/**
 * 新人福利
 */
public class NewerWelfareActivity extends BaseActivity {

    /**
     * Claim button, whose enabled state and label are set from the account and flag in initView.
     */
    @BindView(R.id.iv_action)
    ImageView iv_action;
    @BindView(R.id.tv_action_text)
    TextView tv_action_text;


    /**
     * These four tiles are enabled and disabled together by clickEnable.
     */
    @BindView(R.id.iv_welfare_one_tk)
    ImageView iv_welfare_one_tk;
    @BindView(R.id.iv_welfare_one_material)
    ImageView iv_welfare_one_material;
    @BindView(R.id.iv_welfare_two)
    ImageView iv_welfare_two;
    @BindView(R.id.iv_welfare_three)
    ImageView iv_welfare_three;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.translucentStatusBar(this, true);//设置透明状态栏
        StatusBarCompat.changeToLightStatusBar(this);//设置白色状态栏文字
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_newer_welfare;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Called from onResume rather than initData, so it runs on every return to this page.
     */
    private void initView() {
        User account = ACacheUtils.getInstance().getAccount();
        // The welfare images start disabled; only the claimed branches turn them back on.
        clickEnable(false);
        iv_action.setEnabled(false);
        // Logged out: the claim button stays enabled, so tapping it reaches the loginStart check
        // in Clicked.
        if (account == null) {
            iv_action.setEnabled(true);
            tv_action_text.setText("登录领福利");
        } else {
            // The flag reads "-1" when unset. "0" shows the not-new-user label, "1" the claimed
            // label with the tiles enabled, and any other value except "2" keeps the claim prompt.
            String decodeString = MMKV.defaultMMKV().decodeString("NEWER_" + account.getAccount(), "-1");//打开礼包未
            switch (decodeString) {
                case "0":
                    tv_action_text.setText("非新用户");
                    iv_action.setEnabled(false);
                    break;
                case "1":
                    tv_action_text.setText("领取成功");
                    clickEnable(true);
                    iv_action.setEnabled(false);
                    break;
                case "2":
                    ToastUtils.showShort("您已领取新人福利大礼包");
                    // Rewriting "2" to "1" makes the toast appear only once; later resumes take
                    // the "1" branch, with the same label and the tiles enabled.
                    MMKV.defaultMMKV().encode("NEWER_" + account.getAccount(), "1");
                    tv_action_text.setText("领取成功");
                    clickEnable(true);
                    iv_action.setEnabled(false);
                    break;
                default:
                    tv_action_text.setText("登录领福利");
                    iv_action.setEnabled(true);
                    break;
            }
        }
    }

    private void clickEnable(boolean b) {
        iv_welfare_one_tk.setEnabled(b);
        iv_welfare_one_material.setEnabled(b);
        iv_welfare_two.setEnabled(b);
        iv_welfare_three.setEnabled(b);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();

    }

    @OnClick({R.id.tv_back, R.id.iv_action, R.id.iv_welfare_one_tk, R.id.iv_welfare_one_material, R.id.iv_welfare_two,
            R.id.iv_welfare_three, R.id.iv_welfare_four_group, R.id.iv_welfare_four_service,
            R.id.iv_welfare_four_vip, R.id.iv_welfare_four_registeredSite, R.id.iv_welfare_four_register
    })
    void Clicked(View v) {
        // The four welfare tiles return silently when CommonUtils.isLogin fails, while the
        // register and claim buttons go through CommonUtils.loginStart instead.
        switch (v.getId()) {
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.iv_welfare_one_tk: //福利 1 刷题
                if (!CommonUtils.isLogin()) return;

                EventBus.getDefault().post(new MessageEvent("TO_SELECT_QUESTION", null));
                // Closes this page right after posting TO_SELECT_QUESTION for the event's EventBus
                // subscribers.
                finish();
                break;
            case R.id.iv_welfare_one_material: //福利 1 资料

                if (!CommonUtils.isLogin()) return;

                // Materials need a default major in the cache; without one, a toast asks the user
                // to choose a major first.
                if (ACacheUtils.getInstance().getDefaultMajor()==null){
                    showToast("请先选择专业");
                    return;
                }

                startActivity(new Intent(mContext, DataListActivity.class));
                break;
            case R.id.iv_welfare_two: //福利 2 课程
                if (!CommonUtils.isLogin()) return;
                getMyWelfareCourse();
                break;
            case R.id.iv_welfare_three: //福利 3 商城
                if (!CommonUtils.isLogin()) return;
                startActivity(new Intent(mContext, XbShopAct.class));
                break;
            case R.id.iv_welfare_four_group: //福利 4
                MyUtils.onAddWeChatTalk(mContext, 0);
                break;
            case R.id.iv_welfare_four_service:
                startActivity(new Intent(this, CommonWebViewActivity.class)
                        .putExtra("xbtype", 1)
                        .putExtra("Url", getString(R.string.customer_service))
                        .putExtra("Title", getString(R.string.home_content_video_advisory_service)));
                break;
            case R.id.iv_welfare_four_vip:
                break;
            case R.id.iv_welfare_four_registeredSite: // 注册官网
                break;
            case R.id.iv_welfare_four_register: // 注册体系
                if (!CommonUtils.loginStart(mContext)) return;
                MyUtils.toRegisterSystem(mContext);
                break;

            case R.id.iv_action: //领取新人大礼包
                if (!CommonUtils.loginStart(mContext)) return;
                // Claims the package for the cached account once loginStart lets the click
                // through.
                MyUtils.getUserOpenPack(ACacheUtils.getInstance().getAccount());
                break;
        }
    }

    /**
     * Needs a cached account. Otherwise it returns before showing the loading dialog, so no dialog
     * is left open.
     */
    private void getMyWelfareCourse() {
        User account = ACacheUtils.getInstance().getAccount();
        if (account == null) return;
        showLoading();
        RetrofitHelper.getZKWService().getMyCourseList(account.getId()).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(course -> {
            hideLoading();
            // A non-success code only hides the loading dialog, with no toast and no navigation.
            if (1 == course.getCode()) {
                MyCourseRsBean.VBean mCourse = null;
                List<MyCourseRsBean.VBean> v = course.getV();
                // 查找品目 id 为 561 的福利课程
                for (MyCourseRsBean.VBean vBean : v) {
                    // Takes the first course whose itemsId matches; if none is in the list, the
                    // expiry toast is shown instead.
                    if (vBean.getItemsId() == 561) {
                        mCourse = vBean;
                        break;
                    }
                }
                if (mCourse != null) {
                    mContext.startActivity(new Intent(mContext, MyCourseItemActivity.class).putExtra("data", mCourse));
                    // The item page is started from mContext and this page then finishes, so back
                    // navigation skips the welfare page.
                    finish();
                } else {
                    showToast("您的课程已到期！");
                }
            }
        }, throwable -> {
            // Errors hide the loading dialog and show the throwable's localized message as a
            // toast.
            hideLoading();
            throwable.printStackTrace();
            showToast(throwable.getLocalizedMessage());
        });

    }

}
