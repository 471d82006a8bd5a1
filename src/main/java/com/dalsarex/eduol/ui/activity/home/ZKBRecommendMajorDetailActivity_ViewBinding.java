/*
 * Binds a ZKBRecommendMajorDetailActivity to its layout through ButterKnife. The constructor looks
 * up forty required views under one root and writes each into an activity field. Eight of those
 * views also get a debouncing click listener that forwards to the activity's single onViewClicked
 * method, which must tell them apart by the view it receives. Those eight views are also kept in
 * this class's own View fields, so unbind can later null all forty activity fields, detach the
 * eight listeners and drop its own references. unbind may run only once.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;

public class ZKBRecommendMajorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; null marks the binding as already
     * released.
     */
    private ZKBRecommendMajorDetailActivity target;

    /**
     * These eight View fields each hold one clickable view so that unbind can reach it. The
     * pairing of field to view is set by the assignments in the constructor, not by declaration
     * order.
     */
    private View view7f090448;

    private View view7f0907c1;

    private View view7f090496;

    private View view7f09057a;

    private View view7f0907e3;

    private View view7f090ba3;

    private View view7f09085a;

    private View view7f0907e2;

    /**
     * Uses the window's decor view as the root, so the content view must be set before this runs
     * or the first required lookup throws IllegalStateException.
     */
    public ZKBRecommendMajorDetailActivity_ViewBinding(ZKBRecommendMajorDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZKBRecommendMajorDetailActivity_ViewBinding(final ZKBRecommendMajorDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each field-plus-click view follows the same steps: find it, cast it to the field's
        // declared type, keep it for unbind, then attach the listener. A missing id or wrong type
        // throws before any later view is bound.
        view = Utils.findRequiredView(source, R.id.iv_major_back, "field 'ivMajorBack' and method 'onViewClicked'");
        target.ivMajorBack = Utils.castView(view, R.id.iv_major_back, "field 'ivMajorBack'", ImageView.class);
        view7f090448 = view;
        // DebouncingOnClickListener instances share one static flag across ButterKnife, so a click
        // on any bound view is ignored until the main thread runs the post that re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Field-only views use findRequiredViewAsType, which combines the lookup and the cast and
        // also throws on a missing id or a type mismatch.
        target.ivMajorLogo = Utils.findRequiredViewAsType(source, R.id.iv_major_logo, "field 'ivMajorLogo'", ImageView.class);
        target.tvMajorNameIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_major_name_introduce, "field 'tvMajorNameIntroduce'", TextView.class);
        target.rtMajorZk = Utils.findRequiredViewAsType(source, R.id.rt_major_zk, "field 'rtMajorZk'", RTextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvSchoolIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_school_introduce, "field 'tvSchoolIntroduce'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.rtMajorAttention = Utils.findRequiredViewAsType(source, R.id.rt_major_attention, "field 'rtMajorAttention'", RTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_watch_wechat, "field 'llWatchWechat' and method 'onViewClicked'");
        // Cast to RelativeLayout despite the ll prefix; changing that layout element to another
        // type makes castView throw at bind time.
        target.llWatchWechat = Utils.castView(view, R.id.ll_watch_wechat, "field 'llWatchWechat'", RelativeLayout.class);
        view7f09057a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMajorIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_major_introduce, "field 'tvMajorIntroduce'", TextView.class);
        // Both tv_open_load_more and rtv_open_load_more below forward to onViewClicked, so the
        // activity tells them apart only by the view passed in.
        view = Utils.findRequiredView(source, R.id.tv_open_load_more, "field 'tvOpenLoadMore' and method 'onViewClicked'");
        target.tvOpenLoadMore = Utils.castView(view, R.id.tv_open_load_more, "field 'tvOpenLoadMore'", TextView.class);
        view7f090ba3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvVideoRecommend = Utils.findRequiredViewAsType(source, R.id.rv_video_recommend, "field 'mRvVideoRecommend'", RecyclerView.class);
        target.nsMessageScroll = Utils.findRequiredViewAsType(source, R.id.ns_message_scroll, "field 'nsMessageScroll'", NestedScrollView.class);
        // The field name differs from its id trl_fresh_data, so a search by field name will not
        // find this id in the layout.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.trl_fresh_data, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ivShowBack = Utils.findRequiredViewAsType(source, R.id.iv_show_back, "field 'ivShowBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
        // Bound as a RelativeLayout, unlike the ImageView ivMajorBack, even though both names end
        // in Back.
        target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", RelativeLayout.class);
        view7f090496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
        // The field name rl_show_title matches its id exactly, unlike the other fields here.
        target.rl_show_title = Utils.findRequiredViewAsType(source, R.id.rl_show_title, "field 'rl_show_title'", RelativeLayout.class);
        target.tvZxView = Utils.findRequiredViewAsType(source, R.id.tv_zx_view, "field 'tvZxView'", TextView.class);
        target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_apply_zx, "field 'rlApplyZx' and method 'onViewClicked'");
        target.rlApplyZx = Utils.castView(view, R.id.rl_apply_zx, "field 'rlApplyZx'", RelativeLayout.class);
        view7f0907c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMajorType = Utils.findRequiredViewAsType(source, R.id.tv_major_type, "field 'tvMajorType'", TextView.class);
        target.tvHotMajorRecommend = Utils.findRequiredViewAsType(source, R.id.tv_hot_major_recommend, "field 'tvHotMajorRecommend'", TextView.class);
        target.tvMajorCode = Utils.findRequiredViewAsType(source, R.id.tv_major_code, "field 'tvMajorCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rtv_open_load_more, "field 'mRtvOpenLoadMore' and method 'onViewClicked'");
        // Cast to RTextView, a TextView subclass from the ruffian library, so the layout element
        // must be that class or a subclass of it.
        target.mRtvOpenLoadMore = Utils.castView(view, R.id.rtv_open_load_more, "field 'mRtvOpenLoadMore'", RTextView.class);
        view7f09085a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPublicSubjectCount = Utils.findRequiredViewAsType(source, R.id.tv_public_subject_count, "field 'tvPublicSubjectCount'", TextView.class);
        // The two load-more rows bound here and below are separate views and are kept in separate
        // fields, view7f0907e3 and view7f0907e2.
        view = Utils.findRequiredView(source, R.id.rl_load_more_public_major, "field 'rlLoadMorePublicMajor' and method 'onViewClicked'");
        target.rlLoadMorePublicMajor = Utils.castView(view, R.id.rl_load_more_public_major, "field 'rlLoadMorePublicMajor'", RelativeLayout.class);
        view7f0907e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_load_more_major_subject, "field 'rlLoadMoreMajorSubject' and method 'onViewClicked'");
        target.rlLoadMoreMajorSubject = Utils.castView(view, R.id.rl_load_more_major_subject, "field 'rlLoadMoreMajorSubject'", RelativeLayout.class);
        view7f0907e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMajorSubjectCount = Utils.findRequiredViewAsType(source, R.id.tv_major_subject_count, "field 'tvMajorSubjectCount'", TextView.class);
        target.mRvPublicSubject = Utils.findRequiredViewAsType(source, R.id.rv_public_subject, "field 'mRvPublicSubject'", RecyclerView.class);
        target.mRvMajorSubject = Utils.findRequiredViewAsType(source, R.id.rv_major_subject, "field 'mRvMajorSubject'", RecyclerView.class);
        target.tvMajorNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_major_name_title, "field 'tvMajorNameTitle'", TextView.class);
        // The field is spelled tvMajorDetial while its id is tv_major_detail; both must stay as
        // they are to match the activity field and the layout.
        target.tvMajorDetial = Utils.findRequiredViewAsType(source, R.id.tv_major_detail, "field 'tvMajorDetial'", TextView.class);
        // The field mRlLayout is bound to id view_banner_layout, and mRvHotSubject below to
        // rv_classify_recommed.
        target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.view_banner_layout, "field 'mRlLayout'", RelativeLayout.class);
        target.mRvMajorClassify = Utils.findRequiredViewAsType(source, R.id.rv_major_classify, "field 'mRvMajorClassify'", RecyclerView.class);
        target.mRvHotSubject = Utils.findRequiredViewAsType(source, R.id.rv_classify_recommed, "field 'mRvHotSubject'", RecyclerView.class);
        // The item_banner ids are searched under the same root as every other view, so they must
        // be present in the activity's view tree when binding runs, not only in some list item
        // layout.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.item_banner_image, "field 'imageView'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_banner_title, "field 'titleTv'", TextView.class);
        target.playCountTv = Utils.findRequiredViewAsType(source, R.id.item_banner_playCount, "field 'playCountTv'", TextView.class);
        target.shareCountTv = Utils.findRequiredViewAsType(source, R.id.item_banner_shareCount, "field 'shareCountTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ZKBRecommendMajorDetailActivity target = this.target;
        // A second unbind throws here, before the view fields that the first call already nulled
        // are dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all forty fields means any activity code that touches them after unbind gets a
        // NullPointerException.
        target.ivMajorBack = null;
        target.ivMajorLogo = null;
        target.tvMajorNameIntroduce = null;
        target.rtMajorZk = null;
        target.llTitle = null;
        target.tvSchoolIntroduce = null;
        target.ivLogo = null;
        target.rtMajorAttention = null;
        target.llWatchWechat = null;
        target.tvMajorIntroduce = null;
        target.tvOpenLoadMore = null;
        target.mRvVideoRecommend = null;
        target.nsMessageScroll = null;
        target.smartRefreshLayout = null;
        target.ivShowBack = null;
        target.ivTitleBack = null;
        target.tvtitle = null;
        target.rl_show_title = null;
        target.tvZxView = null;
        target.imgOne = null;
        target.rlApplyZx = null;
        target.tvMajorType = null;
        target.tvHotMajorRecommend = null;
        target.tvMajorCode = null;
        target.mRtvOpenLoadMore = null;
        target.tvPublicSubjectCount = null;
        target.rlLoadMorePublicMajor = null;
        target.rlLoadMoreMajorSubject = null;
        target.tvMajorSubjectCount = null;
        target.mRvPublicSubject = null;
        target.mRvMajorSubject = null;
        target.tvMajorNameTitle = null;
        target.tvMajorDetial = null;
        target.mRlLayout = null;
        target.mRvMajorClassify = null;
        target.mRvHotSubject = null;
        target.imageView = null;
        target.titleTv = null;
        target.playCountTv = null;
        target.shareCountTv = null;

        // Clearing each listener releases the anonymous class that captured target, so the views
        // no longer keep the activity reachable.
        view7f090448.setOnClickListener(null);
        view7f090448 = null;
        view7f09057a.setOnClickListener(null);
        view7f09057a = null;
        view7f090ba3.setOnClickListener(null);
        view7f090ba3 = null;
        view7f090496.setOnClickListener(null);
        view7f090496 = null;
        view7f0907c1.setOnClickListener(null);
        view7f0907c1 = null;
        view7f09085a.setOnClickListener(null);
        view7f09085a = null;
        view7f0907e3.setOnClickListener(null);
        view7f0907e3 = null;
        view7f0907e2.setOnClickListener(null);
        view7f0907e2 = null;
    }
}
