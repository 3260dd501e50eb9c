/*
 * Wires AddTrendsActivity's views into its fields through ButterKnife's Finder. Nine views are
 * looked up in source and assigned to target fields. Five of them get a DebouncingOnClickListener:
 * video mode, price, verification button, back arrow and right text. Each listener forwards the
 * clicked view to the single target.onViewClicked(View), so the activity must tell them apart by
 * the view passed in. Each clickable view is also kept in a field here, so unbind can detach its
 * listener after the target's fields are cleared. unbind must run only once: a second call finds
 * target null and throws IllegalStateException.
 */
package com.zallero.findmee.personal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.SuperTextView;

public class AddTrendsActivity_ViewBinding<T extends AddTrendsActivity> implements Unbinder {
  protected T target;

  private View view2131298539;

  private View view2131298476;

  private View view2131296383;

  private View view2131297292;

  private View view2131298497;

  public AddTrendsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    // findRequiredView fails if the layout has no such view, and castView fails if the view is not
    // the expected SuperTextView. The target field and view2131298539 then hold the same object.
    view = finder.findRequiredView(source, R.id.tv_videomode, "field 'tvVideomode' and method 'onViewClicked'");
    target.tvVideomode = finder.castView(view, R.id.tv_videomode, "field 'tvVideomode'", SuperTextView.class);
    view2131298539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'", SuperTextView.class);
    view2131298476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_trends_verification, "field 'mVerificationBtn' and method 'onViewClicked'");
    target.mVerificationBtn = finder.castView(view, R.id.add_trends_verification, "field 'mVerificationBtn'", TextView.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131298497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRealLayout, like etTitle, gridview and tvCentertitle, gets no listener, so unbind only
    // nulls it.
    target.mRealLayout = finder.findRequiredViewAsType(source, R.id.add_trends_real_layout, "field 'mRealLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are nulled first, then listeners are removed through the saved view
    // references. target is cleared last, which marks the binding as released.
    target.etTitle = null;
    target.gridview = null;
    target.tvVideomode = null;
    target.tvPrice = null;
    target.mVerificationBtn = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvRight = null;
    target.mRealLayout = null;

    view2131298539.setOnClickListener(null);
    view2131298539 = null;
    view2131298476.setOnClickListener(null);
    view2131298476 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131298497.setOnClickListener(null);
    view2131298497 = null;

    this.target = null;
  }
}
