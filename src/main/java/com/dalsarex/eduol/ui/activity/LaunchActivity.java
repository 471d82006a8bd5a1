/*
 * Launch screen. initData logs the user in, makes the status bar translucent, then shows the
 * privacy dialog on first run or starts the countdown directly. startClock asks the presenter for
 * remaining days and starts a one-second RxJava interval that updates the skip button and calls
 * startMain on its third tick. The skip button and the splash image also lead to startMain, which
 * opens MainActivity. The shared Disposable lets startMain and onDestroy stop the interval before
 * it fires again.
 */
package com.dalsarex.eduol.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.ActivityManager;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.mvp.presenter.MainPresenter;
import com.dalsarex.eduol.api.view.IMainView;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.dialog.PrivateDialog;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.HaoOuBaUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.SdkUtls;
import com.dalsarex.eduol.util.StatusBarUtil;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LaunchActivity extends BaseActivity<MainPresenter> implements IMainView {

    private static final String TAG = "LaunchActivity";
    @BindView(R.id.sp_jump_btn)
    Button mSpJumpBtn;

    @BindView(R.id.iv_bg_launch)
    ImageView iv_bg_launch;

    private Disposable mDisposable;

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        EduolGetUtil.userLogin(LaunchActivity.this, null);
        //沉浸式设置
        StatusBarUtil.setTranslucentStatus(this);

        showPrivatePop();

    }

    private void showPrivatePop() {
        // A null flag means the dialog was never accepted; accepting stores "false", so any
        // non-null value skips the dialog on later launches.
        if (ACacheUtils.getInstance().getIsShowPrivate() == null) {

            // Back press and outside touches cannot close the dialog, so the user must accept (SDK
            // init, then countdown) or cancel (app exit).
            new XPopup.Builder(mContext)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false).
                    asCustom(new PrivateDialog(mContext, new PrivateDialog.OnPopClick() {
                @Override
                public void onClick() {
                    SdkUtls.initSdk();
                    ACacheUtils.getInstance().setIsShowPrivate("false");
                    startClock();
                }

                @Override
                public void onCancle() {
                    ActivityManager.getAppManager().AppExit(mContext, false);
                }
            }))
                    .show();
        } else {
            startClock();
        }
    }

    /**
     * Returns the largest index i with nums[i] == i, or 0 when none matches; e.g. {-1, 1, 5, 3}
     * gives 3, since indices 1 and 3 match, so an index-0 match and no match both give 0.
     */
    public int findMagicIndex(int[] nums) {
        int max = 0;
        for (int i = 0; i < nums.length; i++) {
            if (i == nums[i]) {
                if (max < i) {
                    max = i;
                }
            }
        }
        return max;
    }

    @Override
    protected MainPresenter getPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    /**
     * 开始倒计时
     */
    private void startClock() {
        mPresenter.getDaysRemaining(CommonEncryptionUtils.
                getEncryptionMap(HaoOuBaUtils.stringToMap("courseID", "491")));

        int time = 3;

        // The interval emits 0, 1, 2… starting at once on the main thread, so num runs 3, 2, 1:
        // the button reads "3S", then "2S", and on the third tick (about two seconds in) it is
        // hidden and startMain runs.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Ticks that arrive after the views are unbound find mSpJumpBtn null and do
                    // nothing.
                    if (mSpJumpBtn != null) {
                        long num = time - aLong;
                        mSpJumpBtn.setText("跳过 " + num + "S");
                        if (num == 1) {
                            mSpJumpBtn.setVisibility(View.GONE);
                            //结束跳转Main界面
                            startMain();
                        }
                    }
                });
    }

    /**
     * 跳转到主界面
     */
    private void startMain() {
        // Stopping the interval first keeps a later tick from calling startMain a second time
        // after a manual skip.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // finish() removes the launch screen, so pressing back in MainActivity does not return
        // here.
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @OnClick({R.id.sp_jump_btn, R.id.rl_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_click:///开屏图片
                // Both branches act only when MyUtils.isFastClick() returns true.
                if (MyUtils.isFastClick())
                {
                    // With a cached default major, tapping the splash image also stores
                    // TO_REGISTER_SYSTEM = true before opening the main screen.
                    if (ACacheUtils.getInstance().getDefaultMajor() != null) {
                        SPUtils.getInstance().put("TO_REGISTER_SYSTEM", true);
                    }
                    startMain();
                }
                break;
            case R.id.sp_jump_btn:
                if (MyUtils.isFastClick())
                    startMain();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放资源
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

}
