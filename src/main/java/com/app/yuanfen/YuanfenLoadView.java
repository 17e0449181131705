/*
 * Adds progress display and stopping a refresh to YuanfenView.
 */
package com.app.yuanfen;

public interface YuanfenLoadView extends YuanfenView {


	void showProgress();

	void stopRefresh();
}
