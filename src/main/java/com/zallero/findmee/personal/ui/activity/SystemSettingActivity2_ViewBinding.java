/*
 * Binds the settings screen's views into fields of the target activity and sends every row tap to
 * one handler, then undoes both. The constructor looks each view up by id, casts it where the
 * activity keeps a field, and for clickable rows installs a listener that calls
 * target.onViewClicked with the tapped view. The clickable views are also kept in fields here,
 * because unbind needs them to detach the listeners. unbind must run at most once; a second call
 * throws.
 */
package com.zallero.findmee.personal.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;

public class SystemSettingActivity2_ViewBinding<T extends SystemSettingActivity2> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind sets it to null, and that null is
   * how it spots a repeated call.
   */
  protected T target;

  /**
   * Each of these ...View fields holds a clickable view only so that unbind can remove its
   * listener later; some of these views are also stored in a target field.
   */
  private View stvNewmsgView;

  private View stvDenialView;

  private View stvPowerView;

  private View stvAboutView;

  private View stvClearView;

  private View stvExitView;

  private View changeLoginView;

  private View chooseTimeView;

  private View agreementView;

  private View privacyView;

  private View sdkExplainView;

  private View accountManagerView;

  /**
   * Every findRequired call fails with an exception when the id is missing from the layout. The
   * quoted description names the field or method that needed the view, so the failure message says
   * which binding broke.
   */
  public SystemSettingActivity2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.stv_newmsg, "field 'stvNewmsg' and method 'onViewClicked'");
    target.stvNewmsg = finder.castView(view, R.id.stv_newmsg, "field 'stvNewmsg'", SuperTextView.class);
    stvNewmsgView = view;
    // DebouncingOnClickListener ignores a tap that arrives before its reset has been posted back
    // to the main thread, so a quick double tap calls onViewClicked once. Every listener here
    // passes the tapped view, so onViewClicked has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets a field but no listener.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_denial, "field 'stvDenial' and method 'onViewClicked'");
    target.stvDenial = finder.castView(view, R.id.stv_denial, "field 'stvDenial'", SuperTextView.class);
    stvDenialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_power, "field 'stvPower' and method 'onViewClicked'");
    target.stvPower = finder.castView(view, R.id.stv_power, "field 'stvPower'", SuperTextView.class);
    stvPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_about, "field 'stvAbout' and method 'onViewClicked'");
    target.stvAbout = finder.castView(view, R.id.stv_about, "field 'stvAbout'", SuperTextView.class);
    stvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_clear, "field 'stvClear' and method 'onViewClicked'");
    target.stvClear = finder.castView(view, R.id.stv_clear, "field 'stvClear'", SuperTextView.class);
    stvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_exit, "field 'stvExit' and method 'onViewClicked'");
    target.stvExit = finder.castView(view, R.id.stv_exit, "field 'stvExit'", SuperTextView.class);
    stvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name change_login differs from the layout id change_login_accout; renaming either
    // one means editing this lookup.
    view = finder.findRequiredView(source, R.id.change_login_accout, "field 'change_login' and method 'onViewClicked'");
    target.change_login = finder.castView(view, R.id.change_login_accout, "field 'change_login'", SuperTextView.class);
    changeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three buttons and three bind rows are only looked up and cast into fields; taps on
    // them are not routed through this binding.
    target.mQQbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_qq_btn, "field 'mQQbtn'", Button.class);
    target.mWXbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_wx_btn, "field 'mWXbtn'", Button.class);
    target.mPHONEbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_phone_btn, "field 'mPHONEbtn'", Button.class);
    target.stvbindweixin = finder.findRequiredViewAsType(source, R.id.stv_bindweixin, "field 'stvbindweixin'", SuperTextView.class);
    target.stvbindqq = finder.findRequiredViewAsType(source, R.id.stv_bindqq, "field 'stvbindqq'", SuperTextView.class);
    target.stvbindphone = finder.findRequiredViewAsType(source, R.id.stv_bindphone, "field 'stvbindphone'", SuperTextView.class);
    // The five rows from here on get a listener but no field on the target. The activity reaches
    // them only through the view passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.stv_choosetime, "method 'onViewClicked'");
    chooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_sdk_explain, "method 'onViewClicked'");
    sdkExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_account_manager, "method 'onViewClicked'");
    accountManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call instead of failing later on the listener fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the activity from holding views after unbind.
    target.stvNewmsg = null;
    target.easyrectclerview = null;
    target.stvDenial = null;
    target.stvPower = null;
    target.stvAbout = null;
    target.stvClear = null;
    target.stvExit = null;
    target.change_login = null;
    target.mQQbtn = null;
    target.mWXbtn = null;
    target.mPHONEbtn = null;
    target.stvbindweixin = null;
    target.stvbindqq = null;
    target.stvbindphone = null;

    // Each listener captured target, so removing it breaks the link from the view back to the
    // activity. Each view field is then nulled so this binding lets go of the view too.
    stvNewmsgView.setOnClickListener(null);
    stvNewmsgView = null;
    stvDenialView.setOnClickListener(null);
    stvDenialView = null;
    stvPowerView.setOnClickListener(null);
    stvPowerView = null;
    stvAboutView.setOnClickListener(null);
    stvAboutView = null;
    stvClearView.setOnClickListener(null);
    stvClearView = null;
    stvExitView.setOnClickListener(null);
    stvExitView = null;
    changeLoginView.setOnClickListener(null);
    changeLoginView = null;
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    sdkExplainView.setOnClickListener(null);
    sdkExplainView = null;
    accountManagerView.setOnClickListener(null);
    accountManagerView = null;

    // This is cleared last, so the guard at the top rejects any repeated call.
    this.target = null;
  }
}
