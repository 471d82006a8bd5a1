/*
 * Shows a full-screen share panel that sends a link, a video or a default app promotion to a
 * social platform through the UMeng share SDK. init inflates the layout into an inner PopupWindow,
 * which is the window every method here shows and dismisses. One of the show methods must run
 * first, because it stores the title, target URL, media URL and, in one overload, the share text
 * and type that SharActioin reads later. A platform tap checks that the client app is installed,
 * records the platform in share_media and calls SharActioin. Its listener closes the panel,
 * reports the outcome with toasts and, on success, calls XkbRtu to report the share task.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.activity.personal.xb.TaskSucDialogUtil;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.anim.TouchDark;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.HashMap;
import java.util.Map;

public class SharePop extends PopupWindow implements View.OnClickListener {

	Activity context;

	TextView wx_py, wx_hy, qq, wbsina, qq_zone, share_close;
	private RelativeLayout rl_share_pop;

	/**
	 * The window that is actually displayed; it is sized to the full display width and height.
	 */
	PopupWindow popupWindow;
	String TargetUrl, Mediaurl, Title;
	Map<String, Object> pMap = null;
	private String mTag = "";

	public SharePop(Activity context) {
		init(context);
	}

	public SharePop(Activity context, String tag) {
		super(context);
		mTag = tag;
		init(context);
	}

	public void init(Activity context) {
		// 加入上下文
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		View view = View.inflate(context, R.layout.share_pop, null);

		share_close = (TextView) view.findViewById(R.id.share_close);

		wx_py = (TextView) view.findViewById(R.id.wx_py);
		wx_hy = (TextView) view.findViewById(R.id.wx_hy);
		qq = (TextView) view.findViewById(R.id.qq);
		wbsina = (TextView) view.findViewById(R.id.wbsina);
		qq_zone = (TextView) view.findViewById(R.id.qq_zone);
		rl_share_pop=(RelativeLayout)view.findViewById(R.id.rl_share_pop);

		wx_py.setOnClickListener(this);
		wx_hy.setOnClickListener(this);
		qq.setOnClickListener(this);
		qq_zone.setOnClickListener(this);
		wbsina.setOnClickListener(this);
		share_close.setOnTouchListener(new TouchDark(
				R.color.zt_select_text));
		share_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});
		// Tapping the root layout also dismisses, so a tap on any area not taken by a clickable
		// child closes the panel.
		rl_share_pop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});

		popupWindow = new PopupWindow(view, windowManager.getDefaultDisplay().getWidth(),
				windowManager.getDefaultDisplay().getHeight());

		popupWindow.setAnimationStyle(R.style.PopXkb);
		// A non-null background is set so that, together with setOutsideTouchable in the show
		// methods, outside touches can dismiss the window on older platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());


	}

	@Override
	public void onClick(View v) {
		// Each branch first asks UMeng whether the target client is installed and shows an install
		// toast if it is not. Qzone is checked against the QQ client, and both WeChat branches
		// also report the daily task through missionOtherTask.
		switch (v.getId()) {
			case R.id.qq:
				if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)) {
					share_media = SHARE_MEDIA.QQ;
					SharActioin();
				} else {
					ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.toast_insert_qq));
				}

				break;
			case R.id.qq_zone:
				if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)) {
					share_media = SHARE_MEDIA.QZONE;
					SharActioin();
				} else {
					ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.toast_insert_qq));
				}

				break;
			case R.id.wx_hy:
				if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
					share_media = SHARE_MEDIA.WEIXIN;
					SharActioin();
					TaskSucDialogUtil.missionOtherTask(8,2,0);//每日任务完成调用
				} else {
					ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.toast_insert_wechat));
				}
				break;
			case R.id.wx_py:
				if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
					share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
					SharActioin();
					TaskSucDialogUtil.missionOtherTask(8,2,0);//每日任务完成调用
				} else {
					ToastUtils.showShort(BaseApplication.getApplication().getString(R.string.toast_insert_wechat));
				}

				break;
		}
	}

	/**
	 * Platform read by SharActioin; every handled tap overwrites it before SharActioin runs.
	 */
	SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;
	/**
	 * typefrom and share_context are set only by the six-argument showAsDropDown; otherwise they
	 * stay null and the first branch of SharActioin is skipped.
	 */
	private String typefrom;
	private String share_context;

	/**
	 * Picks the payload by which fields are set, checked in order. With the hd share type and a
	 * non-empty URL, title and text, it shares a link with the app icon. With URL, media URL and
	 * title, it shares a video that uses the media image and the title plus a download suffix.
	 * With only a URL, it shares a video with the icon and the title plus a suffix as its title.
	 * With no URL, it shares a fixed download link and texts taken from resources.
	 */
	private void SharActioin() {
		if (context.getString(R.string.hd_share_type).equals(typefrom)
				&& TargetUrl != null && !TextUtils.isEmpty(TargetUrl) && Title != null && !TextUtils.isEmpty(Title) && share_context != null && !TextUtils.isEmpty(share_context)) {
			EduolGetUtil.ShareActionforlink(share_media,
					context, new UMImage(BaseApplication.getApplication(), R.drawable.ic_launcher), TargetUrl, Title,
					share_context, umShareListener);
		} else if (TargetUrl != null && Mediaurl != null && Title != null) {
			EduolGetUtil.ShareActionforvideo(share_media, context,
					new UMImage(context, Mediaurl), TargetUrl, Title,
					Title + BaseApplication.getApplication().getString(R.string.share_download_content2),
					umShareListener);

		} else if (TargetUrl != null) {

			EduolGetUtil.ShareActionforvideo(share_media, context,
					new UMImage(context, R.drawable.ic_launcher), TargetUrl,
					Title + BaseApplication.getApplication().getString(R.string.share_download_title1),
					BaseApplication.getApplication().getString(R.string.share_content2), umShareListener);
		} else {
			EduolGetUtil.ShareActionforlink(share_media, context,
					new UMImage(context, R.drawable.ic_launcher),
					BaseApplication.getApplication().getString(R.string.share_download_url),
					BaseApplication.getApplication().getString(R.string.share_download_content1),
					BaseApplication.getApplication().getString(R.string.share_content2), umShareListener);

		}
	}


	/**
	 * onStart closes the panel as soon as the SDK begins sharing, so the result toasts appear
	 * after the panel is gone.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			popupWindow.dismiss();
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
			XkbRtu();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(context, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
		}

	};

	/**
	 * 上报分享任务，成功后本地账户加5希望币
	 */
	public void XkbRtu() {
		// Nothing is reported without a cached account or without a network connection, and there
		// is no retry.
		User user = ACacheUtils.getInstance().getAccount();
		if (user != null) {
			if (EduolGetUtil.isNetWorkConnected(context)) {
				pMap = new HashMap<>();
				// Uses the same URL, media and title test as the video branch of SharActioin, so
				// only a share that carries a media URL counts as an article share.
				if (TargetUrl != null && Mediaurl != null && Title != null) {
					//分享文章任务
					pMap.put("actionName", "articleShare");
				} else {
					//正常的分享任务
					pMap.put("actionName", "peopleInvite");
				}
				// The parameter map is encrypted before sending; onFail is empty, so a failed
				// report leaves the local balance unchanged with no message.
				RetrofitFactory.getRetrofit().create(Api.class)
						.submitAppMoneyLogs(CommonEncryptionUtils.getEncryptionMap(pMap))
						.compose(RxSchedulerHepler.handleStringResult())
						.subscribeWith(new CommonSubscriber() {
					@Override
					protected void onSuccess(Object response) {
						// Updates the captured user object and writes it back to the cache, e.g. a
						// balance of 20 becomes 25.
						user.setXkwMoney(user.getXkwMoney().intValue() + 5);
						ACacheUtils.getInstance().setAccount(user);//写入到本地
					}

					@Override
					protected void onFail(String errorMsg, int code, boolean isNetError) {

					}
				});
			}
		}
	}

	/**
	 * Sets title, URL and media URL but leaves typefrom and share_context as an earlier call left
	 * them, then shows the panel centred over the parent's window.
	 */
	public void showAsDropDown(View parent, String title, String targetUrl, String mediaurl) {
		TargetUrl = targetUrl;
		Mediaurl = mediaurl;
		Title = title;
		// Focus and touch flags are changed after the window is shown, so update() is needed to
		// apply them to the visible window.
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.update();
	}

	public void showAsDropDown(View parent, String title, String targetUrl, String

			mediaurl, String sharecontext, String typefrom) {
		TargetUrl = targetUrl;
		Mediaurl = mediaurl;
		Title = title;
		share_context = sharecontext;
		this.typefrom = typefrom;
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.update();
	}

	/**
	 * Sets only URL and title; Mediaurl keeps any value from a previous show call, and that value
	 * decides the branch in SharActioin and the action name in XkbRtu.
	 */
	public void showAsLiveDown(View parent, String targetUrl, String title) {
		TargetUrl = targetUrl;
		Title = title;
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.update();
	}

}
