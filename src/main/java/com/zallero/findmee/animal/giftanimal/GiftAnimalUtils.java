/*
 * Plays one HourseGiftAnimal at a time over a parent view, with state kept in a lazily made
 * singleton. startAnimal first closes any running animation, which also runs that animation's
 * close callback. It then adds a full-size new view, starts it and stores the new callback.
 * closeAnimal releases, detaches and forgets the current view, then runs the stored callback once.
 */
package com.zallero.findmee.animal.giftanimal;

import android.graphics.Bitmap;
import android.view.ViewGroup;

/**
 * 驱动礼物动画：一次只放一个 HourseGiftAnimal
 */
public class GiftAnimalUtils {
    private static GiftAnimalUtils instance;
    private HourseGiftAnimal animal;
    private Runnable onClose;

    public static GiftAnimalUtils getInstance() {
        if (instance == null) {
            instance = new GiftAnimalUtils();
        }
        return instance;
    }

    public HourseGiftAnimal startAnimal(ViewGroup parent, Bitmap bitmap, long duration, Runnable onClose) {
        // Ends the previous animation first, so its onClose runs before this call's onClose
        // replaces it.
        closeAnimal();
        animal = new HourseGiftAnimal(parent.getContext());
        parent.addView(animal, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        animal.init(bitmap);
        animal.start(duration);
        this.onClose = onClose;
        return animal;
    }

    public void closeAnimal() {
        if (animal != null) {
            animal.release();
            if (animal.getParent() != null) {
                ((ViewGroup) animal.getParent()).removeView(animal);
            }
            animal = null;
        }
        // The callback is cleared before it runs, so a callback that calls closeAnimal again does
        // not run itself a second time.
        Runnable callback = onClose;
        onClose = null;
        if (callback != null) {
            callback.run();
        }
    }
}
