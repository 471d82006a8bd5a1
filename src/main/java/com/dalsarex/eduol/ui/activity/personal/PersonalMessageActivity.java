/*
 * Shows the signed-in user's profile: an avatar, a nickname and a QQ value, all taken from the
 * account cached by ACacheUtils. initData styles the status bar and title, calls updateUserMsg to
 * fill the text rows, and then loads the avatar by joining a remote base address with the user's
 * small image path. Tapping the name or QQ row opens a PersonalUpdateMsgPopMenu, and its callback
 * runs updateUserMsg again so the rows reread the cache after an edit. No presenter is used.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.ui.dialog.PersonalUpdateMsgPopMenu;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.img.RoundImageView;

/**
 * 个人信息
 */
public class PersonalMessageActivity extends BaseActivity {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.personal_msg_update_name)
    TextView personal_msg_update_name;
    @BindView(R.id.personal_msg_update_qq)
    TextView personal_msg_update_qq;
    @BindView(R.id.personal_user_phone)
    RoundImageView personal_user_phone;
    /**
     * Reread from the cache on every updateUserMsg; it is null when no account is cached, and then
     * the text rows keep the text they already show.
     */
    private User user;


    @Override
    protected int getLayoutId() {
        return R.layout.personal_message_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        main_top_title.setText(BaseApplication.getApplication().getString(R.string.personal_user_message));
        // Must run before the avatar check below, because it is the call that sets user.
        updateUserMsg();
        // The avatar is loaded only here, so an edit made through the popup refreshes the text
        // rows but not the picture.
        if (null != user) {
            ImageLoader.getInstance().displayImage("https://tk.exam-app.example/"+user.getSmalImageUrl(), personal_user_phone, GlideImageLoader.optionsAvatar());
        }else {
            ImageLoader.getInstance().displayImage("", personal_user_phone, GlideImageLoader.optionsAvatar());
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * All three ids reach this method through the binding's debouncing listeners.
     */
    @OnClick({R.id.main_top_back, R.id.personal_Update_name_re, R.id.personal_Update_qq_re})
    void Click(View view){
        switch (view.getId()){
            case R.id.main_top_back:
                finish();
                break;
            case R.id.personal_Update_name_re:
                UmengStatisticsUtils.pushClickEvent("MY_INFO_EDIT_NAME");
                // The third argument selects what the popup edits: 0 for the name here and 1 for
                // QQ in the case below.
                PersonalUpdateMsgPopMenu nameUpdatePopMenu = new PersonalUpdateMsgPopMenu(this, null, 0);
                nameUpdatePopMenu.setUpdateMsg(new PersonalUpdateMsgPopMenu.updateMsgs() {
                    @Override
                    public void updateMsg() {
                        updateUserMsg();
                    }
                });
                // Both popups drop down from personal_parent, and both use the same refresh
                // callback.
                nameUpdatePopMenu.showAsDropDown(findViewById(R.id.personal_parent));
                break;
            case R.id.personal_Update_qq_re:
                UmengStatisticsUtils.pushClickEvent("MY_INFO_EDIT_QQ");
                PersonalUpdateMsgPopMenu qqUpdatePopMenu = new PersonalUpdateMsgPopMenu(this, null, 1);
                qqUpdatePopMenu.setUpdateMsg(new PersonalUpdateMsgPopMenu.updateMsgs() {
                    @Override
                    public void updateMsg() {
                        updateUserMsg();
                    }
                });
                qqUpdatePopMenu.showAsDropDown(findViewById(R.id.personal_parent));
                break;
        }
    }

    /**
     * Each row shows the cached value, or the question_msg_no_data string when that value is null.
     */
    private void updateUserMsg(){
        user = ACacheUtils.getInstance().getAccount();
        if (user != null) {
            personal_msg_update_name.setText(null != user.getNickName() ? user.getNickName() : BaseApplication.getApplication().getString(R.string.question_msg_no_data));
            personal_msg_update_qq.setText(null != user.getQq() ? user.getQq() : BaseApplication.getApplication().getString(R.string.question_msg_no_data));
        }
    }
}
