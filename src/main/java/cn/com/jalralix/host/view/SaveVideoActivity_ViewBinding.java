/*
 * Binds SaveVideoActivity's annotated fields to views found in a source view. It also wires the
 * back and send buttons to the activity's click methods through debouncing listeners, and unbind
 * reverses all of it. The one-argument constructor uses the window's decor view as the source, so
 * setContentView must already have run. The two clicked views are kept in fields so unbind can
 * detach their listeners.
 */
package cn.com.jalralix.host.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class SaveVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private SaveVideoActivity target;

  private View btnBarLeftView;
  private View btnVideoSendView;

  @UiThread
  public SaveVideoActivity_ViewBinding(SaveVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveVideoActivity_ViewBinding(final SaveVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing or has the wrong
    // type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mTitle'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mRefresh'", Button.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCover'", ImageView.class);
    // mLoading needs no cast because the field is a plain View.
    target.mLoading = Utils.findRequiredView(source, R.id.video_loading, "field 'mLoading'");
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'mVideoView'", PLVideoTextureView.class);
    target.flController = Utils.findRequiredViewAsType(source, R.id.myfr, "field 'flController'", FrameLayout.class);
    target.tvVideoStart = Utils.findRequiredViewAsType(source, R.id.tv_video_start, "field 'tvVideoStart'", TextView.class);
    target.edVideoStart = Utils.findRequiredViewAsType(source, R.id.ed_video_start, "field 'edVideoStart'", EditText.class);
    target.edVideoFinish = Utils.findRequiredViewAsType(source, R.id.ed_video_finish, "field 'edVideoFinish'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "method 'onViewClicked'");
    btnBarLeftView = view;
    // The debouncing listener keeps rapid repeated taps from calling the activity method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video_send, "method 'onSendViewClicked'");
    btnVideoSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveVideoActivity target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRefresh = null;
    target.mCover = null;
    target.mLoading = null;
    target.mVideoView = null;
    target.flController = null;
    target.tvVideoStart = null;
    target.edVideoStart = null;
    target.edVideoFinish = null;

    // Removing the listeners drops the buttons' references to the activity before the stored views
    // are released.
    btnBarLeftView.setOnClickListener(null);
    btnBarLeftView = null;
    btnVideoSendView.setOnClickListener(null);
    btnVideoSendView = null;
  }
}
