/*
 * Connects `SpendAskActivity`'s six view fields to the views in its layout, and sends clicks on
 * the back button, the image button and the submit text to the activity's three click handlers.
 * `unbind` drops those references and listeners again and may run only once.
 */
package cn.com.jalralix.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class SpendAskActivity_ViewBinding implements Unbinder {
  private SpendAskActivity target;

  private View btnBarLeftView;
  private View ivSubImageView;
  private View accountAnserView;

  @UiThread
  public SpendAskActivity_ViewBinding(SpendAskActivity target) {
    // For an activity, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpendAskActivity_ViewBinding(final SpendAskActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is not in the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "field 'btnBarLeft' and method 'onViewClicked'");
    target.btnBarLeft = Utils.castView(view, R.id.btn_bar_left, "field 'btnBarLeft'", Button.class);
    btnBarLeftView = view;
    // `DebouncingOnClickListener` ignores repeat taps that arrive before the current click has
    // finished, so one quick double tap does not run `onViewClicked` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Finds the view and casts it to the field's type in one step.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sub_image, "field 'ivSubImage' and method 'onImageViewClicked'");
    target.ivSubImage = Utils.castView(view, R.id.iv_sub_image, "field 'ivSubImage'", ImageButton.class);
    ivSubImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_anser, "field 'accountAnser' and method 'onSpendViewClicked'");
    target.accountAnser = Utils.castView(view, R.id.account_anser, "field 'accountAnser'", TextView.class);
    accountAnserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpendViewClicked();
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.ll_added_image_list, "field 'mRecycleView'", RecyclerView.class);
    target.edPostNewsContent = Utils.findRequiredViewAsType(source, R.id.ed_post_news_content, "field 'edPostNewsContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpendAskActivity target = this.target;
    // A second `unbind` finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBarLeft = null;
    target.tvBarTitle = null;
    target.ivSubImage = null;
    target.accountAnser = null;
    target.mRecycleView = null;
    target.edPostNewsContent = null;

    // The listeners capture the activity, so they are cleared here and the view references
    // dropped.
    btnBarLeftView.setOnClickListener(null);
    btnBarLeftView = null;
    ivSubImageView.setOnClickListener(null);
    ivSubImageView = null;
    accountAnserView.setOnClickListener(null);
    accountAnserView = null;
  }
}
