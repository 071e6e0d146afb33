/*
 * Connects LiveActivity's layout to its fields and click handlers. Each required view is looked up
 * by id, cast to the field's type and stored on the target, and five clickable views get listeners
 * that forward to the matching @OnClick method. The clickable views are also kept here so unbind
 * can detach their listeners and clear every field, releasing the activity's view references.
 */
package cn.com.jalralix.livelink.view;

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

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it as its already-cleared flag.
   */
  private LiveActivity target;

  private View rightFinishClick;
  private View liveNewsClick;
  private View liveChatClick;
  private View rightClick;
  private View leftClick;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout is found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the quoted field or method when the id is missing
    // from the layout.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.tbsContent, "field 'mWebView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the tvChat field and the onRightComment click, and castView checks
    // the type before assigning.
    view = Utils.findRequiredView(source, R.id.btn_bar_right_finish, "field 'tvChat' and method 'onRightComment'");
    target.tvChat = Utils.castView(view, R.id.btn_bar_right_finish, "field 'tvChat'", Button.class);
    rightFinishClick = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has run again after
    // the previous tap, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_news, "field 'tvLiveNews' and method 'onLiveNews'");
    target.tvLiveNews = Utils.castView(view, R.id.tv_live_news, "field 'tvLiveNews'", TextView.class);
    liveNewsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_chat, "field 'tvLiveChat' and method 'onLiveChat'");
    target.tvLiveChat = Utils.castView(view, R.id.tv_live_chat, "field 'tvLiveChat'", TextView.class);
    liveChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveChat();
      }
    });
    target.liveBottom = Utils.findRequiredViewAsType(source, R.id.live_bottom, "field 'liveBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bar_right, "field 'btnBarRight' and method 'onViewClicked'");
    target.btnBarRight = Utils.castView(view, R.id.btn_bar_right, "field 'btnBarRight'", Button.class);
    rightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.showloding = Utils.findRequiredViewAsType(source, R.id.showloding, "field 'showloding'", ProgressBar.class);
    // btn_bar_left has no field, only the click that forwards to onLeftClicked.
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "method 'onLeftClicked'");
    leftClick = view;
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
    LiveActivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target's view fields are null, so any later use of them in LiveActivity
    // fails.
    target.mWebView = null;
    target.tvTitle = null;
    target.tvChat = null;
    target.tvLiveNews = null;
    target.tvLiveChat = null;
    target.liveBottom = null;
    target.btnBarRight = null;
    target.showloding = null;

    // Listeners are removed because each one captures target; leaving them in place would keep the
    // activity reachable from its views.
    rightFinishClick.setOnClickListener(null);
    rightFinishClick = null;
    liveNewsClick.setOnClickListener(null);
    liveNewsClick = null;
    liveChatClick.setOnClickListener(null);
    liveChatClick = null;
    rightClick.setOnClickListener(null);
    rightClick = null;
    leftClick.setOnClickListener(null);
    leftClick = null;
  }
}
