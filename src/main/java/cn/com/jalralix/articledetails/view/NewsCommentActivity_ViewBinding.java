/*
 * Connects a NewsCommentActivity to its layout by filling its six view fields from a source view.
 * The back button is wired to onViewClicked and the comment text view to onViewCommentClicked,
 * both through debounced listeners. The back button and comment text view are also kept in
 * view2131690197 and view2131690201, and unbind uses these to detach the listeners after it nulls
 * the activity's fields.
 */
package cn.com.jalralix.articledetails.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsCommentActivity_ViewBinding implements Unbinder {
  private NewsCommentActivity target;

  private View view2131690197;

  private View view2131690201;

  @UiThread
  public NewsCommentActivity_ViewBinding(NewsCommentActivity target) {
    // The decor view serves as the source, so this works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsCommentActivity_ViewBinding(final NewsCommentActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and used for both the typed btnBarLeft field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "field 'btnBarLeft' and method 'onViewClicked'");
    target.btnBarLeft = Utils.castView(view, R.id.btn_bar_left, "field 'btnBarLeft'", Button.class);
    view2131690197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tvCommentNews likewise serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_comment_news, "field 'tvCommentNews' and method 'onViewCommentClicked'");
    target.tvCommentNews = Utils.castView(view, R.id.tv_comment_news, "field 'tvCommentNews'", TextView.class);
    view2131690201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCommentClicked();
      }
    });
    target.btnCommentList = Utils.findRequiredViewAsType(source, R.id.btn_comment_list, "field 'btnCommentList'", Button.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBarLeft = null;
    target.tvBarTitle = null;
    target.refreshLayout = null;
    target.tvCommentNews = null;
    target.btnCommentList = null;
    target.btnCollect = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
    view2131690201.setOnClickListener(null);
    view2131690201 = null;
  }
}
