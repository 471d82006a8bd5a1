/*
 * Job-position picker with two panes and a search box. getPositionType loads the category tree
 * into mTypeList, which backs the left list. selectType flattens the chosen category's
 * second-level groups into the right list. Typing searches for the trimmed text and shows a
 * quick-result list; an empty box hides it. A tap in the right list or the search results goes
 * through back, which returns a ListBeanX under "selectPosition" and finishes. Search hits are
 * rebuilt into that type from their id and name.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.http.CommonSubscriber;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.activity.work.ui.adapter.JobQuickRvAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.PositionListBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchQuickInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择职位：左边一级分类，右边该分类下的全部职位；也可输入名称搜索。选中的职位以
 * "selectPosition"（PositionListBean.ListBean.ListBeanX）返回
 */
public class PositionTypeActivity extends BaseEmploymentActivity {
    @BindView(R.id.trades_categories_left_recyclerview)
    RecyclerView trades_categories_left_recyclerview;
    @BindView(R.id.trades_categories_right_recyclerview)
    RecyclerView trades_categories_right_recyclerview;
    @BindView(R.id.load_layout)
    LinearLayout load_layout;
    @BindView(R.id.search_quick_layout)
    LinearLayout search_quick_layout;
    @BindView(R.id.search_quick_rv)
    RecyclerView search_quick_rv;
    @BindView(R.id.search_input)
    EditText search_input;
    @BindView(R.id.search_delete)
    ImageView search_delete;
    @BindView(R.id.tv_course_details_title)
    TextView tv_course_details_title;

    /**
     * Shared with leftAdapter as its data list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<PositionListBean> mTypeList = new ArrayList<>();
    /**
     * Index of the highlighted category; the left rows compare it with their adapter position.
     */
    private int mSelectType = 0;
    private BaseRecycleAdapter<PositionListBean> leftAdapter;
    private BaseRecycleAdapter<PositionListBean.ListBean.ListBeanX> rightAdapter;
    private JobQuickRvAdapter quickAdapter;

    @Override
    protected int getResViewId() {
        return R.layout.act_position_type;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_course_details_title.setText("选择职位");
        leftAdapter = new BaseRecycleAdapter<PositionListBean>(R.layout.item_pop_bottom_list, mTypeList) {
            @Override
            protected void convert(BaseViewHolder helper, PositionListBean item) {
                TextView tv = (TextView) helper.itemView;
                tv.setText(item.getPositionName());
                // The selected category is drawn in blue and the others in dark grey; the colours
                // repaint when selectType calls notifyDataSetChanged.
                tv.setTextColor(helper.getAdapterPosition() == mSelectType ? Color.parseColor("#005BC7") : Color.parseColor("#333333"));
            }
        };
        leftAdapter.setOnItemClickListener((adapter, view, position) -> selectType(position));
        trades_categories_left_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        trades_categories_left_recyclerview.setAdapter(leftAdapter);

        rightAdapter = new BaseRecycleAdapter<PositionListBean.ListBean.ListBeanX>(R.layout.item_pop_bottom_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, PositionListBean.ListBean.ListBeanX item) {
                ((TextView) helper.itemView).setText(item.getPositionName());
            }
        };
        rightAdapter.setOnItemClickListener((adapter, view, position) -> back(rightAdapter.getItem(position)));
        trades_categories_right_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        trades_categories_right_recyclerview.setAdapter(rightAdapter);

        quickAdapter = new JobQuickRvAdapter(new ArrayList<>());
        quickAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchQuickInfo info = quickAdapter.getItem(position);
            // Search results carry only id and name, so a ListBeanX is built from them to return
            // the same type as the right list.
            back(new PositionListBean.ListBean.ListBeanX(info.getId(), info.getName()));
        });
        search_quick_rv.setLayoutManager(new LinearLayoutManager(mContext));
        search_quick_rv.setAdapter(quickAdapter);
        // Hidden until there is non-blank text to search.
        search_quick_layout.setVisibility(View.GONE);
        search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke starts its own request; trimming makes
                // blank input count as empty.
                search(s.toString().trim());
            }
        });
        getPositionType();
    }

    private void getPositionType() {
        // Shown until either callback hides it.
        load_layout.setVisibility(View.VISIBLE);
        HttpManager.getPersonalApi().getPositionTypeList()
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<PositionListBean>>() {
                    @Override
                    protected void onSuccess(List<PositionListBean> list) {
                        load_layout.setVisibility(View.GONE);
                        mTypeList.clear();
                        mTypeList.addAll(list);
                        // Selecting the first category fills the right pane as soon as data
                        // arrives; with an empty list the right pane is cleared.
                        selectType(0);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        load_layout.setVisibility(View.GONE);
                        showToast(msg);
                    }
                });
    }

    private void selectType(int position) {
        mSelectType = position;
        leftAdapter.notifyDataSetChanged();
        List<PositionListBean.ListBean.ListBeanX> positions = new ArrayList<>();
        // An out-of-range position or missing child lists give an empty right pane instead of an
        // exception.
        if (position < mTypeList.size() && mTypeList.get(position).getList() != null) {
            // Positions are concatenated across all second-level groups in order, e.g. groups with
            // 3 and 2 positions give 5 rows.
            for (PositionListBean.ListBean listBean : mTypeList.get(position).getList()) {
                if (listBean.getList() != null) positions.addAll(listBean.getList());
            }
        }
        rightAdapter.setNewData(positions);
    }

    private void search(String key) {
        if (key.isEmpty()) {
            search_quick_layout.setVisibility(View.GONE);
            return;
        }
        search_quick_layout.setVisibility(View.VISIBLE);
        HttpManager.getPersonalApi().searchPosition(key)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<SearchQuickInfo>>() {
                    @Override
                    protected void onSuccess(List<SearchQuickInfo> list) {
                        // Replies can arrive out of order, so one is applied only if its key still
                        // equals the trimmed box text; e.g. the reply for "ja" is dropped once the
                        // box reads "java".
                        if (!key.equals(search_input.getText().toString().trim())) return;
                        quickAdapter.setNewData(list);
                    }

                    // A failed search leaves the previous results in place and shows no message.
                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                    }
                });
    }

    private void back(PositionListBean.ListBean.ListBeanX position) {
        // ListBeanX must be Serializable or Parcelable to travel in the Intent.
        setResult(RESULT_OK, new Intent().putExtra("selectPosition", position));
        finish();
    }

    @OnClick({R.id.search_delete, R.id.trades_categories_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_delete) {
            // Clearing the text fires afterTextChanged with an empty key, which hides the
            // quick-result list.
            search_input.setText("");
        } else {
            // The only other bound view is the back button.
            finish();
        }
    }
}
