/*
 * Plays a video full screen from a local file path built from the 'url' extra, showing the 'cover'
 * image and a spinner until the player is prepared. When the player reports an error, an existing
 * local file is deleted and retried, and a missing one is downloaded once from the remote URL. A
 * later failure shows a network-error toast and closes the screen. The playing flag decides
 * whether onDestroy stops playback.
 */
package com.zallero.findmee.common.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.utils.FileDownloader;
import com.zallero.findmee.utils.FileUtil;
import com.zallero.findmee.utils.ToastUtil;

import java.io.File;

public class VideoPlayer2 extends MichatBaseActivity {

	@BindView(R.id.videoview)
	VideoView mVideoView;
	@BindView(R.id.tvcache)
	TextView tvcache;
	@BindView(R.id.progress)
	ProgressBar Progress;
	@BindView(R.id.coverImage)
	ImageView coverImage;
	@BindView(R.id.iv_start)
	ImageView ivStart;
	@BindView(R.id.ib_topback)
	ImageView ibTopback;
	@BindView(R.id.ib_topmore)
	ImageView ibTopmore;
	private String remoteUrl;
	private String coverUrl;
	private File file;
	private boolean playing = false;
	private boolean downloadTried = false;
	private String localUrl;

	@Override
	protected void beforeCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before the content view is set, so both window changes
		// happen in this early hook.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_playwebvideo;
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();

		remoteUrl = intent.getStringExtra("url");
		// Only the part after the last slash is kept. A url ending in '/v/clip.mp4' gives
		// VIDEO_PATH + 'clip.mp4'. With no slash, lastIndexOf returns -1 and the whole url is
		// used. A missing extra leaves remoteUrl null, and this line throws.
		localUrl = FileUtil.VIDEO_PATH + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());

		coverUrl = intent.getStringExtra("cover");
		GlideInstance.with(this).load(coverUrl).priority(Priority.HIGH).into(coverImage);

		file = new File(localUrl);
		// Playback always starts from the local path, even when no file is there. The error
		// listener below turns that case into a download.
		mVideoView.setVideoURI(Uri.parse(localUrl));
		mVideoView.setMediaController(new MediaController(this));
		mVideoView.requestFocus();
		Progress.setVisibility(View.VISIBLE);

		mVideoView
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						coverImage.setVisibility(View.GONE);

						Progress.setVisibility(View.GONE);
						ivStart.setVisibility(View.VISIBLE);

						// Rewinding, stopping and showing ivStart lets the start button replay
						// from the beginning.
						mVideoView.seekTo(0);
						stopPlay();
						playing = false;
					}
				});

		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, final int what, final int extra) {
				try {
					mVideoView.seekTo(0);

					Progress.setVisibility(View.VISIBLE);
					stopPlay();
					playing = false;

					// The player has just failed on the file, so an existing one is unplayable: it is
					// deleted and its path played again, whose error then downloads it once. After a
					// download, later errors only show a toast and close the screen.
					if (file.exists()) {
						file.delete();
						mVideoView.setVideoPath(file.getAbsolutePath());
						mVideoView.requestFocus();
					} else {
						if(downloadTried == false) {
							FileDownloader downloader = new FileDownloader(remoteUrl, new FileDownloader.DownloaderCallback() {

								@Override
								public void downloadComplete(String savePath) {
									downloadTried = true;
									mVideoView.setVideoPath(savePath);
									mVideoView.requestFocus();
								}

								@Override
								public void downloading(int percent) {

								}

								@Override
								public void downloadFailed(int cause) {
									if(file != null && file.exists()){
										file.delete();
									}
									downloadTried = true;

									ToastUtil.showShortToastCenter(VideoPlayer2.this, getResources().getString(R.string.net_error));
									finish();
								}
							}, true);
							downloader.setSavePath(localUrl);
							downloader.downFile();
						}else{
							ToastUtil.showShortToastCenter(VideoPlayer2.this, getResources().getString(R.string.net_error));
							finish();
						}
					}
				} catch (Exception ex) {
					if(file != null && file.exists()){
						file.delete();
					}
					ToastUtil.showShortToastCenter(VideoPlayer2.this, getResources().getString(R.string.net_error));
					finish();
				}
				// Returning true marks the error as handled, so MediaPlayer does not go on to call
				// the completion listener.
				return true;
			}
		});

		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				playing = true;

				Progress.setVisibility(View.GONE);
				coverImage.setVisibility(View.GONE);

				mVideoView.start();
			}
		});
	}

	/**
	 * Exceptions from stopPlayback are swallowed because every caller is already ending or
	 * recovering playback.
	 */
	private void stopPlay() {
		try {
			mVideoView.stopPlayback();
		}catch(Exception ex) {
			// ignored
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a video that reached onPrepared or was restarted with the start button is rewound
		// and stopped here.
		if (playing) {
			mVideoView.seekTo(0);
			stopPlay();
			playing = false;
		}
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@OnClick({R.id.iv_start,R.id.ib_topback,R.id.ib_topmore})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ib_topback:
				finish();
				break;
			case R.id.iv_start:
				ivStart.setVisibility(View.GONE);
				Progress.setVisibility(View.GONE);
				coverImage.setVisibility(View.GONE);

				playing = true;
				// stopPlayback released the player on completion. resume reopens the same video,
				// and the prepared listener then starts it again.
				mVideoView.resume();
				break;
		}
	}
}
