/*
 * Supplies one page per post to a pager and reuses detached page views from a pool.
 * instantiateItem takes a pooled view or inflates item_tik_tok, queues a video preload for the
 * post's first url, fills in the title, thumbnail, avatar and like state, then rebinds the click
 * handlers. destroyItem detaches the page, cancels that preload and returns the view to the pool.
 * A like tap first passes a login check, then sends an encrypted request; on success it flips the
 * post's like state in the shared list, updates the icon and posts a TikTokLikeEvent.
 */
package com.dalsarex.eduol.ui.activity.home.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.search.SearchResultActivity;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.TikTokLikeEvent;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.cache.PreloadManager;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.util.OnSafeClickListener;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.widget.TikTokView;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TiktokAdapter extends PagerAdapter {

    private Context mContext;
    private List<PostsLocalBean> mVideoBeans;
    private onQuestionClickListener questionClickListener;
    /**
     * Holds page views parked by destroyItem. instantiateItem takes the first one before inflating
     * a new layout, so pages are reused instead of reinflated.
     */
    private List<View> mViewPool = new ArrayList<>();

    public TiktokAdapter(Context mContext, List<PostsLocalBean> mVideoBeans) {
        this.mContext = mContext;
        this.mVideoBeans = mVideoBeans;
    }

    public interface onQuestionClickListener {
        void onClick(String questionId, String questionANs);
    }

    public void setQuestionClickListener(onQuestionClickListener listener) {
        questionClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        // Reuses the oldest parked view first. Its holder comes back from the tag set in the
        // ViewHolder constructor.
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }

        ViewHolder holder = null;
        if (itemView == null) {
            // attachToRoot is false because the view is added to the container further down, after
            // it has been bound.
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_tik_tok, container, false);
            holder = new ViewHolder(itemView);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        PostsLocalBean videoBean = mVideoBeans.get(position);
        // The preload is keyed by the prefixed address of the post's first url, so the urls list
        // must have at least one entry. destroyItem rebuilds the same string to cancel it.
        PreloadManager.getInstance(context)
                .addPreloadTask("https://uploads.example/" + videoBean.getUrls().get(0).getUrl(), position);
        // Data and listeners are bound on every instantiation, because a pooled view still carries
        // the previous post's content and handlers that captured its old position.
        initData(context, holder, videoBean);
        initListener(context, position, holder, videoBean);
        holder.mPosition = position;
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // Reads the list entry at the destroyed position, so the list must still hold that post at
        // this index when the pager drops the page.
        PostsLocalBean videoBean = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext())
                .removePreloadTask("https://uploads.example/" + videoBean.getUrls().get(0).getUrl());
        // Parked for reuse. The view keeps its holder tag and its old content until it is rebound.
        mViewPool.add(itemView);
    }

    private void initData(Context mContext, ViewHolder viewHolder, PostsLocalBean item) {
        Log.d("TAG", "initData: " + item.getLikeState());
        viewHolder.item_tv_tiktok_title.setText(item.getTitle());
        GlideUtils.loadImage(mContext, "https://uploads.example/" + item.getUrls().get(0).getFirstImgUrl(), viewHolder.mThumb);
        viewHolder.item_tv_tiktok_user_name.setText(item.getUserNickName());
        GlideUtils.loadHead(mContext, item.getPhotoUrl(), viewHolder.item_img_service_head);
        // A like state of 0 shows the unliked icon; any other value shows the liked icon.
        viewHolder.item_img_is_like.setImageResource(item.getLikeState() == 0 ? R.drawable.ic_tiktok_unlike : R.drawable.ic_tiktok_like);
        viewHolder.item_tv_like_count.setText(item.getLikeCount() + "");
    }

    private void initListener(Context mContext, int position, ViewHolder viewHolder, PostsLocalBean item) {
        // Closing the screen requires the context to be an Activity. Here that context is the
        // container's context, passed in from instantiateItem.
        viewHolder.item_img_finish.setOnClickListener(v -> ((Activity) mContext).finish());
        viewHolder.item_video_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SearchResultActivity.class));

            }
        });
        viewHolder.item_ll_like.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Uses the adapter's own context field, not the container context parameter. The
                // like request is sent only when the login check passes.
                if (MyUtils.isLogin((Activity) TiktokAdapter.this.mContext)) {
                    videoLike(viewHolder.item_img_is_like, position, item.getId());
                }
            }
        });

    }

    private void videoLike(ImageView item_img_is_like, int position, int videoId) {

        // The request body holds the post id, the current account id and type "2". The whole map
        // is encrypted before it is sent.
        Map map = new HashMap<>();
        map.put("id", videoId);
        map.put("userId", ACacheUtils.getInstance().getAcountId());
        map.put("type", String.valueOf(2));
        // The request runs on the io scheduler and the result is delivered on the Android main
        // thread, so the icon and the toast can be updated directly.
        RetrofitHelper.getZKBService()
                .postsLike(CommonEncryptionUtils.getEncryptionMap(map))
                .subscribeOn(Schedulers.io())                    //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //最后回调到的线程
                .subscribe(bean -> {
                    // Only v == 1 flips the state. A state of 0 becomes 1 and any other value
                    // becomes 0. The new value picks the icon and goes into the TikTokLikeEvent
                    // posted on the default EventBus.
                    if (bean.getV() == 1) {
                        // 改变数组的值
                        mVideoBeans.get(position).setLikeState(mVideoBeans.get(position).getLikeState() == 0 ? 1 : 0);
                        int code = mVideoBeans.get(position).getLikeState();
                        item_img_is_like.setImageResource(code == 0 ? R.drawable.ic_tiktok_unlike : R.drawable.ic_tiktok_like);
                        EventBus.getDefault().post(new TikTokLikeEvent(videoId, code));
                    }
                    // The server's message is shown whether or not the like succeeded.
                    ToastUtils.showShort(bean.getMsg());
                }, e -> {
                    // Network or parsing errors end here with a fixed toast and leave the like
                    // state unchanged.
                    ToastUtils.showShort("点赞失败");
                    e.printStackTrace();
                });
    }


    /**
     * Holds the view lookups for one inflated item_tik_tok page. It stores itself as the page's
     * tag, so a pooled view can be rebound without searching its views again.
     */
    public static class ViewHolder {

        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;
        public ImageView mThumb;
        public ImageView item_img_finish;
        public ImageView item_video_search;
        public ImageView item_img_more;
        public ImageView item_img_service_head;
        public LinearLayout item_ll_share;
        public LinearLayout item_ll_like;
        public ImageView item_img_is_like;
        public TextView item_tv_like_count;
        public TextView item_tv_tiktok_user_name;
        public TextView item_tv_tiktok_title;
        public TextView item_tv_questions;

        /**
         * Set to the page's position on each instantiation.
         */
        public int mPosition;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.item_tiktok_View);
            // The thumbnail sits inside the TikTokView, so it is looked up there rather than on
            // the whole page.
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.item_container);
            item_img_finish = itemView.findViewById(R.id.item_img_finish);
            item_video_search = itemView.findViewById(R.id.item_video_search);
            item_img_service_head = itemView.findViewById(R.id.item_img_service_head);
            item_ll_share = itemView.findViewById(R.id.item_ll_share);
            item_ll_like = itemView.findViewById(R.id.item_ll_like);
            item_tv_tiktok_user_name = itemView.findViewById(R.id.item_tv_tiktok_user_name);
            item_tv_tiktok_title = itemView.findViewById(R.id.item_tv_tiktok_title);
            item_img_is_like = itemView.findViewById(R.id.item_img_is_like);
            item_tv_questions = itemView.findViewById(R.id.item_tiktok_questions);
            item_tv_like_count = itemView.findViewById(R.id.item_tv_like_count);
            itemView.setTag(this);
        }
    }
}
