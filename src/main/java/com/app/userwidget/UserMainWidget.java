/*
 * Builds the user home page: an avatar over a blurred copy of itself, follower, follow and visitor
 * counts, profile tips, a balance line and many entry rows. Most rows open screens through
 * presenter.getNavigator(); avatar picking, messages and yfwd go to the host UserMainView.
 * onResume calls loadData, which requests user detail from the presenter, and bindUserDetail fills
 * the header and tips from the result. The progress bar appears in startRequestData and hides in
 * hideProgress or showErrorMessage. initView dereferences the presenter, so getPresenter must run
 * before initView. initView also registers a local broadcast receiver for the controller's update
 * action, and onDestroy unregisters it.
 */
package com.app.userwidget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader2;
import com.app.controller.ResultCallback;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.widget.CircleImageView;
import com.lanrelin.main.R;

public class UserMainWidget extends BaseWidget implements View.OnClickListener,UserMainWidgetCallbacks {
	
	/**
	 * Host screen from setWidgetView; refresh, the error callbacks, pickAvatar, openYfwd and
	 * showMessage all dereference it.
	 */
	private UserMainView view = null;
	/**
	 * Created lazily by getPresenter; initView, setAvatar, loadData and onClick use the field
	 * directly.
	 */
	private UserMainPresenter presenter = null;
	
	private CircleImageView avatarView;
	private View infoLayout;
	private View photoLayout;
	private View phoneLayout;
	private View idcardLayout;
	private View giftLayout;
	private View hivoiceLayout;
	private View yfwdLayout;
	private View serverLayout;
	private View helpLayout;
	private View settingLayout;
	private View zyLayout;
	private View creditLayout;
	private View topLayout;
	
	private TextView nicknameText;
	private TextView likeMeNumText;
	private TextView iLikeNumText;
	private TextView lookMeNumText;
	private TextView infoNumText;
	private TextView infoTipText;
	private TextView photoTipText;
	private TextView monthlyText;
	private TextView redbeanText;
	private TextView vipText;	
	private TextView redbeanNumText;
	private TextView serverLogText;
	
	private ScrollView scrollView;
	/**
	 * Created in initView with the default avatar drawable; setAvatar uses it both to display the
	 * avatar and to load and blur the backdrop.
	 */
	private ImageLoader2 avatarLoader = null;
	/**
	 * Registered in initView and unregistered in onDestroy; it stays null if initView never ran,
	 * which onDestroy checks for.
	 */
	private UserUpdateReceiver updateReceiver = null;
	private LocalBroadcastManager broadcastManager;
	private View likeMeLayout;
	private View iLikeLayout;
	private View lookMeLayout;
	private ImageView frostedGlassView;
	private ImageView settingIcon;
	private ProgressBar loadProgress;

	public UserMainWidget(Context context) {
		super(context);
	}

	public UserMainWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public UserMainWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void refresh() {
		view.refresh();
	}

	@Override
	public void showError() {
		// The host handles plain request failure; the progress bar is left as it is here.
		view.onRequestFailed();
	}

	@Override
	public void showErrorMessage(String msg) {
		view.showError(msg);
		// The spinner is hidden after the host shows the message, so it does not keep running
		// after an error.
		loadProgress.setVisibility(View.GONE);
	}

	@Override
	public void hideProgress() {
		loadProgress.setVisibility(View.GONE);
	}

	@Override
	public void startRequestData() {
		loadProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.user_main_layout);
		loadProgress=(ProgressBar)findViewById(R.id.pgb_user_main_widget_load);
		avatarLoader = new ImageLoader2(R.drawable.avatar_default);
		// The null check keeps a repeated initView from registering a second receiver.
		if (updateReceiver == null) {
			updateReceiver = new UserUpdateReceiver();
			IntentFilter filter = new IntentFilter();
			// The action string comes from the presenter's app controller, so this reads the
			// presenter field and fails if getPresenter has not run.
			filter.addAction(presenter.getAppController().getUpdateAction());
			broadcastManager = LocalBroadcastManager
					.getInstance(getContext());
			// LocalBroadcastManager delivers only broadcasts sent inside this app's process.
			broadcastManager.registerReceiver(updateReceiver, filter);
		}
		
