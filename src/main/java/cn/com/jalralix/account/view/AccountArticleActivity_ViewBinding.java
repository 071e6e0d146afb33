/*
 * Binds AccountArticleActivity's views and click handlers from a view tree and releases them
 * again. The constructor looks up each required view, casts it into the matching activity field
 * and attaches debounced listeners that call onRightShare, onViewClicked and onLeftClicked. The
 * three clickable views are kept in fields so that unbind can detach their listeners. unbind
 * clears every field and throws if it is called a second time.
 */
package cn.com.jalralix.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class AccountArticleActivity_ViewBinding implements Unbinder {
  private AccountArticleActivity target;

  private View view2131690198;

  private View view2131689673;

  private View view2131690197;

  @UiThread
  public AccountArticleActivity_ViewBinding(AccountArticleActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountArticleActivity_ViewBinding(final AccountArticleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, and the message quotes the field description.
    target.showloding = Utils.findRequiredViewAsType(source, R.id.showloding, "field 'showloding'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_article_content, "field 'mWebView'", WebView.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_bar_right, "field 'mShareBtn' and method 'onRightShare'");
    target.mShareBtn = Utils.castView(view, R.id.btn_bar_right, "field 'mShareBtn'", Button.class);
    view2131690198 = view;
    // The debounced listener drops repeat taps that arrive before the previous click has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightShare();
      }
    });
    target.articleTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_account_article_title, "field 'articleTitleTv'", TextView.class);
    target.articleSourceTv = Utils.findRequiredViewAsType(source, R.id.tv_account_article_source, "field 'articleSourceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_account_article_sub, "field 'articleSubTv' and method 'onViewClicked'");
    target.articleSubTv = Utils.castView(view, R.id.tv_account_article_sub, "field 'articleSubTv'", TextView.class);
    view2131689673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // This view has no field and is looked up only to attach onLeftClicked.
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "method 'onLeftClicked'");
    view2131690197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountArticleActivity target = this.target;
    // The target is nulled first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showloding = null;
    target.mWebView = null;
    target.mShareBtn = null;
    target.articleTitleTv = null;
    target.articleSourceTv = null;
    target.articleSubTv = null;

    // Listeners are removed so the views no longer reference the activity.
    view2131690198.setOnClickListener(null);
    view2131690198 = null;
    view2131689673.setOnClickListener(null);
    view2131689673 = null;
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
  }
}
