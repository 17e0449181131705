/*
 * Receiver that leaves broadcast handling to its base class and only supplies the chat and details
 * activities this app uses.
 */
package com.app.yuanfen;

import android.content.Context;
import android.content.Intent;

import com.app.receiver.Receiver;
import com.app.yuanfen.activity.ChatActivity;
import com.app.yuanfen.activity.DetailsActivity;

public class YFMessage extends Receiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

	@Override
	public Class<?> getChatActivityClass() {
		return ChatActivity.class;
	}

	@Override
	public Class<?> getDetailsActivityClass() {
		return DetailsActivity.class;
	}

}
