/*
 * Assigns a BaseSearchResultFragment's recyclerView and twinklingRefreshLayout from the views with
 * ids rv and trl under the given root; a missing or wrongly typed view throws at once. unbind
 * nulls both fields and clears target, so a second call throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.activity.home.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class BaseSearchResultFragment_ViewBinding implements Unbinder {
  private BaseSearchResultFragment target;

  public BaseSearchResultFragment_ViewBinding(BaseSearchResultFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.trl, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseSearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.twinklingRefreshLayout = null;
  }
}
