/*
 * Shows nearby users on a radar screen one at a time by polling on an Android Handler. Each tick
 * of the poll task does one of two things. When the buffered batch in radarData is empty or
 * absent, it asks UserDataManager for more users. Otherwise it removes the first buffered user and
 * shows it, but only if scanning is enabled and the view is ready. The radar callback refills
 * radarData, and the poll task drains it, so the two share that field. Greeting requests go
 * through a separate callback that counts successes against maxGreets.
 */
package com.app.radar;

import android.os.Handler;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.RadarP;
import com.app.model.protocol.bean.RadarUserB;
import com.app.ui.BaseView;

import java.util.Random;

public class RadarPresenter extends BasePresenter {
	
	private RadarView view = null;
	private UserDataManager dataManager = null;
	private ResultCallback<RadarP> radarCallback = null;
	private ResultCallback<GreetP> greetCallback = null;
	/**
	 * When false, ticks still reschedule themselves, but no user is removed from the buffer or
	 * shown.
	 */
	private boolean scanEnabled = true;
	private String staticMapUrl = "http://api.map.baidu.com/staticimage?center=116.403874,39.914888&width=540&height=860&zoom=18&dpiType=ph&scale=1";
	private Handler handler = null;
	private Runnable pollTask = null;
	/**
	 * Replaced wholesale by the radar callback and drained one user per tick by the poll task. It
	 * is also passed back into requestRadarUsers on the next fetch.
	 */
	private RadarP radarData = null;
	public final int maxGreets = 3;
	/**
	 * Counts successful greets in this presenter. Once it reaches maxGreets (3), a fourth
	 * successful response goes to onGreetLimitReached instead of onGreetSuccess.
	 */
	private int greetCount = 0;
	
	public RadarPresenter(RadarView view) {
		this.view = view;
		this.dataManager = ServiceLocator.getUserDataManager();
	}
	
	@Override
	public void init() {
	}
	
	public void pausePolling() {
		// Removes pending runs but keeps pollTask. A later startRadar therefore reuses the same
		// task and does not call onRadarStarted again.
		if (this.handler != null) {
			this.handler.removeCallbacks(this.pollTask);
		}
	}
	
	public void startRadar() {
		this.schedulePolling();
	}
	
	public void setScanEnabled(boolean scan) {
		this.scanEnabled = scan;
	}
	
	private void initRadarCallback() {
		 // A new callback is built for every fetch. A null result is reported as a failure only
		 // while the view is still alive, and the old buffer is left in place.
		 radarCallback = new ResultCallback<RadarP>() {
			@Override
			public void onResult(RadarP obj) {
				 if (obj == null) {
					 if (!isViewDestroyed()) {
						 view.onRequestFailed();
					 }
					 return;
				 }
				 radarData = obj;
			}
		};
	}
	
	private void initGreetCallback() {
		 if (greetCallback == null) {
			 greetCallback = new ResultCallback<GreetP>() {
				@Override
				public void onResult(GreetP obj) {
					// Responses are handled only when checkResult accepts them. A non-ErrorNone
					// code is passed to the view as a failure and is not counted.
					if (checkResult(obj, false)) {
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							if (greetCount < maxGreets) {
								greetCount++;
								view.onGreetSuccess(obj.getError_reason());
							} else {
								view.onGreetLimitReached(obj.getError_reason());
							}
						} else {
							view.onGreetFailed(obj.getError_reason());
						}
					}
				}
			};
		 }
	}
	
	private void schedulePolling() {
		// A no-argument Handler binds to the calling thread's Looper, so the poll task runs on
		// that thread.
		if (handler ==  null) {
			this.handler = new Handler();
		}
		if (pollTask == null) {
			view.onRadarStarted();
			pollTask = new Runnable() {
				@Override
				public void run() {
					// A tick that triggers a fetch shows nobody. The new batch is used from the
					// following tick.
					if (radarData == null || radarData.getList() == null || radarData.getList().size() <= 0) {
						requestRadarData();
					} else {
						if (scanEnabled && view.isReadyForUser()) {
							// Consumes the user from the buffer. Users without a small avatar are
							// dropped without being shown.
							RadarUserB user = radarData.getList().removeFirst();
							if (user.getSmall_avatar() != null) {
								view.showRadarUser(user);
							}
						}
					}
					// nextInt(2) yields 0 or 1, so the delay is 2000 or 3000 ms.
					int random = new Random().nextInt(2) + 2;
					handler.postDelayed(this, random * 1000);
				}
			};
		}
		// The first run always comes 2 s after scheduling, whether the task is new or reused.
		handler.postDelayed(pollTask, 2000);
	}
	
	public boolean isAvatarAuthorized() {
		// Authorized only when the avatar auth flag equals 1 and the avatar path differs from the
		// default small-avatar path.
		return this.dataManager.getCurrentUser().getAvatar_auth() == 1 && !this.dataManager.getCurrentUser().getAvatar().equals("/images/small_avatar.jpg");
	}
	
	public String getBigAvatarUrl() {
		System.out.println("avatar: " + this.dataManager.getCurrentUser().getBig_avatar());
		return this.dataManager.getCurrentUser().getBig_avatar();
	}
	
	public String resolveImageUrl(String url) {
		return this.getAppController().buildImageUrl(url);
	}
	
	private void requestRadarData() {
		this.initRadarCallback();
		this.dataManager.requestRadarUsers(this.radarData, this.radarCallback);
	}

	public void greetUser(String uid) {
		initGreetCallback();
		this.dataManager.greet(uid, "nearby", this.greetCallback);
	}

	@Override
	public BaseView getView() {
		return this.view;
	}
	
	public void stopPolling() {
		// Unlike pausePolling, this nulls the task. The next startRadar then builds a fresh task
		// and calls onRadarStarted again.
		if (handler != null && pollTask != null) {
			handler.removeCallbacks(pollTask);
			pollTask = null;
		}
	}
}
