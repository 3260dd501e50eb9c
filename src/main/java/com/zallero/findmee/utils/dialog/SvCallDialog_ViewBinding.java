/*
 * Binds an SvCallDialog to its layout. The video and voice price text views go into the dialog's
 * fields, and taps on the video and voice icons both call the dialog's single click handler with
 * the tapped view. unbind clears the two fields and both listeners, and runs only once.
 */
package com.zallero.findmee.utils.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class SvCallDialog_ViewBinding<T extends SvCallDialog> implements Unbinder {
  protected T target;

  private View ivVideoView;

  private View ivVoiceView;

  public SvCallDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // These lookups are required, so a layout missing either price view throws here before any
    // listener is attached.
    target.video_price_tv = finder.findRequiredViewAsType(source, R.id.video_price_tv, "field 'video_price_tv'", TextView.class);
    target.voice_price_tv = finder.findRequiredViewAsType(source, R.id.voice_price_tv, "field 'voice_price_tv'", TextView.class);
    // Both icons share one handler, so the View passed to click is the only thing that tells a
    // video tap from a voice tap.
    view = finder.findRequiredView(source, R.id.iv_video, "method 'click'");
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_voice, "method 'click'");
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.video_price_tv = null;
    target.voice_price_tv = null;

    // Detaching is needed because each listener holds the target captured in the constructor,
    // separate from this.target.
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;

    this.target = null;
  }
}
