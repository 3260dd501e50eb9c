// Stand-in for the Tencent IM SDK (legacy TIM API): an in-memory sign-in and messaging service.
package com.tencent.imsdk;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/** The sound file stays where the sender recorded it; getSoundToFile copies it, as a download would. */
public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    private final String uuid = UUID.randomUUID().toString();

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    public void getSoundToFile(String filePath, TIMCallBack cb) {
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(filePath)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            TIMManager.post(() -> cb.onError(6008, "download failed: " + e.getMessage()));
            return;
        }
        TIMManager.post(cb::onSuccess);
    }
}
