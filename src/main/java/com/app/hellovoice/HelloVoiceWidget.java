/*
 * Drives a hold-to-record, tap-to-play voice greeting on one image view, switching modes with
 * hasRecording. In record mode a long press starts AudioRecorder and the chronometer, and release
 * stops it; takes over three seconds are sent through HelloVoicePresenter, while the chronometer
 * stops the take itself at 01:00. When the presenter reports showRecordDone, pressing the same
 * view plays the saved content with MediaPlayer while a countdown timer shows the seconds left.
 * Progress, messages and closing are forwarded to the host view set by setWidgetView.
 */
package com.app.hellovoice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.buihha.audiorecorder.AudioRecorder;
import com.lanrelin.main.R;

import java.io.IOException;

public class HelloVoiceWidget extends BaseWidget implements HelloVoiceView {

	private Button recordButton;
	/**
	 * Countdown shown during playback; recreated on each prepared playback.
	 */
	private RecordCountDownTimer countDownTimer;
	private Chronometer chronometer;
	private HelloVoiceActivityView view;

	private ImageView messageSound;
	private MediaPlayer player;
	private AudioRecorder recorder;

	private LinearLayout actionLayout;
	private ImageView leftAnimView;
	private ImageView rightAnimView;
	/**
	 * Wall-clock millis of the current take; zero marks unset, and both are reset after each
	 * attempt.
	 */
	long recordStartTime = 0;
	long recordEndTime = 0;
	long elapsedTime = 0;
	long tempTime = 0;
	private long duration;
	/**
	 * Press and release times used to reject a new press within 500 ms of the last release.
	 */
	private long lastPressTime = 0;
	private long lastReleaseTime = 0;
	private TextView titleText;
	private GestureDetectorCompat gestureDetector;
	private boolean hasRecording;
	private HelloVoicePresenter presenter;
	/**
	 * Set once a take has been handled, by the one-minute stop or after the delayed send, so a
	 * later release or tick does not stop or send the same take again.
	 */
	private boolean autoStopped;
	/**
	 * Static, so its value is shared by every widget instance.
	 */
	public static boolean recording = false;

	private AnimationDrawable leftAnim;
	private AnimationDrawable rightAnim;

	public HelloVoiceWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HelloVoiceWidget(Context context) {
		super(context);
	}

	public HelloVoiceWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		this.setContentView(R.layout.hello_voice_widget);

		messageSound = (ImageView) findViewById(R.id.message_sound);
		recordButton = (Button) findViewById(R.id.btn_recoder);
		chronometer = (Chronometer) findViewById(R.id.chronometer1);
		actionLayout = (LinearLayout) findViewById(R.id.layout_action_sound_anim);
		leftAnimView = (ImageView) findViewById(R.id.iv_action_sound_anim_left);
		rightAnimView = (ImageView) findViewById(R.id.iv_action_sound_anim_right);
		leftAnimView
				.setBackgroundResource(R.anim.voice_record_sound_anim_left);
		rightAnimView
				.setBackgroundResource(R.anim.voice_record_sound_anim_right);

