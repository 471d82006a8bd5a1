/*
 * Binds the search screen's input, history area and tag flow layout, and sends debounced taps from
 * nine views to SearchNewCouseAct.Clicked(View): back, go, history delete and six hot-course
 * entries. Back, go and delete are also stored on the target as TextViews, while the six
 * hot-course views exist only to take clicks. unbind() nulls the eight target fields and then
 * removes every listener through the binding's own references; a second call throws.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchNewCouseAct_ViewBinding implements Unbinder {
  private SearchNewCouseAct target;

  /**
   * Each of these nine private fields holds a clickable view so its listener can be removed in
   * unbind().
   */
  private View homeSearchBackView;

  private View homeSearchGoView;

  private View searchHistoryDeleteView;

  private View searchHotCourse1View;

  private View searchHotCourse2View;

  private View searchHotCourse3View;

  private View searchHotCourse4View;

  private View searchHotCourse5View;

  private View searchHotCourse6View;

  /**
   * Searches the activity's decor view, so the layout must already be set.
   */
  public SearchNewCouseAct_ViewBinding(SearchNewCouseAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchNewCouseAct_ViewBinding(final SearchNewCouseAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is of another type, naming the field.
    target.home_search_edit_text = Utils.findRequiredViewAsType(source, R.id.home_search_edit_text, "field 'home_search_edit_text'", EditText.class);
    // Field names differ from the ids here: frameLayout is fl_search_history, and relativeLayout
    // below is rl_search_history.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_history, "field 'frameLayout'", FrameLayout.class);
    target.search_history_no_data = Utils.findRequiredViewAsType(source, R.id.search_history_no_data, "field 'search_history_no_data'", TextView.class);
    target.search_flowlayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'search_flowlayout'", TagFlowLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'relativeLayout'", RelativeLayout.class);
    // A single lookup supplies both the field and the click target; castView then checks that it
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.home_search_back, "field 'home_search_back' and method 'Clicked'");
    target.home_search_back = Utils.castView(view, R.id.home_search_back, "field 'home_search_back'", TextView.class);
    homeSearchBackView = view;
    // Butter Knife's debouncing listeners share one enabled flag, so two quick taps across any of
    // these views reach Clicked only once until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_go, "field 'home_search_go' and method 'Clicked'");
    target.home_search_go = Utils.castView(view, R.id.home_search_go, "field 'home_search_go'", TextView.class);
    homeSearchGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history_delete, "field 'search_history_delete' and method 'Clicked'");
    target.search_history_delete = Utils.castView(view, R.id.search_history_delete, "field 'search_history_delete'", TextView.class);
    searchHistoryDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // From here the six hot-course views are looked up only to receive clicks; the handler must
    // tell them apart by the passed view.
    view = Utils.findRequiredView(source, R.id.search_hot_course1, "method 'Clicked'");
    searchHotCourse1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_hot_course2, "method 'Clicked'");
    searchHotCourse2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_hot_course3, "method 'Clicked'");
    searchHotCourse3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_hot_course4, "method 'Clicked'");
    searchHotCourse4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_hot_course5, "method 'Clicked'");
    searchHotCourse5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_hot_course6, "method 'Clicked'");
    searchHotCourse6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the guard and the field clearing go on after this.target is
    // nulled.
    SearchNewCouseAct target = this.target;
    // A repeated call fails fast instead of dereferencing listener fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_search_edit_text = null;
    target.frameLayout = null;
    target.search_history_no_data = null;
    target.search_flowlayout = null;
    target.relativeLayout = null;
    target.home_search_back = null;
    target.home_search_go = null;
    target.search_history_delete = null;

    // Listeners are removed after the target fields are cleared, through references kept outside
    // the target.
    homeSearchBackView.setOnClickListener(null);
    homeSearchBackView = null;
    homeSearchGoView.setOnClickListener(null);
    homeSearchGoView = null;
    searchHistoryDeleteView.setOnClickListener(null);
    searchHistoryDeleteView = null;
    searchHotCourse1View.setOnClickListener(null);
    searchHotCourse1View = null;
    searchHotCourse2View.setOnClickListener(null);
    searchHotCourse2View = null;
    searchHotCourse3View.setOnClickListener(null);
    searchHotCourse3View = null;
    searchHotCourse4View.setOnClickListener(null);
    searchHotCourse4View = null;
    searchHotCourse5View.setOnClickListener(null);
    searchHotCourse5View = null;
    // Last of the nine listeners; any click view added in the constructor needs a matching pair
    // here.
    searchHotCourse6View.setOnClickListener(null);
    searchHotCourse6View = null;
  }
}
