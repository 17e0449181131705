package com.app.details;

import com.app.model.form.ParamForm;
import com.app.model.form.PhotoForm;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;

/**
 * Screen contract for a user's detail page. It shows the detail, photo browser and contact view,
 * reports greet, block and follow results, and closes the page.
 */
public interface UserDetailView extends BaseView {
	/**
	 * 显示用户大图
	 */
	void showPhotoBrowser(PhotoForm photosForm);

	/**
	 * 查看用户联系方式
	 */
	void startContact(String uid);

	/**
	 * 显示错误通知
	 * 
	 * @param msg
	 */
	void showNotice(String msg);

	/**
	 * 显示请求打招呼成功
	 * 
	 * @param msg
	 */
	void showGreetSuccess(String msg);

	/**
	 * 显示用户详情
	 * 
	 * @param userDetail
	 */
	void showUserDetail(UserDetailP userDetail);

	/**
	 * 显示请求打招呼错误
	 * 
	 * @param msg
	 */
	void showGreetError(String msg);

	/**
	 * 显示拉黑用户成功
	 * 
	 * @param msg
	 */
	void showBlockSuccess(String msg);

	/**
	 * 显示拉黑用户错误
	 * 
	 * @param msg
	 */
	void showBlockError(String msg);

	/**
	 * 显示关注用户成功
	 * 
	 * @param msg
	 */
	void showFollowSuccess(String msg);

	/**
	 * 显示关注用户错误
	 * 
	 * @param msg
	 */
	void showFollowError(String msg);

	void showMessage(String msg);

	/**
	 * 关闭界面
	 */
	void finish();

	/**
	 * Source of the uid of the user to display.
	 */
	ParamForm getParamForm();

	void showDialog(String uid);

	void scrollToTop();

	void blockUser();

}
