/*
 * Connects a QqEmoticonsKeyBoard instance to the views inside it. The constructor looks up each
 * required view by id through the Finder and stores it in a field of the target. For clickable
 * views it also attaches a DebouncingOnClickListener that calls a method on the target. There are
 * two parallel sets of input controls, the plain ones and the "no show" ones, and each pair calls
 * the same handler; for example, btnVoice and mVoiceBtnNoShow both call btn_voice(). unbind()
 * undoes all of this: it nulls every field and removes every listener, and it may only succeed
 * once.
 */
package com.zallero.findmee.chat.ui.emoticons;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.ui.keyboard.widget.EmoticonsEditText;
import com.zallero.findmee.chat.ui.keyboard.widget.FuncLayout;

/**
 * The type parameter lets the same binding serve QqEmoticonsKeyBoard or any subclass of it, while
 * the fields are still written directly on that type.
 */
public class QqEmoticonsKeyBoard_ViewBinding<T extends QqEmoticonsKeyBoard> implements Unbinder {
  /**
   * Holds the bound keyboard until unbind(). A null value is the marker unbind() checks to detect
   * a second call.
   */
  protected T target;

  /**
   * Keeps the uncast View that received a click listener so unbind() can detach it. There are
   * fourteen such fields, one for each listener set in the constructor.
   */
  private View viewBtnVoice;

  private View viewBtnEmoticon;

  private View viewBtnPlus;

  private View viewBtnSendgifts;

  private View viewBtnRedPacket;

  private View viewBtnCallVideo;

  private View viewBtnCallAudio;

  /**
   * The seven fields from here on track the "no show" counterparts of the seven buttons above.
   * Their listeners call the same target methods.
   */
  private View viewBtnVoiceNoShow;

  private View viewBtnSendgiftsNoShow;

  private View viewBtnRedPacketNoShow;

  private View viewBtnEmoticonNoShow;

  private View viewBtnPlusNoShow;

  private View viewBtnCallAudioNoShow;

  private View viewBtnCallVideoNoShow;

