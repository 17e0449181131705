/*
 * Adds recording-done and record-hint states to the host view.
 */
package com.app.hellovoice;

public interface HelloVoiceView extends HelloVoiceActivityView {

	/**
	 * 显示录制完成,重置页面
	 */
	void showRecordDone(int duration);

	/**
	 * 显示录制声音文本
	 */
	void showRecordHint();



}