		avatarView=(CircleImageView)findViewById(R.id.imgView_user_avatar);
		frostedGlassView=(ImageView)findViewById(R.id.imgView_frosted_glass);
		likeMeLayout=findViewById(R.id.txtView_usermain_likeme);
		iLikeLayout =findViewById(R.id.txtView_usermain_ilike);
		lookMeLayout =findViewById(R.id.txtView_usermain_lookme);
		nicknameText=(TextView)findViewById(R.id.txtView_usermain_nickname);
		likeMeNumText=(TextView)findViewById(R.id.txtView_usermain_likeme_num);
		iLikeNumText=(TextView)findViewById(R.id.txtView_usermain_ilike_num);
		lookMeNumText=(TextView)findViewById(R.id.txtView_usermain_lookme_num);
		
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		infoLayout=findViewById(R.id.layout_usermain_info);
		photoLayout=findViewById(R.id.layout_usermain_photo);
		phoneLayout=findViewById(R.id.layout_usermain_phone);
		idcardLayout=findViewById(R.id.layout_usermain_idcard);
		giftLayout=findViewById(R.id.layout_usermain_gift);
		hivoiceLayout=findViewById(R.id.layout_usermain_hivoice);
		yfwdLayout=findViewById(R.id.layout_usermain_yfwd);
		serverLayout=findViewById(R.id.layout_usermain_server);
		helpLayout=findViewById(R.id.layout_usermain_help);
		settingLayout=findViewById(R.id.layout_usermain_setting);
		zyLayout=findViewById(R.id.layout_usermain_zy);
		creditLayout=findViewById(R.id.layout_usermain_credit);
		infoNumText=(TextView)findViewById(R.id.txt_info_num);
		infoTipText=(TextView)findViewById(R.id.txt_info_tip);
		photoTipText=(TextView)findViewById(R.id.txt_photo_tip);
		redbeanText=(TextView)findViewById(R.id.txt_usermain_redbean);
		monthlyText=(TextView)findViewById(R.id.txt_usermain_monthly);
		vipText=(TextView)findViewById(R.id.txt_usermain_vip);
		redbeanNumText=(TextView)findViewById(R.id.txt_redbean_num);
		settingIcon=(ImageView)findViewById(R.id.iv_top_setitng);
		topLayout=findViewById(R.id.layout_usermain_top);
		serverLogText=(TextView)findViewById(R.id.txt_server_log);
		
