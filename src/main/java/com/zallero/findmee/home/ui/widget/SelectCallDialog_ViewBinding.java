/*
 * Wires a SelectCallDialog to its layout. The constructor looks up three required item views in
 * the source, stores the first two on the target as itemTv1 and itemTv2, and routes clicks on all
 * three to the target's onViewClicked. That method receives the clicked view, so it can tell the
 * items apart. unbind reverses this exactly once.
 */
package com.zallero.findmee.home.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class SelectCallDialog_ViewBinding<T extends SelectCallDialog> implements Unbinder {
    protected T target;
    private View item1View;
    private View item2View;
    private View item3View;

    public SelectCallDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredView fails with an error naming the described field and method if the layout
        // has no item1; castView likewise fails if that view is not a TextView.
        View view = finder.findRequiredView(source, R.id.item1, "field 'itemTv1' and method 'onViewClicked'");
        target.itemTv1 = finder.castView(view, R.id.item1, "field 'itemTv1'", TextView.class);
        this.item1View = view;
        this.item1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view2 = finder.findRequiredView(source, R.id.item2, "field 'itemTv2' and method 'onViewClicked'");
        target.itemTv2 = finder.castView(view2, R.id.item2, "field 'itemTv2'", TextView.class);
        this.item2View = view2;
        this.item2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // item3 only gets a click listener; no field on the target holds it.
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
        // A second unbind finds target already null and throws, instead of touching views that are
        // already cleared.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.itemTv1 = null;
        target.itemTv2 = null;
        // Listeners are removed so the views stop holding the dialog through the anonymous classes
        // that capture target.
        this.item1View.setOnClickListener(null);
        this.item1View = null;
        this.item2View.setOnClickListener(null);
        this.item2View = null;
        this.item3View.setOnClickListener(null);
        this.item3View = null;
        this.target = null;
    }
}
