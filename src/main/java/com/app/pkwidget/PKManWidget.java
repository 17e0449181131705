/*
 * Shows two users side by side and lets the viewer pick one in each round. The presenter loads the
 * user list and calls onUsersLoaded, which asks it for the first pair through showPair. Tapping
 * either button marks that pick, locks both buttons and posts the chosen uid to a Handler. The
 * Handler makes the presenter greet that user and show the next pair. Progress and failure
 * callbacks go on to the activity view set in setWidgetView.
 */
package com.app.pkwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader2;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

public class PKManWidget extends BaseWidget implements	View.OnClickListener, PKView {

	private PKPresenter presenter;
	private PKActivityView view;
	
	private Button tipNumberButton;
	private Button user1Button;
	private Button user2Button;
	private ImageView user1Avatar;
	private ImageView user1Success;
	private ImageView user2Avatar;
	private ImageView user2Success;
	private TextView user1Text;
	private TextView user2Text;
	private TextView flopText;

	private ImageLoader2 imageLoader;

	/**
	 * Greeting runs from a posted message, so onClick returns first. msg.obj holds the uid tag
	 * that onClick copied from the tapped button.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			presenter.greet(msg.obj.toString());
		};
	};
	
	public PKManWidget(Context context) {
		super(context);
	}

	public PKManWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PKManWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.welcome_pk);
		
		tipNumberButton = (Button) findViewById(R.id.btn_welcome_pk_tip_number);
		user1Button = (Button) findViewById(R.id.btn_welcome_pk_user1);
		user2Button = (Button) findViewById(R.id.btn_welcome_pk_user2);
		user1Avatar = (ImageView) findViewById(R.id.imageview_welcome_pk_user1);
		user1Success = (ImageView) findViewById(R.id.imgview_welcome_pk_user1_success);
		user2Avatar = (ImageView) findViewById(R.id.imageview_welcome_pk_user2);
		user2Success = (ImageView) findViewById(R.id.imgview_welcome_pk_user2_success);
		user1Text = (TextView) findViewById(R.id.txt_welcome_pk_user1);
		user2Text = (TextView) findViewById(R.id.txt_welcome_pk_user2);
		flopText = (TextView) findViewById(R.id.txt_flop);
		
		// Avatar loads use the default avatar drawable as their placeholder.
		imageLoader = new ImageLoader2(R.drawable.avatar_default);
	}

	@Override
	public void onRequestFailed() {
		view.onRequestFailed();
	}

	@Override
	public void netUnable() {
		view.netUnable();
	}

	@Override
	public void showMessage(String msg) {
		view.showMessage(msg);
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
	protected void addListeners() {
		user1Button.setOnClickListener(this);
		user2Button.setOnClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		if(presenter == null) {
			presenter = new PKPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initData() {
		// presenter is only created by getPresenter, so that method must already have run.
		presenter.loadUsers();
		// After the first PK, the flop text is replaced with the recommendation text.
		if(!presenter.getAppController().isFirstPk()) {
			showRecommendText();
		}
	}

	@Override
	public void setWidgetView(BaseView baseView) {
		view = (PKActivityView) baseView;
	}

	@Override
	public void showPair(UserSimpleB leftUser, UserSimpleB rightUser) {
		// Undoes the locking from the previous pick: both buttons become clickable again and both
		// success marks are hidden.
		user1Button.setClickable(true);
		user2Button.setClickable(true);
		user1Success.setVisibility(View.GONE);
		user2Success.setVisibility(View.GONE);
		
		// For example, nickname Ann, age 25, height 165 and province P give the text "Ann 25岁" on
		// one line and "165|P" on the next.
		user1Text.setText(leftUser.getNickname() + " "
				+ leftUser.getAge() + "岁" + "\n" + leftUser.getHeight()
				+ "|" + leftUser.getProvince());
		user2Text.setText(rightUser.getNickname() + " "
				+ rightUser.getAge() + "岁" + "\n" + rightUser.getHeight()
				+ "|" + rightUser.getProvince());
		
		// Each avatar is reset to the default before the new load, so the previous pair's face
		// does not stay visible while the new image loads.
		user1Avatar.setImageResource(R.drawable.avatar_default);
		user2Avatar.setImageResource(R.drawable.avatar_default);
		
		imageLoader.displayImage(leftUser.getBig_avatar(), user1Avatar);
		imageLoader.displayImage(rightUser.getBig_avatar(), user2Avatar);
		// onClick sends these uid tags to the greeting.
		user1Button.setTag(leftUser.getUid());
		user2Button.setTag(rightUser.getUid());
	}

	@Override
	public void onUsersLoaded() {
		presenter.showNextPair();
	}

	@Override
	public void onClick(View v) {
		Object obj = v.getTag();
		Message msg = new Message();
		// A button with no tag yet, for example before the first pair arrives, ignores taps.
		if (obj != null) {
			msg.obj = obj;
			// The counter is read before greet advances the presenter. After the first pair is
			// shown pageIndex is 1, so the first tap shows 6 - 1 = 5.
			tipNumberButton.setText(presenter.remainingPairs() + "");
			if(v.getId() == R.id.btn_welcome_pk_user1) {
				user1Success.setVisibility(View.VISIBLE);
				user2Button.setClickable(false);
			}else if(v.getId() == R.id.btn_welcome_pk_user2) {
				user2Success.setVisibility(View.VISIBLE);
				user1Button.setClickable(false);
			}
			// The tapped button is locked as well, so a second tap cannot send another greeting.
			// showPair makes it clickable again for the next pair.
			v.setClickable(false);
			handler.sendMessage(msg);
		}
	}
	
	public void refreshRecommend() {
		// Advances the loading state through the presenter's failure path, which ends the PK step
		// just as finishing does.
		presenter.notifyProcessFailed();	
	}
	
	public void showRecommendText() {
		flopText.setTextSize(20);
		flopText.setText(getResources().getString(R.string.pk_today_recommend));
	}
}
