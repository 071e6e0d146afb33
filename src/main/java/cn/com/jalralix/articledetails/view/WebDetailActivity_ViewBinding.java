/*
 * Connects a WebDetailActivity to its layout by filling the WebView, title, share button, progress
 * bar and parent layout fields. The share button is wired to onShareClicked and the back button to
 * onLeftClicked, both through debounced listeners. The two clickable views are kept in fields so
 * unbind can detach their listeners after nulling the activity's fields. unbind works only once.
 */
package cn.com.jalralix.articledetails.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class WebDetailActivity_ViewBinding implements Unbinder {
  private WebDetailActivity target;

  private View view2131690198;

  private View view2131690197;

  @UiThread
  public WebDetailActivity_ViewBinding(WebDetailActivity target) {
    // The decor view is the lookup source, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDetailActivity_ViewBinding(final WebDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_showing, "field 'webview'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvTitle'", TextView.class);
    // The found view fills btnShare and also receives the listener, so both refer to one instance.
    view = Utils.findRequiredView(source, R.id.btn_bar_right, "field 'btnShare' and method 'onShareClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_bar_right, "field 'btnShare'", Button.class);
    view2131690198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    target.showloding = Utils.findRequiredViewAsType(source, R.id.showloding, "field 'showloding'", ProgressBar.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.ly_parent, "field 'lyParent'", LinearLayout.class);
    // The back button gets only a listener, with no field on the activity.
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
    WebDetailActivity target = this.target;
    // A repeated unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.tvTitle = null;
    target.btnShare = null;
    target.showloding = null;
    target.lyParent = null;

    // Removing the listeners stops them from holding the activity after unbinding.
    view2131690198.setOnClickListener(null);
    view2131690198 = null;
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
  }
}
