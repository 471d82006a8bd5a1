/*
 * Binds PersonalCacheSectionAct's annotated fields to views found under the given root, which
 * defaults to the window's decor view. Clicks on the back and select-all views go to the
 * activity's Clicked method through DebouncingOnClickListener. unbind() clears those fields and
 * listeners and may run only once; a second call throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.list.PinnedHeaderExpandableListView;

public class PersonalCacheSectionAct_ViewBinding implements Unbinder {
  private PersonalCacheSectionAct target;

  /**
   * Held so unbind() can remove the select-all listener.
   */
  private View view7f0900aa;

  /**
   * Held so unbind() can remove the back view's listener.
   */
  private View view7f0905ad;

  public PersonalCacheSectionAct_ViewBinding(final PersonalCacheSectionAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCacheSectionAct_ViewBinding(final PersonalCacheSectionAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.lvDownTopname = Utils.findRequiredViewAsType(source, R.id.lvDown_topname, "field 'lvDownTopname'", TextView.class);
    target.lvDownEdit = Utils.findRequiredViewAsType(source, R.id.lvDown_edit, "field 'lvDownEdit'", TextView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    target.cacheSelfgmtConview = Utils.findRequiredViewAsType(source, R.id.cache_cache_selfgmt_conview, "field 'cacheSelfgmtConview'", LinearLayout.class);
    target.cacheLnlyOperation = Utils.findRequiredViewAsType(source, R.id.cache_cache_lnlyOperation, "field 'cacheLnlyOperation'", LinearLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.cache_mycourse_explist_cache, "field 'expandableListView'", PinnedHeaderExpandableListView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.cache_btnDelete, "field 'mBtnDelete'", TextView.class);
    // The select-all view both fills a field and takes a click listener, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.cache_cache_AllbtnCheck, "field 'AllbtnDelete' and method 'Clicked'");
    target.AllbtnDelete = Utils.castView(view, R.id.cache_cache_AllbtnCheck, "field 'AllbtnDelete'", TextView.class);
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvDown_back, "method 'Clicked'");
    view7f0905ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCacheSectionAct target = this.target;
    // A null target means the bindings were already cleared, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDownTopname = null;
    target.lvDownEdit = null;
    target.loadView = null;
    target.cacheSelfgmtConview = null;
    target.cacheLnlyOperation = null;
    target.expandableListView = null;
    target.mBtnDelete = null;
    target.AllbtnDelete = null;

    // Removing the listeners drops their references to the activity.
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0905ad.setOnClickListener(null);
    view7f0905ad = null;
  }
}
