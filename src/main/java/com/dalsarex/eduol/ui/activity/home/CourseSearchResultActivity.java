/*
 * Shows the courses that match a search text. The text comes from the starting intent and can then
 * be edited, cleared or replaced by a subject picked in a filter popup. Every text change
 * schedules a search 300 ms later; the search reads the field's current text, builds a parameter
 * map and asks the presenter for results. The presenter answers through the success and failure
 * callbacks below. Results fill a lazily built list, and a tap on a row opens the course details.
 * Each successful search term is added to a history list stored in shared preferences.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.home.SearchResultAdapter;
import com.dalsarex.eduol.ui.dialog.FilterCoursePop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.storage.SharedPreferencesUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseSearchResultActivity extends BaseActivity<CoursePersenter> implements
        FilterCoursePop.OnSubjectSelectListener, ICourseView {

    private static final String TAG = "CourseSearchResultActivity";
    @BindView(R.id.v_search_result)
    View vSearchResult;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.iv_search_result_back)
    ImageView ivSearchResultBack;
    @BindView(R.id.et_search_result)
    EditText etSearchResult;
    @BindView(R.id.iv_search_result_delete)
    ImageView ivSearchResultDelete;
    @BindView(R.id.tv_search_result_filter)
    TextView tvSearchResultFilter;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.load_view)
    View loadView;//加载/空数据/错误状态视图
    private SearchResultAdapter searchResultAdapter;
    /**
     * Current search term, overwritten from the text field each time the delayed search runs;
     * empty means no name or province filter is sent.
     */
    private String searchText = "";
    /**
     * Loaded once in initData(); while it is null every search ends in an error view.
     */
    private Credential credential;
    private LoadingHelper loadingHelper;
    /**
     * Created on the main thread with the activity, so the delayed search runs on the main thread
     * and can touch the views.
     */
    private Handler handler = new Handler();
    /**
     * Replaced by the stored history in initData(); this empty list is only the starting value.
     */
    private List<String> searchHistory = new ArrayList<>();
    private Runnable runnable;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_search_result;
    }

    /**
     * Builds the adapter and the list's layout manager on the first call, which happens once
     * results first arrive, and returns the same adapter after that.
     */
    private SearchResultAdapter getAdapter() {
        if (searchResultAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvSearchResult.setLayoutManager(linearLayoutManager);
            searchResultAdapter = new SearchResultAdapter(null);
            //设置item加载动画
            searchResultAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // Plays the fade-in each time a row scrolls into view, not only the first time.
            searchResultAdapter.isFirstOnly(false);
            searchResultAdapter.bindToRecyclerView(rvSearchResult);
            searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //进入详情页面
                    Course course = searchResultAdapter.getItem(position);
                    startActivity(new Intent(CourseSearchResultActivity.this, CourseDetailsActivity.class)
                            .putExtra("CItem", (Serializable) course));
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
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    private void initView() {
        loadingHelper = new LoadingHelper(this, loadView);
        // Reads the text when it runs, not when it was posted, so it always searches the latest
        // input. The null check covers a run after the bindings have been cleared.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (etSearchResult != null) {
                    searchText = etSearchResult.getText().toString();
                }
                getSearchResult();
            }
        };
        etSearchResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 输入停止300ms后再搜索
                handler.removeCallbacks(runnable);
                // For example, typing "ja" and then "jav" within 300 ms cancels the first post, so
                // only one search, for "jav", is sent.
                handler.postDelayed(runnable, 300);
            }
        });
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.personal_report_analysis));
        // Must run after the watcher is added: setting the intent's text fires the watcher, and
        // that is what starts the first search.
        initData();
    }


    private void initData() {
        // A missing extra gives null, which the field shows as empty, so the first search then
        // runs with an empty term.
        searchText = getIntent().getStringExtra("searchText");
        etSearchResult.setText(searchText);
        credential = ACacheUtils.getInstance().getDefaultCredential();
        searchHistory = SharedPreferencesUtil.getStringList(this, "SEARCH_COURSE_HISTORY");

    }

    /**
     * Turns the status bar white while the filter popup below vSearchResult is shown, and restores
     * the screen color when it is dismissed.
     */
    private void showPop() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        new XPopup.Builder(this)
                .atView(vSearchResult)
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        StatusBarCompat.setStatusBarColor(CourseSearchResultActivity.this, getResources().getColor(R.color.personal_report_analysis));
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {
                    }
                }).asCustom(new FilterCoursePop(this, this)).show();
    }

    /**
     * Setting the field's text fires the watcher, so a search for the subject name follows 300 ms
     * later.
     */
    @Override
    public void onSubjectSelect(MajorLocalBean majorLocalBean, SubjectLocalBean subjectLocalBeanBean) {
        searchText = subjectLocalBeanBean.getSubCourseName();
        etSearchResult.setText(subjectLocalBeanBean.getSubCourseName());
    }

    /**
     * Resets the configuration whenever the system font scale is not 1.0, for example a user
     * setting of 1.3, so the layout keeps its designed text sizes. setToDefaults() resets the
     * other configuration values as well, not only the font scale.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @OnClick({R.id.iv_search_result_back, R.id.iv_search_result_delete, R.id.tv_search_result_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_result_back:
                finish();
                break;
            case R.id.iv_search_result_delete:
                // Nothing is cleared when the field is blank. Clearing the field fires the
                // watcher, which runs an empty search 300 ms later.
                if (etSearchResult.getText().toString().trim().isEmpty()) {
                    return;
                }
                searchText = "";
                etSearchResult.setText("");
                break;
            // Runs the current term again at once, without the 300 ms delay.
            case R.id.tv_search_result_filter:
                getSearchResult();
                break;
        }
    }

    /**
     * With an empty term the map stays empty, so the request carries neither kcName nor
     * provinceId. The map is encrypted before it goes to the presenter. With no network connection
     * an offline error is shown (the message asks the user to check the connection and retry) and
     * no request is made.
     */
    private void getSearchResult() {
        if (credential != null) {
            Map<String, Object> map = new HashMap<>();
            if (searchText != null && !searchText.isEmpty()) {
                map.put("kcName", searchText);
                // The province filter is added only together with a name, taken from the cached
                // default city.
                map.put("provinceId", String.valueOf(ACacheUtils.getInstance().getDefaultCity().getId()));
            }

            if (EduolGetUtil.isNetWorkConnected(this)) {
                mPresenter.getItemsBySearchNoLogin(CommonEncryptionUtils.getEncryptionMap(map));
            } else {
                loadingHelper.ShowError("断网了，请检查网络连接重试!!!");
            }
        } else {
            loadingHelper.ShowError("");
        }
    }

    /**
     * A non-empty list replaces the adapter's data. An empty or null list shows the empty-data
     * view and leaves the history unchanged.
     */
    @Override
    public void getItemsBySearchNoLoginSuc(List<Course> data) {
        loadingHelper.HideLoading(View.GONE);
        if (data != null && data.size() > 0) {
            getAdapter().setNewData(data);
            // A term that is already stored is neither added again nor moved to the end.
            if (searchHistory.contains(searchText)) {
                return;
            }
            // The oldest entry is dropped before adding only when there are more than 15. For
            // example, 15 entries grow to 16, and 16 stay at 16 (drop one, add one), so a history
            // that starts below that limit never exceeds 16.
            if (searchHistory.size() > 15) {
                searchHistory.remove(0);
            }
            searchHistory.add(searchText);
            SharedPreferencesUtil.saveStringList(this, "SEARCH_COURSE_HISTORY", searchHistory);
        } else {
            loadingHelper.ShowEmptyData("oh! No,暂无数据");
        }
    }

    @Override
    public void getItemsBySearchNoLoginFail(String msg, int code) {
        // Code 2000 is shown as an empty result; any other failure shows the error view.
        if (code == 2000) {
            loadingHelper.ShowEmptyData("oh! No,暂无数据");
        } else if (loadingHelper != null) {
            loadingHelper.ShowError("");
        }
    }

}
