/*
 * Connects RecondSearchResultActivity's annotated fields to the views in its layout and routes
 * clicks on the back, delete and filter views to onViewClicked. The constructor finds each view by
 * id under the source view, casts it to the field's type and stores it on the target. unbind
 * reverses that by clearing the fields and the three click listeners. Each binding object can be
 * unbound only once.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class RecondSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RecondSearchResultActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View deleteView;

  private View filterView;

  public RecondSearchResultActivity_ViewBinding(RecondSearchResultActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public RecondSearchResultActivity_ViewBinding(final RecondSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the field and method, if the id is missing or has the wrong type,
    // so the layout must contain all six ids.
    view = Utils.findRequiredView(source, R.id.iv_research_result_back, "field 'ivreSearchResultBack' and method 'onViewClicked'");
    target.ivreSearchResultBack = Utils.castView(view, R.id.iv_research_result_back, "field 'ivreSearchResultBack'", ImageView.class);
    backView = view;
    // The debouncing listener guards against a rapid second click running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etreSearchResult = Utils.findRequiredViewAsType(source, R.id.et_research_result, "field 'etreSearchResult'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_research_result_delete, "field 'ivreSearchResultDelete' and method 'onViewClicked'");
    target.ivreSearchResultDelete = Utils.castView(view, R.id.iv_research_result_delete, "field 'ivreSearchResultDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_research_result_filter, "field 'tvreSearchResultFilter' and method 'onViewClicked'");
    target.tvreSearchResultFilter = Utils.castView(view, R.id.tv_research_result_filter, "field 'tvreSearchResultFilter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvreSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_recomend_search_result, "field 'rvreSearchResult'", RecyclerView.class);
    target.loadView = Utils.findRequiredView(source, R.id.load_view, "field 'loadView'");
  }

  @Override
  public void unbind() {
    RecondSearchResultActivity target = this.target;
    // A second unbind call throws here instead of failing later on the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivreSearchResultBack = null;
    target.etreSearchResult = null;
    target.ivreSearchResultDelete = null;
    target.tvreSearchResultFilter = null;
    target.rvreSearchResult = null;
    target.loadView = null;

    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
