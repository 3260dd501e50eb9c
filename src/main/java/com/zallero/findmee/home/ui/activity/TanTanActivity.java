/*
 * Shows a stack of user cards that can be swiped away, with a pulsing intro animation over the
 * user's own avatar that is hidden after three seconds. The first page of users is loaded into
 * dataList and a SwipeAdapter over that same list, and further pages are appended when the stack
 * is down to one card. Swiping removes the head of dataList and records its userid, and a right
 * swipe then opens a chat with that user, at most once until the activity resumes. Tapping a card
 * opens that user's profile. The adapter hands voice-memo taps to click(), where cardRemoved
 * decides whether the player is loaded with the new top card's sound or just toggled, and onStop
 * pauses playback.
 */
package com.zallero.findmee.home.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.ChatIntentManager;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.home.adapter.SwipeAdapter;
import com.zallero.findmee.home.entity.UserlistInfo;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.home.params.UserlistReqParam;
import com.zallero.findmee.home.service.HomeService;
import com.zallero.findmee.personal.model.PersonalListBean;
import com.zallero.findmee.personal.service.SettingService;
import com.zallero.findmee.utils.GetUnReadListTopUtils;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.mm.framework.widget.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing MediaPlayerLisenter lets the adapter pass each card's audio tap, with its player
 * and animation, to click().
 */
public class TanTanActivity extends MichatBaseActivity implements SwipeAdapter.MediaPlayerLisenter {



    /**
     * Static, so the value is shared by every instance and readable from other classes; the
     * handler sets it false when the intro is hidden.
     */
    public static boolean ifshow = true;
    @BindView(R.id.tantan_back)
    ImageView tantanBack;
    @BindView(R.id.tan_video)
    ImageView tanVideo;
    @BindView(R.id.tan_voice)
    ImageView tanVoice;
    @BindView(R.id.ring1)
    CircleImageView ring1;
    @BindView(R.id.ring2)
    CircleImageView ring2;
    @BindView(R.id.myhead)
    CircleImageView myhead;
    @BindView(R.id.animition)
    RelativeLayout animition;
    @BindView(R.id.tantan_cards)
    RelativeLayout tantanCards;
    @BindView(R.id.swipe)
    SwipeFlingAdapterView swipe;
    /**
     * The view with id tishi is bound to tishi1; it is shown in initView and hidden on the first
     * swipe.
     */
    @BindView(R.id.tishi)
    ImageView tishi1;
    private int count = 0;
    /**
     * Id of the card most recently removed from dataList, read by onRightCardExit to address the
     * chat.
     */
    private String userid;
    private UserlistReqParam userlistReqParam = new UserlistReqParam();

    private HomeService homeService = new HomeService();
    /**
     * getRefreshData sends the current value; getNextPageData increments it first.
     */
    private int mPageNumber = 1;
    private List<UserlistInfo> dataList = new ArrayList<>();

    /**
     * Reused for every chat opened from a right swipe; only userid is set on it here.
     */
    OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();

