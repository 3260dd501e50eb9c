/*
 * Binds a lock-account dialog's views to fields of its target: the constructor looks up eleven
 * views by resource id, assigns each to a target field, and routes clicks on five of them
 * (tv_cancle, tv_commit, iv_close, cleanpd, cleanagainpd) to the target's single onViewClicked,
 * which receives the clicked view. The clickable views are also kept in private fields so that
 * unbind can remove their listeners. The constructor runs once, then unbind may run at most once;
 * a second unbind throws.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class LockSelfAccountDialog_ViewBinding<T extends LockSelfAccountDialog> implements Unbinder {
  /**
   * The dialog being bound; set in the constructor and nulled at the end of unbind, so a null
   * value marks a binding that has already been cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view; the four fields below serve
   * the same purpose for the other clickable views.
   */
  private View view2131297486;

  private View view2131297491;

  private View view2131296910;

  private View view2131296496;

  private View view2131296497;

  public LockSelfAccountDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the layout lacks the id, so a missing or retyped view
    // fails here at bind time rather than later as a null field; the message string names the
    // field for that error.
    target.tvLocktitle = finder.findRequiredViewAsType(source, R.id.tv_locktitle, "field 'tvLocktitle'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.etLockpd = finder.findRequiredViewAsType(source, R.id.et_lockpd, "field 'etLockpd'", EditText.class);
    target.etLockpdagain = finder.findRequiredViewAsType(source, R.id.et_lockpdagain, "field 'etLockpdagain'", EditText.class);
    target.ishidepd = finder.findRequiredViewAsType(source, R.id.ishidepd, "field 'ishidepd'", CheckBox.class);
    // Clickable views are looked up untyped first so the same View can be cast into the field,
    // stored for unbind and given a listener; castView throws if it is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131297486 = view;
    // The debouncing listener drops clicks that follow another one too quickly, so one handler
    // serves all five views and gets the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLockaccount = finder.findRequiredViewAsType(source, R.id.ll_lockaccount, "field 'llLockaccount'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanpd, "field 'cleanpd' and method 'onViewClicked'");
    target.cleanpd = finder.castView(view, R.id.cleanpd, "field 'cleanpd'", ImageView.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanagainpd, "field 'cleanagainpd' and method 'onViewClicked'");
    target.cleanagainpd = finder.castView(view, R.id.cleanagainpd, "field 'cleanagainpd'", ImageView.class);
    view2131296497 = view;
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
    // Reading the field into a local first lets this check reject a second call before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target's fields lets the dialog let go of its views after unbind.
    target.tvLocktitle = null;
    target.tvHint = null;
    target.etLockpd = null;
    target.etLockpdagain = null;
    target.ishidepd = null;
    target.tvCancle = null;
    target.tvCommit = null;
    target.llLockaccount = null;
    target.ivClose = null;
    target.cleanpd = null;
    target.cleanagainpd = null;

    // The anonymous listeners hold a reference to target, so each is removed before the stored
    // view is dropped.
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;

    // Cleared last, so a repeated unbind hits the check above.
    this.target = null;
  }
}
