/*
 * Connects SearchActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id inside a source view, which defaults to the window's decor
 * view. It assigns the three fields on the target and routes clicks from both buttons to
 * onViewClicked. unbind reverses all of this.
 */
package cn.com.jalralix.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View btnBarLeftView;
  private View btnSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mTitle'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_search, "field 'mRecyclerView'", RecyclerView.class);
    // A missing id makes findRequiredView throw, naming the method the view was needed for.
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "method 'onViewClicked'");
    btnBarLeftView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables, so a quick
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of passing silently; nulling target first marks the binding
    // as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.edSearch = null;
    target.mRecyclerView = null;

    // The listeners are removed so the buttons no longer call back into the activity.
    btnBarLeftView.setOnClickListener(null);
    btnBarLeftView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
