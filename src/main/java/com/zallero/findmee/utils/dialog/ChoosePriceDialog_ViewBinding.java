/*
 * Connects ChoosePriceDialog's view fields to views of the inflated layout by id and sends clicks
 * on the close icon, the quantity field and the send button to the dialog's onViewClicked. The
 * constructor looks each view up and keeps the three clickable views so that unbind can detach
 * their listeners. unbind clears all of it, and a second call throws.
 */
package com.zallero.findmee.utils.dialog;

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

public class ChoosePriceDialog_ViewBinding<T extends ChoosePriceDialog> implements Unbinder {
    protected T target;

    private View ivCloseView;

    private View dropEditView;

    private View rbCommitsendView;

    /**
     * Every lookup is required: Finder throws when an id is missing from the layout or the view
     * has another type, so the layout must contain all eight ids.
     */
    public ChoosePriceDialog_ViewBinding(final T target, Finder finder, Object object) {
        this.target = target;
        target.llBggift = finder.findRequiredViewAsType(object, R.id.ll_bggift, "field \'llBggift\'", RelativeLayout.class);
        View view = finder.findRequiredView(object, R.id.iv_close, "field \'iv_close\' and method \'onViewClicked\'");
        target.iv_close = finder.castView(view, R.id.iv_close, "field \'iv_close\'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener drops clicks that arrive before the main thread re-enables it
        // after the previous one, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.sivGiftpic = finder.findRequiredViewAsType(object, R.id.siv_giftpic, "field \'sivGiftpic\'", SquareImageView.class);
        target.tvGiftname = finder.findRequiredViewAsType(object, R.id.tv_giftname, "field \'tvGiftname\'", TextView.class);
        target.tvGifthint = finder.findRequiredViewAsType(object, R.id.tv_gifthint, "field \'tvGifthint\'", TextView.class);
        target.tvGiftprice = finder.findRequiredViewAsType(object, R.id.tv_giftprice, "field \'tvGiftprice\'", TextView.class);
        View view2 = finder.findRequiredView(object, R.id.drop_edit, "field \'dropEdit\' and method \'onViewClicked\'");
        target.dropEdit = finder.castView(view2, R.id.drop_edit, "field \'dropEdit\'", DropEditText.class);
        dropEditView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view3 = finder.findRequiredView(object, R.id.rb_commitsend, "field \'rbCommitsend\' and method \'onViewClicked\'");
        target.rbCommitsend = finder.castView(view3, R.id.rb_commitsend, "field \'rbCommitsend\'", RoundButton.class);
        rbCommitsendView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    public void unbind() {
        T t = this.target;
        if (t != null) {
            t.llBggift = null;
            t.iv_close = null;
            t.sivGiftpic = null;
            t.tvGiftname = null;
            t.tvGifthint = null;
            t.tvGiftprice = null;
            t.dropEdit = null;
            t.rbCommitsend = null;
            // The listeners are removed because each anonymous listener captures target, which
            // would otherwise stay reachable from these views.
            ivCloseView.setOnClickListener(null);
            ivCloseView = null;
            dropEditView.setOnClickListener(null);
            dropEditView = null;
            rbCommitsendView.setOnClickListener(null);
            rbCommitsendView = null;
            this.target = null;
            return;
        }
        // Reached only when target is already null, that is, on a second call to unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