		recorder = new AudioRecorder();
		player = new MediaPlayer();
		titleText = (TextView) findViewById(R.id.txtView_title_message);
		loadAnimations();
	}

	@Override
	public void setWidgetView(BaseView iview) {
		// Host view that receives all forwarded progress, message and finish calls.
		this.view = (HelloVoiceActivityView) iview;

	}

	@Override
	protected void initData() {
		// Relies on getPresenter having already set the presenter field, as do the listeners and
		// checkLogin.
		presenter.fetchRecord();

	}

	@Override
	protected void addListeners() {

		// Discards the current greeting on screen and returns to record mode, halting any playback
		// and its countdown.
		recordButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showRecordHint();
				chronometer.setText("00:00");
				actionLayout.setVisibility(View.INVISIBLE);
				if (player.isPlaying()) {
					player.stop();
					if (countDownTimer != null)
						countDownTimer.cancel();
				}
			}
		});

		chronometer
				.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

					@Override
					public void onChronometerTick(Chronometer chrono) {
						// stop automatically after one minute of recording
						if (chrono.getText().toString().equals("01:00")
								&& !autoStopped) {
							try {
								autoStopped = true;
								recorder.stop();
								actionLayout.setVisibility(View.INVISIBLE);
								presenter.sendRecord(recorder.getFilePath(), 60);
								chronometer.stop();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});

		gestureDetector = new GestureDetectorCompat(getContext(),
				new GestureDetector.OnGestureListener() {

					@Override
					public boolean onSingleTapUp(MotionEvent arg0) {
						return false;
					}

					@Override
					public void onShowPress(MotionEvent arg0) {

					}

					@Override
					public boolean onScroll(MotionEvent arg0, MotionEvent arg1,
							float arg2, float arg3) {
						return false;
					}

					// Recording starts only after the long-press timeout, not on the first touch,
					// and only in record mode.
					@Override
					public void onLongPress(MotionEvent arg0) {
						if (!hasRecording)
							startRecording();

					}

					@Override
					public boolean onFling(MotionEvent arg0, MotionEvent arg1,
							float arg2, float arg3) {
						return false;
					}

					@Override
					public boolean onDown(MotionEvent arg0) {
						return false;
					}

				});
		messageSound.setLongClickable(true);
		messageSound.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Release ends a take in record mode; a press plays the saved greeting in playback
				// mode.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (!hasRecording)
						stopRecording();

				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (hasRecording)
						play(presenter.getMessage().getContent());
				}

				// Every event is passed to the detector, since it must see the down event to
				// detect a long press.
				return gestureDetector.onTouchEvent(event);
			}
		});

	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null)
			presenter = new HelloVoicePresenter(this);
		return presenter;
	}

	@Override
	public void netUnable() {
		view.netUnable();

	}

	@Override
	public void startRequestData() {
		view.startRequestData();

	}

	@Override
	public void hideProgress() {
		view.hideProgress();

	}

	@Override
	public void showMessage(String msg) {
		view.showMessage(msg);
	}

	public void play(String url) {

		// A new playback starts only when nothing is playing; the player is reset so a fresh data
		// source can be set.
		if (player == null || !player.isPlaying()) {
			player.reset();
			if (url == null)
				return;
			try {
				player.setDataSource(url);
				player.prepareAsync();
				player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer arg0) {
						player.start();
						// Countdown runs for the stored duration in seconds, e.g. 5 gives 5000 ms,
						// with ticks showing the whole seconds left.
						countDownTimer = new RecordCountDownTimer(
								duration * 1000, 990);
						countDownTimer.start();
						titleText.setText("播放中");
						actionLayout.setVisibility(View.VISIBLE);
						if (leftAnim != null) {
							leftAnim.start();
						}
						if (rightAnim != null) {
							rightAnim.start();
						}
					}
				});
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {
						titleText.setText("点击播放");
					}
				});
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	public void startRecording() {
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();

		autoStopped = false;
		lastPressTime = System.currentTimeMillis();
		recordStartTime = System.currentTimeMillis();

		// Example: a release at 1000 ms and a press at 1300 ms differ by 300, under 500, so the
		// press only shows a warning and no recorder is started.
		if ((lastPressTime - lastReleaseTime) < 500) {
			recordEndTime = 0;
			showMessage("请勿点击过快");
			return;
		} else {
			recording = true;
			if (presenter.canRecord()) {
				try {
					recorder.start();
					actionLayout.setVisibility(View.VISIBLE);
					if (leftAnim != null) {
						leftAnim.start();
					}
					if (rightAnim != null) {
						rightAnim.start();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void loadAnimations() {
		if (leftAnim == null) {
			leftAnim = (AnimationDrawable) leftAnimView.getBackground();
		}
		if (rightAnim == null) {
			rightAnim = (AnimationDrawable) rightAnimView.getBackground();
		}
	}

	public void stopRecording() {

		recordEndTime = System.currentTimeMillis();
		lastReleaseTime = System.currentTimeMillis();
		recording = false;
		// After a one-minute stop the recorder was already stopped and the take sent, so only the
		// UI is reset here.
		if (autoStopped) {
			chronometer.setBase(SystemClock.elapsedRealtime());
			actionLayout.setVisibility(View.INVISIBLE);
			if (leftAnim != null) {
				leftAnim.stop();
			}
			if (rightAnim != null) {
				rightAnim.stop();
			}
			return;
		}

		try {
			if (!presenter.canRecord())
				return;
			// The recorder is stopped 200 ms after release, while the finally block below resets
			// the UI straight away.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					try {

						// Takes of 3000 ms or less are dropped; e.g. 4700 ms passes and is sent as
						// 4 seconds, since the integer division truncates.
						if (recordEndTime - recordStartTime > 3000
								&& recordEndTime > 0 && recordStartTime > 0) {
							recorder.stop();
						} else {
							recorder.stop();
							showMessage("录制声音过短");
							recordStartTime = 0;
							recordEndTime = 0;
							autoStopped = true;
							return;
						}
						presenter.sendRecord(
								recorder.getFilePath(),
								(int) (recordEndTime - recordStartTime) / 1000);
						recordStartTime = 0;
						recordEndTime = 0;
						autoStopped = true;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}, 200);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			chronometer.stop();
			chronometer.setBase(SystemClock.elapsedRealtime());
			actionLayout.setVisibility(View.INVISIBLE);
			if (leftAnim != null) {
				leftAnim.stop();
			}
			if (rightAnim != null) {
				rightAnim.stop();
			}
		}

	}

	@Override
	public void showRecordDone(int duration) {
		recordButton.setVisibility(View.VISIBLE);
		messageSound.setImageResource(R.drawable.play);
		chronometer.setText(duration + "秒");
		// Kept for the playback countdown; hasRecording switches the touch handler to playback.
		this.duration = duration;
		this.hasRecording = true;
		titleText.setText("点击播放");

	}

	@Override
	public void showRecordHint() {

		// The reset button is hidden because there is no greeting to discard in record mode.
		recordButton.setVisibility(View.GONE);
		messageSound.setImageResource(R.drawable.mic);
		hasRecording = false;
		titleText.setText("按住开始录音，至少3秒以上哦");

	}

	/**
	 * Shows the seconds left while the greeting plays and hides the sound animation when time runs
	 * out.
	 */
	class RecordCountDownTimer extends CountDownTimer {

		public RecordCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the full length once the countdown ends.
			chronometer.setText(duration + "秒");
			actionLayout.setVisibility(View.INVISIBLE);
			if (leftAnim != null) {
				leftAnim.stop();
			}
			if (rightAnim != null) {
				rightAnim.stop();
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {
			chronometer.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	@Override
	public void finish() {
		view.finish();
	}

	public void checkLogin() {
		this.presenter.checkLogin();

	}

	@Override
	public void onPause() {
		super.onPause();
		player.stop();
		chronometer.stop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The player is released here, so it must not be used after destroy.
		player.stop();
		player.release();
		chronometer.stop();
	}

	/**
	 * Closes the screen or cancels its current loading, depending on login state.
	 */
	public void cancelProcessing() {
		presenter.cancelProcess();
	}

	@Override
	public void showRightText(String rightText) {
		view.showRightText(rightText);
	}

}
