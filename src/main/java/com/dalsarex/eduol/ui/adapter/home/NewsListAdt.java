/*
 * Feeds a ListView of AppNews items. Each reused view inflates one item_news layout that holds
 * both an article block and a video block, and shows only one of them depending on whether the
 * item's state equals 2. Every bound row gets a click listener: SelectNews for articles and
 * SelectNewsVideo for videos. Both listeners check the item's share tag against a share flag
 * cached per id in ACacheUtils. When a share is required and not yet done, a dialog leads to a
 * share sheet, and only a successful share records the flag and opens AgreementWebView. Otherwise
 * the web view opens at once.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.app.AppNews;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

public class NewsListAdt extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Backing list held by reference and read on every getCount and getView call, so the caller's
	 * changes show once the adapter is notified.
	 */
	List<AppNews> iniImgs;
	private Activity mcontext;
	ImageLoader imageLoader = ImageLoader.getInstance();
	public NewsListAdt(Activity context,List<AppNews> teList) {
		mcontext = context;
		this.inflater = LayoutInflater.from(context);
		this.iniImgs=teList;
		imageLoader=ImageLoader.getInstance();
	}
	@Override
	public int getCount() {
		return iniImgs.size();
	}

	@Override
	public Object getItem(int position) {

		return iniImgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}
	/**
	 * Caches the row's views together with the state label's original text colours and background.
	 * Rows outside the red-tag case use these to restore styling that a reused view may have
	 * overwritten.
	 */
	public class ViewHolder {
		ImageView news_img;
		TextView news_title;
		TextView news_context;
		TextView news_date;
		TextView news_video_title;
		TextView news_video_date;
		TextView news_share;
		TextView news_state;
		View news_view;
		View news_video_view;
		ImageView news_video_img;
		ColorStateList news_state_colors;
		Drawable news_state_bg;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (convertView==null) {
			holder=new ViewHolder();
			convertView = inflater
					.inflate(R.layout.item_news, parent, false);
			holder.news_img = (ImageView) convertView.findViewById(R.id.news_img);
			holder.news_title = (TextView) convertView.findViewById(R.id.news_title);
			holder.news_context = (TextView) convertView.findViewById(R.id.news_context);
			holder.news_date = (TextView) convertView.findViewById(R.id.news_date);
			holder.news_state = (TextView) convertView.findViewById(R.id.news_state);
			// Captured once from the freshly inflated layout, before any bind changes the label;
			// these are the defaults the non-highlighted branch puts back.
			holder.news_state_colors = holder.news_state.getTextColors();
			holder.news_state_bg = holder.news_state.getBackground();
			holder.news_view=convertView.findViewById(R.id.news_view);
			holder.news_video_view=convertView.findViewById(R.id.news_video_view);
			holder.news_video_date = (TextView) convertView.findViewById(R.id.news_video_date);
			holder.news_video_title = (TextView) convertView.findViewById(R.id.news_video_title);
			holder.news_share = (TextView) convertView.findViewById(R.id.news_share);
			holder.news_video_img=(ImageView)convertView.findViewById(R.id.news_video_img);
			// Thumbnails are sized from the window width once per inflated view. For a width of
			// 1080 px, the article image becomes 1080/4+22 = 292 px wide and 1080/5-4 = 212 px
			// tall, and the video image becomes (1080/5)*2 = 432 px tall.
			int windowsWidth= EduolGetUtil.getWindowsWidth(mcontext);
			ViewGroup.LayoutParams params = holder.news_img.getLayoutParams();
			params.height=windowsWidth/5-4;
			holder.news_img.getLayoutParams().width=windowsWidth/4+22;
			holder.news_img.requestLayout();
			holder.news_video_img.getLayoutParams().height=(windowsWidth/5)*2;
			holder.news_video_img.requestLayout();
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// The share badge shows only for share tag 1, and it is reset on every bind for reused
		// views.
		if (iniImgs.get(position).getShareTag()==1){
			holder.news_share.setVisibility(View.VISIBLE);
		}else{
			holder.news_share.setVisibility(View.GONE);
		}
		// State 2 selects the video block and any other state the article block. The other block
		// is hidden each time because a reused view may have shown it.
		if (iniImgs.get(position).getState().equals(2)){
			holder.news_video_view.setVisibility(View.VISIBLE);
			holder.news_view.setVisibility(View.GONE);

			holder.news_video_title.setText(""+iniImgs.get(position).getTitle());
			holder.news_video_date.setText(""+iniImgs.get(position).getRecordTime());
			if (iniImgs.get(position).getThumb()!=null){
				imageLoader.displayImage("https://m.courses.example/"+iniImgs.get(position).getThumb(),
						holder.news_video_img, GlideImageLoader.options());
			}else{
				// Without a thumb, any pending load for this view is cancelled and the image is
				// cleared. A reused view then neither shows nor later receives an earlier row's
				// picture.
				imageLoader.cancelDisplayTask(holder.news_video_img);
				holder.news_video_img.setImageDrawable(null);
			}
			// A new listener is set on every bind, replacing the one left by the item this view
			// showed before.
			convertView.setOnClickListener(new SelectNewsVideo(iniImgs.get(position)));
		}else{
			holder.news_video_view.setVisibility(View.GONE);
			holder.news_view.setVisibility(View.VISIBLE);
			holder.news_title.setText(""+iniImgs.get(position).getTitle());
			holder.news_context.setText(""+iniImgs.get(position).getSumarry());
			holder.news_date.setText(""+iniImgs.get(position).getRecordTime());

			// tags 1 and 2 are highlighted in red
			if (iniImgs.get(position).getAppMaterialTag()!=null&&(iniImgs.get(position).getAppMaterialTag().equals(1)||iniImgs.get(position).getAppMaterialTag().equals(2))){
				holder.news_state.setText(""+iniImgs.get(position).getAppMaterialTagName());
				holder.news_state.setTextColor(mcontext.getResources().getColor(R.color.white));
				holder.news_state.setBackgroundResource(R.drawable.index_textview_all_red_soild);
			}else{
				holder.news_state.setText(""+iniImgs.get(position).getAppMaterialTagName());
				holder.news_state.setTextColor(holder.news_state_colors);
				holder.news_state.setBackgroundDrawable(holder.news_state_bg);
			}
			holder.news_img.setBackgroundResource(R.drawable.app_bg);
			if (iniImgs.get(position).getThumb()!=null){
				imageLoader.displayImage("https://m.courses.example/"+iniImgs.get(position).getThumb(), holder.news_img, GlideImageLoader.options());
			}else{
				imageLoader.cancelDisplayTask(holder.news_img);
				holder.news_img.setImageDrawable(null);
			}
			// The article listener chooses its URL by state, even though rows reaching this branch
			// are never state 2.
			convertView.setOnClickListener(new SelectNews(iniImgs.get(position)));
		}
		return convertView;
	}
	/**
	 * 资料文章对象
	 *
	 */
	public class SelectNews implements View.OnClickListener {
		AppNews apNews;
		public SelectNews(AppNews apNews){
			this.apNews=apNews;
		}
		@Override
		public void onClick(View v) {
			// The dialog path runs only when the item's share tag is 1 and the cached flag for its
			// id is still 0. Any other tag or flag value goes straight to the web view.
			if (apNews.getShareTag()==1&&ACacheUtils.getInstance().getConfigShare(apNews.getId())==0){
				SweetAlertDialog.OnSweetClickListener clickListener = new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
						EduolGetUtil.ShareDialog(mcontext, new UMShareListener() {
							@Override
							public void onResult(SHARE_MEDIA share_media) {
								// The flag is stored before the page opens, so later clicks on
								// this item skip the dialog. Errors and cancels only show a toast
								// and leave the flag at 0.
								ACacheUtils.getInstance().setConfigShare(apNews.getId(),1);
								if (apNews.getState().equals(2)){
									mcontext.startActivity(new Intent(mcontext,
											AgreementWebView.class).putExtra("Url",apNews.getVideoUrl()).putExtra("AppShare",apNews));
								}else{
									// Article pages are addressed by id under the image host: id
									// 15 gives appNews_15.html. The AppNews item itself travels
									// along as the AppShare extra.
									mcontext.startActivity(new Intent(mcontext,
											AgreementWebView.class).putExtra("Url","https://img.courses.example/app/appNews_"+apNews.getId()+".html").putExtra("AppShare",apNews));
								}
							}
							@Override
							public void onError(SHARE_MEDIA share_media, Throwable throwable) {
								Toast.makeText(mcontext, " 分享失败啦", Toast.LENGTH_SHORT).show();
							}
							@Override
							public void onCancel(SHARE_MEDIA share_media) {
								Toast.makeText(mcontext, " 分享取消了", Toast.LENGTH_SHORT).show();
							}
							@Override
							public void onStart(SHARE_MEDIA share_media) {

							}
						},BaseApplication.getApplication().getString(R.string.share_content3));

					}
				};
				SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
					}
				};
				// Nothing opens at this point; the page is reached only through the confirm
				// listener and a successful share.
				SweetAlertDialog sweetAlertDialog = EduolGetUtil.EduAlertDialog(mcontext, "【分享到朋友圈】以后即可免费阅读", "关闭", "确定", cancelListener, clickListener);
				sweetAlertDialog.show();

			}else {
				if (apNews.getState().equals(2)){
					mcontext.startActivity(new Intent(mcontext,
							AgreementWebView.class).putExtra("Url",apNews.getVideoUrl()).putExtra("AppShare",apNews));
				}else{
					mcontext.startActivity(new Intent(mcontext,
							AgreementWebView.class).putExtra("Url","https://img.courses.example/app/appNews_"+apNews.getId()+".html").putExtra("AppShare",apNews));
				}
			}
		}
	}
	/**
	 * 资料文章对象
	 *
	 */
	public class SelectNewsVideo implements View.OnClickListener {
		AppNews apNews;
		public SelectNewsVideo(AppNews apNews){
			this.apNews=apNews;
		}
		@Override
		public void onClick(View v) {
			// Uses the same share gate as SelectNews, but every path opens the video URL whatever
			// the state. Within this adapter it is attached only to state-2 rows.
			if (apNews.getShareTag()==1&&ACacheUtils.getInstance().getConfigShare(apNews.getId())==0){
				SweetAlertDialog.OnSweetClickListener clickListener = new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
						EduolGetUtil.ShareDialog(mcontext, new UMShareListener() {
							@Override
							public void onResult(SHARE_MEDIA share_media) {
								ACacheUtils.getInstance().setConfigShare(apNews.getId(),1);
								mcontext.startActivity(new Intent(mcontext,
										AgreementWebView.class).putExtra("Url",apNews.getVideoUrl()).putExtra("AppShare",apNews));
							}
							@Override
							public void onError(SHARE_MEDIA share_media, Throwable throwable) {
								Toast.makeText(mcontext, " 分享失败啦", Toast.LENGTH_SHORT).show();
							}
							@Override
							public void onCancel(SHARE_MEDIA share_media) {
								Toast.makeText(mcontext, " 分享取消了", Toast.LENGTH_SHORT).show();
							}
							@Override
							public void onStart(SHARE_MEDIA share_media) {

							}
						},BaseApplication.getApplication().getString(R.string.share_content3));

					}
				};
				SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
					}
				};
				SweetAlertDialog sweetAlertDialog = EduolGetUtil.EduAlertDialog(mcontext, "【分享到朋友圈】以后即可免费阅读", "关闭", "确定", cancelListener, clickListener);
				sweetAlertDialog.show();

			}else {
				mcontext.startActivity(new Intent(mcontext,
						AgreementWebView.class).putExtra("Url",apNews.getVideoUrl()).putExtra("AppShare",apNews));
			}
		}
	}

}
