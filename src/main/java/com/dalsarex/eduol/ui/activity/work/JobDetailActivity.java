/*
 * Pages through the job list from the intent, with one JobDetailFragment per entry, starting at
 * the requested index. FragmentStatePagerAdapter keeps only the pages near the current one and
 * saves the state of the others.
 */
package com.dalsarex.eduol.ui.activity.work;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;

import java.util.List;

/**
 * 岗位详情：extra "data" 的每个岗位一页（JobDetailFragment），左右滑动切换，先显示第 "position" 个
 */
public class JobDetailActivity extends BaseEmploymentActivity {

    @Override
    protected int getResViewId() {
        return R.layout.act_job_detail;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        List<JobPositionInfo> data = (List<JobPositionInfo>) getIntent().getSerializableExtra("data");
        ViewPager viewPager = findViewById(R.id.vp_job_detail);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page gets its job and its index within the list.
                return JobDetailFragment.getInstance(data.get(position), position);
            }

            @Override
            public int getCount() {
                // A missing data extra gives an empty pager.
                return data == null ? 0 : data.size();
            }
        });
        // The pager clamps an index beyond the list, so 7 with 5 jobs opens the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
