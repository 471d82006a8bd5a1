/*
 * Account-deletion screen built on the MVP base activity. On start it sets the title and status
 * bar colour and asks LoginPresenter for a user token, and userTokenSuc caches the token's public
 * key and encrypted token when the reply arrives. Tapping submit opens a UserDeletePop whose
 * callback sends the current account id, wrapped by CommonEncryptionUtils, to the presenter's
 * delete call. A successful delete clears the cached account, posts a LOGIN_STATE event and closes
 * both this screen and the personal settings screen, while a failure only shows a toast.
 */
package com.dalsarex.eduol.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.ActivityManager;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.UserToken;
import com.dalsarex.eduol.mvp.presenter.LoginPresenter;
import com.dalsarex.eduol.mvp.view.ILoginView;
import com.dalsarex.eduol.ui.activity.personal.PersonalSettingActivity;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;
import com.dalsarex.eduol.ui.dialog.UserDeletePop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.HaoOuBaUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号注销界面
 */
public class UserDeleteAct extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.main_top_title)
    TextView mainTopTitle;

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_delete;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mainTopTitle.setText("账号注销");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // The reply comes back through userTokenSuc, which writes the key and token into the
        // cache.
        mPresenter.getUserToken();
    }

    @Override
    public void userDeleteSuc(String s) {
        showToast(s);
        // The account is cleared before the event is posted, so any LOGIN_STATE listener that
        // reads the cache already sees no account.
        ACacheUtils.getInstance().setAccount(null);
        EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
        // Also finishes any PersonalSettingActivity tracked by ActivityManager, so going back does
        // not land on settings for the deleted account.
        ActivityManager.getAppManager().finishActivity(PersonalSettingActivity.class);
        finish();
    }

    @Override
    public void onFail(String msg, int status) {
        // Status 1001 shows a fixed re-login message in place of the server text, and every other
        // status shows msg as given.
        if (status == 1001) {
            showToast("登录状态已失效,请重新登陆后操作");
        } else {
            showToast(msg);
        }
    }


    @Override
    public void userTokenSuc(UserToken userToken) {
        // Each value is stored only when it is non-empty, so an empty field in the reply leaves
        // any earlier cached value in place.
        if (!StringUtils.isEmpty(userToken.getPublicKey())) {
            ACacheUtils.getInstance().aCache.put("publicKey", userToken.getPublicKey());
        }
        if (!StringUtils.isEmpty(userToken.getEncryptToken())) {
            ACacheUtils.getInstance().aCache.put("encryptToken", userToken.getEncryptToken());
        }
    }

    @OnClick({R.id.main_top_back, R.id.tv_user_delete_word, R.id.cv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.tv_user_delete_word:
                //注销须知界面
                startActivity(new Intent(mContext, AgreementWebView.class).putExtra("Url", "https://www.study.example/apphtml/zxxz.html"));
                break;
            case R.id.cv_submit:
                // The popup opens only when MyUtils.isFastClick() returns true, and the delete
                // request is sent only from the callback handed to UserDeletePop, not directly on
                // tap.
                if (MyUtils.isFastClick()) {
                    new XPopup.Builder(mContext).asCustom(new UserDeletePop(mContext, () -> {
                        // The id is read from the cached account when the callback runs and passed
                        // under key "id" to HaoOuBaUtils.stringToMap, then through
                        // CommonEncryptionUtils before it reaches the presenter.
                        mPresenter.userDelete(CommonEncryptionUtils.getEncryptionMap(HaoOuBaUtils.stringToMap("id", ACacheUtils.getInstance().getAccount().getId() + "")));
                    })).show();
                }
                break;
        }
    }
}
