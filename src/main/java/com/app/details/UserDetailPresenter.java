/*
 * Drives a user profile screen: it reads the target user id from the view's parameters, requests
 * that user's detail through the user data manager and hands the result back to the view. Follow,
 * block and greet act only once a detail with a non-empty uid has been loaded, and each uses one
 * lazily created callback that is kept for later requests. Each callback passes a result that
 * clears checkResult to a success or error view method, depending on whether its error code equals
 * the no-error value.
 */
package com.app.details;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.form.ParamForm;
import com.app.model.form.PhotoForm;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;

public class UserDetailPresenter extends BasePresenter {
	private UserDetailP userDetail = null;
	private boolean contactVisible;// 联系方式是否可见
	/**
	 * Static, so the id is shared by every instance and keeps its last value; loadTargetUid
	 * overwrites it only when the view's form carries a non-empty uid.
	 */
	public static String targetUid = "";
	private DetailsView view = null;
	private UserDataManager dataManager = null;
	private ResultCallback<UserDetailP> detailCallback = null;
	private ResultCallback<GreetP> greetCallback = null;
	private ResultCallback<GeneralResultP> blockCallback = null;
	private ResultCallback<GeneralResultP> followCallback = null;

	private boolean isGuest = false;

	public UserDetailPresenter(DetailsView iview) {
		view = iview;
		dataManager = ServiceLocator.getUserDataManager();
		loadTargetUid();
		if (getAppController().getCurrentUser() == null) {
			// Guest status is fixed here, at construction, from whether a current user exists;
			// handleBack reads it later.
			isGuest = true;
		}
	}

	/**
	 * 验证用户个人信息完整度
	 * 
	 * @return 达到要求返回true，否则返回false
	 */
	public boolean isIntegrityEnough() {
		UserDetailP currDetailP = dataManager.getCurrentUser();
		// An integrity of 50 passes and 49 fails; the check reads the signed-in user's detail from
		// the data manager, not the displayed one.
		return currDetailP.getIntegrity() >= 50;
	}

	/**
	 * 判断自己是否可查看对方联系方式
	 */
	public boolean canViewContact() {
		// Reads the loaded detail, so it needs refreshDetail to have delivered a successful result
		// first.
		return userDetail.isCan_view_contact();
	}

	@Override
	public void init() {

	}

	private void loadTargetUid() {
		ParamForm form = view.getParamForm();
		if (form != null) {
			if (!TextUtils.isEmpty(form.getUid())) {
				targetUid = form.getUid();
			}
		}

	}

	/**
	 * 判断当前用户是否被我拉黑
	 * 
	 * @param touid
	 *            被拉黑用户id
	 */
	public boolean isBlocked(String touid) {
		return dataManager.isInBlacklist(touid);
	}

	public void refreshDetail() {
		// Re-reading the id lets a refresh pick up new parameters from the view; with no id at
		// all, no request is made and the view is not told a request started.
		loadTargetUid();
		if (!TextUtils.isEmpty(targetUid)) {
			view.startRequestData();
			initDetailCallback();
			dataManager.getUserDetail(targetUid, detailCallback);
		}

	}

	private void initDetailCallback() {
		if (detailCallback == null) {
			detailCallback = new ResultCallback<UserDetailP>() {

				@Override
				public void onResult(UserDetailP obj) {
					view.hideProgress();
					if (checkResult(obj, false)) {
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							// Only a no-error response replaces the cached detail that the follow,
							// block, greet, photo and contact methods read.
							userDetail = obj;
							contactVisible = obj.isCan_view_contact();
							view.showUserDetail(obj);
						} else {
							view.showError(obj.getError_reason());
						}
					}
				}
			};
		}
	}

	/**
	 * 查看联系方式
	 */
	public void contactUser() {
		if (userDetail != null && !TextUtils.isEmpty(userDetail.getUid())) {
			view.startContact(userDetail.getUid());
		}
	}

	/**
	 * 关注/取消关注
	 */
	public void followUser() {
		if (userDetail != null && !TextUtils.isEmpty(userDetail.getUid())) {
			initFollowCallback();
			dataManager.follow(userDetail.getUid(), followCallback);
		}
	}

	private void initFollowCallback() {
		if (followCallback == null) {
			followCallback = new ResultCallback<GeneralResultP>() {

				@Override
				public void onResult(GeneralResultP obj) {
					if (checkResult(obj, false)) {
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							view.showFollowSuccess(obj.getError_reason());
						} else {
							view.showFollowError(obj.getError_reason());
						}
					}
				}
			};
		}
	}

	/**
	 * 拉黑用户/解除黑名单
	 */
	public void blockUser() {
		if (userDetail != null && !TextUtils.isEmpty(userDetail.getUid())) {
			initBlockCallback();
			dataManager.block(userDetail.getUid(), blockCallback);
		}
	}

	private void initBlockCallback() {
		if (blockCallback == null) {
			blockCallback = new ResultCallback<GeneralResultP>() {

				@Override
				public void onResult(GeneralResultP obj) {
					if (checkResult(obj, false)) {
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							view.showBlockSuccess(obj.getError_reason());
						} else {
							view.showBlockError(obj.getError_reason());
						}
					}
				}
			};
		}
	}

	public void requestNextDetail() {
		view.startRequestData();
		// Reuses the detail callback, so the next detail replaces userDetail the same way a
		// refresh does.
		dataManager.requestNextDetail(detailCallback);
	}

	public void greetUser() {
		if (userDetail != null && !TextUtils.isEmpty(userDetail.getUid())) {
			initGreetCallback();
			dataManager.greet(userDetail.getUid(), "", greetCallback);
		}
	}

	public UserDetailP getUserDetail() {
		return userDetail;
	}

	/**
	 * 是否关注用户
	 */
	public boolean isFollowed() {
		if (userDetail != null && !TextUtils.isEmpty(userDetail.getUid())) {
			return userDetail.isFollowed();
		}
		return false;
	}

	private void initGreetCallback() {
		if (greetCallback == null) {
			greetCallback = new ResultCallback<GreetP>() {

				@Override
				public void onResult(GreetP obj) {
					if (checkResult(obj, true)) {
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							view.showGreetSuccess(obj.getError_reason());
						} else {
							view.showGreetError(obj.getError_reason());
						}
					}
				}
			};
		}
	}

	@Override
	public BaseView getView() {
		return view;
	}

	/**
	 * 查看用户大图
	 */
	public void openPhotoBrowser(int index) {
		// Albums are cached under the uid first so the browser can page through all photos; the
		// final position is index, since the later setPosition overrides the 0.
		showAlbums();
		PhotoForm form = new PhotoForm();
		form.setPosition(0);
		form.setNickname(userDetail.getNickname());
		form.setUid(userDetail.getUid());
		form.setPosition(index);// 设置图片索引
		view.showPhotoBrowser(form);
	}

	/**
	 * 同步照片到内存中，以便在大图查看界面能查看用户全部照片
	 */
	private void showAlbums() {
		if (userDetail != null) {
			getAppController().cacheAlbums(userDetail.getUid(), userDetail.getAlbums());
		}
	}

	/**
	 * 开始聊天
	 */
	public void openChat() {
		getAppController().getAppCallback().startChat();
	}

	/**
	 * isGuest true 需要通知app结束游客模式
	 * 
	 */
	public void handleBack() {
		// A guest leaves through the app callback instead of only closing this screen.
		if (isGuest) {
			getAppController().getAppCallback().exitGuestMode();
		} else {
			view.finish();
		}
	}
}
