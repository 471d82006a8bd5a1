/*
 * Binds HomeFragment's views from a root view with ButterKnife and routes taps on five views to
 * target.onClick. Three views are both fields and click sources, vp is a field only, and iv_search
 * and iv_change are click sources only. The stl strip is not bound here. unbind reverses all of
 * this and may run only once.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Each clickable view is held here so unbind can detach its listener, including the two that
     * have no field on the target.
     */
    private View view7f0800d9;
    private View view7f0800e7;
    private View view7f0800b4;
    private View view7f0800b2;
    private View view7f0800b1;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if tv_city_name is absent, and castView then throws if it is not
        // a TextView. Either message names both the field and the method that need the view.
        view = Utils.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName' and method 'onClick'");
        target.tvCityName = Utils.castView(view, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
        view7f0800d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onClick'");
        target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        view7f0800e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager is looked up by id and type only, with no listener, so it has no entry among
        // the view fields above.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_filter_course, "field 'tvFilterCourse' and method 'onClick'");
        target.tvFilterCourse = Utils.castView(view, R.id.tv_filter_course, "field 'tvFilterCourse'", TextView.class);
        view7f0800b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        view7f0800b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change, "method 'onClick'");
        view7f0800b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Calling unbind a second time throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCityName = null;
        target.ivWechat = null;
        target.vp = null;
        target.tvFilterCourse = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the fragment.
        view7f0800d9.setOnClickListener(null);
        view7f0800d9 = null;
        view7f0800e7.setOnClickListener(null);
        view7f0800e7 = null;
        view7f0800b4.setOnClickListener(null);
        view7f0800b4 = null;
        view7f0800b2.setOnClickListener(null);
        view7f0800b2 = null;
        view7f0800b1.setOnClickListener(null);
        view7f0800b1 = null;
    }
}
