/*
 * Chat input bar built from two parallel sets of controls, the plain set and the NoShow set.
 * Whichever set mBottomLayout's visibility selects is the one that emoji insertion and
 * getTalkButton use. The constructor inflates the layout, binds the fields, then fills the
 * FuncLayout below with an emoji grid and an app grid. Button handlers switch between typing and
 * hold-to-talk, toggle the panels, hide the soft keyboard, and forward send, gift, red packet,
 * camera and audio call actions to one OnKeyBoardListener.
 */
package com.zallero.findmee.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.ui.keyboard.widget.EmoticonsEditText;
import com.zallero.findmee.chat.ui.keyboard.widget.FuncLayout;

import butterknife.ButterKnife;

/**
 * 聊天键盘：输入框/按住说话切换，表情面板，功能面板，送礼、红包、拍照、语音通话按钮
 */
public class QqEmoticonsKeyBoard extends LinearLayout {
    /**
     * Shown as text in the emoji grid. A tap inserts the string at the tapped position, so array
     * order is grid order.
     */
    private static final String[] EMOTICONS = {"😀", "😂", "😍", "😘", "😭", "😡", "👍", "🌹"};

    EmoticonsEditText etChat;
    Button btnSend;
    Button btnTalk;
    Button btnVoice;
    Button btnEmoticon;
    Button btnPlus;
    LinearLayout noShowLayout;
    LinearLayout showLayout;
    ImageView btn_sendgifts;
    ImageView btn_red_packet;
    ImageView btnCallVideo;
    ImageView btn_call_audio;
    FuncLayout lyKvml;
    LinearLayout mBottomLayout;
    LinearLayout mNoShowBottomLayout;
    EmoticonsEditText mEditTextNoShow;
    Button mVoiceBtnNoShow;
    ImageView mGiftBtnNoShow;
    ImageView mRedBtnNoShow;
    Button mTalkBtnNoShow;
    Button mEmoticonBtnNoShow;
    Button mSendBtnNoShow;
    Button mPlusBtnNoShow;
    ImageView btnCallAudioNoShow;
    ImageView btnCallVideoNoShow;
    LinearLayout llCWords;
    ConstraintLayout cl_layout;

    /**
     * Holds no items until setFunctionAdapter supplies an adapter.
     */
    private final GridView appsGrid;
    private OnKeyBoardListener listener;

    public QqEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_qq_emoticons_keyboard, this);
        // Binding must come first, because every line below uses bound fields such as lyKvml and
        // btnSend.
        ButterKnife.bind(this);

        // Inflated with attachToRoot false, so it is not yet a child; addFuncView adds it with its
        // own match-parent params.
        GridView emoticonGrid = (GridView) LayoutInflater.from(context).inflate(R.layout.view_func_grid, lyKvml, false);
        emoticonGrid.setAdapter(new ArrayAdapter<>(context, R.layout.item_emoticon, EMOTICONS));
        // The target field is resolved at tap time, so an emoji lands in whichever set is visible
        // when tapped.
        emoticonGrid.setOnItemClickListener((parent, view, position, id) -> currentEditText().insertEmoticon(EMOTICONS[position]));
        lyKvml.addFuncView(FuncLayout.FUNC_TYPE_EMOTION, emoticonGrid);
        appsGrid = (GridView) LayoutInflater.from(context).inflate(R.layout.view_func_grid, lyKvml, false);
        lyKvml.addFuncView(FuncLayout.FUNC_TYPE_APPS, appsGrid);

        // Each send button sends from its own set's field, not from the currently visible one.
        btnSend.setOnClickListener(v -> send(etChat));
        mSendBtnNoShow.setOnClickListener(v -> send(mEditTextNoShow));
    }

    public void setOnKeyBoardListener(OnKeyBoardListener listener) {
        this.listener = listener;
    }

    /**
     * 功能面板的条目（FunctionAdapter）
     */
    public void setFunctionAdapter(ListAdapter adapter) {
        appsGrid.setAdapter(adapter);
    }

    public Button getTalkButton() {
        // With mBottomLayout hidden, callers get the NoShow talk button.
        return mBottomLayout.getVisibility() == VISIBLE ? btnTalk : mTalkBtnNoShow;
    }

    private EmoticonsEditText currentEditText() {
        return mBottomLayout.getVisibility() == VISIBLE ? etChat : mEditTextNoShow;
    }

    private void send(EmoticonsEditText editText) {
        // Null text counts as empty. Leading and trailing spaces are dropped, so "  hi " sends
        // "hi" and "   " sends nothing.
        String text = editText.getText() == null ? "" : editText.getText().toString().trim();
        // With no listener set, the typed text stays in the field.
        if (text.isEmpty() || listener == null) {
            return;
        }
        listener.onSendText(text);
        // The field is cleared only after the listener has taken the text.
        editText.setText("");
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Both sets switch together, so whichever set is visible is always in the same mode.
     */
    private void setTalkMode(boolean talk) {
        btnTalk.setVisibility(talk ? VISIBLE : GONE);
        mTalkBtnNoShow.setVisibility(talk ? VISIBLE : GONE);
        etChat.setVisibility(talk ? GONE : VISIBLE);
        mEditTextNoShow.setVisibility(talk ? GONE : VISIBLE);
    }

    /**
     * 文字输入与按住说话切换
     */
    void btn_voice() {
        // Decides from the current state: a hidden talk button means switch to talk, otherwise
        // switch back to typing.
        boolean talk = btnTalk.getVisibility() != VISIBLE;
        setTalkMode(talk);
        // Entering talk mode closes any open panel and the soft keyboard. Going back to typing
        // leaves both as they are.
        if (talk) {
            lyKvml.hideAllFuncView();
            hideSoftInput();
        }
    }

    void btn_emoticon() {
        // Opening emoji always returns to typing, since emoji go into the text field.
        setTalkMode(false);
        hideSoftInput();
        lyKvml.toggleFuncView(FuncLayout.FUNC_TYPE_EMOTION);
    }

    /**
     * Unlike btn_emoticon, this leaves the talk mode unchanged.
     */
    void btn_plug() {
        hideSoftInput();
        lyKvml.toggleFuncView(FuncLayout.FUNC_TYPE_APPS);
    }

    /**
     * This and the three handlers below do nothing while no listener is set.
     */
    void btn_sendgifts() {
        if (listener != null) {
            listener.onSendGifts();
        }
    }

    void btn_red_packet() {
        if (listener != null) {
            listener.onRedPacket();
        }
    }

    void btn_camera() {
        if (listener != null) {
            listener.onCamera();
        }
    }

    void btn_call_audio() {
        if (listener != null) {
            listener.onCallAudio();
        }
    }

    /**
     * Callbacks for actions the bar cannot handle itself. Only onSendText carries data.
     */
    public interface OnKeyBoardListener {
        void onSendText(String text);

        void onSendGifts();

        void onRedPacket();

        void onCamera();

        void onCallAudio();
    }
}
