/*
 * Shows a user's credit statement as five star lines and four action buttons, and routes button
 * taps to the host CreditSettingView. Data flows in a loop: onResume calls loadData, which asks
 * the presenter for user detail. bindUserDetail then greys the buttons of verified items and hands
 * the user to presenter.computeStars. showCreditStars renders the counts it receives as HTML text.
 * The host must be set through setWidgetView, and the presenter created through getPresenter,
 * before any of these run, because the other methods read both fields directly.
 */
package com.app.usersettingwidget.credit;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

public class UserSettingCreditWidget extends BaseWidget implements View.OnClickListener,CreditWidgetCallbacks{
	
	/**
	 * Host screen assigned by setWidgetView; every forwarding method and the refresh and progress
	 * callbacks dereference it, so it must be set before any click or presenter callback.
	 */
	private CreditSettingView view;

	private Button infoButton;
	private Button postPhotoButton;
	private Button bindMobileButton;
	private Button identityButton;
	private TextView centerText;
	private TextView completeDataText;
	private TextView sendPhotoText;
	private TextView bindMobileText;
	private TextView idText;
	private ScrollView scrollView;
	private LinearLayout failedLayout;
	
	/**
	 * Created lazily in getPresenter; loadData and bindUserDetail use the field directly, so
	 * getPresenter must have run first.
	 */
	private CreditSettingPresenter presenter;
	
	public UserSettingCreditWidget(Context context) {
		super(context);
	}

	public UserSettingCreditWidget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public UserSettingCreditWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		// The layout must be inflated before the findViewById lookups, which all assume these ids
		// exist in it.
		setContentView(R.layout.user_center_setting_credit);
		infoButton = (Button) findViewById(R.id.btn_settingcredit_info);
		postPhotoButton = (Button) findViewById(R.id.btn_settingcredit_post_photo);
		bindMobileButton = (Button) findViewById(R.id.btn_settingcredit_bind_mobile);
		identityButton = (Button) findViewById(R.id.btn_settingcredit_identity);
		centerText =(TextView) findViewById(R.id.txt_user_setting_credit_center);
		completeDataText =(TextView) findViewById(R.id.txt_user_setting_credit_complete_data);
		sendPhotoText =(TextView) findViewById(R.id.txt_user_setting_credit_send_photo);
		bindMobileText =(TextView) findViewById(R.id.txt_user_setting_credit_bind_mobile);
		idText =(TextView) findViewById(R.id.txt_user_setting_credit_id);
		scrollView=(ScrollView) findViewById(R.id.scrollview_main);
		failedLayout=(LinearLayout) findViewById(R.id.layout_faild_request);
	}

	@Override
	protected void addListeners() {
		infoButton.setOnClickListener(this);
		postPhotoButton.setOnClickListener(this);
		bindMobileButton.setOnClickListener(this);
		identityButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public BasePresenter getPresenter() {
		// Lazy creation keeps a single presenter per widget across repeated calls.
		if (presenter == null) {
			presenter = new CreditSettingPresenter(this);
		}
		return presenter;
	}

	@Override
	public void setWidgetView(BaseView iview) {
		// Throws ClassCastException if the host does not implement CreditSettingView.
		view = (CreditSettingView) iview;
	}
	
	@Override
	public void refresh() {
		view.refresh();
	}

	@Override
	public void showError() {
		// On failure the scrolling content is swapped for the failure layout.
		scrollView.setVisibility(View.GONE);
		failedLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showErrorMessage(String msg) {
		// Same swap as showError; the message text is not displayed.
		scrollView.setVisibility(View.GONE);
		failedLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		view.hideProgress();
	}

	@Override
	public void startRequestData() {
		view.startRequestData();
	}

	@Override
	public void onClick(View v) {
		int index = v.getId(); 
		// Dispatch by view id; a click from any other view is ignored.
		if(index==R.id.btn_settingcredit_bind_mobile){
			openBindMobile();
		}else if(index==R.id.btn_settingcredit_identity){
			openIdentity();
		}else if(index==R.id.btn_settingcredit_info){
			openCreditInfo();
		}else if(index==R.id.btn_settingcredit_post_photo){
			openPostPhoto();
		}
	}

	@Override
	public void bindUserDetail(UserDetailP currUser) {
		// A null user leaves every view unchanged.
		if(currUser!=null){
			presenter.computeStars(currUser);			
			// Only a verified item changes its button (relabelled and greyed); an unverified one
			// keeps whatever text and colour it already has.
			if(currUser.isIdcard_auth_status()){
				identityButton.setText(getResources().getString(R.string.btn_user_credit_re_check));
				identityButton.setBackgroundColor(Color.GRAY);
			}
			if(currUser.getMobile_auth_status()){
				bindMobileButton.setText(getResources().getString(R.string.btn_user_credit_re_check));
				bindMobileButton.setBackgroundColor(Color.GRAY);
			}

		}		
	}

	@Override
	public void showCreditStars(int totalStar,int integrity,int dataStar,int phoneStar,int idStar,int albumStar) {
		// The total is wrapped in a red font tag for Html.fromHtml, e.g. totalStar 3 gives the
		// statement text followed by <font color='red'>3</font>.
		String centerStr=getResources().getString(R.string.user_credit_statement)+"<font color='red'>"+totalStar+"</font></br> ";
		// Integrity percent, a full-width semicolon, then the star count, e.g. integrity 80 and
		// dataStar 1 give "80%； 1" between the two resource strings.
		String completeDataStr=getResources().getString(R.string.user_credit_statement_information)+integrity+"%； "+dataStar+getResources().getString(R.string.user_credit_statement_star);
		String bindStr=getResources().getString(R.string.user_credit_statement_bind_phone)+phoneStar+getResources().getString(R.string.user_credit_statement_star);
		String idStr=getResources().getString(R.string.user_credit_statement_identity)+idStar+getResources().getString(R.string.user_credit_statement_star);
		String photoalbumStr=getResources().getString(R.string.user_credit_statement_photo)+albumStar+getResources().getString(R.string.user_credit_statement_star);
		// fromHtml parses the markup so the font tag shows as colour rather than literal text.
		centerText.setText(Html.fromHtml(centerStr));
		completeDataText.setText(Html.fromHtml(completeDataStr));
		bindMobileText.setText(Html.fromHtml(bindStr));
		idText.setText(Html.fromHtml(idStr));
		sendPhotoText.setText(Html.fromHtml(photoalbumStr));
	}

	@Override
	public void openCreditInfo() {
		view.openCreditInfo();	
	}

	@Override
	public void openPostPhoto() {
		view.openPostPhoto();		
	}

	@Override
	public void openBindMobile() {
		view.openBindMobile();		
	}

	@Override
	public void openIdentity() {
		view.openIdentity();	
	}
	
	public void loadData() {	
		// Depends on the presenter field already created by getPresenter.
		presenter.requestUserDetail();
	}
	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}
	
}
