/*
 * Binds the texture view and the three buttons of a RecordVideo screen to the activity's fields.
 * Clicks on all three buttons go to one onViewClicked method, which must tell them apart by the
 * view passed in. unbind clears the fields and listeners, and throws if it runs again after the
 * first call.
 */
package com.zallero.findmee.common.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R.id;

public class RecordVideo_ViewBinding<T extends RecordVideo> implements Unbinder {
  protected T target;

  private View view2131297894;

  private View view2131296550;

  private View view2131298235;

  public RecordVideo_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // tvRecord is bound as a TextureView with no click handler, so it needs no private field for
    // unbinding.
    target.tvRecord = finder.findRequiredViewAsType(source, id.tv_record, "field 'tvRecord'", TextureView.class);
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = finder.findRequiredView(source, id.record, "field 'record' and method 'onViewClicked'");
    target.record = finder.castView(view, id.record, "field 'record'", Button.class);
    view2131297894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same onViewClicked gets this button's clicks, so the id in the layout must match what
    // the handler switches on.
    view = finder.findRequiredView(source, id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = finder.castView(view, id.cancle, "field 'cancle'", Button.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, id.takepicture, "field 'takepicture' and method 'onViewClicked'");
    target.takepicture = finder.castView(view, id.takepicture, "field 'takepicture'", Button.class);
    view2131298235 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRecord = null;
    target.record = null;
    target.cancle = null;
    target.takepicture = null;

    // Each listener is removed through the saved view before that reference is dropped, because
    // this field is the only way back to the button.
    view2131297894.setOnClickListener(null);
    view2131297894 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131298235.setOnClickListener(null);
    view2131298235 = null;

    this.target = null;
  }
}
