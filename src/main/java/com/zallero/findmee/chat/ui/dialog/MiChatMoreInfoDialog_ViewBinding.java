/*
 * Binds MiChatMoreInfoDialog's views by resource ID through a ButterKnife Finder and routes clicks
 * on eight views to the dialog's onViewClicked. The constructor writes the typed views into the
 * dialog's package-visible fields and keeps each clickable view so that unbind can detach its
 * listener. unbind clears the fields and listeners, and it may run only once.
 */
package com.zallero.findmee.chat.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;

/**
 * The type parameter lets the same binder serve the dialog or a subclass of it.
 */
public class MiChatMoreInfoDialog_ViewBinding<T extends MiChatMoreInfoDialog> implements Unbinder {
    /**
     * The dialog being bound. It becomes null in unbind, which is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View item4Click;
    private View followIvClick;
    private View closeIvClick;
    private View userInfoViewClick;
    private View item1Click;
    private View item2Click;
    private View item3Click;
    private View item5Click;

    public MiChatMoreInfoDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredView throws if the ID is missing from the layout. The quoted text names the
        // field or method in that error. statusView is bound without a listener.
        target.statusView = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
        target.userHead = finder.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
        target.userNick = finder.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
        target.userInfo = finder.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
        // item4 and follow_iv are both fields and click targets. Each is looked up once, cast to
        // its type, stored for unbind and then given a listener.
        View item4View = finder.findRequiredView(source, R.id.item4, "field 'item4' and method 'onViewClicked'");
        target.item4 = finder.castView(item4View, R.id.item4, "field 'item4'", TextView.class);
        item4Click = item4View;
        // Each debouncing listener forwards the tapped view unchanged, so onViewClicked tells the
        // views apart by their ID.
        item4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View followIvView = finder.findRequiredView(source, R.id.follow_iv, "field 'followIv' and method 'onViewClicked'");
        target.followIv = finder.castView(followIvView, R.id.follow_iv, "field 'followIv'", ImageView.class);
        followIvClick = followIvView;
        followIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // vipLayout is a field only, with no listener; setMedal adds icons to it.
        target.vipLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_vip_layout, "field 'vipLayout'", LinearLayout.class);
        // close_iv, user_info_view, item1, item2, item3 and item5 are click targets only and are
        // not stored on the dialog.
        View closeIvView = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        closeIvClick = closeIvView;
        closeIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View userInfoViewView = finder.findRequiredView(source, R.id.user_info_view, "method 'onViewClicked'");
        userInfoViewClick = userInfoViewView;
        userInfoViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View item1View = finder.findRequiredView(source, R.id.item1, "method 'onViewClicked'");
        item1Click = item1View;
        item1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View item2View = finder.findRequiredView(source, R.id.item2, "method 'onViewClicked'");
        item2Click = item2View;
        item2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View item3View = finder.findRequiredView(source, R.id.item3, "method 'onViewClicked'");
        item3Click = item3View;
        item3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View item5View = finder.findRequiredView(source, R.id.item5, "method 'onViewClicked'");
        item5Click = item5View;
        item5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // From here on the dialog's view fields are null.
        target.statusView = null;
        target.userHead = null;
        target.userNick = null;
        target.userInfo = null;
        target.item4 = null;
        target.followIv = null;
        target.vipLayout = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the dialog.
        item4Click.setOnClickListener(null);
        item4Click = null;
        followIvClick.setOnClickListener(null);
        followIvClick = null;
        closeIvClick.setOnClickListener(null);
        closeIvClick = null;
        userInfoViewClick.setOnClickListener(null);
        userInfoViewClick = null;
        item1Click.setOnClickListener(null);
        item1Click = null;
        item2Click.setOnClickListener(null);
        item2Click = null;
        item3Click.setOnClickListener(null);
        item3Click = null;
        item5Click.setOnClickListener(null);
        item5Click = null;

        // Marks the binder as cleared for the check at the top.
        this.target = null;
    }
}
