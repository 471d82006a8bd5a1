/*
 * Data-list screen with two actions. The back arrow finishes the activity. The material entry
 * opens MyDataListActivity, but only when MyUtils.isLogin reports a logged-in user. Apart from the
 * status bar setup, the screen loads nothing itself.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.personal.MyDataListActivity;
import com.dalsarex.eduol.util.MyUtils;

/**
 * 资料列表
 */
public class DataListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initStatusBar();
    }

    @OnClick({R.id.iv_black, R.id.giv_material})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_black:
                finish();
                break;
            case R.id.giv_material:
                // When isLogin returns false the click does nothing further here, so nothing is
                // started for a guest.
                if (!MyUtils.isLogin(mContext)) return;
                startActivity(new Intent(mContext, MyDataListActivity.class));
                break;
        }
    }
}
