/*
 * Sets up a list when the lazily created view is ready, asks MainPresenter for the first page of
 * recommended items, and fills the list from the JSON string the presenter returns.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.ZKMessageRsBean;
import com.dalsarex.eduol.mvp.presenter.MainPresenter;
import com.dalsarex.eduol.api.view.IMainView;
import com.dalsarex.eduol.ui.adapter.home.HomeRecommendBookAdapter;
import com.dalsarex.eduol.util.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页"推荐":自考资讯推荐列表
 */
public class HomeRecommendFragment extends BaseLazyFragment<MainPresenter> implements IMainView {

    private HomeRecommendBookAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected MainPresenter getPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {
        RecyclerView rv = parentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HomeRecommendBookAdapter(null);
        adapter.bindToRecyclerView(rv);
        // Fixed query for page 1 with 8 rows; the map goes through
        // CommonEncryptionUtils.getEncryptionMap before reaching the presenter.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", "491");
        map.put("type", "1");
        map.put("page", "1");
        map.put("rows", "8");
        mPresenter.getHomeRecommendBook(CommonEncryptionUtils.getEncryptionMap(map));
    }

    @Override
    public void getHomeRecommendBookSuccess(String value) {
        // A parse failure, or a null result before getRows, is caught and only printed, so the
        // list stays as it was.
        try {
            adapter.setNewData(JsonUtils.deserialize(value, ZKMessageRsBean.class).getRows());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
