/*
 * Shows a gift picture that falls through this frame, with a close button that a touch reveals.
 * init must run first: it inflates the layout into this view and looks up gift_bg, img_gift_icon
 * and img_close, which start, showCloseImg, release and the setters all use. start makes the frame
 * visible and drops the icon. A tap on the close button hands off to the shared GiftAnimalUtils
 * instance, and release tears the views down and recycles the bitmap given to init.
 */
package com.zallero.findmee.animal.giftanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zallero.findmee.R;
import com.zallero.findmee.utils.MeasureViewUtils;

public class HourseGiftAnimal extends FrameLayout {

    private FrameLayout gift_bg;
    public ImageView img_close;
    public ImageView img_gift_icon;
    /**
     * Kept only so release can recycle it; setCarGiftIconResource changes the shown image without
     * updating this field.
     */
    private Bitmap gift_icon_bitmap = null;
    public Context m_context;
    /**
     * Starts false, so the first touch shows the close button and the next hides it.
     */
    boolean isTouch = false;

    public HourseGiftAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;
    }

    public HourseGiftAnimal(Context context) {
        this(context, null);
    }

    void init(Bitmap bitmap) {
        gift_icon_bitmap = bitmap;
        LayoutInflater inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.hourse_gift_animal_layout, this, true);
        img_gift_icon = findViewById(R.id.img_gift_icon);
        gift_bg=findViewById(R.id.gift_bg);
        img_gift_icon.setImageBitmap(bitmap);
        img_gift_icon.setVisibility(VISIBLE);

        img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftAnimalUtils.getInstance().closeAnimal();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggles on each event that reaches this method, whatever its action, before the default
        // handling runs.
        showCloseImg();
        return super.onTouchEvent(event);
    }

    void showCloseImg() {
        isTouch = !isTouch;
        if (isTouch) {
            img_close.setVisibility(VISIBLE);
        } else {
            img_close.setVisibility(GONE);
        }
    }

    void startAnimal(long duration) {
        MeasureViewUtils.measureView(img_gift_icon);
        img_gift_icon.measure(0, 0);
        img_gift_icon.getMeasuredWidth();
        // Offsets are pixels from the icon's layout position: it starts 400 above and ends 600
        // below, with x unchanged, speeding up under the accelerate interpolator. Fill-after keeps
        // it at the 600 end point.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -400, 600);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(duration);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        img_gift_icon.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void start(long duration) {
        setVisibility(VISIBLE);
        startAnimal(duration);
    }

    public void release() {
        // Failures are printed, so release never throws to the caller. The image view is cleared
        // before the bitmap is recycled so it no longer holds the recycled bitmap.
        try {
            removeAllViews();
            setVisibility(GONE);
            gift_bg.setBackgroundResource(0);
            img_gift_icon.setImageBitmap(null);
            if (gift_icon_bitmap != null) {
                if (!gift_icon_bitmap.isRecycled()) {
                    gift_icon_bitmap.recycle();
                    gift_icon_bitmap = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setCarGiftIconResource(Bitmap bitmap){
        img_gift_icon.setImageBitmap(bitmap);
    }

    public void setGiftBg(int drwable_id) {
        gift_bg.setBackgroundResource(drwable_id);
    }

}
