/*
 * Starts the app from its launcher activity with a BackendServer from TestBackend, signing in as
 * 10001 only when asked. Each screen gets its full lifecycle and the backend is allowed to go
 * idle. The screen's visible texts are then printed and a PNG is drawn into target/screens. The
 * next screen is the next intent the app started, for at most six screens.
 */
package com.zallero.findmee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): runs the app from the manifest's launcher with the backend stand-in up,
 * follows each screen it opens, prints the screen's class and visible texts and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Initialises the native JNI constants on this thread; first use from an image-loader thread aborts the JVM.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        BackendServer server = TestBackend.start();
        // Boolean.getBoolean reads a JVM system property, so only a run with -Dstart.session=true
        // starts signed in.
        if (Boolean.getBoolean("start.session")) {
            TestBackend.signIn(server, "10001");
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity resolved for MAIN/LAUNCHER in this package is used; an empty result
        // makes get(0) throw.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        Intent next = launcher.setClassName(app, found.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Stops after six screens, or as soon as no further activity was started.
        for (int i = 1; next != null && i <= 6; i++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, resume and visible, so the decor view is attached before
            // texts are read.
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            TestBackend.waitIdle();
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("SCREEN " + i + ": " + cls.getName());
            System.out.println("  texts: " + texts);
            // Named by screen order and simple class name, such as 1-<name>.png, so the files sort
            // in visit order.
            File png = new File(dir, i + "-" + cls.getSimpleName() + ".png");
            writePng(root, png);
            System.out.println("  png: " + png.getPath());
            // Takes the oldest started intent not yet consumed, so several starts from one screen
            // are followed one per loop.
            next = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }

    /**
     * Walks the tree depth-first in child order. A view that is not shown is skipped with its
     * whole subtree, and texts that are blank after trimming are dropped.
     */
    private static void collectTexts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // A root that has not been laid out has zero size, so 480 by 800 is used to give
        // createBitmap positive sizes.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
