/*
 * Shows two ranking lists as pages of a ViewPager with two tab headers: users ordered by
 * getXkwMoney, and entries ordered by getDidQuestionNum. initData starts both requests through
 * CoursePersenter, but only when a Credential came in the intent. The presenter answers through
 * the ICourseView callbacks, which append to the lists and build one page per list in listvs;
 * initView then wraps listvs in a new TViewPager and hides the loading view. Tab clicks, swipes
 * and page building all go through IsRankingView to keep the header styling in step with the
 * selected page. A 1001 error code starts a login at most once per list.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.AppRankingList;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.home.TViewPager;
import com.dalsarex.eduol.ui.adapter.question.RankingListAdt;
import com.dalsarex.eduol.ui.dialog.SharePop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜
 */
public class QuestionRankinglistAct extends BaseActivity<CoursePersenter> implements ICourseView {


    @BindView(R.id.question_ranking_xkb)
    TextView question_ranking_xkb;
    @BindView(R.id.question_ranking_day)
    TextView question_ranking_day;
    @BindView(R.id.question_ranking_xkb_pic)
    TextView question_ranking_xkb_pic;
    @BindView(R.id.question_ranking_day_pic)
    TextView question_ranking_day_pic;
    /**
     * Each loaded list adds one page to listvs: the xkb page goes first, so the day page is page 1
     * whichever list finishes loading first.
     */
    private ViewPager rank_viewPager;
    private TViewPager adapter;
    private LoadingHelper lohelper;
    /**
     * Sent through getEncryptionMap with both requests; this class never puts entries into it.
     */
    private Map<String, Object> pMap = new HashMap<>();
    private List<AppRankingList> rankinglist = new ArrayList<>();
    private List<User> xkbuserlist = new ArrayList<>();
    private SharePop shPop;
    /**
     * aranking and xkbuser hold the entry of each list that carries a ranking; that entry is taken
     * out of its list before the list is shown.
     */
    private AppRankingList aranking;
    private User xkbuser;

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_ranking;
    }

    private ArrayList<View> listvs = new ArrayList<>();
    /**
     * xkisLogin and isFinshLogin start true and turn false once a login has been started for the
     * xkb list or the day list, so each list tries a login at most once.
     */
    private boolean xkisLogin = true;
    private boolean isFinshLogin = true;
    /**
     * Set true on a non-empty response and never reset, so a retry does not request a list that is
     * already shown.
     */
    private boolean rankLoaded = false;
    private boolean xkbLoaded = false;
    /**
     * Only tested for null: without it nothing is requested and the empty-data message shows.
     */
    private Credential allCredential;

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        allCredential = (Credential) getIntent().getSerializableExtra("chaCourse");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.personal_bg_rank));
        // Styles the header text as for the xkb tab, which is page 0.
        setTitleColor(ContextCompat.getColor(this,R.color.white),ContextCompat.getColor(this,R.color.eduol_select_c));
        rank_viewPager = (ViewPager) findViewById(R.id.rank_viewPager);
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                // Retry reloads each list that has not loaded yet, but only when a credential was
                // passed in.
                if (allCredential != null) {
                    lohelper.ShowLoading();
                    if (!rankLoaded)
                        RankinglistLoading();
                    if (!xkbLoaded)
                        XkburserlistLoading();
                }
            }
        });
        shPop = new SharePop(this);
        if (allCredential != null) {
            lohelper.ShowLoading();
            RankinglistLoading();
            XkburserlistLoading();
        } else {
            lohelper.ShowEmptyData("暂无排行！\n" + " 学员正在上榜中！");
        }
    }

    @OnClick({R.id.rank_back,
            R.id.question_ranking_day,
            R.id.question_ranking_xkb,
            R.id.question_ranking_day_pic,
            R.id.question_ranking_xkb_pic,
            R.id.rank_switch_view})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.rank_back:
                finish();
                break;
            case R.id.question_ranking_day:
            case R.id.question_ranking_day_pic:
                // Position 1 selects the day tab and position 0 the xkb tab, as the pages in listvs.
                IsRankingView(1);
                break;
            case R.id.question_ranking_xkb:
            case R.id.question_ranking_xkb_pic:
                IsRankingView(0);
                break;
            case R.id.rank_switch_view:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drops the cached SaveProblem entry and forwards the result to the share SDK so its share
        // or login callbacks can complete.
        ACacheUtils.getInstance().clear("SaveProblem");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Position 0 makes the xkb header text white with the select background and the day header
     * text the select colour; any other position swaps them. Does nothing while rank_viewPager is
     * null. Clicks, swipes and initXbViewPage all call it, so setCurrentItem may target the page
     * already shown.
     */
    public void IsRankingView(int postion) {
        if (rank_viewPager != null) {
            if (postion == 0) {
                setTitleColor(getResources().getColor(R.color.white),
                        getResources().getColor(R.color.eduol_select_c));
                setBackPic(getResources().getDrawable(R.drawable.question_ranking_xkb_select),
                        getResources().getDrawable(R.drawable.question_ranking_xkb_normal));
            } else {
                setTitleColor(getResources().getColor(R.color.eduol_select_c),
                        getResources().getColor(R.color.white));
                setBackPic(getResources().getDrawable(R.drawable.question_ranking_xkb_normal),
                        getResources().getDrawable(R.drawable.question_ranking_xkb_select));
            }
            rank_viewPager.setCurrentItem(postion);
        }
    }

    /**
     * colrk colours the xkb header text and colrd the day header text.
     */
    private void setTitleColor(int colrk,
                               int colrd) {
        question_ranking_xkb.setTextColor(colrk);
        question_ranking_day.setTextColor(colrd);
    }

    /**
     * back1 goes behind the xkb header and back2 behind the day header.
     */
    private void setBackPic(Drawable back1, Drawable back2) {
        question_ranking_xkb_pic.setBackground(back1);
        question_ranking_day_pic.setBackground(back2);
    }

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Keeps the headers in step when the user swipes between pages.
        @Override
        public void onPageSelected(int position) {
            QuestionRankinglistAct.this.IsRankingView(position);
        }
    };

    /**
     * 填充数据
     */
    private void InitViewPager() {
        if (rankinglist != null && rankinglist.size() > 0) {
            View view = getLayoutInflater().inflate(R.layout.eduol_alllist, null);
            ListView listView = view.findViewById(R.id.all_listview);
            listView.setDividerHeight(0);
            // Sorts descending by getDidQuestionNum: counts 5, 12, 8 become 12, 8, 5.
            Collections.sort(rankinglist, new Comparator<AppRankingList>() {
                @Override
                public int compare(AppRankingList o1, AppRankingList o2) {
                    return o2.getDidQuestionNum().compareTo(o1.getDidQuestionNum());
                }
            });
            // The last entry with a non-null ranking wins, since each match overwrites aranking;
            // with no match aranking keeps its earlier value and the remove below drops nothing
            // unless the list holds that object.
            for (AppRankingList data : rankinglist) {
                if (data.getRanking() != null) {
                    aranking = data;
                }
            }
            // Removal keeps the sorted order of the rest. A list whose only entry has a ranking
            // ends up empty, and the check below then depends on xkbuserlist.
            rankinglist.remove(aranking);
            // Mode 0 takes the list in the third argument, whereas initXbViewPage passes mode 1
            // with the users in the second.
            listView.setAdapter(new RankingListAdt(this, null, rankinglist, 0));
            listvs.add(view);
            // The first list to arrive builds the adapter and hides the loading view. A later list
            // notifies the existing adapter and hides the loading view a retry showed.
            if (rankinglist.size() > 0 || xkbuserlist.size() > 0) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    lohelper.HideLoading(View.GONE);
                } else
                    initView();
            }
        }
    }

    /**
     * 学考币填充数据
     */
    private void initXbViewPage() {
        if (xkbuserlist != null && xkbuserlist.size() > 0) {
            View view = getLayoutInflater().inflate(R.layout.eduol_alllist, null);
            ListView listView = view.findViewById(R.id.all_listview);
            listView.setDividerHeight(0);
            // Sorts descending by getXkwMoney, so the highest balance is at the top.
            Collections.sort(xkbuserlist, new Comparator<User>() {
                @Override
                public int compare(User o1, User o2) {
                    return o2.getXkwMoney().compareTo(o1.getXkwMoney());
                }
            });
            // As in InitViewPager, the last user with a non-null ranking is taken out of the list.
            for (User data : xkbuserlist) {
                if (data.getRanking() != null) {
                    xkbuser = data;
                }
            }
            xkbuserlist.remove(xkbuser);
            // Styles the headers for page 0, the page initView selects once the pages are rebuilt.
            IsRankingView(0);
            listView.setAdapter(new RankingListAdt(this, xkbuserlist, null, 1));
            // Put before a day page that came first, so the pager is set up again with both.
            listvs.add(0, view);
            if (rankinglist.size() > 0 || xkbuserlist.size() > 0) {
                // Builds a new adapter rather than notifying an existing one, so the pager shows
                // the xkb page in front of any day page.
                initView();
            }
        }

    }


    /**
     * 加载界面
     */
    private void initView() {
        // Replaces any earlier adapter; both list builders add their pages to the shared listvs
        // before this runs.
        adapter = new TViewPager(listvs);
        rank_viewPager.setAdapter(adapter);
        rank_viewPager.setCurrentItem(0);
        rank_viewPager.setOnPageChangeListener(pageListener);
        lohelper.HideLoading(View.GONE);
    }

    /**
     * 学考币排行
     */
    public void XkburserlistLoading() {
        // Without a network the error view appears, and its retry button can restart loading.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getXkwMoneyAppRankingList(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getXkwMoneyAppRankingListSuc(List<User> response) {
        // An empty or null response shows the empty-data message rather than the error view,
        // unlike the day list.
        if (response != null && response.size() > 0) {
            xkbuserlist.addAll(response);
            // Marked loaded before the page is built, so a retry skips this list.
            xkbLoaded = true;
            if (xkbuserlist != null) {
                initXbViewPage();
            }
        } else {
            lohelper.ShowEmptyData("暂无排行！\n" + " 学员正在上榜中！");
        }
    }

    @Override
    public void getXkwMoneyAppRankingListFail(String errorMsg, int errorCode) {
        // Code 1001 starts a login and reloads this list on success. Because the flag is cleared
        // after that call, a later 1001, including one from the reload, returns without changing
        // the view. Code 2000 counts as no data, and any other code as an error.
        if (errorCode == 1001) {
            if (!xkisLogin) {
                return;
            }
            EduolGetUtil.userLogin(this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    XkburserlistLoading();
                }

                @Override
                public void onFail() {
                    lohelper.ShowEmptyData("暂无排行！\n" + " 学员正在上榜中！");
                }
            });
            xkisLogin = false;
        } else if (errorCode == 2000) {
            lohelper.ShowEmptyData("暂无排行！\n" + " 学员正在上榜中！");
        } else {
            lohelper.ShowError("");
        }
    }

    /**
     * 每日排行
     */
    public void RankinglistLoading() {
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getAppRankingList(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getAppRankingListSuc(List<AppRankingList> response) {
        // Here an empty or null response shows the error view, so the retry button can ask again.
        if (response != null && response.size() > 0) {
            rankinglist.addAll(response);
            rankLoaded = true;
            InitViewPager();
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getAppRankingListFail(String errorMsg, int errorCode) {
        // Same login handling as the xkb list, with its own flag, but with no case for 2000: every
        // other code shows the error view.
        if (errorCode == 1001) {
            if (!isFinshLogin) {
                return;
            }
            EduolGetUtil.userLogin(this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    RankinglistLoading();
                }

                @Override
                public void onFail() {
                    lohelper.ShowEmptyData("暂无排行！\n" + " 学员正在上榜中！");
                }
            });
            isFinshLogin = false;
        } else {
            lohelper.ShowError("");
        }
    }
}
