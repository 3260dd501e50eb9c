/*
 * Connects a SelectHeadDialog to its layout by finding three required item views and sending
 * clicks on each one to the target's onViewClicked, which receives the clicked view. No view is
 * stored on the target itself. unbind clears the listeners and references and may run only once.
 */
package com.zallero.findmee.home.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class SelectHeadDialog_ViewBinding<T extends SelectHeadDialog> implements Unbinder {
    protected T target;
    private View item1View;
    private View item2View;
    private View item3View;

    public SelectHeadDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        View view = finder.findRequiredView(source, R.id.item1, "method 'onViewClicked'");
        this.item1View = view;
        // With the debouncing listener, taps that arrive before the main thread re-enables clicks
        // are dropped instead of calling onViewClicked again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        this.item2View = finder.findRequiredView(source, R.id.item2, "method 'onViewClicked'");
        this.item2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        this.item3View = finder.findRequiredView(source, R.id.item3, "method 'onViewClicked'");
        this.item3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran. The check comes first because the view fields
        // are null by then and would throw a NullPointerException.
        if (this.target != null) {
            this.item1View.setOnClickListener(null);
            this.item1View = null;
            this.item2View.setOnClickListener(null);
            this.item2View = null;
            this.item3View.setOnClickListener(null);
            this.item3View = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
