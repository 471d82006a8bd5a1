/*
 * Shows a paged, pull-to-refresh list of comments for one course, with a header that summarises
 * the score, the number of reviewers and the count for each star level. ChallengepagerLoading
 * builds an encrypted request for the presenter. The result arrives in
 * getAppCommentByCourseIdOrItemsIdNoLoginSuc or getAppCommentByCourseIdOrItemsIdNoLoginFail. Both
 * callbacks read the shared isRefresh flag and indexp page counter to decide whether to replace
 * the list, append to it or end paging. Like taps are posted through EduolGetUtil and update their
 * row in place. finishCreateView must run before any load, because it creates lohelper, which
 * every load path uses.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.CommentListRsBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.adapter.home.CourseCommentAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.StarProgressView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程评论
 */
public class CourseCommentFragment extends BaseLazyFragment<CoursePersenter> implements SwipeRefreshLayout.OnRefreshListener, ICourseView {

    @BindView(R.id.load_view)
    View load_view;
    @BindView(R.id.srl_course_comment)
    SwipeRefreshLayout srlCourseComment;
    @BindView(R.id.rv_course_comment)
    RecyclerView rvCourseComment;

    private Course course;
    private Credential selCredential;

    private CourseCommentAdapter courseCommentAdapter;
    private LoadingHelper lohelper;
    private TextView tvCommentNumber;
    private TextView tvCommentScore;
    private StarProgressView spvFive;
    private StarProgressView spvFour;
    private StarProgressView spvThree;
    private StarProgressView spvTwo;
    private StarProgressView spvOne;
    private View headerView;

    /**
     * One-based page number sent as pageIndex. onRefresh resets it to 1 and each load-more request
     * adds 1.
     */
    private int indexp = 1;
    private Map<String, Object> pMap = null;
    /**
     * Holds the page from the latest successful response. It is null before any page arrives and
     * is set back to null when a response has no data, so the fail callback can tell that nothing
     * was received.
     */
    private List<CommentListRsBean.VBean.AppCommentsListBean> alllistComments;
    /**
     * Tells the callbacks which request is in flight: true for a first-page load, false for a
     * load-more.
     */
    private boolean isRefresh = true;

    /**
     * Builds a new fragment and assigns its fields directly rather than through a Bundle. The
     * setRetainInstance call in onCreate keeps this instance across configuration changes.
     */
    public CourseCommentFragment newInstance(Course course, Credential selCredential) {
        CourseCommentFragment fragment = new CourseCommentFragment();
        fragment.selCredential = selCredential;
        fragment.course = course;
        return fragment;
    }


