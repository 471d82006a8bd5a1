/*
 * Fills MyDataListActivity's ivBack, srl, rv and load_view fields from views found by id under the
 * root, with no click handling. unbind sets them back to null and throws on a second call. A
 * missing or wrongly typed view throws during construction.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalsarex.eduol.R;

public class MyDataListActivity_ViewBinding implements Unbinder {
  private MyDataListActivity target;

  public MyDataListActivity_ViewBinding(MyDataListActivity target) {
    // The one-argument form binds under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyDataListActivity_ViewBinding(MyDataListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyDataListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.srl = null;
    target.rv = null;
    target.load_view = null;
  }
}
