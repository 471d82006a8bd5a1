/*
 * Shows a paged list of news items for the selected course, with buttons that open course media,
 * the exam outline and the chapter weight screens. initData resolves the course, wires the loading
 * helper and pull-to-refresh, and calls loadLsit. loadLsit sends the course id and page index
 * through the presenter, which reports back through getAppNewsListNoLoginSuc or
 * getAppNewsListNoLoginFail. Both callbacks share apList, which the adapter displays, and
 * indexpap, the page counter that load-more raises and RefreshData resets.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.app.AppNews;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.home.NewsListAdt;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.anim.TouchAmin;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.list.MyListView;
import com.dalsarex.eduol.widget.pullable.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeIndexActivity extends BaseActivity<CoursePersenter> implements ICourseView {

    @BindView(R.id.main_top_title)
    TextView main_top_title;//标题
    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;//右上角按钮（获取课程微信）

    @BindView(R.id.index_gg)
    RelativeLayout index_gg;//微信公告

    @BindView(R.id.index_wlbg)
    ImageView index_wlbg;//微信公告
    @BindView(R.id.index_wlclose)
    TextView index_wlclose;//微信公告关闭

    @BindView(R.id.index_addwx)
    TextView index_addwx;//微信号

    @BindView(R.id.index_lc)
    TextView index_lc;//课程
    @BindView(R.id.index_ksdg)
    TextView index_ksdg;//考试大纲
    @BindView(R.id.index_zjqz)
    TextView index_zjqz;//章节权重
    /**
     * The course whose id goes into each request. While it is null, loading shows the empty view
     * and the three course buttons do nothing.
     */
    private Credential onselcourse;
    private PopGg popGg;
    private Map<String, Object> pMap = null;

    @BindView(R.id.index_close)
    View index_close;
    @BindView(R.id.index_customer)
    TextView index_customer;
    private NewsListAdt nListAdt;
    private MyListView index_list;
    /**
     * Holds every page loaded since the last reset. It is handed to the adapter once and only
     * cleared or appended in place, never reassigned.
     */
    private List<AppNews> apList = new ArrayList<>();
    private List<AppNews> apListitem;
    /**
     * One-based page number. It starts at 1, onLoadMore raises it before each request, and
     * RefreshData sets it back to 1.
     */
    int indexpap = 1;
    private PullToRefreshLayout refresh_view;
    private LoadingHelper lohelper;
    @BindView(R.id.head_view)
    RelativeLayout head_view;

    @Override
    protected void initData(Bundle savedInstanceState) {
        index_lc.setOnTouchListener(new TouchAmin());
        index_ksdg.setOnTouchListener(new TouchAmin());
        index_zjqz.setOnTouchListener(new TouchAmin());
        head_view.setVisibility(View.GONE);
        main_top_advisory.setVisibility(View.VISIBLE);
        main_top_title.setText(R.string.home_content_candidates_must_see);
        // The cached default credential wins, and MainActivity's static default is the fallback.
        // Both can be null, which leads loadLsit to the empty view.
        onselcourse = ACacheUtils.getInstance().getDefaultCredential();
        if (onselcourse==null){
            onselcourse = MainActivity.defaultCredential;
        }
        popGg = new PopGg(this, 1);
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        // Retry reloads the current page number, because indexpap is not touched here.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                lohelper.ShowLoading();
                loadLsit();
            }
        });
        lohelper.ShowLoading();

        // Appending "" turns whatever the cache returns into text for the TextView.
        if (BaseApplication.getApplication() != null && ACacheUtils.getInstance().getHdong() != null) {
            index_addwx.setText(ACacheUtils.getInstance().getHdong() + "");
        }
        index_list = findViewById(R.id.index_list);
        index_list.setFocusable(false);
        //设置刷新控件监听
        refresh_view = findViewById(R.id.refresh_view);
        refresh_view
                .setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                    // Pulling down only ends the refresh animation with SUCCEED. It neither
                    // reloads the list nor resets the page.
                    @Override
                    public void onRefresh(
                            PullToRefreshLayout pullToRefreshLayout) {
                        //下拉刷新代码
                        refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }

                    // The counter is raised before the request, so the first pull-up after the
                    // initial load asks for page 2.
                    @Override
                    public void onLoadMore(
                            PullToRefreshLayout pullToRefreshLayout) {
                        //上拉加载下一页
                        indexpap+=1;
                        loadLsit();
                    }
                });

        // The adapter is built over the still-empty apList before the first load, and results
        // appended later appear after notifyDataSetChanged.
        nListAdt = new NewsListAdt(this, apList);
        index_list.setAdapter(nListAdt);
        loadLsit();
    }
    @OnClick({R.id.index_wlclose, R.id.index_addwx, R.id.index_lc, R.id.index_ksdg, R.id.index_zjqz, R.id.main_top_back, R.id.main_top_advisory})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_advisory://弹出微信号
                if (popGg == null) {
                    popGg = new PopGg(this, 1);
                }
                popGg.showAsDropDown(view,getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.index_wlclose://关闭微信推广
                index_gg.setVisibility(View.GONE);
                break;
            case R.id.index_lc:
                // Of these buttons, only the course media one requires login. With no cached
                // account, it shows the login prompt and returns without starting anything.
                if (ACacheUtils.getInstance().getAccount() == null) {
                    MyUtils.showAlertLoginPop(this);
                    return;
                }
                if (onselcourse != null)
                    startActivity(new Intent(HomeIndexActivity.this, HomeMultimediaAct.class).putExtra("chaCourse", onselcourse));
                break;
            case R.id.index_ksdg://考试大纲
                // Both this case and index_zjqz open HomeChapterweight with the same course. Only
                // the Weightoutline extra differs: 1 here, 2 for chapter weight.
                if (onselcourse != null)
                    startActivity(new Intent(HomeIndexActivity.this, HomeChapterweight.class)
                            .putExtra("chaCourse", onselcourse)
                            .putExtra("Weightoutline", 1));
                break;
            case R.id.index_zjqz://章节权重
                if (onselcourse != null)
                    startActivity(new Intent(HomeIndexActivity.this, HomeChapterweight.class)
                            .putExtra("chaCourse", onselcourse)
                            .putExtra("Weightoutline", 2));
                break;
            case R.id.main_top_back:
                finish();
                break;
        }
    }

    /**
     * Restarts from page 1 with the current cached default credential, without the MainActivity
     * fallback used in initData. The list is cleared and the adapter notified first, so old items
     * disappear even when no course is set and no reload follows.
     */
    public void RefreshData() {
        indexpap=1;
        onselcourse = ACacheUtils.getInstance().getDefaultCredential();
        if (apList != null && nListAdt != null) {
            apList.clear();
            nListAdt.notifyDataSetChanged();
        }
        if (onselcourse != null) {
            lohelper.ShowLoading();
            loadLsit();
        }
    }

    public void loadLsit() {
        // The network check comes first. Offline, the error view with its retry is shown and no
        // request is built.
        if (EduolGetUtil.isNetWorkConnected(HomeIndexActivity.this)) {
            pMap = new HashMap<>();
            if (onselcourse==null){
                lohelper.ShowEmptyData("暂无数据,选择其它课程！");
                return;
            }
            // Both values are sent as strings, and the map passes through
            // CommonEncryptionUtils.getEncryptionMap before reaching the presenter.
            pMap.put("courseId", onselcourse.getId() + "");
            pMap.put("pageIndex", indexpap + "");
            mPresenter.getAppNewsListNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getAppNewsListNoLoginSuc(List<AppNews> appNews) {
        // A non-empty page is appended and the loading view is hidden. An empty or null page shows
        // the error view while nothing is loaded, and after earlier pages a "no more" toast.
        if (appNews != null && appNews.size() > 0 || apList.size() > 0) {
            apListitem = appNews;
            if (apListitem != null && apListitem.size() > 0) {
                apList.addAll(apListitem);
                nListAdt.notifyDataSetChanged();
                lohelper.HideLoading(View.GONE);
            }else {
                ToastUtils.showShort("没有更多了~");
            }
        } else {
            lohelper.ShowError("");
        }

        // The no-argument Handler uses the current thread's looper, so this callback must arrive
        // on a looper thread. The load-more indicator closes one second after every success,
        // whether or not a page was added.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        };
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void getAppNewsListNoLoginFail(String message, int cote) {
        // A failure closes the load-more indicator at once with FAIL, before the message is
        // chosen.
        refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
        // Code 2000 counts as "no data" while nothing is loaded. After earlier pages it means there
        // is no more.
        if (cote==2000 && apList.size()==0) {
            lohelper.ShowEmptyData("暂无数据,选择其它课程！");
        }else if (cote==2000) {
            ToastUtils.showShort("没有更多了~");
        }else {
            lohelper.ShowError("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI as well as to the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected CoursePersenter getPresenter() {
        // Each activity gets its own presenter, created with this activity as its view.
        return new CoursePersenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_indexsy;
    }
}
