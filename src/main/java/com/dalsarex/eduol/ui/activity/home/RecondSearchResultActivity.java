/*
 * Loads a course search result list through CoursePersenter and shows it in a RecyclerView, with
 * LoadingHelper covering the loading, error and empty states. initView runs the first query at
 * startup, and the filter button runs it again using the text in the edit field. Results come back
 * through the ICourseView callbacks: a non-empty list goes to the adapter, and tapping an item
 * opens CourseDetailsActivity with that Course. A query needs a default credential from
 * ACacheUtils and a network connection; without either, an error view is shown instead.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.home.SearchResultAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecondSearchResultActivity extends BaseActivity<CoursePersenter> implements ICourseView {

    private static final String TAG = "RecondSearchResultActiv";
    @BindView(R.id.iv_research_result_back)
    ImageView ivreSearchResultBack;
    @BindView(R.id.et_research_result)
    EditText etreSearchResult;
    @BindView(R.id.iv_research_result_delete)
    ImageView ivreSearchResultDelete;
    @BindView(R.id.tv_research_result_filter)
    TextView tvreSearchResultFilter;
    @BindView(R.id.rv_recomend_search_result)
    RecyclerView rvreSearchResult;
    @BindView(R.id.load_view)
    View loadView;
    private LoadingHelper loadingHelper;
    private String searchText = "";
    private SearchResultAdapter searchResultAdapter;
    private Credential credential;
    /**
     * Makes the first query send only the province id; every later query depends on the edit field
     * text.
     */
    private Boolean isfirst = true;

    /**
     * Creates the layout manager, adapter and click handler on the first call and returns the same
     * adapter afterwards. It is first called when a non-empty result arrives, so an empty or
     * failed search never builds it.
     */
    private SearchResultAdapter getAdapter() {
        if (null == searchResultAdapter) {
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(
                    mContext, RecyclerView.VERTICAL, false);
            rvreSearchResult.setLayoutManager(mLinearLayoutManager);
            searchResultAdapter = new SearchResultAdapter(null);
            searchResultAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            searchResultAdapter.isFirstOnly(false);
            searchResultAdapter.bindToRecyclerView(rvreSearchResult);
            searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is passed as a Serializable extra under the key CItem, so the
                    // Course entity must stay Serializable for this cast to succeed.
                    startActivity(new Intent(RecondSearchResultActivity.this, CourseDetailsActivity.class)
                            .putExtra("CItem", (Serializable) searchResultAdapter.getItem(position)));
                }
            });
        }
        return searchResultAdapter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recond_search_result;
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    private void initView() {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.personal_report_analysis));
        // Read once at startup; getSearchResult checks it on every call and shows the error view
        // while it is null.
        credential = ACacheUtils.getInstance().getDefaultCredential();
        loadingHelper = new LoadingHelper(this, loadView);
        getSearchResult();
    }

    private void getSearchResult() {
        loadingHelper.ShowLoading();
        if (credential != null) {
            searchText = etreSearchResult.getText().toString();
            // The parameter map is run through CommonEncryptionUtils before it reaches the
            // presenter.
            Map<String, Object> map = new HashMap<>();
            // Example: at startup with "abc" in the field, only provinceId is sent and isfirst
            // becomes false. Pressing filter later with "abc" sends both kcName and provinceId,
            // while pressing it with an empty field sends an empty map.
            if (isfirst) {
                map.put("provinceId", String.valueOf(ACacheUtils.getInstance().getDefaultCity().getId()));
                isfirst = false;
            } else if (searchText != null && !searchText.isEmpty()) {
                map.put("kcName", searchText);
                map.put("provinceId", String.valueOf(ACacheUtils.getInstance().getDefaultCity().getId()));
            }
            if (EduolGetUtil.isNetWorkConnected(RecondSearchResultActivity.this))
                mPresenter.getItemsBySearchNoLogin(CommonEncryptionUtils.getEncryptionMap(map));
            else
                loadingHelper.ShowError("断网了，请检查网络连接重试!!!");
        } else {
            loadingHelper.ShowError("");
        }

    }

    @Override
    public void getItemsBySearchNoLoginSuc(List<Course> data) {
        // Hides the loading view before choosing between the list and the empty state.
        loadingHelper.HideLoading(View.GONE);
        if (data != null && data.size() > 0) {
            getAdapter().setNewData(data);
        } else {
            loadingHelper.ShowEmptyData("oh! No,暂无数据");
        }
    }

    @Override
    public void getItemsBySearchNoLoginFail(String msg, int errorCode) {
        // Code 2000 is shown as the empty-data state rather than as an error; any other code shows
        // the generic error view.
        if (errorCode == 2000) {
            loadingHelper.ShowEmptyData("oh! No,暂无数据");
        } else if (loadingHelper != null) {
            loadingHelper.ShowError("");
        }
    }

    @OnClick({R.id.iv_research_result_back, R.id.iv_research_result_delete, R.id.tv_research_result_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_research_result_back:
                finish();
                break;
            case R.id.iv_research_result_delete:
                // Clears only when the field is non-blank. It
                // does not re-query, so the current results stay on screen.
                if (!etreSearchResult.getText().toString().trim().isEmpty()) {
                    searchText = "";
                    etreSearchResult.setText("");
                } else {
                    return;
                }
                break;
            case R.id.tv_research_result_filter:
                // Re-runs the query with the current field text; isfirst is already false by then,
                // so kcName is included only when the field is non-empty.
                getSearchResult();
                break;
            default:
                break;
        }
    }
}
