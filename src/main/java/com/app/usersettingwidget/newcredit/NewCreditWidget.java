/*
 * Shows a user's credit as a row of filled and blank star icons plus a star icon per credit item,
 * and forwards taps on four item rows to the host NewCreditView. On every resume it asks the
 * presenter for user detail. bindUserDetail passes the result to presenter.computeStars, and
 * showCreditStars turns the counts it receives into icons. The top row always holds
 * CreditSettingPresenter.MAX_STARS slots when starNum is within that limit. The error, progress
 * and refresh callbacks are empty, so a failed request leaves the screen as it was.
 */
package com.app.usersettingwidget.newcredit;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.usersettingwidget.credit.CreditSettingPresenter;
import com.lanrelin.main.R;

public class NewCreditWidget extends BaseWidget implements View.OnClickListener,NewCreditWidgetCallbacks {
	
	/**
	 * Host screen from setWidgetView; the open methods dereference it, so it must be set before
	 * any tap.
	 */
	private NewCreditView view;
	/**
	 * Created lazily by getPresenter; loadData and bindUserDetail read it directly.
	 */
	private NewCreditPresenter presenter;
	
	private RelativeLayout completeLayout;
	private RelativeLayout uploadLayout;
	private RelativeLayout mobileLayout;
	private RelativeLayout idcardLayout;	
	private TextView starLevelText;
	private ImageView completeIcon;
	private ImageView uploadIcon;
	private ImageView mobileIcon;
	private ImageView idcardIcon;
	/**
	 * Second identity icon; both identity icons light up together, and only when idcard_stars is
	 * exactly 2.
	 */
	private ImageView idcardIcon2;
	
	/**
	 * Container for the top star row, emptied and refilled by setImgHonest.
	 */
	private LinearLayout honestStarLayout;
	
	@Override
	protected void initView() {
		setContentView(R.layout.user_center_setting_newcredit);
		completeLayout=(RelativeLayout)findViewById(R.id.layout_complete);
		uploadLayout=(RelativeLayout)findViewById(R.id.layout_upload);
		// The id is spelled "moblie" here and in onClick and must match the layout.
		mobileLayout=(RelativeLayout)findViewById(R.id.layout_moblie);
		idcardLayout=(RelativeLayout)findViewById(R.id.layout_idcard);
		honestStarLayout=(LinearLayout)findViewById(R.id.layout_honest_star);
		starLevelText=(TextView)findViewById(R.id.txt_star_level);
		completeIcon=(ImageView)findViewById(R.id.iv_credit_complete);
		uploadIcon=(ImageView)findViewById(R.id.iv_credit_upload);
		mobileIcon=(ImageView)findViewById(R.id.iv_credit_moblie);
		idcardIcon=(ImageView)findViewById(R.id.iv_credit_idcard);
		idcardIcon2=(ImageView)findViewById(R.id.iv_credit_idcard2);
		
	}



	@Override
	public void setWidgetView(BaseView iview) {
		// Throws ClassCastException if the host does not implement NewCreditView.
		view = (NewCreditView) iview;
	}

	@Override
	protected void initData() {		
	}

	@Override
	protected void addListeners() {
		completeLayout.setOnClickListener(this);
		uploadLayout.setOnClickListener(this);
		mobileLayout.setOnClickListener(this);
		idcardLayout.setOnClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new NewCreditPresenter(this);
		}
		return presenter;
	}

	@Override
	public void onClick(View v) {
		int index = v.getId();		
		// Dispatch by view id; clicks from unlisted views are ignored.
		if(R.id.layout_complete==index){
			openCreditInfo();
		}else if(R.id.layout_upload==index){
			openPostPhoto();
		}else if(R.id.layout_moblie==index){
			openBindMobile();
		}else if(R.id.layout_idcard==index){
			openIdentity();
		}	
	}

	@Override
	public void openIdentity() {
		view.openIdentity();		
	}

	@Override
	public void openBindMobile() {
		view.openBindMobile();
		
	}

	@Override
	public void openPostPhoto() {
		view.openPostPhoto();		
	}

	@Override
	public void openCreditInfo() {
		view.openCreditInfo();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	public void loadData() {	
		// Depends on the presenter field already created by getPresenter.
		presenter.requestUserDetail();
	}

	@Override
	public void refresh() {		
	}

	@Override
	public void showError() {		
	}

	@Override
	public void startRequestData() {		
	}

	@Override
	public void hideProgress() {		
	}

	@Override
	public void showErrorMessage(String msg) {	
	}

	@Override
	public void bindUserDetail(UserDetailP currentP) {
		presenter.computeStars(currentP);
	}

	@Override
	public void showCreditStars(int totalstar,int integrity,int integrity_stars,int mobile_stars,
			int idcard_stars,int album_stars) {
		
		// Label, total, a space, then the explanation string; fromHtml lets any markup in those
		// resource strings render.
		String starLevelStr=getResources().getString(R.string.txt_star_level)+totalstar+" "+getResources().getString(R.string.txt_explain);
		starLevelText.setText(Html.fromHtml(starLevelStr));

		// Item icons switch to the star drawable only on an exact value of 1; any other value
		// leaves the current background untouched.
		if(integrity_stars==1){
			completeIcon.setBackgroundResource(R.drawable.star);
		}
		if(mobile_stars==1){			
			mobileIcon.setBackgroundResource(R.drawable.star);			
		}
		if(album_stars==1){
			uploadIcon.setBackgroundResource(R.drawable.star);
		}
		// The identity item needs exactly 2 stars, and it fills both of its icons at once.
		if(idcard_stars==2){
			idcardIcon.setBackgroundResource(R.drawable.star);	
			idcardIcon2.setBackgroundResource(R.drawable.star);	
		}		
		
		// The top row is rebuilt on every call, so its slot count stays fixed however often stars
		// are shown.
		setImgHonest(totalstar);
	}
	
	
	/** 添加诚信图标 */
	private void addStarIcons(int ResId, LinearLayout honestLayout, int num) {
		// Adds num wrap-content icons with 10 px horizontal padding; zero or a negative num adds
		// nothing.
		for (int i = 0; i < num; i++) {
			ImageView img = new ImageView(getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			img.setLayoutParams(layoutParams);
			img.setPadding(10, 0, 10, 0);
			img.setImageResource(ResId);
			honestLayout.addView(img);
		}
	}
	
	/**
	 * Fills the row with starNum filled icons followed by MAX_STARS minus starNum blank ones, e.g.
	 * starNum 3 gives 3 filled then MAX_STARS−3 blank. A negative starNum counts as 0, so every
	 * slot is blank. A starNum above MAX_STARS makes blankNum negative, so no blanks are added.
	 */
	public void setImgHonest(int starNum) {
		// Clearing first keeps repeated calls from appending a second row of icons.
		honestStarLayout.removeAllViews();
		int totalNum = 0;
		if (starNum > 0) {
			totalNum = starNum;
		}
		int blankNum = CreditSettingPresenter.MAX_STARS - totalNum;
		addStarIcons(R.drawable.total_star, honestStarLayout, totalNum);
		addStarIcons(R.drawable.blank_star, honestStarLayout, blankNum);

	}

	/**
	 * This widget has only this constructor, the one used when it is inflated from XML.
	 */
	public NewCreditWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
