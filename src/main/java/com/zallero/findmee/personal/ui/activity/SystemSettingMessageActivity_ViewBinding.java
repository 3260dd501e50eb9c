/*
 * Binds the message-settings switches, their container layouts, the notification text and the
 * time-choice row into fields of the target activity. Only the time-choice row gets a click
 * listener, which passes the tapped view to target.onViewClicked. unbind nulls every field,
 * removes that one listener and then forgets the target, so calling it a second time throws.
 */
package com.zallero.findmee.personal.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

public class SystemSettingMessageActivity_ViewBinding<T extends SystemSettingMessageActivity> implements Unbinder {
  protected T target;

  private View chooseTimeView;

  public SystemSettingMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The switches and layouts get fields only; this binding attaches no change or click listeners
    // to them.
    target.sbNewmsgvoice = finder.findRequiredViewAsType(source, R.id.sb_newmsgvoice, "field 'sbNewmsgvoice'", SwitchButton.class);
    target.sbNewmsgshake = finder.findRequiredViewAsType(source, R.id.sb_newmsgshake, "field 'sbNewmsgshake'", SwitchButton.class);
    target.sbNewcallvoice = finder.findRequiredViewAsType(source, R.id.sb_newcallvoice, "field 'sbNewcallvoice'", SwitchButton.class);
    target.sbNewcallshake = finder.findRequiredViewAsType(source, R.id.sb_newcallshake, "field 'sbNewcallshake'", SwitchButton.class);
    target.disturbenable = finder.findRequiredViewAsType(source, R.id.disturbenable, "field 'disturbenable'", SwitchButton.class);
    target.llDisturbenable = finder.findRequiredViewAsType(source, R.id.ll_disturbenable, "field 'llDisturbenable'", LinearLayout.class);
    // The view is stored both in the target field and in chooseTimeView, because unbind needs this
    // reference to remove the listener.
    view = finder.findRequiredView(source, R.id.stv_choosetime, "field 'stvChoosetime' and method 'onViewClicked'");
    target.stvChoosetime = finder.castView(view, R.id.stv_choosetime, "field 'stvChoosetime'", SuperTextView.class);
    chooseTimeView = view;
    // The debouncing wrapper turns a double tap on the time row into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbFllowerhint = finder.findRequiredViewAsType(source, R.id.sb_fllowerhint, "field 'sbFllowerhint'", SwitchButton.class);
    target.llfollowhint = finder.findRequiredViewAsType(source, R.id.llfollowhint, "field 'llfollowhint'", LinearLayout.class);
    // The field Tvnotify is filled from the id tv_setting_notify_content, so the two names don't
    // match.
    target.Tvnotify = finder.findRequiredViewAsType(source, R.id.tv_setting_notify_content, "field 'Tvnotify'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sbNewmsgvoice = null;
    target.sbNewmsgshake = null;
    target.sbNewcallvoice = null;
    target.sbNewcallshake = null;
    target.disturbenable = null;
    target.llDisturbenable = null;
    target.stvChoosetime = null;
    target.sbFllowerhint = null;
    target.llfollowhint = null;
    target.Tvnotify = null;

    // Removing the listener drops the reference from the row back to the activity.
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;

    this.target = null;
  }
}
