/*
 * Shows an attached popup of mark options for one piece of content and sends the chosen option to
 * the server. onCreate binds the list and calls initData, which uses the option list cached in
 * ACacheUtils or fetches and caches it, then filters it by type. Tapping an option requires login,
 * posts addMark with either the author id or the target id, may tell the host to remove the item,
 * and dismisses the popup. onShow picks the bubble background from the side the popup opened on
 * and from the isMid flag.
 */
package com.dalsarex.eduol.ui.activity.home.search;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.AttachPopupView;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.search.adapter.ReportAdapter;
import com.dalsarex.eduol.ui.activity.home.search.data.ReportBean;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportPop extends AttachPopupView {
    private Context mContext;
    private RecyclerView recyclerView;
    private ReportAdapter reportAdapter;
    /**
     * 不同的数据归属类型
     */
    private int type;
    /**
     * 目标ID
     */
    private int targetId;
    /**
     * Selects the mid variants of the backgrounds in initPopPosition.
     */
    private boolean isMid;
    /**
     * 作者ID
     */
    private int authorId;
    /**
     * Optional: only the second constructor sets it, and it is called when a hide option is
     * chosen.
     */
    private OnRemoveClickLister mOnRemoveClickLister;

    /**
     * Builds a popup without a remove callback. mContext must be an RxAppCompatActivity, because
     * both network calls bind to its lifecycle.
     */
    public ReportPop(Context context, int type, int targetId, int authorId, boolean isMid) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.targetId = targetId;
        this.authorId = authorId;
        this.isMid = isMid;
    }

    public ReportPop(Context context, int type, int targetId, int authorId, boolean isMid, OnRemoveClickLister onRemoveClickLister) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.targetId = targetId;
        this.authorId = authorId;
        this.isMid = isMid;
        this.mOnRemoveClickLister = onRemoveClickLister;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_report_pop;
    }


    protected ReportAdapter getAdapter() {
        // The adapter and its click handler are created once. recyclerView is found in onCreate,
        // so this must not run before it.
        if (reportAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            reportAdapter = new ReportAdapter(mContext, null);
            reportAdapter.bindToRecyclerView(recyclerView);
            reportAdapter.setOnItemClickListener((adapter, view, i) -> {
                // A user who is not logged in sends no request, and the popup stays open.
                if (!MyUtils.isLogin(mContext)){
                    return;
                }
                // Options are matched by display name. "拉黑作者" marks authorId, "不想看此评论" and "屏蔽此贴"
                // mark targetId and also ask the host to remove the item, and any other option
                // marks targetId.
                if (reportAdapter.getItem(i).getName().equals("拉黑作者")) {
                    addMark(authorId, reportAdapter.getItem(i).getId());
                } else if (reportAdapter.getItem(i).getName().equals("不想看此评论") ||
                        reportAdapter.getItem(i).getName().equals("屏蔽此贴")) {
                    addMark(targetId, reportAdapter.getItem(i).getId());
                    if (mOnRemoveClickLister != null) {
                        // The item is removed at once, without waiting for addMark's response.
                        mOnRemoveClickLister.removeItem();
                    }
                } else {
                    addMark(targetId, reportAdapter.getItem(i).getId());
                }
                // The popup closes right after the request starts.
                dismiss();
            });
        }
        return reportAdapter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.report_ry);
        initData();
    }

    @Override
    protected void onShow() {
        initPopPosition();
    }

    /**
     * 设置背景图
     */
    private void initPopPosition() {
        // isShowUp comes from AttachPopupView and tells whether the popup opened above its anchor.
        // It is read in onShow because the side is known only once the popup is placed.
        if (isShowUp) {
            if (isMid) {
                recyclerView.setBackgroundResource(R.mipmap.icon_bg_report_to_mid_up);
            } else {
                recyclerView.setBackgroundResource(R.mipmap.icon_bg_report_to_up);
            }
        } else {
            if (isMid) {
                recyclerView.setBackgroundResource(R.mipmap.icon_bg_report_to_mid_bottom);
            } else {
                recyclerView.setBackgroundResource(R.mipmap.icon_bg_report_to_bottom);
            }
        }
    }

    /**
     * The targetId parameter shadows the field, so the caller chooses whether the author or the
     * target is marked; the type field is sent as it is.
     */
    private void addMark(int targetId, int markId) {
        Map map = new HashMap<>();
        map.put("userId", ACacheUtils.getInstance().getAcountId());
        map.put("type", type);
        map.put("targetId", targetId);
        map.put("markId", markId);
        RetrofitHelper.getZKBService().addUserMark(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(((RxAppCompatActivity) mContext).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only success shows the server's message; other statuses and errors are
                    // silent apart from a stack trace.
                    switch (bean.getS()) {
                        case "1":
                            ToastUtils.showShort(bean.getMsg());
                            break;
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });

    }


    private void getMarkList() {
        RetrofitHelper.getZKBService().getMarkListNoLogin()
                .compose(((RxAppCompatActivity) mContext).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    switch (bean.getS()) {
                        case "1":
                            // Caching the response lets later popups skip this request in
                            // initData.
                            ACacheUtils.getInstance().setReport(bean);
                            getAdapter().setNewData(formatData(bean.getV()));
                            break;
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The cache holds the unfiltered list, so each popup filters it again with its own type.
        if (ACacheUtils.getInstance().getReport() == null) {
            getMarkList();
        } else {
            getAdapter().setNewData(formatData(ACacheUtils.getInstance().getReport().getV()));
        }
    }

    private List<ReportBean.VBean> formatData(List<ReportBean.VBean> vBeans) {
        List<ReportBean.VBean> data = new ArrayList<>();
        for (ReportBean.VBean vBean : vBeans) {
            // Types 1 and 5 keep every option except "不想看此评论"; every other type drops "拉黑作者" and
            // "屏蔽此贴". For the options A, 拉黑作者, 屏蔽此贴 and 不想看此评论, type 1 shows the first three, and
            // type 2 shows A and 不想看此评论.
            if (type == 1 || type == 5) {
                if (vBean.getName().equals("不想看此评论")) {
                    continue;
                }
                data.add(vBean);
            } else {
                if (vBean.getName().equals("拉黑作者") || vBean.getName().equals("屏蔽此贴")) {
                    continue;
                }
                data.add(vBean);
            }

        }
        return data;
    }

    /**
     * Lets the host remove the hidden item from its own list.
     */
    public interface OnRemoveClickLister {
        void removeItem();
    }
}
