/*
 * Lets the user pick one tag per filter group and returns the picks to the caller. initData reads
 * any earlier selection from the intent, builds the list adapter over mFilterBeanList and asks the
 * presenter for the groups. onFilterInfoSuccess appends them, and setData cuts the industry and
 * credentials groups to their first nine tags and re-checks the earlier picks. The "more" link in
 * those two groups opens a picker activity, and onActivityResult writes its choice into the same
 * trimmed lists that the groups display. Save collects every checked tag, stamps each with its
 * group's typeId and returns the list as the result.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalHomeView;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.adapter.FilterGridAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchFilterBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchFilterTag;
import com.dalsarex.eduol.ui.activity.work.ui.presenter.PersonalHomePresenter;
import com.dalsarex.eduol.widget.GetHeightGridView;
import com.dalsarex.eduol.widget.GetHeightListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchFilterActivity extends BaseEmploymentActivity<PersonalHomePresenter> implements IPersonalHomeView {

  @BindView(R.id.search_filter_back)
  ImageView mBackTv;
  @BindView(R.id.search_filter_title)
  TextView mTitleTv;
  @BindView(R.id.search_filter_list)
  GetHeightListView mFilterListView;
  @BindView(R.id.search_filter_save)
  RTextView mSaveTv;
  @BindView(R.id.rl_loading)
  RelativeLayout mRlLoading;
  @BindView(R.id.search_filter_recyclerview)
  RecyclerView search_filter_recyclerview;

  private LoadService mLoadService;
  private SearchFilterRVAdapter rvAdapter;
  private int filterType = 1;
  private List<SearchFilterBean> mFilterBeanList = new ArrayList<>();
  /**
   * Starts as the caller's earlier selection and is refilled on save; entries carry their group's
   * typeId as superId.
   */
  private List<SearchFilterTag> selectTagList = new ArrayList<>();
  /**
   * The first nine industry tags; this same list becomes the group's typeValue, so edits from
   * onActivityResult show in the grid.
   */
  private List<SearchFilterTag> industryTagList = new ArrayList<>();
  private List<SearchFilterTag> credentialsTagList = new ArrayList<>();
  /**
   * Request codes for the industry and credentials pickers, matched in onActivityResult.
   */
  private final int REQUEST_CODE_INDUSTRY = 4097;
  private final int REQUEST_CODE_CREDENTIALS = 4098;

  /**
   * Renders one row per filter group: a name, an optional "more" link and a grid of that group's
   * tags.
   */
  class SearchFilterRVAdapter extends BaseRecycleAdapter<SearchFilterBean> {

    List<SearchFilterTag> selectTagList;

    public SearchFilterRVAdapter(@Nullable List<SearchFilterBean> data, List<SearchFilterTag> selectTagList) {
      super(R.layout.search_filter_item, data);
      this.selectTagList = selectTagList;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFilterBean item) {
      helper.setText(R.id.item_search_filter_name, item.getTypeName());
      GetHeightGridView item_search_filter_grid = helper.getView(R.id.item_search_filter_grid);
      // Only groups flagged with isMore == 1 show the link; typeId then decides which picker
      // opens.
      if (item.getIsMore() == 1) {
        helper.setVisible(R.id.item_search_filter_more, true);
        helper.setOnClickListener(R.id.item_search_filter_more, v -> {
          if (item.getTypeId().equals("industryId")) {
            // Started from the outer activity so the result arrives in its onActivityResult, not
            // in the adapter's context.
            getFilterActivity().startActivityForResult(new Intent(mContext, TradesCategoriesActivity.class), REQUEST_CODE_INDUSTRY);
          } else if (item.getTypeId().equals("credentialsId")) {
            getFilterActivity().startActivityForResult(new Intent(mContext, CredentialsTypeActivity.class), REQUEST_CODE_CREDENTIALS);
          }
        });
      } else {
        helper.setVisible(R.id.item_search_filter_more, false);
      }
      List<SearchFilterTag> typeValue = item.getTypeValue();
      // The loop does not break, so if several tags are checked the last one's id is kept.
      int selectTagId = -1;
      for (SearchFilterTag searchFilterTag : typeValue) {
        if (searchFilterTag.isChecked())
          selectTagId = searchFilterTag.getId();
      }
      // Nothing checked yet: default to the first tag
      if (selectTagId == -1) {
        // Requires the group to have at least one tag; with ids 5, 7, 9 and none checked, tag 5
        // becomes checked.
        typeValue.get(0).setChecked(true);
      } else {
        // Re-checks every tag whose id equals the kept id, so duplicate ids would all show as
        // checked.
        for (int i = 0; i < typeValue.size(); i++) {
          if (selectTagId == typeValue.get(i).getId())
            typeValue.get(i).setChecked(true);
        }
      }
      item_search_filter_grid.setAdapter(new FilterGridAdapter(mContext, typeValue));
    }

    private SearchFilterActivity getFilterActivity() {
      return SearchFilterActivity.this;
    }

  }


  @Override
  protected int getResViewId() {
    return R.layout.search_filter_activity;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // The -1 sentinel tells an absent extra apart from a real value, so the default of 1 stays
    // when none is passed.
    if (getIntent().getIntExtra("filterType", -1) != -1) {
      filterType = getIntent().getIntExtra("filterType", 1);
    }
    // Replaced before the adapter is built, so the adapter receives the caller's list.
    if (getIntent().getSerializableExtra("selectTagList") != null) {
      selectTagList = (List<SearchFilterTag>) getIntent().getSerializableExtra("selectTagList");
    }
    mBackTv.setOnClickListener(v -> finish());
    mSaveTv.setOnClickListener(v -> {
      // Clearing first means the result holds only the tags checked at save time, not the incoming
      // ones.
      selectTagList.clear();
      for (int i = 0; i < mFilterBeanList.size(); i++) {
        for (int j = 0; j < mFilterBeanList.get(i).getTypeValue().size(); j++) {
          if (mFilterBeanList.get(i).getTypeValue().get(j).isChecked()) {
            SearchFilterTag searchFilterTag = mFilterBeanList.get(i).getTypeValue().get(j);
            // Recording the group's typeId lets setData match the tag back to its group when the
            // result is passed in again.
            searchFilterTag.setSuperId(mFilterBeanList.get(i).getTypeId());
            selectTagList.add(searchFilterTag);
          }
        }
      }
      if (!selectTagList.isEmpty()) {
        for (SearchFilterTag searchFilterTag : selectTagList) {
        }
      }

      Intent data = new Intent();
      // Sent under the same key initData reads, so a caller can feed it back in on the next
      // launch.
      data.putExtra("selectTagList", (Serializable) selectTagList);
      setResult(Activity.RESULT_OK, data);
      finish();
    });

    // The adapter holds mFilterBeanList itself, so later appends need only notifyDataSetChanged.
    rvAdapter = new SearchFilterRVAdapter(mFilterBeanList, selectTagList);
    search_filter_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    search_filter_recyclerview.setAdapter(rvAdapter);
    // The reload action shown on the error or empty page repeats the same query.
    mLoadService = LoadSir.getDefault().register(mRlLoading, new Callback.OnReloadListener() {
      @Override
      public void onReload(View v) {
        mPresenter.queryFilterInfo(1);
      }
    });
    mPresenter.queryFilterInfo(1);
  }


  @Override
  protected PersonalHomePresenter initPresenter() {
    return new PersonalHomePresenter(this);
  }

  @Override
  public void onFilterInfoSuccess(List<SearchFilterBean> filterBeanList) {
    mLoadService.showSuccess();
    // Appends to the list the adapter already holds, then applies the saved selection.
    mFilterBeanList.addAll(filterBeanList);
    setData();
  }

  private void setData() {
    for (SearchFilterBean onefilter : mFilterBeanList) {
      if (onefilter.getTypeId().equals("industryId")) {
        // Takes exactly the first nine tags, so this group must hold at least nine or get(i)
        // throws.
        for (int i = 0; i < 9; i++) {
          industryTagList.add(onefilter.getTypeValue().get(i));
        }
        if (!selectTagList.isEmpty())
          for (SearchFilterTag searchFilterTag : selectTagList) {
            // For each earlier industry pick, the matching shown tag is checked and every other
            // one unchecked.
            if (searchFilterTag.getSuperId().equals("industryId")) {
              int setId = -1;
              for (SearchFilterTag tag : industryTagList) {
                if (searchFilterTag.getId() == tag.getId()) {
                  tag.setChecked(true);
                  setId = tag.getId();
                } else {
                  tag.setChecked(false);
                }
              }
              // Selected tag is not among the shown ones: put it in the second slot
              if (setId == -1) {
                // Example: shown ids 1 to 9 and saved tag 42; nothing matches, all nine are
                // unchecked, and slot 1 becomes tag 42, which was checked when saved.
                industryTagList.set(1, searchFilterTag);
              }
            }
          }
        // Swapping in the trimmed list makes the grid show nine tags and ties later picker results
        // to this group.
        onefilter.setTypeValue(industryTagList);
      }
      if (onefilter.getTypeId().equals("credentialsId")) {
        for (int i = 0; i < 9; i++) {
          credentialsTagList.add(onefilter.getTypeValue().get(i));
        }
        if (!selectTagList.isEmpty())
          for (SearchFilterTag searchFilterTag : selectTagList) {
            if (searchFilterTag.getSuperId().equals("credentialsId")) {
              int setId = -1;
              for (SearchFilterTag tag : credentialsTagList) {
                if (searchFilterTag.getId() == tag.getId()) {
                  tag.setChecked(true);
                  setId = tag.getId();
                } else {
                  tag.setChecked(false);
                }
              }
              if (setId == -1) {
                // Same slot-1 replacement as for industry, when the saved credential is not among
                // the nine shown.
                credentialsTagList.set(1, searchFilterTag);
              }
            }
          }
        onefilter.setTypeValue(credentialsTagList);
      }
      // Runs for every group, including the two trimmed ones, re-checking the tag whose id matches
      // a pick for that group.
      if (!selectTagList.isEmpty())
        for (SearchFilterTag searchFilterTag : selectTagList) {
          if (searchFilterTag.getSuperId().equals(onefilter.getTypeId())) {
            for (SearchFilterTag tag : onefilter.getTypeValue()) {
              if (searchFilterTag.getId() == tag.getId()) {
                tag.setChecked(true);
              } else {
                tag.setChecked(false);
              }
            }
          }
        }
    }
    rvAdapter.notifyDataSetChanged();
  }

  @Override
  public void onFilterInfoFailure(String msg, int code) {
    // Code 102 shows the empty page; any other code shows the message with the code appended and
    // the error page.
    if (code == 102) {
      mLoadService.showCallback(EmptyCallback.class);
    } else {
      showToast(msg + code);
      mLoadService.showCallback(ErrorCallback.class);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker leaves the current checks unchanged.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CODE_INDUSTRY:
          if (data != null) {
            // The picker returns its tag under "selectIndustry"; it is applied with the same
            // check-or-replace-slot-1 rule setData uses.
            SearchFilterTag searchFilterTag = (SearchFilterTag) data.getSerializableExtra("selectIndustry");
            int setId = -1;
            for (SearchFilterTag tag : industryTagList) {
              if (searchFilterTag.getId() == tag.getId()) {
                tag.setChecked(true);
                setId = tag.getId();
              } else {
                tag.setChecked(false);
              }
            }
            if (setId == -1) {
              industryTagList.set(1, searchFilterTag);
            }
            // The adapter rebuilds the grids on rebind, so the changed check states become
            // visible.
            rvAdapter.notifyDataSetChanged();
          }
          break;
        case REQUEST_CODE_CREDENTIALS:
          if (data != null) {
            // The credentials picker's tag arrives under "selectCredentials" and follows the same
            // rule.
            SearchFilterTag searchFilterTag = (SearchFilterTag) data.getSerializableExtra("selectCredentials");
            int setId = -1;
            for (SearchFilterTag tag : credentialsTagList) {
              if (searchFilterTag.getId() == tag.getId()) {
                tag.setChecked(true);
                setId = tag.getId();
              } else {
                tag.setChecked(false);
              }
            }
            if (setId == -1) {
              credentialsTagList.set(1, searchFilterTag);
            }
            rvAdapter.notifyDataSetChanged();
          }
          break;
      }
    }
  }
}