    private SwipeAdapter swipeAdapter;
    /**
     * Cleared after a right swipe opens a chat, and set again in onRestart and onResume, so
     * further right swipes open no chat until the user comes back.
     */
    private boolean canOpenChat = true;
    /**
     * Set while a next page is unanswered, so that the swipe view's repeated about-to-empty calls ask it once.
     */
    private boolean nextPageLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tan_tan;
    }

    /**
     * Order: the avatar request starts, the hint shows, the first page is requested and the fling
     * listener installed, the three animations start, and message 1 is queued to hide the intro
     * after 3000 ms.
     */
    @Override
    protected void initView() {
        addPersonalIcon();
        tishi1.setVisibility(View.VISIBLE);
        getRefreshData();
        playDelayedAnimation(ring1);
        playAnimation(ring2);
        playSettleAnimation(myhead);
        handler.sendEmptyMessageDelayed(1, 3000);
        // itemPosition indexes dataList directly, which works because the adapter was built over
        // this same list and removals go through it.
        swipe.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
                HomeIntentManager.navToOtherUserInfoActivity(TanTanActivity.this,   dataList
                                .get(itemPosition).userid);

            }
        });
    }

    // Hides the intro animation once the delayed message arrives
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 is the only what value sent, queued from initView.
            if (msg.what == 1) {
                animition.setVisibility(View.GONE);
                ifshow = false;
            }
        }
    };

    /**
     * Requests the user's own profile and loads its headpho into the avatar inside the intro
     * layer; on failure the avatar is left as the layout shows it.
     */
    private void addPersonalIcon() {
        new SettingService().getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean personalListBean) {
                GlideInstance.with(TanTanActivity.this).load(personalListBean.headpho).into((CircleImageView) animition.findViewById(R.id.myhead));
            }

            @Override
            public void onFail(int code, String msg) {


            }
        });
    }

    @OnClick(R.id.tantan_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sends the first request with mPageNumber (1 at start), lasttime 0 and the location held in
     * HomeActivity2; a non-empty reply replaces dataList and builds a new adapter over it, an
     * empty one only shows a toast, and a failure is ignored.
     */
    private void getRefreshData() {

        userlistReqParam.lasttime = 0;
        userlistReqParam.tab = "diandian";
        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = HomeActivity2.STR_LATITUDE;
        userlistReqParam.longitude = HomeActivity2.STR_LONGITUDE;

        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam userlistReqParam) {

                // The reply can arrive after the user has left, so views are not touched once the
                // activity is finishing.
                if (TanTanActivity.this.isFinishing()) {
                    return;
                }
                if (userlistReqParam.dataList != null && userlistReqParam.dataList.size() > 0) {
                    dataList.clear();
                    dataList.addAll(userlistReqParam.dataList);
                    swipeAdapter = new SwipeAdapter(TanTanActivity.this, dataList, TanTanActivity.this);
                    swipe.setAdapter(swipeAdapter);
                    swipeAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(TanTanActivity.this, getResourceString(R.string.no_list_data), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

        // The fling listener is installed right away, before the first page has arrived.
        swipe.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                tishi1.setVisibility(View.GONE);
                // Card 0 is the one swiped off, so its userid is saved before removal for
                // onRightCardExit to use.
                userid = dataList.get(0).userid;
                dataList.remove(0);
                swipeAdapter.notifyDataSetChanged();
                // Marks that the top card changed, so the next click() loads the new top card's
                // sound instead of toggling the old one.
                cardRemoved = true;

            }

            @Override
            public void onLeftCardExit(Object dataObject) {
            }

            @Override

            public void onRightCardExit(Object dataObject) {

                // Relies on removeFirstObjectInAdapter having stored the exited card's userid; the
                // unread lookup runs with a null callback before the chat opens.
                if (canOpenChat){
                    infoReqparam.userid = userid;
                    GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                    ChatIntentManager.navToMiChatActivity(TanTanActivity.this,   infoReqparam);
                    canOpenChat = false;

                }


            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                Log.i("TanTanActivity",itemsInAdapter+"");
                // Example: a page of 3 users; after two swipes itemsInAdapter is 1, so page 2 is
                // asked for, and repeat calls while it is pending are skipped by nextPageLoading.
                if (itemsInAdapter == 1 && !nextPageLoading) {
                    getNextPageData();
                }

            }

            @Override
            public void onScroll(float scrollProgressPercent) {
                View view = swipe.getSelectedView();
                // A negative progress means a drag to the left: at -0.4 the nolike overlay gets
                // alpha 0.4 and callother 0, and at 0.4 the reverse.
                view.findViewById(R.id.nolike).setAlpha(scrollProgressPercent < 0 ? -scrollProgressPercent : 0);
                view.findViewById(R.id.callother).setAlpha(scrollProgressPercent > 0 ? scrollProgressPercent : 0);
            }
        });


    }


    private void getNextPageData() {
        userlistReqParam.lasttime = 0;
        userlistReqParam.tab = "diandian";
        // Pre-increment: with mPageNumber at 1 this requests page 2 and leaves mPageNumber at 2.
        userlistReqParam.page = ++mPageNumber;
        nextPageLoading = true;
        userlistReqParam.latitude = HomeActivity2.STR_LATITUDE;
        userlistReqParam.longitude = HomeActivity2.STR_LONGITUDE;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam userlistReqParam) {
                // Cleared before the finishing check, so the flag is reset on every reply.
                nextPageLoading = false;
                if (TanTanActivity.this.isFinishing()) {
                    return;
                }
                if (userlistReqParam.dataList != null && userlistReqParam.dataList.size() > 0) {
                    // The reply is appended to the list the adapter already holds, so only a
                    // notify is needed.
                    dataList.addAll(userlistReqParam.dataList);
                    swipeAdapter.notifyDataSetChanged();
                } else {
                    // An empty page keeps the incremented number, so the next trigger asks for the
                    // page after it.
                    Toast.makeText(TanTanActivity.this, getResourceString(R.string.no_list_data), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The next call asks for the failed page again.
                mPageNumber--;
                nextPageLoading = false;
            }
        });


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-enabled on return, so a new right swipe can open a chat again.
        canOpenChat =true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        canOpenChat =true;
    }

    /**
     * Grows the view from 1 to 1.2 with an overshoot while fading its alpha from 0.2 to 0, each
     * run 800 ms; a repeat count of 20 gives 21 runs, about 16.8 s.
     */
    public void playAnimation(View target) {

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.2f);
        scaleX.setInterpolator(new OvershootInterpolator());
        scaleX.setRepeatCount(20);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.2f);
        scaleY.setRepeatCount(20);
        scaleY.setInterpolator(new OvershootInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.2f, 0.15f, 0.10f, 0.05f, 0.f);
        alpha.setRepeatCount(20);
        alpha.setInterpolator(new OvershootInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha);
        set.setDuration(800).start();
    }

    /**
     * Same pulse as playAnimation but starting 200 ms later, so ring1 runs out of step with ring2.
     */
    public void playDelayedAnimation(View target) {

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.2f);
        scaleX.setInterpolator(new OvershootInterpolator());
        scaleX.setRepeatCount(20);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.2f);
        scaleY.setRepeatCount(20);
        scaleY.setInterpolator(new OvershootInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.2f, 0.15f, 0.10f, 0.05f, 0.f);
        alpha.setRepeatCount(20);
        alpha.setInterpolator(new OvershootInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(200);
        set.playTogether(scaleX, scaleY, alpha);
        set.setDuration(800).start();
    }


    /**
     * Shrinks the view from 1.2 to 1 once over 800 ms, with an overshoot at the end.
     */
    public void playSettleAnimation(View target) {

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.2f, 1f);
        scaleX.setInterpolator(new OvershootInterpolator());
        scaleX.setRepeatCount(0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.2f, 1f);
        scaleY.setRepeatCount(0);
        scaleY.setInterpolator(new OvershootInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(800).start();
    }

    /**
     * Animation of the card that played last, stopped when a new sound loads or the screen stops.
     */
    private AnimationDrawable mLastDrawable;
    private MediaPlayer lastMediaPlayer;
    /**
     * Starts true, so the first tap always loads a sound.
     */
    private boolean cardRemoved = true;

    @Override
    public void click(View v, AnimationDrawable ad, MediaPlayer mediaPlayer) {
        lastMediaPlayer = mediaPlayer;

        if (cardRemoved) {
            if (mLastDrawable != null) {
                mLastDrawable.stop();
            }
            try {
                // reset() returns the player to the idle state that setDataSource requires, and
                // stops whatever it was playing.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(dataList.get(0).memosound);
                cardRemoved = false;
                // prepareAsync() loads the source off the UI thread; it plays once ready unless the
                // screen has stopped. A source that fails to load is loaded again on the next click.
                mediaPlayer.setOnPreparedListener(mp -> {
                    // Prevents a sound that finishes preparing after onStop from starting while
                    // the screen is stopped.
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        mp.start();
                        ad.start();
                    }
                });
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    cardRemoved = true;
                    ad.stop();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener for it.
                    return true;
                });
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ad.stop();
            } else {
                mediaPlayer.start();
                ad.start();

            }

        }
        mLastDrawable = ad;
        // Set on every tap, so the animation passed in this call stops when its sound ends.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ad.stop();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only pauses a player that is playing; the prepared listener's STARTED check covers a
        // sound still preparing.
        if (lastMediaPlayer != null && lastMediaPlayer.isPlaying()) {
            lastMediaPlayer.pause();
            mLastDrawable.stop();
        }
    }
}
