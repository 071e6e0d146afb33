/*
 * Connects ModifyActivity's bound fields and click handlers to views under a given root, and
 * removes that wiring on unbind. The constructor looks up each required view by id, casts it to
 * the field's type and assigns it directly into the target's package-private fields. If a view is
 * missing or has the wrong type, the lookup fails with the given description. The three clickable
 * buttons also get debounced listeners that call onGetCode, onLeftClicked and onModifyOk, and they
 * are kept in fields so unbind can detach them.
 */
package cn.com.jalralix.usercenter.view.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

public class ModifyActivity_ViewBinding implements Unbinder {
  private ModifyActivity target;

  /**
   * Held only so unbind can clear this view's click listener.
   */
  private View view2131689799;

  private View view2131690197;

  private View view2131689804;

  @UiThread
  public ModifyActivity_ViewBinding(ModifyActivity target) {
    // Uses the activity's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyActivity_ViewBinding(final ModifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mInfoEd = Utils.findRequiredViewAsType(source, R.id.ed_modify_name, "field 'mInfoEd'", EditText.class);
    target.mVerCodeEd = Utils.findRequiredViewAsType(source, R.id.ed_modify_code, "field 'mVerCodeEd'", EditText.class);
    // The lookup and the cast are separate steps so the same View reference can also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_modify_get_vercode, "field 'mVerCodeBtn' and method 'onGetCode'");
    target.mVerCodeBtn = Utils.castView(view, R.id.btn_modify_get_vercode, "field 'mVerCodeBtn'", Button.class);
    view2131689799 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers
    // onGetCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_left, "field 'mLeftBtn' and method 'onLeftClicked'");
    target.mLeftBtn = Utils.castView(view, R.id.btn_bar_left, "field 'mLeftBtn'", Button.class);
    view2131690197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_modify_ok, "field 'mConfirmBan' and method 'onModifyOk'");
    target.mConfirmBan = Utils.castView(view, R.id.btn_modify_ok, "field 'mConfirmBan'", Button.class);
    view2131689804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyOk();
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ly_modify_code, "field 'mLinearLayout'", LinearLayout.class);
    target.mTopLinearLayout = Utils.findRequiredViewAsType(source, R.id.ly_modify_top, "field 'mTopLinearLayout'", LinearLayout.class);
    target.mGenderGroup = Utils.findRequiredViewAsType(source, R.id.rp_modify_gender, "field 'mGenderGroup'", RadioGroup.class);
    target.manRbtn = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'manRbtn'", RadioButton.class);
    target.womanRbtn = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'womanRbtn'", RadioButton.class);
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker_modify, "field 'mDatePicker'", DatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mInfoEd = null;
    target.mVerCodeEd = null;
    target.mVerCodeBtn = null;
    target.mLeftBtn = null;
    target.tvTitle = null;
    target.mConfirmBan = null;
    target.mLinearLayout = null;
    target.mTopLinearLayout = null;
    target.mGenderGroup = null;
    target.manRbtn = null;
    target.womanRbtn = null;
    target.mDatePicker = null;

    // Listeners are removed before the references are dropped, so these buttons no longer call
    // back into the activity.
    view2131689799.setOnClickListener(null);
    view2131689799 = null;
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
    view2131689804.setOnClickListener(null);
    view2131689804 = null;
  }
}
