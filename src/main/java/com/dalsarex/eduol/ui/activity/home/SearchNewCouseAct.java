/*
 * Lets the user choose a course search term and opens CourseSearchResultActivity with it. The term
 * can come from the edit field, a saved history tag or one of six fixed hot-course labels. The
 * history list is read from SharedPreferences under SEARCH_COURSE_HISTORY and drawn into a
 * TagFlowLayout, or replaced by a no-data label when it is empty. Every search goes through
 * goToSearch with request code 1, and returning from that screen reloads the history, so the tags
 * show whatever the stored list holds at that point. The delete button empties both the in-memory
 * list and the stored one.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.storage.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchNewCouseAct extends BaseActivity {

    @BindView(R.id.home_search_edit_text)
    EditText home_search_edit_text;
    @BindView(R.id.fl_search_history)
    FrameLayout frameLayout;
    @BindView(R.id.search_history_no_data)
    TextView search_history_no_data;
    @BindView(R.id.search_flowlayout)
    TagFlowLayout search_flowlayout;
    @BindView(R.id.rl_search_history)
    RelativeLayout relativeLayout;
    @BindView(R.id.home_search_back)
    TextView home_search_back;
    @BindView(R.id.home_search_go)
    TextView home_search_go;
    @BindView(R.id.search_history_delete)
    TextView search_history_delete;

    /**
     * Replaced by the stored list on every initData call, and the tag adapter is built from that
     * same list.
     */
    private List<String> searchHistory = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
        initData();
    }


    private void initView() {
        home_search_edit_text.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        home_search_edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A soft-keyboard search action or an Enter key-down triggers a search. Anything
                // else returns false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    goToSearch(home_search_edit_text.getText().toString());
                    return true;
                }
                return false;
            }
        });
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.personal_report_analysis));
        search_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped tag's position matches its index in searchHistory because the adapter
                // was given this same list.
                goToSearch(searchHistory.get(position));
                return true;
            }
        });
        search_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
    }

    private void initData() {
        searchHistory = SharedPreferencesUtil.getStringList(this, "SEARCH_COURSE_HISTORY");
        // Shows the history header, frame and tags only when at least one saved term exists;
        // otherwise all three are hidden and the no-data label shows.
        if (!searchHistory.isEmpty()) {
            frameLayout.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
            search_history_no_data.setVisibility(View.GONE);
            search_flowlayout.setVisibility(View.VISIBLE);
            search_flowlayout.setAdapter(new TagAdapter<String>(searchHistory) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is inflated from search_history_item, whose root must be a TextView
                    // for this cast to hold.
                    TextView tv = (TextView) LayoutInflater.from(SearchNewCouseAct.this).inflate(R.layout.search_history_item, search_flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            frameLayout.setVisibility(View.GONE);
            search_history_no_data.setVisibility(View.VISIBLE);
            search_flowlayout.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_new_course;
    }

    @OnClick({R.id.home_search_back, R.id.home_search_go, R.id.search_history_delete, R.id.search_hot_course1, R.id.search_hot_course2, R.id.search_hot_course3, R.id.search_hot_course4, R.id.search_hot_course5, R.id.search_hot_course6})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.search_hot_course1:
            case R.id.search_hot_course2:
            case R.id.search_hot_course3:
            case R.id.search_hot_course4:
            case R.id.search_hot_course5:
            case R.id.search_hot_course6:
                // The hot-course ids must belong to TextViews, because their label text is used as
                // the search term.
                goToSearch(((TextView) v).getText().toString());
                break;
            case R.id.home_search_back:
                finish();
                break;
            case R.id.home_search_go:
                // The input is trimmed, and an empty or blank field searches a fixed default term
                // instead of doing nothing.
                String s = home_search_edit_text.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    goToSearch("人力资源管理");
                } else {
                    goToSearch(s);
                }
                break;
            case R.id.search_history_delete:
                // Clearing the list held here and saving an empty list under the same key keeps
                // memory and storage in step until the next reload.
                searchHistory.clear();
                SharedPreferencesUtil.saveStringList(this, "SEARCH_COURSE_HISTORY", new ArrayList<>());
                search_history_no_data.setVisibility(View.VISIBLE);
                search_flowlayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void goToSearch(String s) {
        // Empty strings are ignored, so submitting an empty field from the keyboard opens nothing.
        // Keyboard input is not trimmed on that path, so a blank but non-empty string is still
        // sent.
        if (!TextUtils.isEmpty(s)) {
            startActivityForResult(new Intent(this, CourseSearchResultActivity.class)
                    .putExtra("searchText", s), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored; any return from the result screen reloads the
        // history.
        if (requestCode == 1) {
            initData();
        }
    }
}
