/*
 * Opens a live course page: it reads the VideoTeach extra, shows its title, and hosts an
 * AgentWebviewFragment that loads the course's video url. Back presses step through the page
 * history first.
 */
package com.dalsarex.eduol.ui.activity.webview;

import android.os.Bundle;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.video.VideoTeach;

/**
 * 网页直播课：在AgentWebviewFragment中打开课程的地址
 */
public class AgentWebviewAct extends BaseActivity {

    private AgentWebviewFragment mAgentWebFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_agent_webview;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        VideoTeach videoTeach = (VideoTeach) getIntent().getSerializableExtra("videoTeach");
        setTitle(videoTeach.getTitle());
        Bundle bundle = new Bundle();
        bundle.putString(AgentWebviewFragment.URL_KEY, videoTeach.getVideoUrl());
        // Looks the fragment up by its class-name tag, so a recreated activity reuses the restored
        // fragment instead of adding a second copy.
        mAgentWebFragment = (AgentWebviewFragment) getSupportFragmentManager()
                .findFragmentByTag(AgentWebviewFragment.class.getName());
        if (mAgentWebFragment == null) {
            mAgentWebFragment = AgentWebviewFragment.getInstance(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_agent_webview, mAgentWebFragment, AgentWebviewFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // goBack returns false when there is no page history left, and only then does the activity
        // close.
        if (!mAgentWebFragment.goBack()) {
            super.onBackPressed();
        }
    }
}