    /**
     * Creates the adapter and its vertical layout manager on the first call and returns the cached
     * adapter afterwards. rvCourseComment must already be bound.
     */
    private CourseCommentAdapter getAdapter() {
        if (courseCommentAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvCourseComment.setLayoutManager(layoutManager);
            courseCommentAdapter = new CourseCommentAdapter(null);
            courseCommentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            courseCommentAdapter.isFirstOnly(false);
            courseCommentAdapter.bindToRecyclerView(rvCourseComment);
            // Load-more fires when two items remain before the end of the list.
            courseCommentAdapter.setPreLoadNumber(2);
            courseCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The flag and the page are changed before the request so the callback appends
                    // the result instead of replacing the list.
                    isRefresh = false;
                    indexp = indexp + 1;
                    ChallengepagerLoading();
                }
            });
            courseCommentAdapter.setOnItemChildClickListener((adapter, view, i) -> {
                switch (view.getId()) {
                    case R.id.like:
                        // Only comments the user has not yet liked send a request. i is the index
                        // into the adapter data, not the row.
                        if (!getAdapter().getItem(i).isZan()) giveLike(getAdapter().getItem(i), i);
                        break;
                }
            });
        }
        return courseCommentAdapter;
    }

    /**
     * Needs a logged-in account and shows the login prompt otherwise. The request is made only
     * when the comment is non-null.
     */
    private void giveLike(CommentListRsBean.VBean.AppCommentsListBean appComment,int position) {
        if (ACacheUtils.getInstance().getAccount() != null) {
            if (appComment != null) {
                EduolGetUtil.PostCourseComt(getActivity(), 0, "", appComment.getId(), new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        Toast.makeText(getActivity(), "点赞失败", Toast.LENGTH_SHORT).show();
                        getAdapter().getItem(position).setZan(false);
                        // Adds one for the header row. Data item 0 is adapter row 1, because the
                        // header is added whenever a first page has comments.
                        getAdapter().notifyItemChanged(position + 1);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                        getAdapter().getItem(position).setZan(true);
                        // The like count is raised locally, so the list shows the new total
                        // without reloading.
                        getAdapter().getItem(position).setDiggUp(getAdapter().getData().get(position).getDiggUp() + 1);
                        getAdapter().notifyItemChanged(position + 1);
                    }
                });
            }
        } else {
            MyUtils.showAlertLoginPop(getActivity());
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off during a refresh, so a load-more request cannot start while page
        // 1 is reloading.
        getAdapter().setEnableLoadMore(false);
        indexp = 1;
        isRefresh = true;
        ChallengepagerLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps course and selCredential, which are not saved in a Bundle.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finishCreateView(Bundle state) {
        getHeaderView();
        // lohelper controls load_view, which shows loading, error and empty-data states over the
        // list.
        lohelper = new LoadingHelper(getActivity(), load_view);
        srlCourseComment.setOnRefreshListener(this);

        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                if (EduolGetUtil.isNetWorkConnected(getActivity())) {
                    lohelper.ShowLoading();
                    ChallengepagerLoading();
                } else lohelper.ShowError("");
            }
        });
        // When the device is offline no request is sent; the error view's retry checks the network
        // again before loading.
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {//检查网络
            lohelper.ShowLoading();
            ChallengepagerLoading();
        } else lohelper.ShowError("");
    }

    /**
     * Inflates the summary header once and keeps references to its text and star-bar views for
     * later binding.
     */
    private View getHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_course_details_comment, null);
            tvCommentNumber = headerView.findViewById(R.id.tv_layout_header_course_details_comment_comment_number);
            tvCommentScore = headerView.findViewById(R.id.tv_layout_header_course_details_comment_score);
            spvFive = headerView.findViewById(R.id.spv_layout_header_course_details_comment_five);
            spvFour = headerView.findViewById(R.id.spv_layout_header_course_details_comment_four);
            spvThree = headerView.findViewById(R.id.spv_layout_header_course_details_comment_three);
            spvTwo = headerView.findViewById(R.id.spv_layout_header_course_details_comment_two);
            spvOne = headerView.findViewById(R.id.spv_layout_header_course_details_comment_one);
        }
        return headerView;
    }

    /**
     * 加载评论列表
     */
    public void ChallengepagerLoading() {
        // Without a selected credential no request is made and the error view is shown.
        if (selCredential == null) {
            lohelper.ShowError("");
        } else {
            pMap = new HashMap<>();
            pMap.put("pageIndex", indexp + "");
            // The item id is used when present, otherwise the course id. For example, an empty
            // itemsId with id 42 sends ItemsId "42".
            if (StringUtils.isEmpty(course.getItemsId())) {
                pMap.put("ItemsId", course.getId() + "");
            } else {
                pMap.put("ItemsId", course.getItemsId() + "");
            }
            pMap.put("state", "true");
            // The parameter map is encrypted by CommonEncryptionUtils before it reaches the
            // presenter.
            mPresenter.getAppCommentByCourseIdOrItemsIdNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap));
        }
    }

    @Override
    public void getAppCommentByCourseIdOrItemsIdNoLoginSuc(CommentListRsBean.VBean data) {
        try {
            lohelper.HideLoading(View.GONE);//隐藏加载
            if (srlCourseComment != null)
                srlCourseComment.setRefreshing(false);
            // A null response means "no comments" on a refresh and "no more pages" on a load-more.
            if (data == null) {
                if (isRefresh) lohelper.ShowEmptyData("暂无评论！说两句吧！");
                else getAdapter().loadMoreEnd();
                return;
            }
            alllistComments = null;
            if (data.getAppCommentsList() == null) {
                if (isRefresh) lohelper.ShowEmptyData("暂无评论！说两句吧！");
                else getAdapter().loadMoreEnd();
                return;
            }
            alllistComments = data.getAppCommentsList();
            // An empty first page shows the empty view. An empty later page reaches loadMoreEnd
            // below.
            if (isRefresh && alllistComments.size() == 0) {
                lohelper.ShowEmptyData("暂无评论！说两句吧！");
                return;
            }
            if (isRefresh) {
                getAdapter().setNewData(alllistComments);
                // Turns off load-more when the first page does not fill the screen, so no extra
                // page is requested.
                getAdapter().disableLoadMoreIfNotFullPage();
            } else {
                if (alllistComments.size() > 0) {
                    getAdapter().addData(alllistComments);
                    getAdapter().loadMoreComplete();//加载更多
                } else {
                    getAdapter().loadMoreEnd();
                }
            }

            // The old header is removed on each refresh before a new one is added, so the header
            // never appears twice.
            if (getAdapter().getHeaderViewsCount() > 0 && isRefresh) {
                getAdapter().removeAllHeaderView();
            }
            // 适配头部
            if (isRefresh && alllistComments.size() > 0) {
                getAdapter().addHeaderView(getHeaderView());
                //绑定数据
                tvCommentScore.setText(data.getScort());
                tvCommentNumber.setText("有" + data.getTotal() + "人评价");
                int total = data.getTotal();
                if (getActivity() instanceof CourseDetailsActivity) {
                    ((CourseDetailsActivity) getActivity()).resetTitleComment(data.getTotal());
                }
                // The star bars need at least five entries: index 4 is five stars and index 0 is
                // one star. With fewer entries the bars keep their old values, although the score
                // and count are already updated.
                if (data.getNumber() == null || data.getNumber().size() < 5) {
                    return;
                }
                // A non-numeric count throws into the catch below, which stops the spinner and
                // shows the empty-data view.
                spvFive.setNumberAndCount(Integer.parseInt(data.getNumber().get(4).getNumber()), total);
                spvFour.setNumberAndCount(Integer.parseInt(data.getNumber().get(3).getNumber()), total);
                spvThree.setNumberAndCount(Integer.parseInt(data.getNumber().get(2).getNumber()), total);
                spvTwo.setNumberAndCount(Integer.parseInt(data.getNumber().get(1).getNumber()), total);
                spvOne.setNumberAndCount(Integer.parseInt(data.getNumber().get(0).getNumber()), total);
            }

        } catch (Exception e) {
            // Any exception while binding ends the refresh spinner and shows the empty-data state.
            if (srlCourseComment != null)
                srlCourseComment.setRefreshing(false);
            lohelper.ShowEmptyData("暂无评论！说两句吧！");
            e.printStackTrace();
        }
    }

    @Override
    public void getAppCommentByCourseIdOrItemsIdNoLoginFail(String msg, int code) {
        // Code 2000 with no page received is treated as "no comments" rather than as an error.
        if (code == 2000 && alllistComments == null) {
            lohelper.ShowEmptyData("暂无评论！说两句吧！");
            getAdapter().loadMoreEnd();
        } else {
            // The full error view appears only on a refresh. A failed load-more just ends paging
            // and leaves the loaded rows visible.
            if (isRefresh)
                lohelper.ShowError("");
            if (srlCourseComment != null)
                srlCourseComment.setRefreshing(false);
            if (!isRefresh)
                getAdapter().loadMoreEnd();
        }
    }

    /**
     * Public entry point that reloads from page 1, the same as a pull-to-refresh.
     */
    public void refresh() {
        onRefresh();

    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.eduol_search_lsitview;
    }
}
