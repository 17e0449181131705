/*
 * Turns a tapped notification intent into navigation. It reads a NotifyForm extra and sends a
 * request to mark notifications read. By notify type it then opens a details screen for a user, or
 * registers a stranger as a message user and opens chat, or brings the app's task to the front.
 * After that it shows a loading dialog held in a static field, and the mark-read callback closes
 * that dialog. The callback reads the field when the result arrives, which depends on the dialog
 * being assigned first at the end of handleNotifyIntent. A separate helper starts a notification
 * service.
 */
package com.app.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.app.controller.AppController;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.model.form.ActivityParams;
import com.app.model.form.NotifyForm;
import com.app.model.form.ParamForm;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.MessageUserB;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.widget.LoadingDialog;

import java.io.Serializable;
import java.util.List;

/**
 * 负责启动对应的模块
 * 
 */
public class NotifyLauncher {
	
	/**
	 * Shared by every call. Each handleNotifyIntent replaces it, and the mark-read callback closes
	 * whichever dialog is current at that moment.
	 */
	private static LoadingDialog notifyDialog;
	
	public static void handleNotifyIntent(Context context, Intent intent, Receiver receiver) {
		Bundle bundle = intent.getExtras();
		NotifyForm param = null;
		if (bundle != null) {
			Serializable data = bundle.getSerializable(Receiver.KEY_PARAM);
			if (data != null) {
				try {
					// A failed cast is swallowed and param stays null.
					param = (NotifyForm) data;
				} catch (Exception e) {
				}
			}
		}
		// With no usable param, no request is sent and no screen is opened. Only the dialog below
		// is shown.
		if (param != null) {
			// 首先设置各通知已读
			ServiceLocator.getUserDataManager().markNotifiesRead(
					new ResultCallback<GeneralResultP>() {

						@Override
						public void onResult(GeneralResultP obj) {
							// Closes the dialog for any result, including a failed or null one.
							notifyDialog.close(null);
						}
					});
			int notify_type = param.getNotifyType();
			// Followers, question and guest notifications all open the details screen for the
			// notification's uid.
			if (notify_type == NotifiesItemB.NotifyType.NotifyFollowers.getValue()
					|| notify_type == NotifiesItemB.NotifyType.NotifyQuestion.getValue()
					|| notify_type == NotifiesItemB.NotifyType.NotifyGuest.getValue()) {
				// 显示单一接收用户
				ParamForm p = new ParamForm();
				p.setUid(param.getUid());
				startNotifyActivity(context, receiver.getDetailsActivityClass(), p);
			} else if (notify_type == NotifiesItemB.NotifyType.NotifyNewSender.getValue()) {
				// 显示陌生人消息，将其加入到用户管理器中，然后打开会话聊天界面
				ParamForm form = new ParamForm();
				form.setUid(param.getUid());
				// The sender is added to the app controller under its uid, using the
				// notification's avatar and nickname, before the chat screen is opened.
				MessageUserB user = new MessageUserB();
				user.setAvatar(param.getAvatar());
				user.setUid(param.getUid());
				user.setNickname(param.getNickname());
				ServiceLocator.getAppController().addMessageUser(form.getUid(), user);
				startNotifyActivity(context, receiver.getChatActivityClass(), form);
			} else {
				// Any other notify type only brings the app forward.
				bringAppToFront(context);
			}
		}
		// Created after the request has been sent. The callback dereferences notifyDialog when the
		// result arrives.
		notifyDialog = new LoadingDialog(context, ServiceLocator.getAppController().getAppConfig().iconResId,
				ServiceLocator.getAppController().getAppConfig().dialogTitle);
		notifyDialog.showDialog();
	}
	
	/**
	 * 启动对应的模块
	 */
	private static void startNotifyActivity(Context context, Class<?> cls,  ActivityParams form) {
		Intent intent = new Intent(context, cls);
		// 设置标志启动的activity作为新task的根，如果已存在该task则压至栈顶
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		// A null form starts the activity with no extras.
		if (form != null) {
			Bundle bundle = new Bundle(); 
			bundle.putSerializable(AppController.KEY_PARAM, form);
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}
	
	private static void bringAppToFront(Context context) {
		final ActivityManager mAm = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Scans up to 100 running tasks and acts on the first one whose top activity belongs to
		// this package.
		List<RunningTaskInfo> taskList = mAm
				.getRunningTasks(100);
		boolean appRunning = false;
		for (RunningTaskInfo rti : taskList) {
			if (!rti.topActivity.getPackageName().equals(context.getPackageName())) {
				continue;
			}
			// API 11之前没有办法将一个task移到前台，所以需要重启
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// From API 11 the existing task can be moved forward without restarting anything.
				mAm.moveTaskToFront(rti.id, 0);
			} else {
				try {
					// On older versions the top activity is started again by its class name.
					Intent intent = new Intent(context, Class.forName(
							rti.topActivity.getClassName()));
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			// Set even if the class lookup failed, so the launcher fallback below is skipped.
			appRunning = true;
			break;
		}
		
		if (!appRunning) {  // 如果app不在前台也不在后台，直接重启app
			// No task of this package was found, so the configured launcher activity is started as
			// a fresh app entry.
			Intent intent = new Intent(context, ServiceLocator.getAppController().getAppConfig().launcherClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_MAIN); // action为 MAIN 表示该Activity将作为应用程序的入口
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			context.startActivity(intent);
		}
	}
	
	/**
	 * 启动通知服务
	 */
	public static void startNotifyService(Context context, Class<?> cls) {
		// Starts the given service with an int extra "type" of 4, through the application context.
		Intent i = new Intent(context, cls);
		i.putExtra("type", 4);
		context.getApplicationContext().startService(i);
	}

}
