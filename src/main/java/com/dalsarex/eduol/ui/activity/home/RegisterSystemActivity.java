/*
 * Reuses the VipActivity screen with its own title, a share button, and a HomeStudyFragment
 * created with argument 1 and added to the container with id fl. Both the toolbar back button and
 * the hardware back key call the fragment's goBack instead of closing the activity directly.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.fragment.HomeStudyFragment;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.widget.CustomToolBar;

public class RegisterSystemActivity extends VipActivity {

    private HomeStudyFragment mStudyFragmentl;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        customToolBar.setCustomTitle("自考报名系统");
        customToolBar.setShowRightImage(true);
        customToolBar.setOnRightImageClickListener(() -> MyUtils.showSharePop(mContext));
        customToolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick() {
                // The null check covers a tap that arrives before initFragment has created the
                // fragment.
                if (mStudyFragmentl != null)
                    mStudyFragmentl.goBack();
            }
        });
    }

    @Override
    protected void initFragment() {
        mStudyFragmentl = HomeStudyFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction().add(R.id.fl, mStudyFragmentl).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mStudyFragmentl != null)
                mStudyFragmentl.goBack();
            // The back key is always consumed here, even while the fragment is null, so the
            // activity's default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
