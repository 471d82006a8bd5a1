/*
 * Shows a "more live" screen with a white status bar, a top title and a LiveChildFragment in the
 * fl_live container; the back button finishes the activity.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.video.fragment.LiveChildFragment;

public class CourseLiveMoreActivity extends BaseActivity {


    @BindView(R.id.fl_live)
    FrameLayout fl_live;

    @BindView(R.id.main_top_title)
    TextView main_top_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_live_more;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The status bar is set to the app's white colour before the title and content are filled.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        main_top_title.setText("更多直播");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add only when fl_live does not already hold a restored LiveChildFragment.
        if (fragmentManager.findFragmentById(R.id.fl_live) == null) {
            transaction.add(R.id.fl_live, new LiveChildFragment());
        }
        transaction.commit();
    }

    @OnClick({R.id.main_top_back})
    public void onClick(View view) {
        // main_top_back is the only view bound to this handler.
        switch (view.getId()) {

            case R.id.main_top_back:
                this.finish();
                break;
        }
    }
}
