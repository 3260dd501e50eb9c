/*
 * Connects a MiChatActivity to the views of its layout and later releases them. The constructor
 * finds each view by resource id through the Finder, casts it to the declared widget type and
 * stores it in a field of the activity. It then attaches one click listener that forwards to the
 * activity's fateInvitationView method. unbind undoes all of this: it clears every field, detaches
 * that listener and drops the reference to the activity, so it must follow construction and may
 * run only once.
 */
package com.zallero.findmee.chat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.zallero.findmee.chat.ui.widget.MessageListView;
import com.zallero.findmee.chat.ui.widget.OtherUserMsgView;
import com.zallero.findmee.chat.ui.widget.VoiceSendingView;
import com.mm.framework.widget.CircleImageView;

/**
 * T may be any subclass of MiChatActivity; target stays non-null from construction until unbind,
 * and that null test is the only record of whether the bindings are still live.
 */
public class MiChatActivity_ViewBinding<T extends MiChatActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here because the activity has no field for this view, yet unbind still needs it to remove
   * the listener.
   */
  private View fateInvitationView;

  /**
   * target is final so the anonymous listener below can capture it; the Finder decides how source
   * is searched.
   */
  public MiChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class, so a layout
    // without one of these views fails here; fields assigned above stay set and the rest stay
    // untouched, and the quoted text only names the field in that error.
    target.msg_listview = finder.findRequiredViewAsType(source, R.id.msg_listview, "field 'msg_listview'", MessageListView.class);
    target.ekBar = finder.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", QqEmoticonsKeyBoard.class);
    target.mLodingMore = finder.findRequiredViewAsType(source, R.id.michat_progressBar, "field 'mLodingMore'", ProgressBar.class);
    target.voiceSendingView = finder.findRequiredViewAsType(source, R.id.voiceSendingView, "field 'voiceSendingView'", VoiceSendingView.class);
    target.mMichatGift = finder.findRequiredViewAsType(source, R.id.michat_gift, "field 'mMichatGift'", ImageView.class);
    target.mMichatPhone = finder.findRequiredViewAsType(source, R.id.michat_phone, "field 'mMichatPhone'", ImageView.class);
    target.mMichatVideo = finder.findRequiredViewAsType(source, R.id.michat_video, "field 'mMichatVideo'", ImageView.class);
    target.mMichatRedPacket = finder.findRequiredViewAsType(source, R.id.michat_red_packet, "field 'mMichatRedPacket'", ImageView.class);
    target.mMichaTextBind = finder.findRequiredViewAsType(source, R.id.txt_unreadcccc111100, "field 'mMichaTextBind'", TextView.class);
    target.relativeLayoutBind = finder.findRequiredViewAsType(source, R.id.bindphone_layout, "field 'relativeLayoutBind'", RelativeLayout.class);
    target.mHotheart_IV = finder.findRequiredViewAsType(source, R.id.iv_home_hotheart, "field 'mHotheart_IV'", ImageView.class);
    target.mMichatGiftText = finder.findRequiredViewAsType(source, R.id.michat_gift_text, "field 'mMichatGiftText'", TextView.class);
    target.mMichatPhoneText = finder.findRequiredViewAsType(source, R.id.michat_phone_text, "field 'mMichatPhoneText'", TextView.class);
    target.mMichatVideoText = finder.findRequiredViewAsType(source, R.id.michat_video_text, "field 'mMichatVideoText'", TextView.class);
    target.mMichatRedPacketText = finder.findRequiredViewAsType(source, R.id.michat_red_packet_text, "field 'mMichatRedPacketText'", TextView.class);
    target.mGuideLayout = finder.findRequiredViewAsType(source, R.id.michat_guide_layout, "field 'mGuideLayout'", RelativeLayout.class);
    target.michatVideoImage = finder.findRequiredViewAsType(source, R.id.michat_video_image, "field 'michatVideoImage'", ImageView.class);
    target.michatPhoneImage = finder.findRequiredViewAsType(source, R.id.michat_phone_image, "field 'michatPhoneImage'", ImageView.class);
    target.michatRedPacketImage = finder.findRequiredViewAsType(source, R.id.michat_red_packet_image, "field 'michatRedPacketImage'", ImageView.class);
    target.michatGiftImage = finder.findRequiredViewAsType(source, R.id.michat_gift_image, "field 'michatGiftImage'", ImageView.class);
    target.unReadUserView = finder.findRequiredViewAsType(source, R.id.unread_user_view, "field 'unReadUserView'", OtherUserMsgView.class);
    // Bound as a plain View with no cast, so a widget of any class at this id is accepted.
    target.topFateInvitationGirlCardView = finder.findRequiredView(source, R.id.top_card_view, "field 'topFateInvitationGirlCardView'");
    target.fateContentTv = finder.findRequiredViewAsType(source, R.id.fate_content_tv, "field 'fateContentTv'", TextView.class);
    target.fate_civ_head1 = finder.findRequiredViewAsType(source, R.id.fate_civ_head1, "field 'fate_civ_head1'", CircleImageView.class);
    target.fate_civ_head2 = finder.findRequiredViewAsType(source, R.id.fate_civ_head2, "field 'fate_civ_head2'", CircleImageView.class);
    target.circle_iv_1 = finder.findRequiredViewAsType(source, R.id.circle_iv_1, "field 'circle_iv_1'", CircleImageView.class);
    target.circle_iv_2 = finder.findRequiredViewAsType(source, R.id.circle_iv_2, "field 'circle_iv_2'", CircleImageView.class);
    target.tv_love_process_bar_relation = finder.findRequiredViewAsType(source, R.id.tv_love_process_bar_relation, "field 'tv_love_process_bar_relation'", TextView.class);
    target.tv_love_process_bar_day = finder.findRequiredViewAsType(source, R.id.tv_love_process_bar_day, "field 'tv_love_process_bar_day'", TextView.class);
    target.tv_love_process_bar_intimate = finder.findRequiredViewAsType(source, R.id.tv_love_process_bar_intimate, "field 'tv_love_process_bar_intimate'", TextView.class);
    target.ll_both_info = finder.findRequiredViewAsType(source, R.id.ll_both_info, "field 'll_both_info'", LinearLayout.class);
    target.ll_avatar = finder.findRequiredViewAsType(source, R.id.ll_avatar, "field 'll_avatar'", LinearLayout.class);
    // Looked up only for its click; the description says 'method', so a missing view is reported
    // against the handler rather than a field.
    view = finder.findRequiredView(source, R.id.fate_invitation_view, "method 'fateInvitationView'");
    fateInvitationView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap calls fateInvitationView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fateInvitationView();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected while the activity object lives on; any later
    // use of them then shows up as a NullPointerException.
    target.msg_listview = null;
    target.ekBar = null;
    target.mLodingMore = null;
    target.voiceSendingView = null;
    target.mMichatGift = null;
    target.mMichatPhone = null;
    target.mMichatVideo = null;
    target.mMichatRedPacket = null;
    target.mMichaTextBind = null;
    target.relativeLayoutBind = null;
    target.mHotheart_IV = null;
    target.mMichatGiftText = null;
    target.mMichatPhoneText = null;
    target.mMichatVideoText = null;
    target.mMichatRedPacketText = null;
    target.mGuideLayout = null;
    target.michatVideoImage = null;
    target.michatPhoneImage = null;
    target.michatRedPacketImage = null;
    target.michatGiftImage = null;
    target.unReadUserView = null;
    target.topFateInvitationGirlCardView = null;
    target.fateContentTv = null;
    target.fate_civ_head1 = null;
    target.fate_civ_head2 = null;
    target.circle_iv_1 = null;
    target.circle_iv_2 = null;
    target.tv_love_process_bar_relation = null;
    target.tv_love_process_bar_day = null;
    target.tv_love_process_bar_intimate = null;
    target.ll_both_info = null;
    target.ll_avatar = null;

      // The listener captures target, so removing it breaks the view's reference back to the
      // activity; the field is non-null here because the constructor assigns it before returning.
      fateInvitationView.setOnClickListener(null);
      fateInvitationView = null;

      // Cleared last, so the binding counts as unbound only after every view and listener has been
      // released.
      this.target = null;
  }
}
