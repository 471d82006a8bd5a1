/*
 * Looks up DataListFragent's refresh layout, list and loading view by id in the supplied root and
 * assigns them to its fields; unbind() nulls them and throws if called a second time.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataListFragent_ViewBinding implements Unbinder {
  private DataListFragent target;

  public DataListFragent_ViewBinding(DataListFragent target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, naming the field in the message.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DataListFragent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
    target.load_view = null;
  }
}
