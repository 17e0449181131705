/*
 * Message service that YFApplication registers as the configured service class.
 */
package com.app.yuanfen;

import com.app.service.MessageService;

public class YAService extends MessageService {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
