/*
 * Connects the four BindView fields of ZkShoppingMallTypeFragment to views in the inflated layout,
 * and clears them again. The constructor looks up each id under source and casts it, failing with
 * an exception naming the field if a view is missing or of another type. unbind nulls the same
 * fields.
 */
package com.dalsarex.eduol.ui.distribution.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.CustomLoadingView;

public class ZkShoppingMallTypeFragment_ViewBinding implements Unbinder {
  private ZkShoppingMallTypeFragment target;

  public ZkShoppingMallTypeFragment_ViewBinding(ZkShoppingMallTypeFragment target, View source) {
    this.target = target;

    target.mTagThirdLayout = Utils.findRequiredViewAsType(source, R.id.shop_filter_content, "field 'mTagThirdLayout'", LinearLayout.class);
    target.rvZkShoppingMall = Utils.findRequiredViewAsType(source, R.id.rv_zk_shopping_mall, "field 'rvZkShoppingMall'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.course_my_srl, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.shop_loading_view, "field 'loadingView'", CustomLoadingView.class);
  }

  @Override
  public void unbind() {
    ZkShoppingMallTypeFragment target = this.target;
    // A second unbind call throws, because the first one cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagThirdLayout = null;
    target.rvZkShoppingMall = null;
    target.smartRefresh = null;
    target.loadingView = null;
  }
}
