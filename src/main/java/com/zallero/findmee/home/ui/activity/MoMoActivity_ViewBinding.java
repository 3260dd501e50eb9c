/*
 * Wires a MoMoActivity's layout into its fields and click handling. The constructor looks up the
 * recycler, header layout and right image by id through the Finder. It routes taps on right_iv,
 * left_iv and to_home_tv to the single target.OnClick method, which gets the tapped view so it can
 * tell them apart. The clicked views are kept only so unbind can detach their listeners.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class MoMoActivity_ViewBinding<T extends MoMoActivity> implements Unbinder {
  protected T target;

  private View view2131296779;

  private View view2131296777;

  private View view2131297205;

  public MoMoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.concubinage_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.userHeadLl = finder.findRequiredViewAsType(source, R.id.user_head_ll, "field 'userHeadLl'", LinearLayout.class);
    // right_iv is both a field and a click source, so it is fetched untyped first, cast for the
    // field, and the raw view is kept for unbinding.
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'OnClick'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // left_iv and to_home_tv have no field; they are looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.left_iv, "method 'OnClick'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_home_tv, "method 'OnClick'");
    view2131297205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, instead of calling setOnClickListener on
    // view fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.userHeadLl = null;
    target.rightIv = null;

    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131297205.setOnClickListener(null);
    view2131297205 = null;

    this.target = null;
  }
}
