/*
 * Records, uploads and loads a single voice greeting for the view. fetchRecord loads the saved
 * greeting and sendRecord uploads a new one; both call startRequestData first and hideProgress
 * once a result passes checkResult. The shared RingMessageP is the message that gets uploaded, and
 * it is replaced by the server copy when one with content is fetched, so its content is the path
 * or URL the widget plays. Login state from AppContext decides whether the screen closes or only
 * cancels its current loading.
 */
package com.app.hellovoice;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.controller.UserDataManager;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.AppContext;
import com.app.model.LoadingState;
import com.app.model.net.HttpProgress;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.RingMessageP;
import com.app.ui.BaseView;

import java.io.File;

public class HelloVoicePresenter extends BasePresenter {

	public HelloVoiceView view;
	private UserDataManager userDataManager;
	/**
	 * Message sent on upload and read for playback; fetchRecord replaces it when the server
	 * returns content.
	 */
	private RingMessageP message;

	public HelloVoicePresenter(HelloVoiceView iview) {
		this.view = iview;
		this.userDataManager = ServiceLocator.getUserDataManager();
		this.message = new RingMessageP();

	}

	public RingMessageP getMessage() {
		return message;
	}

	@Override
	public void init() {

	}

	@Override
	public BaseView getView() {
		return view;
	}

	public boolean canRecord() {

		return true;
	}

	/**
	 * 发送录制的声音
	 */
	public void sendRecord(String recordPath, int recordTime) {

		// The path is stored before the file check, so a failed check still leaves this path as
		// the message content.
		message.setContent(recordPath);
		File file = new File(recordPath);
		if (!file.isFile()) {
			view.showRightText("错误");
			return;
		}
		message.setDuration(recordTime);
		view.startRequestData();
		// Upload success shows the returned duration, and "保存" appears only for a logged-in user;
		// a server error shows its reason text instead.
		userDataManager.uploadRingMessage(message, new HttpProgress() {
		}, new ResultCallback<RingMessageP>() {
			@Override
			public void onResult(RingMessageP obj) {
				if (checkResult(obj, false)) {
					view.hideProgress();
					if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
						if (AppContext.getInstance().loggedIn)
							view.showRightText("保存");
						view.showRecordDone(obj.getDuration());
					} else {
						view.showMessage(obj.getError_reason());
					}

				}

			}

		});
	}

	public void fetchRecord() {
		view.startRequestData();
		userDataManager.getRingMessage(new ResultCallback<RingMessageP>() {

			@Override
			public void onResult(RingMessageP obj) {
				if (!checkResult(obj, false))
					return;
				view.hideProgress();
				if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {

					// An empty content counts as no greeting, so the view stays in record mode
					// instead of offering playback.
					if (!TextUtils.isEmpty(obj.getContent())) {
						message = obj;
						view.showRecordDone(obj.getDuration());
					} else {
						view.showRecordHint();
					}

				} else {
					view.showRecordHint();
				}

			}

		});

	}

	public void checkLogin() {
		if (!AppContext.getInstance().loggedIn) {
			view.finish();
		}
	}

	/**
	 * When logged in, a running load is cancelled and the screen stays open; the screen closes
	 * only when there is nothing to cancel or the user is logged out.
	 */
	public void cancelProcess() {
		if (AppContext.getInstance().loggedIn) {
			LoadingState ls = getAppController().getLoadingState();
			if (ls == null)
				view.finish();
			else
				ls.cancel();
		} else
			view.finish();

	}
}
