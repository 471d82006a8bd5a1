/*
 * Picker screen that loads the job search filters through PersonalHomePresenter and lists the
 * options of the group whose typeId matches. A tapped SearchFilterTag is returned under resultKey
 * before the screen finishes. The list starts empty and is filled only when onFilterInfoSuccess
 * finds a matching group. A failure shows the message as a toast. Subclasses can override title,
 * typeId and resultKey, which initData and the callbacks read, to reuse the screen for another
 * group.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalHomeView;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchFilterBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchFilterTag;
import com.dalsarex.eduol.ui.activity.work.ui.presenter.PersonalHomePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择证书：列出岗位筛选中 credentialsId 组的全部选项，点一项作为 "selectCredentials" 返回
 */
public class CredentialsTypeActivity extends BaseEmploymentActivity<PersonalHomePresenter> implements IPersonalHomeView {
    private BaseRecycleAdapter<SearchFilterTag> mAdapter;
    // 标题、筛选组与返回键；选择行业用同一页面，只换这三项
    protected String title = "选择证书";
    protected String typeId = "credentialsId";
    protected String resultKey = "selectCredentials";

    @Override
    protected int getResViewId() {
        return R.layout.act_work_list;
    }

    @Override
    protected PersonalHomePresenter initPresenter() {
        return new PersonalHomePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv_work_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseRecycleAdapter<SearchFilterTag>(R.layout.item_pop_bottom_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, SearchFilterTag item) {
                ((TextView) helper.itemView).setText(item.getName());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // putExtra needs SearchFilterTag to be Serializable or Parcelable for the result to
            // carry it.
            setResult(RESULT_OK, new Intent().putExtra(resultKey, mAdapter.getItem(position)));
            finish();
        });
        rv.setAdapter(mAdapter);
        mPresenter.queryFilterInfo(1);
    }

    @Override
    public void onFilterInfoSuccess(List<SearchFilterBean> filterBeanList) {
        for (SearchFilterBean bean : filterBeanList) {
            // Each matching group replaces the list, so if several share the typeId the last one
            // wins; no match leaves the list empty.
            if (typeId.equals(bean.getTypeId())) mAdapter.setNewData(bean.getTypeValue());
        }
    }

    @Override
    public void onFilterInfoFailure(String msg, int code) {
        showToast(msg);
    }
}
