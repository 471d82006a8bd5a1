/*
 * Shows a centered share popup with two targets: a WeChat chat and WeChat Moments. By default it
 * shares a web link, and when built with a post it shares a WeChat mini-program card for that post
 * instead. onCreate wires the buttons, and each checks that WeChat is installed before setting
 * shareMedia. The chat button takes shareGuide when taskPostId is nonzero and shareAction
 * otherwise, while Moments always takes shareAction. shareGuide races a background cover download
 * against a snapshot of the passed view and settles on one after 800 ms. shareAction reports
 * outcomes through umShareListener, which also dismisses the popup when sharing starts.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicReference;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.taltevan.base.util.ActivityManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.ui.activity.personal.xb.TaskSucDialogUtil;
import com.dalsarex.eduol.util.ShareUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

public class CustomSharePop extends CenterPopupView {

    private Context mContext; //上下文
    private String url;         //跳转网页
    private String title;         //标题
    private String content;         //描述
    private PostsLocalBean vBean;
    /**
     * Only the second constructor sets this, from vBean.getId(); the first leaves 0, so
     * shareGuide, which reads vBean, cannot be reached from a link-only popup.
     */
    private int taskPostId = 0;   //非0时分享小程序并完成任务

    /**
     * Set by a click handler just before shareAction reads it.
     */
    private SHARE_MEDIA shareMedia;

    // 小程序分享缩略图
    private Bitmap bitmap;
    /**
     * Only the second constructor sets view and coverUrl.
     */
    private View view;
    private String coverUrl;

    /**
     * Link-only form: vBean, view and coverUrl stay null, so both buttons end in shareAction.
     */
    public CustomSharePop(Context context, String url, String title, String content) {
        super(context);
        mContext = context;
        this.url = url;
        this.title = title;
        this.content = content;
    }

    /**
     * vBean must be non-null because its id is read at once. view is snapshotted as the fallback
     * thumbnail, and coverUrl is downloaded when it is not empty.
     */
    public CustomSharePop(Context context, String url, String title, String content, PostsLocalBean vBean,
                          View view, String coverUrl) {
        super(context);
        mContext = context;
        this.url = url;
        this.title = title;
        this.content = content;
        this.taskPostId = vBean.getId();
        this.vBean = vBean;
        this.view = view;
        this.coverUrl = coverUrl;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_custom_share_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvWechat = findViewById(R.id.tv_custom_share_wechat);
        TextView tvFriendship = findViewById(R.id.tv_custom_share_friendship);
        ImageView ivDismiss = findViewById(R.id.iv_custom_share_dismiss);

        tvWechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast means the popup must be built with an Activity context.
                if (UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    // Dismissed here because shareGuide shares with a null callback, so
                    // umShareListener.onStart never runs to dismiss it.
                    dismiss();
                    if (taskPostId != 0) {
                        shareGuide();
                    } else {
                        shareAction();
                    }
                } else {
                    ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.toast_insert_wechat));
                }
            }
        });
        tvFriendship.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    // There is no dismiss here: umShareListener.onStart closes the popup once the
                    // share begins.
                    shareAction();
                } else {
                    ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.toast_insert_wechat));
                }
            }
        });
        ivDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void shareGuide() {

        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }

        final UMMin umMin = new UMMin("https://www.share-guide.example/");//兼容低版本的网页链接

        // The cover download runs on its own thread and hands its result over through cover; the
        // view snapshot is the fallback, and a cover arriving after the handover is recycled.
        final AtomicReference<Bitmap> cover = new AtomicReference<>();
        // A null or empty coverUrl skips the download, so the snapshot becomes the thumbnail.
        if (!StringUtils.isEmpty(coverUrl)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap downloaded = ShareUtils.getUrlBitMap(coverUrl);
                    if (downloaded != null && !cover.compareAndSet(null, downloaded)) {
                        downloaded.recycle();
                    }
                }
            }).start();
        }
        // The snapshot is taken on the calling thread while the download runs. A null snapshot
        // aborts before anything is posted.
        final Bitmap snapshot = ShareUtils.convertViewToBitmap(view);
        if (snapshot == null) {
            ToastUtils.showShort("转换图片view失败");
            return;
        }
        // The no-arg Handler binds to the current thread's Looper, here the click's UI thread. The
        // 800 ms delay is the window the download has to win.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // getAndSet closes the handover. If the download finished at 500 ms, it is used
                // and the snapshot is recycled. If it finishes at 1000 ms, its compareAndSet finds
                // the snapshot and it recycles itself.
                Bitmap downloaded = cover.getAndSet(snapshot);
                if (downloaded != null) {
                    snapshot.recycle();
                }
                bitmap = downloaded != null ? downloaded : snapshot;
                umMin.setThumb(new UMImage(mContext, ShareUtils.
                        createBitmapThumbnail(ShareUtils.changeColor(bitmap),
                                127)));
                if (bitmap != null) {
                    bitmap.recycle();
                }
                umMin.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");//小程序原始id
                umMin.setTitle(vBean.getTitle());//小程序页面的标题
                umMin.setDescription(vBean.getContent());//小程序页面的描述
                // The path carries the post id, so id 42 gives "pages/guide/guide?id=42".
                umMin.setPath("pages/guide/guide?id=" + vBean.getId());//小程序页面的路径


                // Shares from the activity on top of the app's stack. With no callback, no result
                // toasts appear.
                new ShareAction(ActivityManager.getAppManager().currentActivity())
                        .withMedia(umMin)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(null)
                        .share();
            }
        }, 800);
    }

    private String buildTransaction() {
        return "miniProgram" + System.currentTimeMillis();
    }

    /**
     * Used only by shareAction. Each outcome shows a short toast, and the error toast appends the
     * throwable's localized message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 分享
     */
    private void shareAction() {
        // Uses the launcher icon as the link thumbnail. shareMedia must already be set by the
        // caller.
        EduolGetUtil.ShareActionforlink(shareMedia, (Activity) mContext, new UMImage(mContext, R.drawable.ic_launcher),
                url, title, content, umShareListener);
        // The task is reported as soon as the share is started, whatever its outcome, including
        // shares to Moments.
        if (taskPostId != 0) {
            TaskSucDialogUtil.missionOtherTask(7, 2, taskPostId); //分享任务
        }
    }
}
