package com.zallero.findmee.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.JsonObject;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.common.activity.VideoPlayer2;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;
import com.zallero.findmee.utils.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayer2Test {

    @Before
    public void clicksEnabled() throws Exception {
        // ButterKnife's click debounce is a static flag re-enabled by a main-looper post; a test
        // that ended right after a click leaves it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        FileUtil.createCacheDir();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void playsAServedVideoThroughTheCacheReplaysAndCloses() throws Exception {
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        String url = server.url() + "/files/clip.mp4";
        JsonObject upload = new JsonObject();
        upload.addProperty("url", url);
        upload.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        server.store.list("uploads").add(upload);

        HttpProxyCacheServer proxy = MiChatApplication.getProxy(RuntimeEnvironment.getApplication());
        assertEquals("not cached yet: the URL itself", url, proxy.getProxyUrl(url));
        TestBackend.waitFor(() -> proxy.isCached(url));
        String local = proxy.getProxyUrl(url);
        assertArrayEquals(bytes, Files.readAllBytes(new File(local).toPath()));

        Intent intent = new Intent().putExtra("url", local).putExtra("cover", server.url() + "/files/cover.png");
        VideoPlayer2 player = Robolectric.buildActivity(VideoPlayer2.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.videoview);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("the cached file plays", local, shadow.getVideoURIString());
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, player.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.coverImage).getVisibility());

        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.STOP, shadow.getCurrentVideoState());
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_start).getVisibility());
        player.findViewById(R.id.iv_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowVideoView.RESUME, shadow.getCurrentVideoState());
        assertEquals(View.GONE, player.findViewById(R.id.iv_start).getVisibility());

        player.findViewById(R.id.ib_topback).performClick();
        assertTrue(player.isFinishing());
    }
}
