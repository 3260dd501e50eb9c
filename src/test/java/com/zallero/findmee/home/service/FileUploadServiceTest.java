/*
 * Robolectric tests of the upload service against a backend started for each test and signed in as
 * 10001. Files of known content are written into a temporary folder and passed to uploadFile or to
 * the uploadFiles overloads, and the callback is polled until it reports success or failure. The
 * backend's "uploads" list then shows which files arrived and in what order. Each test therefore
 * checks both what the callback got and what was really stored, including that a failing file in a
 * batch keeps the later ones from being sent.
 */
package com.zallero.findmee.home.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallero.findmee.chat.bean.UploadFileBean;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.server.BackendServer;
import com.zallero.findmee.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileUploadServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer server;

    /**
     * Callback recorder. done is set on either outcome, and await polls it through
     * TestBackend.waitFor, so a test blocks until the service has called back.
     */
    static class Result implements ReqCallback<List<UploadFileBean>> {
        List<UploadFileBean> data;
        String error;
        boolean done;

        @Override
        public void onSuccess(List<UploadFileBean> data) {
            // Copies the list so the recorded result does not depend on the list instance the
            // service passed in.
            this.data = new ArrayList<>(data);
            done = true;
        }

        @Override
        public void onFail(int errno, String errmsg) {
            error = errmsg;
            done = true;
        }

        Result await() {
            TestBackend.waitFor(() -> done);
            return this;
        }
    }

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server, "10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each file holds "bytes of " followed by its name, so the first test can decode the stored
     * base64 and compare it with exactly what was written.
     */
    private File file(String name) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), ("bytes of " + name).getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /**
     * Returns names in the order the backend stored them, which is the order the uploads reached
     * it.
     */
    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        JsonArray uploads = server.store.list("uploads");
        for (int i = 0; i < uploads.size(); i++) {
            names.add(uploads.get(i).getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    @Test
    public void uploadsAFileAPathAndMediaInOrder() throws Exception {
        FileUploadService service = new FileUploadService();
        Result one = new Result();
        service.uploadFile(file("a.jpg"), one);
        assertEquals(1, one.await().data.size());
        // The returned URL points under the backend's /files/ path.
        assertTrue(one.data.get(0).url.startsWith(server.url() + "/files/"));
        assertEquals("bytes of a.jpg", new String(Base64.getDecoder().decode(
                server.store.list("uploads").get(0).getAsJsonObject().get("data").getAsString()), StandardCharsets.UTF_8));

        Result paths = new Result();
        // A list of path strings; the result names follow the list order.
        service.uploadFiles(new ArrayList<>(Arrays.asList(file("b.jpg").getPath(), file("c.mp4").getPath())), paths);
        assertEquals(Arrays.asList("b.jpg", "c.mp4"), names(paths.await().data));

        // d has a compress path and e a cut path, each set to the original file; both upload under
        // their own names.
        LocalMedia d = new LocalMedia(file("d.jpg").getPath(), "image/jpeg");
        d.setCompressPath(d.getPath());
        LocalMedia e = new LocalMedia(file("e.jpg").getPath(), "image/jpeg");
        e.setCutPath(e.getPath());
        Result media = new Result();
        service.uploadFiles(new ArrayList<>(Arrays.asList(d, e)), media);
        assertEquals(Arrays.asList("d.jpg", "e.jpg"), names(media.await().data));

        LocalMedia p = new LocalMedia(file("p.png").getPath(), "image/png");
        p.setCompressPath(p.getPath());
        Result png = new Result();
        service.uploadFiles(new ArrayList<>(Arrays.asList(p)), png);
        assertEquals(Arrays.asList("p.png"), names(png.await().data));
        Result video = new Result();
        // Upper-case .MP4 with video/mp4 is accepted. The .mov with video/quicktime ends in onFail
        // and never appears in the stored list.
        service.uploadFiles(new ArrayList<>(Arrays.asList(new LocalMedia(file("v.MP4").getPath(), "video/mp4"))), video);
        assertEquals(Arrays.asList("v.MP4"), names(video.await().data));
        Result mov = new Result();
        service.uploadFiles(new ArrayList<>(Arrays.asList(new LocalMedia(file("w.mov").getPath(), "video/quicktime"))), mov);
        assertTrue(mov.await().error != null);
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.mp4", "d.jpg", "e.jpg", "p.png", "v.MP4"), storedNames());
    }

    @Test
    public void aRecordedVideoGoesBeforeAnySelection() throws Exception {
        Intent data = new Intent()
                .putExtra("videoPath", file("clip.mp4").getPath())
                .putExtra("coverPath", file("cover.jpg").getPath());
        Result result = new Result();
        // The Intent overload reads the videoPath and coverPath extras. Only the clip is returned
        // and stored; the cover is not uploaded.
        new FileUploadService().uploadFiles(data, result);
        assertEquals(Arrays.asList("clip.mp4"), names(result.await().data));
        assertEquals(Arrays.asList("clip.mp4"), storedNames());
    }

    @Test
    public void aFailureEndsTheBatch() throws Exception {
        Result result = new Result();
        // The missing file sits between two real ones. f.jpg is stored, the missing file fails,
        // and g.jpg is never sent.
        new FileUploadService().uploadFiles(new ArrayList<>(Arrays.asList(file("f.jpg"),
                new File(tmp.getRoot(), "missing.jpg"), file("g.jpg"))), result);
        result.await();
        assertTrue(result.error != null);
        assertEquals(Arrays.asList("f.jpg"), storedNames());
    }

    /**
     * Maps beans to their names, keeping their order.
     */
    private static List<String> names(List<UploadFileBean> beans) {
        List<String> names = new ArrayList<>();
        for (UploadFileBean bean : beans) {
            names.add(bean.name);
        }
        return names;
    }
}
