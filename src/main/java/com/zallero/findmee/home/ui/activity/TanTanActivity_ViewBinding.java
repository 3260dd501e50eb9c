/*
 * Binds ten views of the swipe screen's layout into TanTanActivity's fields and sends clicks on
 * the back view to the activity's no-argument onViewClicked(). unbind() clears the fields and that
 * one listener, and may run only once, because it nulls target at the end and a second call throws
 * IllegalStateException.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.mm.framework.widget.CircleImageView;

public class TanTanActivity_ViewBinding<T extends TanTanActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view, so its listener can still be removed after target.tantanBack has been
   * nulled.
   */
  private View tantanBackClick;
  public TanTanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.tantan_back, "field 'tantanBack' and method 'onViewClicked'");
    target.tantanBack = finder.castView(view, R.id.tantan_back, "field 'tantanBack'", ImageView.class);
    tantanBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no view, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tanVideo = finder.findRequiredViewAsType(source, R.id.tan_video, "field 'tanVideo'", ImageView.class);
    target.tanVoice = finder.findRequiredViewAsType(source, R.id.tan_voice, "field 'tanVoice'", ImageView.class);
    target.ring1 = finder.findRequiredViewAsType(source, R.id.ring1, "field 'ring1'", CircleImageView.class);
    target.ring2 = finder.findRequiredViewAsType(source, R.id.ring2, "field 'ring2'", CircleImageView.class);
    target.myhead = finder.findRequiredViewAsType(source, R.id.myhead, "field 'myhead'", CircleImageView.class);
    target.animition = finder.findRequiredViewAsType(source, R.id.animition, "field 'animition'", RelativeLayout.class);
    target.tantanCards = finder.findRequiredViewAsType(source, R.id.tantan_cards, "field 'tantanCards'", RelativeLayout.class);
    target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeFlingAdapterView.class);
    // The id tishi is stored in the field tishi1; the field name and the view id differ.
    target.tishi1 = finder.findRequiredViewAsType(source, R.id.tishi, "field 'tishi1'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled as the last step, so this check makes a second unbind() fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tantanBack = null;
    target.tanVideo = null;
    target.tanVoice = null;
    target.ring1 = null;
    target.ring2 = null;
    target.myhead = null;
    target.animition = null;
    target.tantanCards = null;
    target.swipe = null;
    target.tishi1 = null;

    // The anonymous listener captures target, so removing it drops the back view's reference to
    // the activity.
    tantanBackClick.setOnClickListener(null);
    tantanBackClick = null;

    this.target = null;
  }
}
