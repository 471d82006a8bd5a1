/*
 * Hosts the login screen, with SMS-code and password login fragments as two tabs in a view pager
 * linked to a tab layout. On start it registers for EventBus messages and asks the presenter for a
 * user token. userTokenSuc caches the public key and encrypted token in ACache for later requests.
 * Events posted elsewhere close this screen or switch tabs, and onDestroy unregisters from
 * EventBus.
 */
package com.dalsarex.eduol.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.UserToken;
import com.dalsarex.eduol.mvp.presenter.LoginPresenter;
import com.dalsarex.eduol.mvp.view.ILoginView;
import com.dalsarex.eduol.ui.adapter.video.VideoTabViewPagerAdt;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.widget.NoScrollViewPager;
import com.dalsarex.eduol.widget.tablelayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.iv_login_copy_back)
    ImageView ivLoginCopyBack;
    @BindView(R.id.tl_login_copy)
    TabLayout tlLoginCopy;
    @BindView(R.id.vp_login_copy)
    NoScrollViewPager vpLoginCopy;

    /**
     * Parallel to tabName: index 0 is SMS login and index 1 is password login, and the event
     * handler switches tabs by these indices.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabName = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.changeToLightStatusBar(this);
        initView();
    }

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter(this);
    }

    private void initView() {
        initRegistEvent();
        // The token request goes out before the pager is built; its result arrives in
        // userTokenSuc.
        mPresenter.getUserToken();
        fragments.add(new LoginBySMSFragment());
        fragments.add(new LoginByPwdFragment());

        tabName.add("验证码登录");
        tabName.add("密码登录");
        VideoTabViewPagerAdt videoTabViewPagerAdt = new VideoTabViewPagerAdt(getSupportFragmentManager(), tabName, fragments);
        vpLoginCopy.setAdapter(videoTabViewPagerAdt);
        vpLoginCopy.setNoScroll(false);

        tlLoginCopy.setNeedSwitchAnimation(true);//带切换动画
        tlLoginCopy.setIndicatorWidthWrapContent(true);//字和指示器同宽
        tlLoginCopy.setupWithViewPager(vpLoginCopy);
        tlLoginCopy.setonTabSelectedSize(14);

    }


    /**
     * Runs on the main thread because every branch changes the UI; unknown event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getEventType()) {
            case "FINISH_LOGIN":
                finish();
                break;
            case "switchLoglinPwd":
                vpLoginCopy.setCurrentItem(1);
                break;
            case "switchLoglinCode":
                vpLoginCopy.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void userTokenSuc(UserToken token) {
        if (!StringUtils.isEmpty(token.getPublicKey())) {
            ACacheUtils.getInstance().aCache.put("publicKey", token.getPublicKey());
        }
        if (!StringUtils.isEmpty(token.getEncryptToken())) {
            ACacheUtils.getInstance().aCache.put("encryptToken", token.getEncryptToken());
        }
    }


    private void initRegistEvent() {
        // The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick(R.id.iv_login_copy_back)
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_copy_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_copy;
    }
}
