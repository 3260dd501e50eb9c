/*
 * Connects CodeLoginFragment to its phone-code login layout: the constructor looks up each
 * required view in source, stores it in the fragment's fields and attaches debounced click
 * listeners, and unbind releases all of them. The send, close and login views all call the same
 * onViewClicked, so that method has to tell them apart by view id, while the uncheck view calls
 * unCheckView instead. The four click views are kept here so that unbind can detach their
 * listeners.
 */
package com.zallero.findmee.new_login.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class CodeLoginFragment_ViewBinding<T extends CodeLoginFragment> implements Unbinder {
  protected T target;

  private View sendClickView;
  private View uncheckClickView;
  private View closeClickView;
  private View loginClickView;

  public CodeLoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another class, so the layout must keep these ids and widget types.
    target.inputPhoneEt = finder.findRequiredViewAsType(source, R.id.phone_edit, "field 'inputPhoneEt'", EditText.class);
    target.inputCodeEt = finder.findRequiredViewAsType(source, R.id.code_edit, "field 'inputCodeEt'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.send_tv, "field 'requestCodeBtn' and method 'onViewClicked'");
    target.requestCodeBtn = finder.castView(view, R.id.send_tv, "field 'requestCodeBtn'", TextView.class);
    sendClickView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // been handled, so a fast double tap on send requests one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxLogin = finder.findRequiredViewAsType(source, R.id.wx_login, "field 'wxLogin'", ImageView.class);
    target.qqLogin = finder.findRequiredViewAsType(source, R.id.qq_login, "field 'qqLogin'", ImageView.class);
    target.xieTv = finder.findRequiredViewAsType(source, R.id.xie_tv, "field 'xieTv'", TextView.class);
    target.helloTv = finder.findRequiredViewAsType(source, R.id.hello_tv, "field 'helloTv'", TextView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.uncheck_view, "field 'unCheckView' and method 'unCheckView'");
    target.unCheckView = view;
    uncheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unCheckView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    loginClickView = view;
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
    // Because target is cleared at the end, a second call throws; after the first call the
    // fragment's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputPhoneEt = null;
    target.inputCodeEt = null;
    target.requestCodeBtn = null;
    target.wxLogin = null;
    target.qqLogin = null;
    target.xieTv = null;
    target.helloTv = null;
    target.checkBox = null;
    target.unCheckView = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    uncheckClickView.setOnClickListener(null);
    uncheckClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;

    this.target = null;
  }
}
