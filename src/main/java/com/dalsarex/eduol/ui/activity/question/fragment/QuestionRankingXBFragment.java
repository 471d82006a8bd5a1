/*
 * Shows one of two leaderboards in a ListView, picked by type: type 0 requests the money-ranked
 * user list and any other type requests the app ranking list. Each load shows the loading view,
 * checks the network, then calls the presenter. Its success or failure callback here either fills
 * the list through RankingListAdt or switches the loading view to its error or empty state. A
 * failure with code 1001 starts a login, and a successful login repeats the same load.
 */
package com.dalsarex.eduol.ui.activity.question.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.AppRankingList;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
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
 * 
 * @ 类描述 :排行榜信看币榜，经验值榜
 */
public class QuestionRankingXBFragment extends BaseLazyFragment<CoursePersenter> implements ICourseView {

    @BindView(R.id.all_listview)
    ListView vlist;

    private User xkbuser;

    private SharePop shPop;
    private LoadingHelper lohelper;
    private Credential allCredential;

    private int type = 0;
    private List<AppRankingList> rankinglist = new ArrayList<>();
    private List<User> xkbuserlist = new ArrayList<>();
    private Map<String, Object> pMap=new HashMap<>();

    @BindView(R.id.load_view)
    LinearLayout load_view;

    /**
     * 为了避免多次弹框问题
     */
    private boolean isFinshLogin=true;
    private boolean xkisLogin=true;

    /**
     * Builds a fresh fragment rather than changing this one; the type set here is read when the
     * view is created, so it must be set before the fragment is shown.
     */
    public QuestionRankingXBFragment getIntence(int type) {
        QuestionRankingXBFragment self = new QuestionRankingXBFragment();
        self.type = type;
        return self;
    }

    @Override
    public void finishCreateView(Bundle state) {
        init();
    }

    /**
     * The credential is read once here; with none, neither list is requested and the retry
     * listener also does nothing, so the empty state stays.
     */
    private void init() {
        lohelper=new LoadingHelper(getActivity(), load_view);
        shPop=new SharePop(getActivity());
        allCredential=ACacheUtils.getInstance().getDefaultCredential();
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                if (allCredential!=null) {
                    if (type == 0) {
                        XkburserlistLoading();
                    } else {
                        RankinglistLoading();
                    }
                }
            }
        });
        if (allCredential != null) {
            if (type == 0) {
                XkburserlistLoading();
            } else {
                RankinglistLoading();
            }
        } else {
            lohelper.ShowEmptyData("暂无排行！\n 学员正在上榜中！");
        }

    }

    /**
     * Sends the empty parameter map through the encryption helper; without a network the error
     * state is shown and the presenter is not called.
     */
    public void RankinglistLoading() {
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            mPresenter.getAppRankingList(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            lohelper.ShowError("");
        }
    }


    @Override
    public void getAppRankingListSuc(List<AppRankingList> response) {
        lohelper.HideLoading(View.GONE);
        if (rankinglist==null) rankinglist=new ArrayList<>();
        // A null or empty response shows the error state here, while the money list shows the
        // empty state for the same case.
        if (response != null && response.size() > 0) {
            rankinglist = response;
            // Adapter mode 0 takes the ranking list with a null user list; initXbViewPage uses the
            // opposite pairing with mode 1.
            vlist.setAdapter(new RankingListAdt(getActivity(), null, rankinglist, 0));
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getAppRankingListFail(String msg, int code) {
        if (code==1001) {
            // After the first 1001 this flag is false, so later 1001 failures return without a
            // second login prompt and leave the loading view unchanged.
            if(!isFinshLogin) return;
            EduolGetUtil.userLogin(getActivity(), new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    RankinglistLoading();
                }

                @Override
                public void onFail() {
                    lohelper.ShowEmptyData("暂无排行！\n 学员正在上榜中！");
                }
            });
            // Cleared after the login is started and never set back, even when that login succeeds
            // and the reload fails with 1001 again.
            isFinshLogin=false;
        } else {
            lohelper.ShowError("");
        }
    }

    public void XkburserlistLoading() {
        // Cleared before each request; the success callback recreates it before use, and
        // initXbViewPage is reached only from that callback.
        xkbuserlist = null;
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            mPresenter.getXkwMoneyAppRankingList(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            lohelper.ShowError("");
        }
    }
    @Override
    public void getXkwMoneyAppRankingListSuc(List<User> data) {
        if (xkbuserlist == null) xkbuserlist = new ArrayList<>();
        lohelper.HideLoading(View.GONE);
        if (data != null && data.size() > 0) {
            xkbuserlist = data;
            // Always true here, since the enclosing check already required a non-empty list.
            if (data != null) {
                initXbViewPage();
            }
        } else {
            lohelper.ShowEmptyData("暂无排行！\n 学员正在上榜中！");
        }
    }

    @Override
    public void getXkwMoneyAppRankingListFail(String msg, int code) {
        if (code==1001) {
            if(!xkisLogin) return;
            EduolGetUtil.userLogin(getActivity(), new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    XkburserlistLoading();
                }

                @Override
                public void onFail() {
                    lohelper.ShowEmptyData("暂无排行！\n 学员正在上榜中！");
                }
            });
            xkisLogin=false;
        }else if(code==2000){
             lohelper.ShowEmptyData("暂无排行！\n 学员正在上榜中！");
        }else {
            lohelper.ShowError("");
        }
    }

    /**
     * 初始化信看币榜
     */
    private void initXbViewPage() {
        if (xkbuserlist != null && xkbuserlist.size() > 0) {
            vlist.setDividerHeight(0);
            // Sorts in place with the largest getXkwMoney first; xkbuserlist is the same list
            // object the presenter passed to the callback.
            Collections.sort(xkbuserlist, new Comparator<User>() {
                @Override
                public int compare(User o1, User o2) {
                    return o2.getXkwMoney().compareTo(o1.getXkwMoney());
                }
            });
            // Keeps the last user in sorted order whose getRanking is non-null; with none, xkbuser
            // keeps whatever it held before.
            for (User eu : xkbuserlist) {
                if (eu.getRanking() != null) {
                    xkbuser= eu;
                }
            }
            // That user is taken out of the displayed rows. Example: sorted money 9, 5, 2 where
            // only the 5 has a ranking leaves 9, 2 for the adapter.
            xkbuserlist.remove(xkbuser);
            // Mode 1 takes the user list with a null ranking list.
            RankingListAdt adt = new RankingListAdt(getActivity(), xkbuserlist, null, 1);
            vlist.setAdapter(adt);
        }
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.eduol_alllist;
    }


}
