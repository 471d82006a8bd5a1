/*
 * Builds its view once, keeps it across view destruction, and holds back data loading until the
 * fragment is both created and shown. onCreateView inflates the layout and registers with
 * EventBus; onViewCreated binds views, runs finishCreateView and may call lazyLoad;
 * setUserVisibleHint reports visibility and triggers lazyLoad if it has not yet run. isPrepared,
 * isVisible and isDataAdd are shared by these three callbacks, and because isDataAdd is never
 * reset, lazyLoad runs at most once per instance. A reused toast, a loading dialog and a lazily
 * built status layout for loading, empty and error states are also provided.
 */
package com.taltevan.base.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltevan.base.R;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.widget.SpotsDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类Fragment
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends RxFragment implements IBaseView {

	/**
	 * Set only in onCreateView and never reset, so after the first inflation it stays true.
	 */
	protected boolean isPrepared = false;// 是否初始化完毕
	/**
	 * Last value given to setUserVisibleHint; the hint can arrive before the view exists, so
	 * onViewCreated reads it to decide whether to load at once.
	 */
	protected boolean isVisible;
	protected boolean isDataAdd = false;// 是否已加载数据

	protected Activity mContext;
	protected P mPresenter;//view层和model层通信的桥梁

	protected View parentView;
	private StatusLayoutManager statusLayoutManager;
	private View statusView;
	private Unbinder bind;
	protected Toast mToast;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and then reused. After onDestroyView, the next onCreateView
		// returns the same view, already bound and built (onViewCreated does that once).
		if (parentView == null) {
			parentView = inflater.inflate(getLayoutId(), container, false);
			isPrepared = true;
		}
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		// A new presenter is requested on every onCreateView, even for the reused view, replacing
		// the one destroyed in onDestroyView.
		mPresenter = getPresenter();
		return parentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// bind is never cleared, so for a reused view the rest is skipped and finishCreateView
		// runs once per instance.
		if (bind != null) return;
		bind = ButterKnife.bind(this, view);
		if (isPrepared) {
			finishCreateView(savedInstanceState);
			// Example: a pager page hinted visible before its view exists has isVisible true here,
			// so lazyLoad runs now and isDataAdd stops the hint path from repeating it.
			if (isVisible && !isDataAdd) {
				lazyLoad();
				isDataAdd = true;
			}
		}
	}

	/**
	 * Read only on the first onCreateView, since later calls return the cached view.
	 */
	public abstract int getLayoutId();

	public abstract void finishCreateView(Bundle state);

	protected abstract P getPresenter();

	protected void lazyLoad() {
	}

	protected void onVisible() {
	}

	protected void onInvisible() {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		// Loading waits for isPrepared, so a true hint before onCreateView only records isVisible;
		// onVisible fires on each later visible hint, onInvisible on any false hint.
		if (isVisibleToUser && isPrepared) {
			if (!isDataAdd) {
				lazyLoad();
				isDataAdd = true;
			}
			onVisible();
		} else if (!isVisibleToUser) {
			onInvisible();
		}
	}

	public void showToast(String text) {
		// Keeps one Toast and swaps its text; mContext must be set, i.e. the fragment attached.
		if (null == mToast) {
			mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
		}
		mToast.setText(text);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.show();
	}

	public Context getApplicationContext() {
		// Prefers the activity saved in onAttach, then getActivity(), returning null when neither
		// exists.
		if (mContext != null)
			return mContext.getApplicationContext();
		else
			return getActivity() == null ? null : (getActivity().getApplicationContext());
	}

	/**
	 * 隐藏软键盘
	 */
	protected void hideSoftKeyboard() {

		// Acts only while a view in the activity holds focus; the token is the decor view's,
		// covering the whole window.
		if (mContext.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					mContext.getWindow().getDecorView().getWindowToken(), 0);
		}

	}

	// ***********************************************************************

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregister from EventBus, then destroy the presenter; the views stay bound, as the view is
		// reused.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		if (mPresenter != null)
			mPresenter.onDestroy();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mContext != null)
			mContext = null;
		if (mToast != null)
			mToast = null;
	}

	private String title;
	private int iconId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	private SpotsDialog mLoadingDialog;

	protected void showLoading() {
		showLoading("数据获取中，请稍后...");
	}

	protected void showLoading(String text) {
		// Dismisses any earlier dialog first, so only the newest one stays shown.
		hideLoading();
		mLoadingDialog = new SpotsDialog(mContext, text);
		mLoadingDialog.show();
	}

	protected void hideLoading() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}


	/**
	 * 空白数据Layout加载
	 */
	protected StatusLayoutManager getStatusLayoutManager() {
		// Returns null until setStatusView supplies the container; once built, the manager is
		// cached and a later setStatusView does not rebuild it.
		if (statusView == null) {
			return null;
		}
		if (statusLayoutManager == null) {
			statusLayoutManager = new StatusLayoutManager.Builder(statusView)
					.setDefaultLayoutsBackgroundColor(getActivity().getResources().getColor(R.color.white))// 设置默认布局的背景颜色
					.setLoadingLayout(R.layout.layout_status_loading)// 设置加载中布局
					.setErrorLayout(getErrorView())// 设置错误提示布局
					.setErrorClickViewID(getErrorClickViewID())
					.setEmptyLayout(getEmptyView())// 设置空数据布局
					.setEmptyClickViewID(getEmptyClickViewID())//重新加载的点击id
					.setOnStatusChildClickListener(new OnStatusChildClickListener() {
						@Override
						public void onEmptyChildClick(View view) {
							if (!isNeedEmptyReload())
								return;
							// Empty clicks show loading only if isNeedLoadingLayoutWhenEmpty
							// allows; error clicks always do before onErrorClick, custom clicks
							// never.
							if (isNeedLoadingLayoutWhenEmpty())
								statusLayoutManager.showLoadingLayout();
							onEmptyClick();
						}

						@Override
						public void onErrorChildClick(View view) {
							if (!isNeedErrorReload())
								return;
							statusLayoutManager.showLoadingLayout();
							onErrorClick();
						}

						@Override
						public void onCustomerChildClick(View view) {
							if (!isNeedCustomReload())
								return;
							onCustomerClick();
						}
					})//设置子控件点击事件
					.build();
		}
		return statusLayoutManager;
	}

	/**
	 * 是否需要错误布局无求重新加载
	 */
	protected boolean isNeedErrorReload() {
		return true;
	}

	/**
	 * 是否自定义网络状态重新加载
	 */
	protected boolean isNeedCustomReload() {
		return true;
	}

	/**
	 * 是否需要空的布局无求重新加载
	 */
	protected boolean isNeedEmptyReload() {
		return true;
	}

	/**
	 * 是否当空布局 重新加载的时候 要转圈显示正在加载
	 */
	protected boolean isNeedLoadingLayoutWhenEmpty() {
		return true;
	}


	protected void onCustomerClick() {
	}

	protected void onEmptyClick() {
	}

	protected void onErrorClick() {
	}


	/**
	 * 容器错误布局
	 */
	protected View getErrorView() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error_view, null);
		TextView errorTextView = view.findViewById(R.id.tv_error_view);
		errorTextView.setText(getErrorViewText());

		return view;
	}

	/**
	 * 容器空页面布局 （如果不是同布局可以自定义）
	 */
	protected View getEmptyView() {
		View view = LayoutInflater.from(getActivity()).inflate(getEmptyViewID(), null);
		// The empty layout id can be overridden, so the text view may be absent and is
		// null-checked.
		TextView errorTextView = view.findViewById(R.id.tv_error_view);
		if (errorTextView != null)
			errorTextView.setText(getEmptyViewText());
		return view;
	}

	/**
	 * 空页面布局 id
	 */
	protected int getEmptyViewID() {
		return R.layout.layout_error_view;
	}

	/**
	 * 空页面 可以点击的控件id
	 */
	protected int getEmptyClickViewID() {
		return R.id.tv_error_view;
	}

	/**
	 * 错误页面 可以点击的控件id
	 */
	protected int getErrorClickViewID() {
		return R.id.tv_error_view;
	}


	protected String getEmptyViewText() {
		return "老师正在努力上传中...";
	}

	protected String getErrorViewText() {
		return "出错了...";
	}

	protected void setStatusView(View statusView) {
		this.statusView = statusView;
	}

	/**
	 * 跳到页面后  针对跳到页面逻辑和具体页面逻辑有交集的时候 因为生命周期的原因 具有延迟 用onResume 时候绑定会执行两次
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(MessageEvent messageEvent){

	}
}
