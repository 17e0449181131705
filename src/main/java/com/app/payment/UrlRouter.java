/*
 * Base URL handler for links, downloads and in-app pages. handleUrl sends tel:, mailto: and geo:
 * links to the system and passes a payment_type query to overridable pay hooks. For
 * action_type=download it starts a download, and any other action type goes to handleAction.
 * startDownload hands tasks to DownloadManager, whose listener posts progress and completion
 * through a Handler that updates a shared LoadingDialog or installs the file. The page openers
 * build server paths carrying code and sid parameters and pass them to openUrl.
 */
package com.app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.controller.AppController;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UrlHandler;
import com.app.controller.UserDataManager;
import com.app.download.DownloadListener;
import com.app.download.DownloadManager;
import com.app.download.DownloadTask;
import com.app.model.AppContext;
import com.app.model.form.ActivityParams;
import com.app.model.form.WebForm;
import com.app.model.protocol.ProductOrdersP;
import com.app.ui.BaseActivity;
import com.app.util.AppInstaller;
import com.app.util.AppLogger;
import com.app.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class UrlRouter implements UrlHandler {

	/**
	 * Created by the first download that shows progress and shared by every later download.
	 */
	private LoadingDialog progressDialog = null;
	
	private final int MSG_UPDATE = 1;
	private final int MSG_DOWNLOADED = 2;

	private AppController host = null;
	private UserDataManager session = null;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the router.
	 * Download callbacks post here, so dialog updates and installation run on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_UPDATE:
				if (msg.obj != null) {
					DownloadTask task = (DownloadTask) msg.obj;
					progressDialog.updateProgress(task);
				}
				break;
			case MSG_DOWNLOADED:
				if (msg.obj != null) {
					DownloadTask task = (DownloadTask) msg.obj;
					AppInstaller.install(AppContext.getInstance().getContext(), task.getFilePath());
				}
				break;
			}
		}

	};
	
	/**
	 * Both collaborators are fetched once from ServiceLocator, and later calls use these cached
	 * references.
	 */
	public UrlRouter() {
		host = ServiceLocator.getAppController();
		session = ServiceLocator.getUserDataManager();
	}
	
	@Override
	public void startDownload(String url, String des, String iconUrl, boolean autoOpen) {
		DownloadTask task = new DownloadTask();
		task.setUrl(url);
		task.setDescription(des);
		task.setIconUrl(iconUrl);
		task.setAutoOpen(autoOpen);
		task.setShowProgress(true);
		
		runDownloadTask( task );
	}

	// pay related
	@Override
	public boolean handleUrl(String url) {
		// Stays false unless a branch sets it. Branches that launch an activity or start a
		// download return true directly.
		boolean result = false;
		try {		
			// Each of these three schemes opens an ACTION_VIEW activity on the parsed URI and
			// reports the URL as handled.
			if (url.startsWith("tel:")) {
				Uri uri = Uri.parse(url);
				Intent i = new Intent(Intent.ACTION_VIEW, uri);		
				startIntent(i);
				return true;
			}
			else if(url.startsWith("mailto:")){
				Uri uri = Uri.parse(url);
				Intent i = new Intent(Intent.ACTION_VIEW, uri);		
				startIntent(i);
				return true;
			} 
			else if(url.startsWith("geo:")){
				Uri uri = Uri.parse(url);
				Intent i = new Intent(Intent.ACTION_VIEW, uri);		
				startIntent(i);
				return true;
			}
			else {
				Uri uri = Uri.parse(url);
				String paymenttype = uri.getQueryParameter("payment_type");
				String actionType = uri.getQueryParameter("action_type");
				String uid = uri.getQueryParameter("uid");
				// A non-empty payment_type takes priority and action_type is then ignored. An
				// order branch with an empty order_id falls through and returns false.
				if ( !TextUtils.isEmpty(paymenttype) ) {		
					if ( paymenttype.equals("alipay_wap") ) {				
						String orderId = uri.getQueryParameter("order_id");
						if ( !TextUtils.isEmpty(orderId) ) {
							MobclickAgent.onEvent(
									ServiceLocator.getAppController().getCurrentActivity(), "zfb_01");
							return payAlipayWap(paymenttype, orderId);	
						}
					}
					else if ( paymenttype.equals("mm") ) {
						String orderId = uri.getQueryParameter("order_id");
						if ( !TextUtils.isEmpty(orderId) ) {
							return payMmWap(paymenttype, orderId);	
						}
					}
					else if ( paymenttype.equals("weixin") ) {
						// This payment type reports handled whatever payWeixin returns, because
						// result is set to true below.
						result = payWeixin(paymenttype, url);
						MobclickAgent.onEvent(
								ServiceLocator.getAppController().getCurrentActivity(), "wx_01");
						result = true;
					}
					else if (paymenttype.endsWith("unionpay_sdk")) {				
						result = payUnionPay(paymenttype, url);
					}
				}
				else {
					if ("download".equals(actionType)) {
						DownloadTask task = new DownloadTask();
						task.setUrl(url);
						task.setDescription("");
						task.setAutoOpen(true);
						task.setShowProgress(true);
						// This download goes through AppController.download instead of this
						// class's runDownloadTask.
						ServiceLocator.getAppController().download(task);
						return true;
					}
					
					if (actionType != null) {
						result = handleAction(actionType, uid);
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as a malformed URL or no activity for an intent, is swallowed,
			// and the result reached so far is returned.
			if ( AppLogger.DEBUG ) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * The default pay hooks do nothing and return false. The last two payment branches pass the
	 * whole URL as the second argument, while the order branches pass the order_id value.
	 */
	protected boolean payUnionPay(String paymenttype, String seller) {
		return false;
	}

	protected boolean payAlipayWap(String paymenttype, String url) {
		return false;
	}

	protected boolean payMmWap(String paymenttype, String seller) {
		return false;
	}

	protected boolean payWeixin(String paymenttype, String seller) {
		return false;
	}

	@Override
	public boolean isPaySuccess(String url) {
		boolean result = false;
		// Matches the substring anywhere in the URL, so ".../payments/success?x=1" counts as
		// success. A null or empty URL gives false.
		if (!TextUtils.isEmpty(url) && url.indexOf("payments/success") > -1) {
			result = true;
		} 
		return result;
	}

	private void runDownloadTask(final DownloadTask task) {
		DownloadManager.getInstance().start(task, new DownloadListener() {

			@Override
			public void onStart(DownloadTask task) {
				// The dialog is built once and reused. A task without showProgress never creates
				// it.
				if (task.isShowProgress()) {
					if (progressDialog == null) {
						progressDialog = new LoadingDialog(
								AppContext.getInstance().getContext(),
								0,
								-1);
					} 
				}
			}

			@Override
			public void onProgress(DownloadTask task) {
				if (AppLogger.DEBUG) {
					AppLogger.log("update", task.getCurrentSize() + " " + task.getTotalSize());
				}
				// UI work goes through handler messages instead of touching the dialog from this
				// callback.
				if (task.isShowProgress()) {
					Message msg = new Message();
					msg.what = MSG_UPDATE;
					msg.obj = task;
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onPaused(DownloadTask task) {
			}

			@Override
			public void onResumed(DownloadTask task) {
			}

			@Override
			public void onSuccess(DownloadTask task) {
				AppLogger.log("update", "download success");
				// Installation is posted only when autoOpen is set. The task is removed from
				// DownloadManager in either case.
				if (task.isAutoOpen()) {
					Message msg = new Message();
					msg.what = MSG_DOWNLOADED;
					msg.obj = task;
					handler.sendMessage(msg);
				} 
				DownloadManager.getInstance().remove(task);
			}

			@Override
			public void onFailed(DownloadTask task) {
				if (task.isShowProgress()) {
					// Relies on onStart having created the dialog for tasks that show progress.
					progressDialog.close(task);
				}
				DownloadManager.getInstance().remove(task);
			}

			@Override
			public void onCanceled(DownloadTask task) {
				if (task.isShowProgress()) {
					progressDialog.updateProgress(task);
				} 
				DownloadManager.getInstance().remove(task);
				progressDialog.close(task);			
			}
		});	
	}
	
	@Override
	public void openExternalUrl(String url) {
		Context ctx = AppContext.getInstance().getContext();
		// Collects every installed package name so the preferred packages can be checked in order.
		List<PackageInfo> allPackageInfos = ctx.getPackageManager().getInstalledPackages(0);
		List<String> pkglist = new ArrayList<String>();
		for (PackageInfo packageInfo : allPackageInfos) {
			pkglist.add(packageInfo.packageName);
		}
		
		Uri uri = Uri.parse(url);
		Intent intent = new Intent( Intent.ACTION_VIEW, uri );
		// Two named packages are tried in order. The first gets a fixed activity class and the
		// second gets its launcher activity. Otherwise the system resolves the intent.
		if (pkglist.contains("com.UCMobile")) {
			String pkName = "com.UCMobile";
			intent.setClassName(pkName, "com.UCMobile.main.UCMobile");
		}
		else if (pkglist.contains("com.tencent.mtt")) {
			String pkName = "com.tencent.mtt";
			intent.setClassName(pkName, getLaunchClassName(ctx, pkName));
		}
		else {
			intent.setData(uri);
		}
		startIntent(intent);
	}
	
	private String getLaunchClassName(Context context, String pkName) {
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkName);
		return launchIntent.getComponent().getClassName();
	}
	
	public void openWebPage(Class<? extends Activity> activity, String url) {
		String s = buildUrl(url);
		WebForm form = new WebForm();
		form.setShowTitle(true);
		// When the URL already has a query, each parameter is appended only if its name does not
		// yet appear, and sid also needs a current user. For example, "/m/x?a=1" becomes
		// "/m/x?a=1&sid=S&code=C".
		if (s.contains("?")) {
			if (s.indexOf("sid=") == -1 && session != null && session.getCurrentUser() != null) {
				s = s + "&sid=" +session.getCurrentUser().getSid();
			}
			if (s.indexOf("code=") == -1) {
				s = s + "&code=" + host.getAppConfig().code;
			}
			if (!TextUtils.isEmpty(host.getAppConfig().sdks) && s.indexOf("sdks=") == -1) {
				s = s + "&sdks=" + host.getAppConfig().sdks;
			}
		} else {
			// Without a query, sid (when logged in) and code are added directly, so "/m/x" becomes
			// "/m/x?sid=S&code=C", followed by sdks when it is configured.
			s = s + "?" + (session.getCurrentUser() != null ? "sid=" + session.getCurrentUser().getSid() + "&" : "") + "code=" + host.getAppConfig().code;
			if (!TextUtils.isEmpty(host.getAppConfig().sdks)) {
				s = s + "&sdks=" + host.getAppConfig().sdks;
			}
		}
		
		form.setUrl(s);
		form.setUrlComplete(true);
		
		openPage(activity, form);
	}
	
	public void openPage(Class<? extends Activity> activity, ActivityParams form) {
		// Does nothing when either the activity class or the controller is null.
		if (activity != null && host != null) {
			host.openActivity(activity, form, false, -1);
		}
	}
	
	public String getSessionId() {
		// Requires a current user. The product, help and push-config openers below all embed this
		// value in their paths.
		return session.getCurrentUser().getSid();
	}
	
	public String buildUrl(String url) {
		// Delegates to AppController.toFullUrl. openWebPage calls this before it adds its
		// parameters.
		return host.toFullUrl(url);
	}

	protected AppController getHost() {
		return host;
	}

	@Override
	public void dialPhone(String phoneNumber) {
		Uri uri = Uri.parse("tel:" + phoneNumber);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		startIntent(intent);
	}

	@Override
	public void sendSms(String pn, String content) {
		// The number goes in the smsto URI and the text in the sms_body extra.
		Uri uri = Uri.parse("smsto://" + pn);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.putExtra("sms_body", content);
		startIntent(intent);
	}

	private void startIntent(Intent intent) {
		// NEW_TASK lets a context that is not an activity start the activity. SINGLE_TOP reuses a
		// matching activity already at the top.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		Context ctx = AppContext.getInstance().getContext();
		ctx.startActivity(intent);
	}
	
	@Override
	public void openAgreement() {
		openUrl("/m/users/agreement?code=" + getHost().getAppConfig().code);
	}

	@Override
	public void openAbout() {
		String url = "/m/about?code=" + getHost().getAppConfig().code;
		// The common params string follows an ampersand, giving "/m/about?code=C&" plus its value.
		url = url + "&" + getHost().getCommonParams();
		openUrl(url);
	}

	@Override
	public void openSecurityCenter() {
		String url = "/m/security_center?code=" + getHost().getAppConfig().code;
		url = url + "&" + getHost().getCommonParams();
		openUrl(url);
	}
	
	@Override
	public void openProductGroups() {
		openUrl("/m/product_groups/?sid=" + getSessionId());
	}

	@Override
	public void openVipProducts() {
		openUrl("/m/products?fee_type=vip&sid=" + getSessionId());
	}

	@Override
	public void openMoneyProducts() {
		openUrl("/m/products?fee_type=money&sid=" + getSessionId());
	}
	
	@Override
	public void openMonthlyProducts() {
		openUrl("/m/products?fee_type=monthly&sid=" + getSessionId());
	}
	
	@Override
	public void openHelpCenter() {
		openUrl("/m/help_center?code=" + getHost().getAppConfig().code + "&sid=" + getSessionId());
	}

	@Override
	public void openProductGroupList() {
		openUrl("/m/product_groups/list?sid=" + getSessionId());
	}

	@Override
	public void openAvatarFailPage() {
		// openAvatarFailPage and showAvatarFailPage open the same path.
		openUrl("/m/avatar/fail");
	}

	@Override
	public void showAvatarFailPage() {
		openUrl("/m/avatar/fail");
	}
	
	@Override
	public void buyProduct(String productId) {
		// The current activity must be a BaseActivity so it can show a progress spinner. The
		// callback hides the spinner and opens the order's web URL when the response is non-null.
		final BaseActivity act = (BaseActivity) host.getCurrentActivity();
		act.showProgress("处理中", true);
		session.createProductOrder(productId, new ResultCallback<ProductOrdersP>() {
			@Override
			public void onResult(ProductOrdersP obj) {
				act.hideProgress();
				if (obj != null) {
					openUrl(obj.getWeb_url());
				}
			}
		});
	}

	@Override
	public void openPushConfig() {
		openUrl("/m/users/push_config?code=" + getHost().getAppConfig().code + "&sid=" + getSessionId());
	}
	
	public boolean handleAction(String actionType, String uid) {
		return false;
	}
	
	@Override
	public void onReady() {
		// Only forwards to onReadyHook, an empty method that subclasses can override.
		onReadyHook();
	}
	
	protected void onReadyHook() {
	}

	@Override
	public void openMobileFare() {
		openUrl("/m/advertisements/mobile_fare");
	}

	@Override
	public void onOptionalAction() {
	}

	@Override
	public void onSecondaryOptionalAction() {
	}

}
