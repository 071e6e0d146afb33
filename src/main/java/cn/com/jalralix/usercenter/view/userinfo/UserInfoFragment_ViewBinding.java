/*
 * Links UserInfoFragment's annotated view fields to the fragment's inflated root. It routes clicks
 * on the five detail rows and on the avatar container to the matching onModify…Clicked methods.
 * Each required lookup throws a message naming the field or method when the id is missing or the
 * view has the wrong type. Every clicked view is held in its own field so that unbind can detach
 * its listener. unbind also clears the fragment's view fields and may run only once.
 */
package cn.com.jalralix.usercenter.view.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalralix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  /**
   * Each row's view is held only so that unbind can remove its click listener.
   */
  private View phoneView;

  private View emailView;

  private View genderView;

  private View birthdayView;

  private View nickNameView;

  private View avatarContainerView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_user_info_phone, "field 'mPhoneTv' and method 'onModifyPhoneClicked'");
    target.mPhoneTv = Utils.castView(view, R.id.tv_user_info_phone, "field 'mPhoneTv'", TextView.class);
    phoneView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick, so one tap
    // leads to one ModifyActivity launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_info_email, "field 'mEmailTv' and method 'onModifyEmailClicked'");
    target.mEmailTv = Utils.castView(view, R.id.tv_user_info_email, "field 'mEmailTv'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_info_sex, "field 'mSexTv' and method 'onModifyGenderClicked'");
    target.mSexTv = Utils.castView(view, R.id.tv_user_info_sex, "field 'mSexTv'", TextView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyGenderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_info_birthday, "field 'mBirthTv' and method 'onModifyBirthdayClicked'");
    target.mBirthTv = Utils.castView(view, R.id.tv_user_info_birthday, "field 'mBirthTv'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyBirthdayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_info_nick_name, "field 'mNickNameTv' and method 'onModifyNickNameClicked'");
    target.mNickNameTv = Utils.castView(view, R.id.tv_user_info_nick_name, "field 'mNickNameTv'", TextView.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyNickNameClicked();
      }
    });
    // The avatar image is bound only as a field. Its container, ly_user_info_avatar, takes the
    // clicks and opens the bottom sheet.
    target.mAvatarTv = Utils.findRequiredViewAsType(source, R.id.tv_user_info_avatar, "field 'mAvatarTv'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ly_user_info_avatar, "method 'onModifyAvatarClicked'");
    avatarContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyAvatarClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to the destroyed view tree.
    target.mPhoneTv = null;
    target.mEmailTv = null;
    target.mSexTv = null;
    target.mBirthTv = null;
    target.mNickNameTv = null;
    target.mAvatarTv = null;

    // Removing each listener drops the views' references to the fragment's click methods.
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    avatarContainerView.setOnClickListener(null);
    avatarContainerView = null;
  }
}
