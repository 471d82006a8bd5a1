/*
 * Looks up the search-result screen's views under a root view and stores them in the activity's
 * fields. Taps on the back, delete and filter views go to onViewClicked(View). unbind() clears all
 * of these again.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class CourseSearchResultActivity_ViewBinding implements Unbinder {
  private CourseSearchResultActivity target;

  /**
   * Only the three clickable views are kept here, so unbind() can remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivSearchResultBackView;

  private View ivSearchResultDeleteView;

  private View tvSearchResultFilterView;

  /**
   * The lookup root is the window's decor view, so this works only after the activity's content
   * view has been set.
   */
  public CourseSearchResultActivity_ViewBinding(CourseSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseSearchResultActivity_ViewBinding(final CourseSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no type check, since the activity only uses it as the popup
    // anchor.
    target.vSearchResult = Utils.findRequiredView(source, R.id.v_search_result, "field 'vSearchResult'");
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_result_back, "field 'ivSearchResultBack' and method 'onViewClicked'");
    target.ivSearchResultBack = Utils.castView(view, R.id.iv_search_result_back, "field 'ivSearchResultBack'", ImageView.class);
    ivSearchResultBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchResult = Utils.findRequiredViewAsType(source, R.id.et_search_result, "field 'etSearchResult'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_result_delete, "field 'ivSearchResultDelete' and method 'onViewClicked'");
    target.ivSearchResultDelete = Utils.castView(view, R.id.iv_search_result_delete, "field 'ivSearchResultDelete'", ImageView.class);
    ivSearchResultDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_result_filter, "field 'tvSearchResultFilter' and method 'onViewClicked'");
    target.tvSearchResultFilter = Utils.castView(view, R.id.tv_search_result_filter, "field 'tvSearchResultFilter'", TextView.class);
    tvSearchResultFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    // The loading view is also kept as a plain View and passed whole to the loading helper.
    target.loadView = Utils.findRequiredView(source, R.id.load_view, "field 'loadView'");
  }

  /**
   * Nulls the target first, so a second call throws "Bindings already cleared." It then clears
   * each field and removes the three listeners that capture the activity.
   */
  @Override
  public void unbind() {
    CourseSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSearchResult = null;
    target.llSearchResult = null;
    target.ivSearchResultBack = null;
    target.etSearchResult = null;
    target.ivSearchResultDelete = null;
    target.tvSearchResultFilter = null;
    target.rvSearchResult = null;
    target.loadView = null;

    ivSearchResultBackView.setOnClickListener(null);
    ivSearchResultBackView = null;
    ivSearchResultDeleteView.setOnClickListener(null);
    ivSearchResultDeleteView = null;
    tvSearchResultFilterView.setOnClickListener(null);
    tvSearchResultFilterView = null;
  }
}
