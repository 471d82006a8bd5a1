/*
 * Lists the current account's bargain entries in a vertical list drawn on a white rounded card,
 * inside the refresh layout of BaseSimpleRefreshActivity. The base class drives getNetWorkData,
 * getAdapter and initOther. Results replace the adapter's data only when the response code is 1;
 * other codes and errors leave the list as it was. Tapping an entry passes that entry's id to
 * MyUtils.toBargainApplet.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseSimpleRefreshActivity;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.adapter.course.CourseBargainAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Describe:我的砍价列表
 */

public class CourseBargainListActivity extends BaseSimpleRefreshActivity {
    private CourseBargainAdapter courseBargainAdapter;

    @Override
    protected void getNetWorkData() {
        // The cached account's account string is the only request parameter. The subscription is
        // bound to this activity's lifecycle and delivers its result on the main thread.
        RetrofitHelper.getZKWService().getBargainList(ACacheUtils.getInstance().getAccount().getAccount()).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    if (1 == data.getCode()) {
                        getAdapter().setNewData(data.getV());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    protected CourseBargainAdapter getAdapter() {
        // Runs once: the first call sets the layout manager, binds the adapter to rv and adds the
        // click listener, and later calls return the same adapter. Nested scrolling is turned off
        // for rv.
        if (courseBargainAdapter == null) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(linearLayoutManager);
            rv.setNestedScrollingEnabled(false);
            courseBargainAdapter = new CourseBargainAdapter(null);
            courseBargainAdapter.bindToRecyclerView(rv);
            courseBargainAdapter.setOnItemClickListener((adapter, view, position) -> MyUtils.toBargainApplet(mContext, courseBargainAdapter.getItem(position).getId()));
        }
        return courseBargainAdapter;
    }

    @Override
    protected void initOther() {
        setTitle("我的砍价",View.GONE);
        rv.setBackground(getResources().getDrawable(R.drawable.bg_common_white_5));
        rv.setElevation(ConvertUtils.dp2px(5));
        // Pads the refresh container 15dp on the left, top and right and 35dp at the bottom, each
        // converted to pixels.
        srl.setPadding(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), ConvertUtils.dp2px(35));
    }
}
