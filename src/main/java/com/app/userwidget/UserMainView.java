/*
 * Host-side screen contract for the user home page: avatar picking, messages and opening the yfwd
 * screen.
 */
package com.app.userwidget;

import com.app.controller.ResultCallback;
import com.app.ui.BaseView;

/** 用户主页视图 */
public interface UserMainView extends BaseView { 
	/** 选择头像 */
	public void pickAvatar(ResultCallback<String> callback);	
	
	public void showMessage(String message);
	
	public void openYfwd();
}
