/*
 * A two-pane city picker. Provinces fill the left list from mIndustryList, and the cities of the
 * highlighted province fill the right tag layout from mListBeans. initData builds both adapters
 * and starts queryProvinceAndCity; the presenter answers through getProvinceAndCitySuccess or
 * getProvinceAndCityFailure, which drive mLoadService. Tapping a province moves currentPositon and
 * refills the city list. Tapping a city returns both beans as the activity result and closes the
 * screen.
 */
package com.dalsarex.eduol.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.luck.picture.lib.tools.ScreenUtils;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalHomeView;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ProvinceAndCityBean;
import com.dalsarex.eduol.ui.activity.work.ui.presenter.PersonalHomePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 */
public class CityWorkSelectActivity extends BaseEmploymentActivity<PersonalHomePresenter> implements IPersonalHomeView {
    @BindView(R.id.trades_categories_left_recyclerview)
    RecyclerView trades_categories_left_recyclerview;
    @BindView(R.id.selet_city_taglayout)
    TagFlowLayout rightLayout;
    @BindView(R.id.load_layout)
    LinearLayout load_layout;
    @BindView(R.id.tv_course_details_title)
    TextView tv_course_details_title;
    private LoadService mLoadService;
    /**
     * The same list instance backs leftAdapter, so it is refilled in place and never reassigned.
     */
    private List<ProvinceAndCityBean> mIndustryList = new ArrayList<>();
    /**
     * Cities of the highlighted province; tagAdapter holds this instance, so it is cleared and
     * refilled rather than replaced.
     */
    private List<ProvinceAndCityBean.ListBean> mListBeans = new ArrayList<>();
    private BaseRecycleAdapter leftAdapter;
    private TagAdapter<ProvinceAndCityBean.ListBean> tagAdapter;
    /**
     * Index of the highlighted province, read both when rows are bound and when a city tag is
     * tapped.
     */
    private int currentPositon = 0;
    private int dp15;

    @Override
    protected void initData(Bundle savedInstanceState) {
        dp15 = ScreenUtils.dip2px(mContext, 15);
        tv_course_details_title.setText("选择城市");
        trades_categories_left_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new BaseRecycleAdapter<ProvinceAndCityBean>(R.layout.left_item, mIndustryList) {
            @Override
            protected void convert(BaseViewHolder helper, ProvinceAndCityBean item) {
                RTextView line = helper.getView(R.id.item_left_line);
                TextView name = helper.getView(R.id.item_left_name);
                name.setText(item.getAreaName());
                // Only the row at currentPositon shows the indicator line and the blue text; all
                // other rows are reset, because rows are recycled.
                if (helper.getLayoutPosition() == currentPositon) {
                    line.setVisibility(View.VISIBLE);
                    name.setTextColor(mContext.getResources().getColor(R.color.app_main_blue));
                } else {
                    line.setVisibility(View.GONE);
                    name.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                }

                // The listener is set again on every bind, and it reads the row position at click
                // time, so it follows the row's current place in the list.
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPositon = helper.getLayoutPosition();

                        // Rebinds every row, so the old highlight is cleared and the new one is
                        // drawn.
                        notifyDataSetChanged();
                        mListBeans.clear();
                        // Loads the tapped province's cities into the shared list, then tells the
                        // tag layout to redraw.
                        mListBeans.addAll(mIndustryList.get(currentPositon).getList());
                        tagAdapter.notifyDataChanged();
                    }
                });
            }
        };

        trades_categories_left_recyclerview.setAdapter(leftAdapter);
        //适配右侧data
        tagAdapter = new TagAdapter<ProvinceAndCityBean.ListBean>(mListBeans) {
            @Override
            public View getView(FlowLayout parent, int position, ProvinceAndCityBean.ListBean o) {
                RTextView tv = LayoutInflater.from(mContext).inflate(R.layout.item_right_tag, null)
                        .findViewById(R.id.item_right_tag);
                tv.setText(o.getAreaName());
                return tv;
            }

        };
        rightLayout.setAdapter(tagAdapter);
        rightLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent();
                // The result carries the highlighted province and the tapped city; returning false
                // reports the click as not consumed.
                intent.putExtra("province", (Serializable) mIndustryList.get(currentPositon));
                intent.putExtra("city", (Serializable) mListBeans.get(position));
                setResult(RESULT_OK, intent);
                finish();
                return false;
            }
        });

        /**
         * 初始化加载
         */
        mPresenter.queryProvinceAndCity();
        //注册加载结果
        mLoadService = LoadSir.getDefault().register(load_layout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                /**
                 * 再次加载
                 */
                mPresenter.queryProvinceAndCity();
            }
        });
    }

    @Override
    protected int getResViewId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected PersonalHomePresenter initPresenter() {
        return new PersonalHomePresenter(this);
    }

    @Override
    public void getProvinceAndCitySuccess(List<ProvinceAndCityBean> data) {
        mLoadService.showSuccess();
        mIndustryList.clear();
        mIndustryList.addAll(data);
        mListBeans.clear();
        // Every successful load shows the cities of the first province.
        mListBeans.addAll(mIndustryList.get(0).getList());
        leftAdapter.notifyDataSetChanged();
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void getProvinceAndCityFailure(String msg, int code, boolean netWorkError) {
        // Code 102 is handled apart from other failures; any other code shows ErrorCallback, from
        // whose reload the query runs again.
        if (code == 102) {
            mLoadService.showCallback(EmptyCallback.class);
            mLoadService.showSuccess();
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Back button closes the picker without setting a result.
     */
    @OnClick({R.id.trades_categories_back})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trades_categories_back:
                finish();
                break;
        }
    }
}
