/*
 * Wires ReflectMessageActivity's view fields to the views of its layout and clears them again. The
 * constructor looks up each required view by id through the Butter Knife Finder and assigns it to
 * the matching field on target. unbind nulls the same fields and drops its own target reference,
 * so a binding can be released only once.
 */
package com.zallero.findmee.home.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.RoundButton;

/**
 * Generic over subclasses of ReflectMessageActivity, so it can bind any activity that extends it.
 */
public class ReflectMessageActivity_ViewBinding<T extends ReflectMessageActivity> implements Unbinder {
  /**
   * Set by the constructor and null after unbind; unbind checks it to detect a second call.
   */
  protected T target;

  public ReflectMessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so every one of these ids must exist in the source layout.
    target.mMoneyText = finder.findRequiredViewAsType(source, R.id.reflect_money_text, "field 'mMoneyText'", TextView.class);
    target.mGoldText = finder.findRequiredViewAsType(source, R.id.reflect_gold_text, "field 'mGoldText'", TextView.class);
    target.mMoneyImage = finder.findRequiredViewAsType(source, R.id.reflect_money_image, "field 'mMoneyImage'", ImageView.class);
    target.mReflectToast = finder.findRequiredViewAsType(source, R.id.reflect_toast, "field 'mReflectToast'", TextView.class);
    target.mEditAccount = finder.findRequiredViewAsType(source, R.id.reflect_edit_account, "field 'mEditAccount'", EditText.class);
    target.mAliPay = finder.findRequiredViewAsType(source, R.id.reflect_ali_pay, "field 'mAliPay'", ImageView.class);
    target.mWxPay = finder.findRequiredViewAsType(source, R.id.reflect_wx_pay, "field 'mWxPay'", ImageView.class);
    target.mEditName = finder.findRequiredViewAsType(source, R.id.reflect_edit_name, "field 'mEditName'", EditText.class);
    target.mCommitBtn = finder.findRequiredViewAsType(source, R.id.reflect_commit_btn, "field 'mCommitBtn'", RoundButton.class);
    target.mNoteText = finder.findRequiredViewAsType(source, R.id.reflect_note, "field 'mNoteText'", TextView.class);
    target.mServiceText = finder.findRequiredViewAsType(source, R.id.reflect_service, "field 'mServiceText'", TextView.class);
    target.mChangeWxBtn = finder.findRequiredViewAsType(source, R.id.reflect_change_wx, "field 'mChangeWxBtn'", RoundButton.class);
    target.mPayType = finder.findRequiredViewAsType(source, R.id.reflect_pay_type, "field 'mPayType'", TextView.class);
    target.mPayIcon = finder.findRequiredViewAsType(source, R.id.reflect_pay_icon, "field 'mPayIcon'", ImageView.class);
    target.authLayout = finder.findRequiredViewAsType(source, R.id.reflect_auth_layout, "field 'authLayout'", ConstraintLayout.class);
    target.ivAuth = finder.findRequiredViewAsType(source, R.id.reflect_auth_iv, "field 'ivAuth'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references means the activity no longer holds any view from this layout
    // after unbind.
    target.mMoneyText = null;
    target.mGoldText = null;
    target.mMoneyImage = null;
    target.mReflectToast = null;
    target.mEditAccount = null;
    target.mAliPay = null;
    target.mWxPay = null;
    target.mEditName = null;
    target.mCommitBtn = null;
    target.mNoteText = null;
    target.mServiceText = null;
    target.mChangeWxBtn = null;
    target.mPayType = null;
    target.mPayIcon = null;
    target.authLayout = null;
    target.ivAuth = null;

    // Marks this binding as cleared for the guard above.
    this.target = null;
  }
}
