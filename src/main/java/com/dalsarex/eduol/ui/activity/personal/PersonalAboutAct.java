/*
 * About screen that shows the app's version name and offers three actions: a popup, the official
 * website and back. initData takes the credential from the cache, or from
 * MainActivity.defaultCredential when the cache has none. It creates the popup only when a
 * credential exists, so without one the about_public tap does nothing.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;

/**
 * 关于-----界面
 */

public class PersonalAboutAct extends BaseActivity {
    @BindView(R.id.main_top_title)
    TextView topname;
    @BindView(R.id.copyright_number)
    TextView copyrightnumber;
    private Credential selcourse;
    private PopGg popGg;

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_about;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    // 获取版本号
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        selcourse = ACacheUtils.getInstance().getDefaultCredential();
        // Falls back to the static default when nothing is cached. That default may also be null.
        if (selcourse==null){//为空
            selcourse=MainActivity.defaultCredential;
        }
        topname.setText(getString(R.string.personal_about));
        PackageManager packageManager = getPackageManager();
        try {
            // Looks up this app's own package to read versionName. If the lookup fails, the label
            // keeps its layout text.
            PackageInfo packageInfo = packageManager.getPackageInfo(getApplication().getPackageName(), 0);
            copyrightnumber.setText(getString(R.string.about_version_number) + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if(selcourse!=null){
            // Created only with a credential; Clicked checks for null before showing it.
            popGg = new PopGg(PersonalAboutAct.this, 2);
        }

    }

    // 点击事件
    @OnClick({R.id.about_public,R.id.about_official,R.id.main_top_back})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.about_public:
                if(popGg!=null){
                    // Anchors the popup below the title bar.
                    popGg.showAsDropDown(topname,getString(R.string.main_get_get_xkb_more));
                }
                break;
            case R.id.about_official:
               // An ACTION_VIEW intent with an https URI is handled by a browser. If no app can
               // handle it, startActivity throws ActivityNotFoundException.
               Intent intent=new Intent();
               intent.setAction(Intent.ACTION_VIEW);
               intent.setData(Uri.parse("https://www.official-site.example"));
               startActivity(intent);
                break;
            case R.id.main_top_back:
                finish();
                break;
            default:
                break;
        }
    }

}
