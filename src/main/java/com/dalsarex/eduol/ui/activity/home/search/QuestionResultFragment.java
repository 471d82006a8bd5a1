/*
 * Shows the question-bank tab of the search results. loadData sends the search text, the page
 * index, a page size of 10 and the cached default subject id as an encrypted parameter map. On
 * success it fills or extends the list, after dropping entries whose title begins with an image
 * paragraph. The inherited isRefresh flag decides whether a response replaces or appends rows, and
 * pagerIndex and searchText are state kept by the base fragment. Tapping a row goes through
 * jumpTo, which opens the exercise screen for that single question, and the list view and adapter
 * are set up on the first getAdapter call.
 */
package com.dalsarex.eduol.ui.activity.home.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.entity.home.QuestionResultRsBean;
import com.dalsarex.eduol.entity.question.Paper;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.http.ZKBRetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.search.adapter.QuestionResultAdapter;
import com.dalsarex.eduol.ui.activity.question.ExaminationActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题目搜索结果页
 */
public class QuestionResultFragment extends BaseSearchResultFragment {
    /**
     * Request code that toTest passes to startActivityForResult when it opens ExaminationActivity.
     */
    private static final int REQUEST_OK = 1;
    private QuestionResultAdapter questionResultAdapter;

    @Override
    protected QuestionResultAdapter getAdapter() {
        // The adapter is created and wired only once, and later calls return the same instance.
        // recyclerView must already be bound by the base fragment before the first call.
        if (questionResultAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            // Starts with no rows; loadData supplies them through setNewData or addData.
            questionResultAdapter = new QuestionResultAdapter(null);
            questionResultAdapter.bindToRecyclerView(recyclerView);
        }
        return questionResultAdapter;
    }

    @Override
    protected void jumpTo(int position) {
        // Tapping a row that has no question does nothing.
        if (getAdapter().getItem(position).getQuestionLib() != null) {
            // The Paper is built from the row: its chapter name and subcourse id, with the
            // question's own id as the paper id.
            Paper paper = new Paper();
            paper.setPaperName(getAdapter().getItem(position).getChapterName());
            paper.setSubCourseId(getAdapter().getItem(position).getSubcourseId());
            paper.setId(getAdapter().getItem(position).getQuestionLib().getId());

            int questionTypeId = getAdapter().getItem(position).getQuestionLib().getQuestionTypeId();
            // Question types 1 to 5 all open the exercise screen in mode 4 with only this
            // question's id as a string, so id 123 is passed as "123". Any other type is ignored.
            switch (questionTypeId) {
                case 1:
                case 2:
                    EduolGetUtil.questionDoExercises(getActivity(), true, 4, paper, getAdapter().getItem(position).getQuestionLib().getId() + "");
                    break;
                case 3:
                case 4:
                case 5:
                    EduolGetUtil.questionDoExercises(getActivity(), true, 4, paper, getAdapter().getItem(position).getQuestionLib().getId() + "");
                    break;
            }
        }
    }

    /**
     * Fetches the full topic data for one question and opens ExaminationActivity for a result. The
     * row at position must have a non-null question.
     */
    private void toTest(int position) {

        int id = getAdapter().getItem(position).getQuestionLib().getId();
        Map map = new HashMap<>();
        map.put("questionIds", id);
        RetrofitHelper.getZKBService().getTopicList(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    /*传递数据*/
                    Intent intent = new Intent(mContext, ExaminationActivity.class);
                    // The same response is passed twice: under "DATA" and as the serializable
                    // "questionLib" in the bundle. The chapter id is sent as a string under
                    // "PAPER_ID".
                    intent.putExtra("DATA", bean);

                    intent.putExtra("PAPER_ID", String.valueOf(getAdapter().getItem(position).getChapterId()));
                    intent.putExtra("NAME", getAdapter().getItem(position).getChapterName());
                    intent.putExtra("IS_FROM_SEARCH",true);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("questionLib", bean);
                    intent.putExtras(bundle);

                    startActivityForResult(intent,REQUEST_OK);
                }, throwable -> {
                    // A failure is only logged and no screen opens.
                    throwable.printStackTrace();
                });

    }

    @Override
    protected void loadData() {
        Map map = new HashMap<>();
        // A null or empty search text is sent as an empty string rather than left out.
        map.put("content", StringUtils.isEmpty(searchText) ? "" : searchText);
        map.put("pageIndex", pagerIndex);
        map.put("pageSize", 10);
        // Results are limited to the default subject cached in ACacheUtils, so a subject must be
        // cached before the search runs.
        map.put("subjectId", ACacheUtils.getInstance().getDefaultSubject().getId());
        ZKBRetrofitHelper.getZKBService().searchQuestion(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // The status string "1" means success; any other value is treated as no
                    // results.
                    switch (bean.getS()) {
                        case "1"://成功
                            // Stops the pull-to-refresh indicator in both branches.
                            twinklingRefreshLayout.finishRefreshing();

                            getStatusLayoutManager().showSuccessLayout();
                            if (isRefresh) {
                                // The search text is given to the adapter only on refresh,
                                // together with the new first page.
                                getAdapter().setSearchText(searchText);
                                getAdapter().setNewData(fontData(bean.getV()));
                            } else {
                                getAdapter().addData(fontData(bean.getV()));
                            }
                            getAdapter().loadMoreComplete();
                            break;
                        default:
                            twinklingRefreshLayout.finishRefreshing();
                            // A non-success status on the first page shows the empty layout. On a
                            // later page it marks load-more as ended.
                            if (isRefresh) {
                                getStatusLayoutManager().showEmptyLayout();
                            } else {
                                getAdapter().loadMoreEnd();
                            }
                            break;
                    }
                }, throwable -> {
                    // A failed first page shows the empty layout; a failed later page fails load-more.
                    twinklingRefreshLayout.finishRefreshing();
                    if (isRefresh) {
                        getStatusLayoutManager().showEmptyLayout();
                    } else {
                        // The retry asks for the failed page again.
                        pagerIndex--;
                        getAdapter().loadMoreFail();
                    }
                    throwable.printStackTrace();
                });
    }

    /**
     * Keeps rows in their order but drops those whose question title starts with "<p><img"; rows
     * with no question or no title are kept. For a page of 10 where 3 titles begin that way, 7
     * rows are shown. v must not be null.
     */
    private List<QuestionResultRsBean.VBean> fontData(List<QuestionResultRsBean.VBean> v) {
        List<QuestionResultRsBean.VBean> data = new ArrayList<>();
        for (QuestionResultRsBean.VBean vBean : v) {
            if (vBean.getQuestionLib() != null && vBean.getQuestionLib().getQuestionTitle() != null
                    && vBean.getQuestionLib().getQuestionTitle().startsWith("<p><img")) {
                continue;
            }
            data.add(vBean);
        }
        return data;

    }

}
