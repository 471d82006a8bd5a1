/*
 * Shows one fragment under a title bar, chosen from the "fromType" extra of the launching Intent.
 * For "kebiao" it shows VideoLiveCurriculumFgmt and gives it the "url" extra as its file path. Any
 * other value shows an empty Fragment and a title that marks the page as blank. initData picks the
 * fragment in initExtra before showFrag puts it in the container. The title-bar back button and
 * the hardware back key follow the same rule, which depends on isSplash.
 */
package com.dalsarex.eduol.ui.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.util.OnSafeClickListener;

/**
 * 用于打开各个功能页面
 */
public class OpenFragmentAct extends BaseActivity {
    @BindView(R.id.main_top_title)
    TextView tvTitle;
    /**
     * initExtra sets this and showFrag then reads it, so the order of those two calls in initData
     * matters.
     */
    private Fragment fragment = null;
    private FragmentManager mFragmentManager;
    @BindView(R.id.tv_no_click)
    TextView tv_no_click;
    /**
     * When true, going back opens MainActivity instead of finishing this page.
     */
    private boolean isSplash = false;


    @Override
    protected int getLayoutId() {
        return R.layout.act_open_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initStatusBar();
        // The empty listener makes tv_no_click clickable, and a click on it does nothing.
        tv_no_click.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {

            }
        });
        // Must run before showFrag, because it creates the fragment that showFrag puts in the
        // container.
        initExtra();
        mFragmentManager = getSupportFragmentManager();
        showFrag();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    private void initExtra() {
        String fromType = getIntent().getStringExtra("fromType");
        String url = getIntent().getStringExtra("url");
        String title;
        // A switch on a String throws NullPointerException when the "fromType" extra is missing.
        switch (fromType) {
            case "kebiao":
                fragment = new VideoLiveCurriculumFgmt();
                ((VideoLiveCurriculumFgmt) fragment).setFilePath(url);
                fragment.setUserVisibleHint(true);
                title = "直播课表";
                break;
            default:
                // For example, fromType "abc" gives the title "abc页面空白" and a plain Fragment that
                // shows nothing.
                title = fromType + "页面空白";
                fragment = new Fragment();
                break;
        }
        tvTitle.setText(title);
    }

    private void showFrag() {
        //开启事务
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // commitNowAllowingStateLoss runs the replace synchronously and does not throw if the state
        // was already saved.
        fragmentTransaction.replace(R.id.fl_contair, fragment);
        //进行提交
        fragmentTransaction.commitNowAllowingStateLoss();
    }


    @OnClick(R.id.main_top_back)
    void Clicked(View v) {
        // Only main_top_back is bound to this method, so the default branch does nothing.
        switch (v.getId()) {
            case R.id.main_top_back:
                if (isSplash) {
                    // Starts MainActivity without calling finish, so this page stays on the back
                    // stack.
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听按钮的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not also run;
        // every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 从启动页进入时返回主页，否则关闭当前页面
     */
    private void finishAct() {

        if (isSplash) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            finish();
        }
    }



}