  /**
   * Each findRequired call throws if the id is not found in source, and the quoted description is
   * used in that error. So a layout change that drops any of these ids fails here, during binding,
   * rather than later.
   */
  public QqEmoticonsKeyBoard_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Views with no click handler are found and cast in a single findRequiredViewAsType step.
    target.etChat = finder.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EmoticonsEditText.class);
    target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.btnTalk = finder.findRequiredViewAsType(source, R.id.btn_talk, "field 'btnTalk'", Button.class);
    View view;
    // Views that need a listener are looked up first and then cast separately. This keeps the
    // plain View available to store in viewBtnVoice and to attach the listener to.
    view = finder.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'btn_voice'");
    target.btnVoice = finder.castView(view, R.id.btn_voice, "field 'btnVoice'", Button.class);
    viewBtnVoice = view;
    // Clicks are debounced: once one debounced click runs, further debounced clicks are ignored
    // until the main thread re-enables them. In ButterKnife this flag is shared by all debouncing
    // listeners, so a fast second tap on any of these buttons is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final constructor parameter target. That captured reference is
        // the reason unbind() must also clear the listeners.
        target.btn_voice();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_emoticon, "field 'btnEmoticon' and method 'btn_emoticon'");
    target.btnEmoticon = finder.castView(view, R.id.btn_emoticon, "field 'btnEmoticon'", Button.class);
    viewBtnEmoticon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_emoticon();
      }
    });
    // The plus button's handler is btn_plug, not a method named after the button. The no-show plus
    // button below calls the same method.
    view = finder.findRequiredView(source, R.id.btn_plus, "field 'btnPlus' and method 'btn_plug'");
    target.btnPlus = finder.castView(view, R.id.btn_plus, "field 'btnPlus'", Button.class);
    viewBtnPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_plug();
      }
    });
    // The two container layouts are bound without listeners. They are presumably what the keyboard
    // toggles between when showing the plain or the no-show controls.
    target.noShowLayout = finder.findRequiredViewAsType(source, R.id.michat_no_show_layout, "field 'noShowLayout'", LinearLayout.class);
    target.showLayout = finder.findRequiredViewAsType(source, R.id.michat_show_layout, "field 'showLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_sendgifts, "field 'btn_sendgifts' and method 'btn_sendgifts'");
    target.btn_sendgifts = finder.castView(view, R.id.btn_sendgifts, "field 'btn_sendgifts'", ImageView.class);
    viewBtnSendgifts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_sendgifts();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_red_packet, "field 'btn_red_packet' and method 'btn_red_packet'");
    target.btn_red_packet = finder.castView(view, R.id.btn_send_red_packet, "field 'btn_red_packet'", ImageView.class);
    viewBtnRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_red_packet();
      }
    });
    // The video-call button calls btn_camera(), not a method with "video" in its name.
    // btnCallVideoNoShow follows the same mapping.
    view = finder.findRequiredView(source, R.id.btn_call_video, "field 'btnCallVideo' and method 'btn_camera'");
    target.btnCallVideo = finder.castView(view, R.id.btn_call_video, "field 'btnCallVideo'", ImageView.class);
    viewBtnCallVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_camera();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_audio, "field 'btn_call_audio' and method 'btn_call_audio'");
    target.btn_call_audio = finder.castView(view, R.id.btn_call_audio, "field 'btn_call_audio'", ImageView.class);
    viewBtnCallAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_call_audio();
      }
    });
    // lyKvml is bound as a FuncLayout. A different view type at this id fails the cast check here.
    target.lyKvml = finder.findRequiredViewAsType(source, R.id.ly_kvml, "field 'lyKvml'", FuncLayout.class);
    target.mBottomLayout = finder.findRequiredViewAsType(source, R.id.chat_bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    target.mNoShowBottomLayout = finder.findRequiredViewAsType(source, R.id.chat_bottom_layout_no_show, "field 'mNoShowBottomLayout'", LinearLayout.class);
    target.mEditTextNoShow = finder.findRequiredViewAsType(source, R.id.et_chat_no_show, "field 'mEditTextNoShow'", EmoticonsEditText.class);
    // From here on the no-show controls are bound. Each reuses the handler of its plain
    // counterpart, so changing btn_voice() affects both voice buttons.
    view = finder.findRequiredView(source, R.id.btn_voice_no_show, "field 'mVoiceBtnNoShow' and method 'btn_voice'");
    target.mVoiceBtnNoShow = finder.castView(view, R.id.btn_voice_no_show, "field 'mVoiceBtnNoShow'", Button.class);
    viewBtnVoiceNoShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_voice();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sendgifts_no_show, "field 'mGiftBtnNoShow' and method 'btn_sendgifts'");
    target.mGiftBtnNoShow = finder.castView(view, R.id.btn_sendgifts_no_show, "field 'mGiftBtnNoShow'", ImageView.class);
    viewBtnSendgiftsNoShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_sendgifts();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_red_packet_no_show, "field 'mRedBtnNoShow' and method 'btn_red_packet'");
    target.mRedBtnNoShow = finder.castView(view, R.id.btn_send_red_packet_no_show, "field 'mRedBtnNoShow'", ImageView.class);
    viewBtnRedPacketNoShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_red_packet();
      }
    });
    // The no-show talk button is bound without a listener, like btnTalk. The same holds for
    // mSendBtnNoShow, matching btnSend.
    target.mTalkBtnNoShow = finder.findRequiredViewAsType(source, R.id.btn_talk_no_show, "field 'mTalkBtnNoShow'", Button.class);
    view = finder.findRequiredView(source, R.id.btn_emoticon_no_show, "field 'mEmoticonBtnNoShow' and method 'btn_emoticon'");
    target.mEmoticonBtnNoShow = finder.castView(view, R.id.btn_emoticon_no_show, "field 'mEmoticonBtnNoShow'", Button.class);
    viewBtnEmoticonNoShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_emoticon();
      }
    });
    target.mSendBtnNoShow = finder.findRequiredViewAsType(source, R.id.btn_send_no_show, "field 'mSendBtnNoShow'", Button.class);
    view = finder.findRequiredView(source, R.id.btn_plus_no_show, "field 'mPlusBtnNoShow' and method 'btn_plug'");
    target.mPlusBtnNoShow = finder.castView(view, R.id.btn_plus_no_show, "field 'mPlusBtnNoShow'", Button.class);
    viewBtnPlusNoShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_plug();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_audio_no_show, "field 'btnCallAudioNoShow' and method 'btn_call_audio'");
    target.btnCallAudioNoShow = finder.castView(view, R.id.btn_call_audio_no_show, "field 'btnCallAudioNoShow'", ImageView.class);
    viewBtnCallAudioNoShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_call_audio();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_video_no_show, "field 'btnCallVideoNoShow' and method 'btn_camera'");
    target.btnCallVideoNoShow = finder.castView(view, R.id.btn_call_video_no_show, "field 'btnCallVideoNoShow'", ImageView.class);
    viewBtnCallVideoNoShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_camera();
      }
    });
    // These two containers are the last lookups. Like the other plain lookups, they add no entry
    // to unbind()'s listener list.
    target.llCWords = finder.findRequiredViewAsType(source, R.id.ll_c_words, "field 'llCWords'", LinearLayout.class);
    target.cl_layout = finder.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", ConstraintLayout.class);
  }

  /**
   * Releases every reference the constructor created. Only the first call after construction
   * succeeds.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field stops the keyboard from keeping its child views alive after
    // unbinding. Any of its code that runs after this point will see null fields.
    target.etChat = null;
    target.btnSend = null;
    target.btnTalk = null;
    target.btnVoice = null;
    target.btnEmoticon = null;
    target.btnPlus = null;
    target.noShowLayout = null;
    target.showLayout = null;
    target.btn_sendgifts = null;
    target.btn_red_packet = null;
    target.btnCallVideo = null;
    target.btn_call_audio = null;
    target.lyKvml = null;
    target.mBottomLayout = null;
    target.mNoShowBottomLayout = null;
    target.mEditTextNoShow = null;
    target.mVoiceBtnNoShow = null;
    target.mGiftBtnNoShow = null;
    target.mRedBtnNoShow = null;
    target.mTalkBtnNoShow = null;
    target.mEmoticonBtnNoShow = null;
    target.mSendBtnNoShow = null;
    target.mPlusBtnNoShow = null;
    target.btnCallAudioNoShow = null;
    target.btnCallVideoNoShow = null;
    target.llCWords = null;
    target.cl_layout = null;

    // Each listener holds the target, so removing it from the view breaks the chain from view to
    // listener to keyboard. The tracking field is then nulled as well.
    viewBtnVoice.setOnClickListener(null);
    viewBtnVoice = null;
    viewBtnEmoticon.setOnClickListener(null);
    viewBtnEmoticon = null;
    viewBtnPlus.setOnClickListener(null);
    viewBtnPlus = null;
    viewBtnSendgifts.setOnClickListener(null);
    viewBtnSendgifts = null;
    viewBtnRedPacket.setOnClickListener(null);
    viewBtnRedPacket = null;
    viewBtnCallVideo.setOnClickListener(null);
    viewBtnCallVideo = null;
    viewBtnCallAudio.setOnClickListener(null);
    viewBtnCallAudio = null;
    viewBtnVoiceNoShow.setOnClickListener(null);
    viewBtnVoiceNoShow = null;
    viewBtnSendgiftsNoShow.setOnClickListener(null);
    viewBtnSendgiftsNoShow = null;
    viewBtnRedPacketNoShow.setOnClickListener(null);
    viewBtnRedPacketNoShow = null;
    viewBtnEmoticonNoShow.setOnClickListener(null);
    viewBtnEmoticonNoShow = null;
    viewBtnPlusNoShow.setOnClickListener(null);
    viewBtnPlusNoShow = null;
    viewBtnCallAudioNoShow.setOnClickListener(null);
    viewBtnCallAudioNoShow = null;
    viewBtnCallVideoNoShow.setOnClickListener(null);
    viewBtnCallVideoNoShow = null;

    // This is cleared last so the null check at the top of unbind() reports any later call.
    this.target = null;
  }
}
