/*
 * Binds a message list fragment's list, a layout and five clickable text views. Every click goes
 * to target.onViewClicked with the tapped view. The five text views are also kept in private
 * fields so unbind can detach their listeners after the target's seven fields are nulled. unbind
 * works once, and a second call throws.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class MessageListFragment_ViewBinding<T extends MessageListFragment> implements Unbinder {
  protected T target;

  private View tvDynamic;

  private View tvVisitor;

  private View tvHoney;

  private View tvFollow;

  private View tvFans;

  public MessageListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // recyclerView and llNet are bound without listeners, so unbind only nulls them on the target.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.llNet = finder.findRequiredViewAsType(source, R.id.ll_net, "field 'llNet'", LinearLayout.class);
    // Each of the five text views follows the same steps: one required lookup, a type check
    // through castView, a private copy for unbind, and a listener that forwards to onViewClicked.
    // Adding a sixth needs all four steps plus two matching lines in unbind.
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'onViewClicked'");
    target.tvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    tvDynamic = view;
    // The debouncing listener ignores further clicks until the main thread moves on, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_visitor, "field 'tvVisitor' and method 'onViewClicked'");
    target.tvVisitor = finder.castView(view, R.id.tv_visitor, "field 'tvVisitor'", TextView.class);
    tvVisitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_honey, "field 'tvHoney' and method 'onViewClicked'");
    target.tvHoney = finder.castView(view, R.id.tv_honey, "field 'tvHoney'", TextView.class);
    tvHoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    tvFans = view;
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
    // Rejects a repeated unbind, because this.target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.llNet = null;
    target.tvDynamic = null;
    target.tvVisitor = null;
    target.tvHoney = null;
    target.tvFollow = null;
    target.tvFans = null;

    // Listeners are removed because each captures target. A text view kept alive elsewhere would
    // otherwise keep the fragment reachable.
    tvDynamic.setOnClickListener(null);
    tvDynamic = null;
    tvVisitor.setOnClickListener(null);
    tvVisitor = null;
    tvHoney.setOnClickListener(null);
    tvHoney = null;
    tvFollow.setOnClickListener(null);
    tvFollow = null;
    tvFans.setOnClickListener(null);
    tvFans = null;

    this.target = null;
  }
}
