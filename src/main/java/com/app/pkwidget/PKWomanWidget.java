/*
 * Shows up to six candidate avatars and offers one button that greets all of them at once. After
 * the presenter loads the users, onUsersLoaded fills the avatar slots in list order. Pressing the
 * button disables it and plays a heart animation. When the animation starts, it schedules a
 * message that makes the presenter batch-greet the users and then advance the loading state. The
 * skip text instead advances through notifyProcessFailed, and showMessage advances the loading
 * state as well, without showing its text.
 */
package com.app.pkwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader2;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.widget.CircleImageView;
import com.lanrelin.main.R;

public class PKWomanWidget extends BaseWidget implements View.OnClickListener,PKView {

	private PKPresenter presenter;
	private PKActivityView view;

	private TextView skipText;
	private TextView tipMessagesText;
	private Button skipButton;
	
	private ImageLoader2 imageLoader;
	
	private ImageView[] hearts;
	private CircleImageView[] avatars;
	
	private AlphaAnimation alphaAnimation;
	private TranslateAnimation translateAnimation;
	private ScaleAnimation scaleAnimation;
	private AnimationSet heartsAnimation;
	
	/**
	 * Every message, whatever it holds, triggers the batch greeting. Only the animation start
	 * posts one, with what set to 0.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			presenter.sendUids();
		}
	};
	
	public PKWomanWidget(Context context) {
		super(context);
	}

	public PKWomanWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PKWomanWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.welcome_woman_pk);
		skipText = (TextView) findViewById(R.id.txt_welcome_woman_pk_skip);
		tipMessagesText = (TextView) findViewById(R.id.txt_welcome_pk_tip_nmessages);
		skipButton = (Button) findViewById(R.id.btn_welcome_woman_pk_skip);
		
		imageLoader = new ImageLoader2(R.drawable.avatar_default);
		
		// Six slots match the six layout ids filled in initHearts and the presenter's pageSize of
		// 6.
		hearts = new ImageView[6];
		avatars = new CircleImageView[6];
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
		// The message text is ignored, and any message ends the PK step.
		presenter.notifyProcessFinished();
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
		skipText.setOnClickListener(this);
		skipButton.setOnClickListener(this);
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
		// initHearts has to run before loadUsers, because onUsersLoaded writes into the avatars
		// elements. The animation must also exist before the button can play it.
		initHearts();
		initAnimations();
		presenter.loadUsers();
		if(!presenter.getAppController().isFirstPk()) {
			showRecommendText();
		}
	}
	
	public void showRecommendText() {
		tipMessagesText.setTextSize(20);
		tipMessagesText.setText(R.string.pk_today_recommend);
	}
	
	private void initHearts() {
		hearts[0] = (ImageView) findViewById(R.id.love_heart_1);
		hearts[1] = (ImageView) findViewById(R.id.love_heart_2);
		hearts[2] = (ImageView) findViewById(R.id.love_heart_3);
		hearts[3] = (ImageView) findViewById(R.id.love_heart_4);
		hearts[4] = (ImageView) findViewById(R.id.love_heart_5);
		hearts[5] = (ImageView) findViewById(R.id.love_heart_6);
		avatars[0] = (CircleImageView) findViewById(R.id.imgview_avatar_1);
		avatars[1] = (CircleImageView) findViewById(R.id.imgview_avatar_2);
		avatars[2] = (CircleImageView) findViewById(R.id.imgview_avatar_3);
		avatars[3] = (CircleImageView) findViewById(R.id.imgview_avatar_4);
		avatars[4] = (CircleImageView) findViewById(R.id.imgview_avatar_5);
		avatars[5] = (CircleImageView) findViewById(R.id.imgview_avatar_6);
		
		// All six avatars get the same border settings.
		avatars[0].setBorder(5, 5);
		avatars[1].setBorder(5, 5);
		avatars[2].setBorder(5, 5);
		avatars[3].setBorder(5, 5);
		avatars[4].setBorder(5, 5);
		avatars[5].setBorder(5, 5);
	}
	
	@Override
	public void setWidgetView(BaseView baseView) {
		view = (PKActivityView) baseView;
	}

	@Override
	public void showPair(UserSimpleB user1, UserSimpleB user2) {
	}

	@Override
	public void onUsersLoaded() {
		for(int i = 0; i < avatars.length; i++) {
			// Slot i shows list entry i, so with 4 users slots 4 and 5 keep their layout image and
			// have no uid tag.
			UserSimpleB user = presenter.getUser(i);
			// fewer users than avatar slots
			if(user == null) {
				continue;
			}
			imageLoader.displayImage(user.getSmall_avatar(), avatars[i]);
			avatars[i].setTag(user.getUid());
		}
	}

	@Override
	public void onClick(View v) {
		if(R.id.txt_welcome_woman_pk_skip == v.getId()) {
			presenter.notifyProcessFailed();
		} else if(R.id.btn_welcome_woman_pk_skip == v.getId()) {
			// Disabling the button ensures only one animation run and one batch greeting per
			// screen.
			v.setEnabled(false);
			playHearts();
		}
	}
	
	public void initAnimations(){
		// Each heart fades from opaque to clear, moves up 100 pixels, and grows from 0 to 3 times
		// its size around its centre.
		alphaAnimation = new AlphaAnimation(1, 0);
		translateAnimation=new TranslateAnimation(0, 0, 0, -100);
		scaleAnimation=new ScaleAnimation(0, 3, 0, 3 ,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		
		// false means each child animation keeps its own interpolator. The one-second duration
		// applies to all three children.
		heartsAnimation=new AnimationSet(false);
		heartsAnimation.addAnimation(translateAnimation);
		heartsAnimation.addAnimation(scaleAnimation);
		heartsAnimation.addAnimation(alphaAnimation);
		heartsAnimation.setDuration(1000);
		// fillAfter keeps the hearts in their final state, fully transparent, instead of snapping
		// back to visible.
		heartsAnimation.setFillAfter(true);
		heartsAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The batch greeting fires 1200 ms after the start, which is 200 ms after the 1000
				// ms animation ends.
				handler.sendEmptyMessageDelayed(0, 1200);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
	}
	
	private void playHearts(){
		for(int i=0;i<hearts.length;i++){
			// Every heart is made visible and then started with the same shared AnimationSet.
			hearts[i].setVisibility(VISIBLE);
			hearts[i].startAnimation(heartsAnimation);
		}
	}
	
	public void skipPk(){
		presenter.notifyProcessFailed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any pending batch-greeting message, so sendUids does not run after the widget is
		// destroyed.
		handler.removeMessages(0);
	}
}
