/*
 * Shows a live camera preview on a TextureView and lets the user either record one video or take
 * one photo, then returns the saved file's path to the caller. The camera is opened in onResume
 * and released in onPause, so it is held only while the screen is in front. A recording still
 * running at pause is stopped before the camera is released. The record button toggles on whether
 * a MediaRecorder exists, and the preview texture is attached by whichever comes later, onResume
 * or onSurfaceTextureAvailable.
 */
package com.zallero.findmee.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.utils.FileUtil;
import com.zallero.findmee.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Camera preview with record (tap again to stop) and take-picture. The file goes back to the
 * opener as "videoPath" or "picturePath"; cancel closes without a result.
 */
public class RecordVideo extends MichatBaseActivity implements TextureView.SurfaceTextureListener {
    TextureView tvRecord;
    Button record;
    Button cancle;
    Button takepicture;

    /**
     * Set in onResume and set back to null in onPause after it is released.
     */
    private Camera camera;
    /**
     * Non-null exactly while a recording runs; the record button and stopRecording both test it.
     */
    private MediaRecorder recorder;
    /**
     * Path of the current recording, returned under "videoPath" once recording stops.
     */
    private String videoPath;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_record_video;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        tvRecord.setSurfaceTextureListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            // If the texture is not ready yet, onSurfaceTextureAvailable attaches it when it
            // becomes available.
            if (tvRecord.isAvailable()) {
                camera.setPreviewTexture(tvRecord.getSurfaceTexture());
            }
            camera.startPreview();
        } catch (Exception e) {
            ToastUtil.showShortToastCenter(this, e.toString());
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the recorder first locks the camera back to this app before the camera is
        // released.
        stopRecording();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record:
                // The first tap starts recording; the second tap stops it, returns the file and
                // closes the screen.
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                    finishWith("videoPath", videoPath);
                }
                break;
            case R.id.takepicture:
                // Only the JPEG callback is given; if the write fails, a toast shows and the
                // screen stays open with no result set.
                camera.takePicture(null, null, (data, cam) -> {
                    File file = newFile(".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    } catch (Exception e) {
                        ToastUtil.showShortToastCenter(this, e.toString());
                        return;
                    }
                    finishWith("picturePath", file.getAbsolutePath());
                });
                break;
            case R.id.cancle:
                finish();
                break;
        }
    }

    private void startRecording() {
        videoPath = newFile(".mp4").getAbsolutePath();
        // The camera must be unlocked before MediaRecorder can take it over through setCamera.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // MediaRecorder needs this order: sources first, then output format, then encoders and
        // output file, then prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setOutputFile(videoPath);
        try {
            recorder.prepare();
            recorder.start();
            record.setText(R.string.record_stop);
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            camera.lock();
            ToastUtil.showShortToastCenter(this, e.toString());
        }
    }

    private void stopRecording() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
            camera.lock();
            record.setText(R.string.record_start);
        }
    }

    /**
     * Builds record_<millis><ext> under FileUtil.VIDEO_PATH; for example, ext ".mp4" gives
     * record_<millis>.mp4.
     */
    private File newFile(String ext) {
        FileUtil.createCacheDir();
        return new File(FileUtil.VIDEO_PATH, "record_" + System.currentTimeMillis() + ext);
    }

    private void finishWith(String key, String path) {
        ToastUtil.showShortToastCenter(this, getString(R.string.record_saved, path));
        setResult(Activity.RESULT_OK, new Intent().putExtra(key, path));
        finish();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            if (camera != null) {
                camera.setPreviewTexture(surface);
                camera.startPreview();
            }
        } catch (Exception e) {
            ToastUtil.showShortToastCenter(this, e.toString());
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
