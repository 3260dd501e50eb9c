/*
 * Binds a MyselfUserInfoActivity to its layout. The constructor resolves each required view by id,
 * casts most of them to their widget types, and assigns them straight into the activity's fields,
 * so those fields and the handler methods must be reachable from this package. Three views also
 * get debounced click listeners: both memo-edit views call editMemoText with the tapped view, and
 * the doubt view calls doubt with no argument. unbind nulls the same fields and listeners, after
 * which the object is spent and a second call throws.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.home.ui.widget.ScaleTabLayout;

public class MyselfUserInfoActivity_ViewBinding<T extends MyselfUserInfoActivity> implements Unbinder {
  protected T target;

  private View view2131297302;

  private View view2131296778;

  private View view2131296701;

  public MyselfUserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout or the view is not of the requested type, so layout and field types must stay in
    // step.
    target.mNameText = finder.findRequiredViewAsType(source, R.id.myself_name, "field 'mNameText'", TextView.class);
    target.mVipLayout = finder.findRequiredViewAsType(source, R.id.myself_vip_data_layout, "field 'mVipLayout'", LinearLayout.class);
    target.mFloatImage = finder.findRequiredViewAsType(source, R.id.other_float_bg, "field 'mFloatImage'", ImageView.class);
    target.mHeadImage = finder.findRequiredViewAsType(source, R.id.myself_head_image, "field 'mHeadImage'", ImageView.class);
    target.mEditData = finder.findRequiredViewAsType(source, R.id.myself_edit_data, "field 'mEditData'", TextView.class);
    target.mScaleTabLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_tab, "field 'mScaleTabLayout'", ScaleTabLayout.class);
    target.mIdText = finder.findRequiredViewAsType(source, R.id.myself_id, "field 'mIdText'", TextView.class);
    target.mBreakImage = finder.findRequiredViewAsType(source, R.id.myself_break, "field 'mBreakImage'", ImageView.class);
    target.mOtherCharm1 = finder.findRequiredViewAsType(source, R.id.myself_charm1, "field 'mOtherCharm1'", TextView.class);
    target.mSignatureText = finder.findRequiredViewAsType(source, R.id.myself_signature, "field 'mSignatureText'", TextView.class);
    target.mSignatureLayout = finder.findRequiredViewAsType(source, R.id.myself_signature_layout, "field 'mSignatureLayout'", LinearLayout.class);
    target.faceStatusLayout = finder.findRequiredViewAsType(source, R.id.myself_face_status_layout, "field 'faceStatusLayout'", LinearLayout.class);
    target.memotext = finder.findRequiredViewAsType(source, R.id.memotext, "field 'memotext'", TextView.class);
    // The memo icon and the memo text both route to editMemoText, so tapping either runs the same
    // action; the handler receives the tapped view in case it needs to tell which one it was.
    view = finder.findRequiredView(source, R.id.edit_memo_text_icon, "field 'editMemoTextIcon' and method 'editMemoText'");
    target.editMemoTextIcon = finder.castView(view, R.id.edit_memo_text_icon, "field 'editMemoTextIcon'", ImageView.class);
    view2131297302 = view;
    // DebouncingOnClickListener drops a tap that follows another debounced tap before the main
    // thread runs its next queued task, which shields the handler from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMemoText(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_memo_text_tv, "field 'editMemoTextTv' and method 'editMemoText'");
    target.editMemoTextTv = finder.castView(view, R.id.edit_memo_text_tv, "field 'editMemoTextTv'", TextView.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMemoText(p0);
      }
    });
    // voice_view and the two voice_up views are bound as plain View, so no type cast is checked
    // for them.
    target.voice_view = finder.findRequiredView(source, R.id.voice_view, "field 'voice_view'");
    target.voice_time = finder.findRequiredViewAsType(source, R.id.voice_time, "field 'voice_time'", TextView.class);
    target.fate_call_voice_play_icon = finder.findRequiredViewAsType(source, R.id.fate_call_voice_play_icon, "field 'fate_call_voice_play_icon'", ImageView.class);
    target.voice_up_view1 = finder.findRequiredView(source, R.id.voice_up_view1, "field 'voice_up_view1'");
    target.voice_up_view2 = finder.findRequiredView(source, R.id.voice_up_view2, "field 'voice_up_view2'");
    target.man_chat_vip_iv = finder.findRequiredViewAsType(source, R.id.man_chat_vip_iv, "field 'man_chat_vip_iv'", ImageView.class);
    // doubt has no field and its handler takes no view, so the tapped view is discarded.
    view = finder.findRequiredView(source, R.id.doubt, "method 'doubt'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubt();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to its views, so any later use of them
    // in the activity will meet null.
    target.mNameText = null;
    target.mVipLayout = null;
    target.mFloatImage = null;
    target.mHeadImage = null;
    target.mEditData = null;
    target.mScaleTabLayout = null;
    target.mIdText = null;
    target.mBreakImage = null;
    target.mOtherCharm1 = null;
    target.mSignatureText = null;
    target.mSignatureLayout = null;
    target.faceStatusLayout = null;
    target.memotext = null;
    target.editMemoTextIcon = null;
    target.editMemoTextTv = null;
    target.voice_view = null;
    target.voice_time = null;
    target.fate_call_voice_play_icon = null;
    target.voice_up_view1 = null;
    target.voice_up_view2 = null;
    target.man_chat_vip_iv = null;

    // Listeners are cleared before the view fields are dropped, because these fields are the only
    // handle left to those views here.
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;

    // Nulling target last makes the guard above reject any further unbind call.
    this.target = null;
  }
}
