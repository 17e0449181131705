/*
 * Keeps the loaded candidate users and steps through them in pairs for the PK views. loadUsers
 * fetches the list and calls back onUsersLoaded. Each call to showNextPair shows the next pair, up
 * to pageSize pairs in total. greet sends one greeting and moves on at once. When the pairs run
 * out or the limit is reached, the app's loading state is advanced using the current user's sex.
 * sendUids greets up to pageSize users in a single batch.
 */
package com.app.pkwidget;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.LoadingState;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.UsersP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

public class PKPresenter extends BasePresenter {

	private PKView view;
	private UserDataManager service;
	private UsersP users = null;
	/**
	 * pageSize caps the number of pairs in showNextPair and the number of users in sendUids.
	 */
	private final int pageSize = 6;
	private int pageIndex = 0;
	
	public PKPresenter(PKView iview) {
		view = iview;
		service = ServiceLocator.getUserDataManager();
	}
	
	@Override
	public BaseView getView() {
		return view;
	}

	@Override
	public void init() {}
	
	public void greet(String uid) {
		service.greet(uid, null, new ResultCallback<GreetP>() {
			@Override
			public void onResult(GreetP response) {
			}
		});
		// The next pair is shown right away, without waiting for the greet response, which is
		// ignored.
		showNextPair();
	}
	
	public void showNextPair() {
		// Once six pairs have been shown, the flow ends even if more users are left.
		if(pageIndex == pageSize) {
			notifyProcessFinished();
		}else if(users != null && users.getList() != null
				&& users.getList().size() > pageIndex * 2 + 1) {
			UserSimpleB leftUser = users.getList().get(pageIndex * 2);
			UserSimpleB rightUser = users.getList().get(pageIndex * 2 + 1);
			view.showPair(leftUser, rightUser);
			pageIndex++;
		}else {
			notifyProcessFinished();
		}
	}
	
	public void loadUsers() {
		view.startRequestData();
		service.loadPkUsers(new ResultCallback<UsersP>() {
			@Override
			public void onResult(UsersP response) {
				view.hideProgress();
				// If checkResult rejects the response, neither branch runs and the loading state
				// is not advanced.
				if(checkResult(response, false)) {
					if(response.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
						users = response;
						view.onUsersLoaded();
					} else {
						notifyProcessFailed();
					}
				}
			}
		});
	}
	
	public void sendUids() {
		if(users != null && users.getList() != null
				&& users.getList().size() > 0) {
			view.startRequestData();
			List<String> uids = new ArrayList<String>();
			// Takes the first min(6, size) users, so a list of 4 users sends 4 uids.
			for(int i = 0; i < Math.min(pageSize, users.getList().size()); i++) {
				uids.add(users.getList().get(i).getUid());
			}
			service.batchGreet(uids, new ResultCallback<GeneralResultP>() {
				@Override
				public void onResult(GeneralResultP response) {
					view.hideProgress();
				}
			});
		}
		// Runs whether or not any uids were sent, and it does not wait for the batch response.
		notifyProcessFinished();
	}
	
	public int remainingPairs() {
		return pageSize - pageIndex;
	}
	
	public void notifyProcessFinished() {
		LoadingState process = getAppController().getLoadingState();
		if (process != null)
		{
			process.proceed(service.getCurrentUser().getSex());
		}
	}

	public void notifyProcessFailed() {
		LoadingState process = getAppController().getLoadingState();
		// notifyProcessFinished checks for a null state too, so this path ends the same way as
		// finishing.
		if (process != null) {
			notifyProcessFinished();
		}
	}
	
	public UserSimpleB getUser(int position) {
		// Returns null for any position at or past the end of the list, or when nothing has been
		// loaded.
		if(users != null && users.getList() != null
				&& position < users.getList().size()) {
			return users.getList().get(position);
		}
		return null;
	}
}
