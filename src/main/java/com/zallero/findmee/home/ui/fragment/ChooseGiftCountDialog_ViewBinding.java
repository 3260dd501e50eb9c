/*
 * Binds the eight views of ChooseGiftCountDialog to its fields. Clicks on the close image, the
 * drop-down edit and the send button go to the dialog's onViewClicked, each through a debouncing
 * listener. The three clickable views are also kept here so unbind can remove their listeners
 * after the dialog's fields are cleared. unbind may run only once, and a repeat throws
 * IllegalStateException.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.home.ui.widget.DropEditText;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;

public class ChooseGiftCountDialog_ViewBinding<T extends ChooseGiftCountDialog> implements Unbinder {

  protected T target;

  private View dropEditClickView;

  private View rbCommitsendClickView;

  /**
   * Holds the close image so its listener can be removed after target.iv_close is nulled.
   */
  private View ivCloseClickView;

  public ChooseGiftCountDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The cast to RelativeLayout must match the layout. bindView then casts this view's params to
    // LinearLayout.LayoutParams, so the parent must be a LinearLayout.
    target.llBggift = finder.findRequiredViewAsType(source, R.id.ll_bggift, "field 'llBggift'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sivGiftpic = finder.findRequiredViewAsType(source, R.id.siv_giftpic, "field 'sivGiftpic'", SquareImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGifthint = finder.findRequiredViewAsType(source, R.id.tv_gifthint, "field 'tvGifthint'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    // The drop-down edit is both bound and made clickable. onViewClicked has no case for
    // drop_edit, so these clicks reach it with no effect.
    view = finder.findRequiredView(source, R.id.drop_edit, "field 'dropEdit' and method 'onViewClicked'");
    target.dropEdit = finder.castView(view, R.id.drop_edit, "field 'dropEdit'", DropEditText.class);
    dropEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commitsend, "field 'rbCommitsend' and method 'onViewClicked'");
    target.rbCommitsend = finder.castView(view, R.id.rb_commitsend, "field 'rbCommitsend'", RoundButton.class);
    rbCommitsendClickView = view;
    // The send button's clicks start the login and bind-phone checks in onViewClicked, and the
    // debounce keeps a quick double tap from starting them twice.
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
    // this.target is nulled at the end of unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBggift = null;
    target.iv_close = null;
    target.sivGiftpic = null;
    target.tvGiftname = null;
    target.tvGifthint = null;
    target.tvGiftprice = null;
    target.dropEdit = null;
    target.rbCommitsend = null;

    // Listeners are removed from the views kept here because the dialog's own fields were nulled
    // just above.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    dropEditClickView.setOnClickListener(null);
    dropEditClickView = null;
    rbCommitsendClickView.setOnClickListener(null);
    rbCommitsendClickView = null;

    this.target = null;
  }
}