		// Runs last because it needs topLayout, which is found just above.
		initTopLayout();
	}
	
	private void initTopLayout() {
		// 获取屏幕高度
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenHeight = dm.heightPixels;
		// 控件高度为屏幕的45%
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(screenHeight*0.45));
		topLayout.setLayoutParams(params);
	}

	@Override
	protected void addListeners() {
		avatarView.setOnClickListener(this);
		likeMeLayout.setOnClickListener(this);
		iLikeLayout.setOnClickListener(this);
		lookMeLayout.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		photoLayout.setOnClickListener(this);
		idcardLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		hivoiceLayout.setOnClickListener(this);
		yfwdLayout.setOnClickListener(this);
		serverLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		zyLayout.setOnClickListener(this);
		creditLayout.setOnClickListener(this);
		redbeanText.setOnClickListener(this);
		monthlyText.setOnClickListener(this);
		vipText.setOnClickListener(this);
		settingIcon.setOnClickListener(this);
	}

	@Override
	protected void initData() {	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new UserMainPresenter(this);
		}
		return presenter;
	}

	@Override
	public void setWidgetView(BaseView iview) {
		view = (UserMainView) iview;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both must exist, because registration happens only inside initView.
		if (broadcastManager != null && updateReceiver != null) {
			broadcastManager.unregisterReceiver(updateReceiver);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// User detail is requested again on every resume, so the header and counts are rebuilt
		// from fresh data.
		loadData();
	}

	@Override
	public void bindUserDetail(UserDetailP currUser) {
		// A null user leaves every header view unchanged.
		if (currUser != null) {
			setAvatar(currUser);
			nicknameText.setText(currUser.getNickname());
			
			// Counts are shown in parentheses, e.g. 12 followers becomes "(12)".
			likeMeNumText.setText("("+currUser.getTotal_followers()+")");
			iLikeNumText.setText("("+currUser.getTotal_follows()+")");
			lookMeNumText.setText("("+currUser.getTotal_visitors()+")");
			infoNumText.setText("("+currUser.getIntegrity()+"%)");
			
			// The profile tip shows below 50% integrity, e.g. 49 shows it and 50 hides it.
			if(currUser.getIntegrity()<50){
				infoTipText.setVisibility(View.VISIBLE);				
			}else{
				infoTipText.setVisibility(View.GONE);
			}
			// The photo tip shows only when the user has no albums at all.
			if(currUser.getTotal_albums()==0){
				photoTipText.setVisibility(View.VISIBLE);
			}else{
				photoTipText.setVisibility(View.GONE);
			}
			
			// The balance is followed by a fixed unit label.
			redbeanNumText.setText(currUser.getMoney()+"颗红豆");
			
			serverLogText.setText(currUser.getDiscount_text());
		}

	}
	
	private void setAvatar(UserDetailP user) {
		// A real avatar is loaded when the presenter reports one; otherwise a boy or girl
		// placeholder is chosen from presenter.isMale.
		if (presenter.hasAvatar()) {
			avatarLoader.displayImage(presenter.getAvatarUrl(), avatarView);
			// The backdrop is loaded from the user's avatar field, while the circle above uses
			// presenter.getAvatarUrl.
			avatarLoader.loadBitmap(user.getAvatar(),
					new ResultCallback<Bitmap>() {
						@Override
						public void onResult(Bitmap bm) {
							// A failed load leaves the previous backdrop in place.
							if (bm != null) {
								// 模糊处理后作为顶部背景
								Bitmap bmp = avatarLoader
										.blur(getContext(),
												bm, 24);
								BitmapDrawable bd = new BitmapDrawable(
										getContext()
												.getResources(),
										bmp);
								// The blurred copy becomes the top backdrop, while the circle view
								// keeps the sharp avatar.
								frostedGlassView
										.setImageDrawable(bd);
							}
						}
					});
		} else if (presenter.isMale()) {
			avatarView.setImageResource(
					R.drawable.update_avatar_des_boy);
		} else {
			avatarView.setImageResource(
					R.drawable.update_avatar_des_girl);
		}
	}

	public void loadData() {
		// Depends on the presenter field already created by getPresenter.
		presenter.requestUserDetail();
	}

	public void openUserInfo() {
		presenter.getNavigator().openUserInfo();
	}

	public void openPhotos() {
		presenter.getNavigator().openUserPhoto();
	}

	public void openSetting() {
		presenter.getNavigator().openSetting();
	}
	
	public void openServerLog() {
		presenter.getNavigator().openProductGroups();
	}

	public void setInfoPercent(int infoPercent) {
		
	}

	public void setMyAttention(int followingNum) {
		
	}

	public void setConcernedMeNum(int followerNum) {
		
	}

	public void setLookedMeNum(int visitorNum) {
		
	}

	public void setAlbumNum(int photoNum) {
		
	}
	
	@Override
	public void pickAvatar(ResultCallback<String> callback) {
		view.pickAvatar(callback);
	}

	@Override
	public void onClick(View v) {
		// Dispatch by view id; unmatched ids are ignored. Settings is reachable from both the
		// settings row and the top icon.
		int index = v.getId(); 
		if (index == R.id.layout_usermain_info) {
			openUserInfo();
		} else if (index == R.id.layout_usermain_photo) {
			openPhotos();

		} else if (index == R.id.layout_usermain_server) {
			openServerLog();
		} else if (index == R.id.layout_usermain_help) {
			presenter.getNavigator().openHelpCenter();
		} else if (index == R.id.layout_usermain_phone) {
			presenter.getNavigator().openBindPhone();
		} else if (index == R.id.layout_usermain_idcard) {
			presenter.getNavigator().openCheckId();
		} else if (index == R.id.txtView_usermain_ilike) {
			presenter.getNavigator().openLiked();
		} else if (index == R.id.txtView_usermain_likeme) {
			presenter.getNavigator().openLikeMe();
		} else if (index == R.id.txtView_usermain_lookme) {
			presenter.getNavigator().openVisitors();
		} else if (index == R.id.layout_usermain_setting) {
			openSetting();

		} else if (index == R.id.imgView_user_avatar) {
			// The host picks an image and calls back with its path string.
			view.pickAvatar(new ResultCallback<String>(){

				@Override
				public void onResult(String obj) {
					// The chosen image appears in the avatar view at once, before any upload.
					Uri uri = Uri.parse(obj);
					avatarView.setImageURI(uri);						
					
					// The file is decoded only to check that it is a readable image. The bitmap is
					// recycled straight away, and the upload starts only when decoding succeeded.
					Bitmap bit = BitmapFactory.decodeFile(obj);
					if(bit!=null){
						if(!bit.isRecycled()){
							bit.recycle();
						}				
						presenter.uploadAvatar(obj,null);
					}	
				}});
		}  else if (index == R.id.layout_usermain_gift) {
			openGift();

		} else if (index == R.id.layout_usermain_hivoice) {
			// The hivoice row calls the navigator's onReady rather than an open method.
			presenter.getNavigator().onReady();
		} else if (index == R.id.layout_usermain_yfwd) {
			openYfwd();

		} else if (index == R.id.layout_usermain_zy) {
			presenter.getNavigator().openCondition();
		} else if (index == R.id.layout_usermain_credit) {
			presenter.getNavigator().openCredit();
		} else if (index == R.id.txt_usermain_redbean) {
			presenter.getNavigator().openMoneyProducts();
		} else if (index == R.id.txt_usermain_monthly) {
			presenter.getNavigator().openMonthlyProducts();
		} else if (index == R.id.txt_usermain_vip) {
			presenter.getNavigator().openVipProducts();
		} else if(index==R.id.iv_top_setitng){
			// Same target as the settings row.
			presenter.getNavigator().openSetting();
		}
	}

	public void openGift() {
		presenter.getNavigator().openGiftReceive();
	}

	@Override
	public void openYfwd() {
		view.openYfwd();
	}

	@Override
	public void showMessage(String message) {
		view.showMessage(message);
	}

	@Override
	public void showNotice(String notice) {
		// Notices reach the user through the same host showMessage path as ordinary messages.
		showMessage(notice);
	}
	
	/**
	 * Registered in initView for the controller's update action and unregistered in onDestroy.
	 */
	private class UserUpdateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}


}
