/*
 * Shows a paged, pull-to-refresh list of articles, opens a tapped article in HomeWebActivity, and
 * shares a WeChat mini program card from the share button. initData(Bundle) leads to initView,
 * which wires the refresh gesture and asks the presenter for page 1. The reply is handled by
 * getHomeRecommendBookSuccess or getHomeRecommendBookFail. The fields isRefresh and index are
 * shared by refresh, the adapter's load-more listener and those callbacks. They decide whether
 * rows replace or append, and which page is requested. getAdapter builds the adapter lazily.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.home.ZKMessageRsBean;
import com.dalsarex.eduol.mvp.presenter.MainPresenter;
import com.dalsarex.eduol.api.view.IMainView;
import com.dalsarex.eduol.ui.adapter.home.ZKMessageAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ZKMessageActivity extends BaseActivity<MainPresenter> implements IMainView {

    private static final String TAG = "ZKMessageActivity";

    @BindView(R.id.iv_zkmessage_back)
    ImageView ivZkmessageBack;
    @BindView(R.id.iv_zkmessage_share)
    ImageView ivZkmessageShare;
    @BindView(R.id.rv_zkmessage)
    RecyclerView rvZkmessage;
    @BindView(R.id.srl_zkmessage)
    SmartRefreshLayout srlZkmessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zkmessage;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        //设置状态栏
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initView();

    }

    @Override
    protected MainPresenter getPresenter() {
        return new MainPresenter(this);
    }

    private void initView() {
        // Paging is driven by the adapter's own load-more listener, so the refresh layout only
        // offers pull-down, which restarts from page 1.
        srlZkmessage.setEnableLoadMore(false);
        srlZkmessage.setOnRefreshListener(refreshLayout -> {
            refresh();
        });

        initData();
    }

    /**
     * Builds the request from fixed course and type values, the current index and a page size of
     * 8, then encrypts the map and hands it to the presenter. For example, after two load-more
     * steps index is 3 and page "3" is requested.
     */
    private void initData() {
        Map<String, String> prgram = new HashMap<>();
        if (ACacheUtils.getInstance().getDefaultCredential() != null) {
            ACacheUtils.getInstance().getDefaultCredential().getId();
        }
        prgram.put("courseId", "491");
        prgram.put("type", "1");
        prgram.put("page", index + "");
        prgram.put("rows", "8");
        mPresenter.getHomeRecommendBook(CommonEncryptionUtils.getEncryptionMap(prgram));
    }
    ZKMessageRsBean zkMessageRsBean;

    @Override
    public void getHomeRecommendBookSuccess(String success) {
        // Stops the spinner whether the reply came from a refresh or from load-more.
        srlZkmessage.finishRefresh();
        try {
            ZKMessageRsBean  zkMessageRsBean = JsonUtils.deserialize(success, ZKMessageRsBean.class);
            this.zkMessageRsBean = zkMessageRsBean;
            // A refresh replaces the list only when rows came back, and an empty refresh leaves
            // the current rows. disableLoadMoreIfNotFullPage then turns load-more off if the new
            // rows do not fill the screen.
            if (isRefresh) {
                if (zkMessageRsBean.getRows().size() > 0) {
                    getAdapter().setNewData(zkMessageRsBean.getRows());
                    getAdapter().disableLoadMoreIfNotFullPage();
                }
            } else {
                // For load-more, a non-empty page is appended and the footer reset, while an empty
                // page ends paging.
                if (zkMessageRsBean.getRows().size() > 0) {
                    getAdapter().addData(zkMessageRsBean.getRows());
                    getAdapter().loadMoreComplete();
                } else {
                    getAdapter().loadMoreEnd();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            onPageLoadFailed();
        }
    }

    @Override
    public void getHomeRecommendBookFail(String fail, int retCode) {
        // On failure the spinner is reset, a failed next page can be asked for again, and the
        // list keeps its rows.
        srlZkmessage.finishRefresh();
        onPageLoadFailed();
    }

    /**
     * Only a failed load-more is undone. For example, a failed page 3 returns index to 2, and the
     * retry increments it back to 3. A failed refresh leaves index at 1.
     */
    private void onPageLoadFailed() {
        if (!isRefresh) {
            index--;
            getAdapter().loadMoreFail();
        }
    }

    private ZKMessageAdapter adapter;

    public void refresh() {
        getAdapter().setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // Marks the coming reply as a refresh so it replaces rows, restarting at page 1.
        isRefresh = true;
        index = 1;
        initData();
    }

    /**
     * Starts as a refresh of page 1, so the first reply fills the empty list instead of appending.
     */
    private boolean isRefresh = true;
    private int index = 1;

    /**
     * Creating the adapter sets the vertical layout manager, binds the adapter to the RecyclerView
     * and registers the click and load-more listeners. Callers therefore use this method, not the
     * field.
     */
    private ZKMessageAdapter getAdapter() {
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvZkmessage.setLayoutManager(layoutManager);
            adapter = new ZKMessageAdapter(null);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            adapter.isFirstOnly(false);
            adapter.bindToRecyclerView(rvZkmessage);
            // Asks for the next page when scrolling comes within two items of the end.
            adapter.setPreLoadNumber(2);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Log.e(TAG, "devlog + :zongurl： "+getAdapter().getItem(position).getUrl());
                    // Passes the tapped row's url, title and digest to HomeWebActivity with type
                    // 8.
                    startActivity(new Intent(ZKMessageActivity.this, HomeWebActivity.class)
                            .putExtra("type", 8)
                            .putExtra("url", getAdapter().getItem(position).getUrl())
                            .putExtra("title", getAdapter().getItem(position).getTitle())
                            .putExtra("content", getAdapter().getItem(position).getDigest())
                    );
                }
            });
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Each load-more moves to the following page and marks its reply to be
                    // appended.
                    isRefresh = false;
                    index++;
                    initData();
                }
            });
        }
        return adapter;
    }

    @OnClick({R.id.iv_zkmessage_back, R.id.iv_zkmessage_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zkmessage_back:
                finish();
                break;
            case R.id.iv_zkmessage_share:
                shareApplet();
                break;
        }
    }

    /**
     * Without WeChat installed, only a toast is shown. Otherwise a release-type mini program card
     * with title, description and thumbnail is sent to a chat session through the application's
     * WeChat API instance.
     */
    private void shareApplet() {
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            //提醒用户没有按照微信客户端
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = "/pages/index/index";            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "自考网报名入口";                    // 小程序消息title
        msg.description = "每天学习一小时，快速通过自学考试！正规学历提升辅导";               // 小程序消息desc
        msg.thumbData = getThumb();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
        BaseApplication.mWxApi.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the type, so requests made at different moments
     * get different ids.
     */
    private String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }

    /**
     * Decodes the share icon drawable and converts the bitmap to bytes for the card thumbnail.
     */
    private byte[] getThumb() {
        byte[] result;
        Bitmap bmp;
        Resources res = getResources();
        bmp = BitmapFactory.decodeResource(res, R.drawable.icon_applet_share);
        result = ConvertUtils.bitmap2Bytes(bmp);
        return result;
    }

}
