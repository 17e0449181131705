/*
 * Shows one user's profile page and relays the viewer's actions on it. UserDetailPresenter loads
 * the profile and calls back through the DetailsView methods. bindUserDetail then fills the
 * header, verification badges, album grid and three label-value lists, while most other callbacks
 * go to the hosting UserDetailView given through setWidgetView. initView must run before
 * addListeners and any binding, since the views they touch are looked up there, and getPresenter
 * must run before bindUserDetail because it also creates the image loader. A String posted on
 * EventBus that contains refreshDetails re-binds the presenter's current detail.
 */
package com.app.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader2;
import com.app.model.form.ParamForm;
import com.app.model.form.PhotoForm;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.AppLogger;
import com.app.widget.DialogHelper;
import com.app.widget.NoScrollGridView;
import com.app.widget.NoScrollListView;
import com.lanrelin.main.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class DetailsWidget extends BaseWidget implements
		OnClickListener, OnCheckedChangeListener, DetailsView {

	/**
	 * Created lazily in getPresenter together with imageLoader; most click handlers and binders
	 * here call through it.
	 */
	private UserDetailPresenter presenter = null;
	private ImageLoader2 imageLoader = null;
	/**
	 * Host view that receives forwarded notices, navigation and dialogs; getParamForm and the show
	 * methods need it to have been set through setWidgetView.
	 */
	private UserDetailView widgetView = null;

	private TextView warnText;
	private Button backButton;
	private Button moreButton;
	private Button nextButton;
	private Button hiButton;
	private Button giftButton;
	private Button loveButton;
	private View mainLayout;
	private LinearLayout certificateLayout;
	private View idCertificateView;
	private View vipCertificateView;
	private View messageCertificateView;
	public DetailsWidget(Context context) {
		super(context);
	}

	public DetailsWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailsWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void addListeners() {
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		hiButton.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		loveButton.setOnClickListener(this);
		warnText.setOnClickListener(this);
	}

	/**
	 * Creates the presenter and the image loader together on the first call and returns the same
	 * presenter afterwards, so imageLoader exists only once this has run.
	 */
	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new UserDetailPresenter(this);
			imageLoader = new ImageLoader2(R.drawable.avatar_default);
		}
		return presenter;
	}

	/**
	 * Sets the warning text from HTML so its second part shows in a pink colour. Registers for
	 * EventBus events, which onDestroy undoes. Hides the next button when the host's ParamForm
	 * asks for it; a null form leaves it visible.
	 */
	@Override
	protected void initData() {
		Spanned sp = Html
				.fromHtml("查看TA的资料，需要您资料完善90%以上！ <font color=#fe50ac>马上去完善</font>");
		warnText.setText(sp);
		EventBus.getDefault().register(this);
		ParamForm form = getParamForm();

		if(form!=null)
		{
			if(form.shouldHideNext())
		{
			nextButton.setVisibility(View.GONE);
		}
		}
	}

	/**
	 * Runs on the main thread for any posted String containing refreshDetails and re-binds with
	 * the presenter's stored detail, so a detail is expected to be loaded by then.
	 */
	public void onEventMainThread(String msg) {
		if (msg.contains("refreshDetails")) {
			bindUserDetail(presenter.getUserDetail());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void dismissMorePopup(){
		if(morePopup.isShowing()){
			morePopup.dismiss();
		}
	}
	
	/**
	 * Shows the popup below the more button, or closes it if it is already open, so repeated taps
	 * alternate.
	 */
	public void toggleMorePopup() {

		if (morePopup.isShowing()) {
			morePopup.dismiss();
		} else {
			morePopup.showAsDropDown(moreButton);
		}

	}

	private NoScrollListView honeyLanguageList;
	private NoScrollListView baseInfoList;
	private NoScrollListView conditionInfoList;

	private TextView ageText;
	private TextView placeText;
	private TextView heightText;
	private TextView weightText;
	private TextView constellationText;
	private TextView bloodText;

	/**
	 * Looks up every view field this widget uses; addListeners and bindUserDetail depend on these
	 * assignments.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.userdetails_widget);
		honeyLanguageList = (NoScrollListView) findViewById(R.id.lstView_honey_language);
		baseInfoList = (NoScrollListView) findViewById(R.id.lstView_base_info);
		conditionInfoList = (NoScrollListView) findViewById(R.id.lstView_condition_info);
		placeText = (TextView) findViewById(R.id.txt_details_place);
		heightText = (TextView) findViewById(R.id.txt_details_height);
		weightText = (TextView) findViewById(R.id.txt_details_weight);
		constellationText = (TextView) findViewById(R.id.txt_details_constellation);
		bloodText = (TextView) findViewById(R.id.txt_details_blood);
		warnText = (TextView) findViewById(R.id.txtView_details_warn);
		backButton = (Button) findViewById(R.id.btn_details_back);
		moreButton = (Button) findViewById(R.id.btn_details_more);
		nextButton = (Button) findViewById(R.id.btn_details_next);
		hiButton = (Button) findViewById(R.id.btn_details_hi);
		giftButton = (Button) findViewById(R.id.btn_details_gift);
		loveButton = (Button) findViewById(R.id.btn_details_love);
		mainLayout = findViewById(R.id.layout_details_main);

		certificateLayout = (LinearLayout) findViewById(R.id.layout_details_certificate);
		idCertificateView = findViewById(R.id.id_certificate);
		vipCertificateView = findViewById(R.id.vip_certificate);
		messageCertificateView = findViewById(R.id.message_certificate);
		// Must come before the block and report listeners below, because those two buttons live
		// inside the popup layout and stay null until initPopupWindow has run.
		initPopupWindow();
		ageText = (TextView) findViewById(R.id.tv_details_age);
		avatarImage = (ImageView) findViewById(R.id.img_details_avatar);
		monologueText = (TextView) findViewById(R.id.txt_details_monologue);
		scrollView = (ScrollView) findViewById(R.id.scrollview_details);
		albumGrid = (NoScrollGridView) findViewById(R.id.gv_album);
		// Both popup actions hand the request to the presenter and then close the popup.
		blackButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				presenter.blockUser();
				morePopup.dismiss();
			}
		});
		reportButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				presenter.contactUser();
				morePopup.dismiss();
			}
		});
	}

	private PopupWindow morePopup;
	private Button blackButton;
	private Button reportButton;
	/**
	 * Inflates through the hosting Activity, so the context must be an Activity. The width is 100
	 * dp in pixels, e.g. density 2.0 gives 200 px. Outside touches are allowed, and the cancel
	 * button only dismisses.
	 */
	private void initPopupWindow(){
		View popView = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.popupwindow_even_more, null);
		morePopup = new PopupWindow(popView, (int)(100*getDensity()),LayoutParams.WRAP_CONTENT);
		morePopup.setOutsideTouchable(true);
		blackButton = (Button) popView.findViewById(R.id.btn_userdetails_black);
		reportButton = (Button) popView.findViewById(R.id.btn_userdetails_report);
		Button button_cancel = (Button)popView.findViewById(R.id.button_cancel);
		button_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				morePopup.dismiss();
			}
		});
	}

	/**
	 * Reads the density from the real display metrics; initPopupWindow uses it to turn dp into
	 * pixels.
	 */
	public float getDensity(){
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getRealMetrics(dm);
		return dm.density;
	}
	@Override
	public void setWidgetView(BaseView iview) {
		widgetView = (UserDetailView) iview;
	}

	@Override
	public ParamForm getParamForm() {
		return widgetView.getParamForm();
	}

	@Override
	public void startContact(String uid) {
		widgetView.startContact(uid);
	}

	@Override
	public void showNotice(String msg) {
		widgetView.showNotice(msg);
	}

	@Override
	public void setNickname(String nickname) {

	}
	private TextView monologueText = null;
	private NoScrollGridView albumGrid = null;
	private ScrollView scrollView = null;
	@Override
	public void showPhotoBrowser(PhotoForm form) {
		widgetView.showPhotoBrowser(form);
	}

	/**
	 * A successful greeting disables the hi button at once.
	 */
	@Override
	public void showGreetSuccess(String msg) {
		widgetView.showGreetSuccess(msg);
		setHiEnabled(false);
	}

	@Override
	public void showGreetError(String msg) {
		widgetView.showGreetError(msg);
	}

	@Override
	public void showBlockSuccess(String msg) {
		widgetView.showBlockSuccess(msg);
	}

	@Override
	public void showError(String msg) {
		widgetView.showError(msg);
	}

	@Override
	public void showBlockError(String msg) {
		widgetView.showBlockError(msg);
	}

	@Override
	public void showFollowSuccess(String msg) {
		widgetView.showFollowSuccess(msg);
	}

	@Override
	public void showFollowError(String msg) {
		widgetView.showFollowError(msg);
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void showDialog(String uid) {
		widgetView.showDialog(uid);
	}

	/**
	 * Scrolls this widget's own ScrollView to the top, then lets the host do the same on its side.
	 */
	@Override
	public void scrollToTop() {
		scrollView.scrollTo(0, 0);
		widgetView.scrollToTop();
	}

	@Override
	public void blockUser() {
		widgetView.blockUser();
	}

	private ImageView avatarImage = null;
	/**
	 * Binds a loaded profile in this order: button states, the completeness gate, verification
	 * badges, header and avatar, then the list sections. It uses views from initView and
	 * imageLoader from getPresenter, so both must have run.
	 */
	@SuppressLint("NewApi") @Override
	public void bindUserDetail(final UserDetailP user) {
		// First pass on the hi button from can_message alone; it is set again below once the block
		// state is known.
		if (user.isCan_message()) {
			if (AppLogger.DEBUG) {
				Log.d("XX", "打过招呼");
			}
			setHiEnabled(false);
		} else {
			setHiEnabled(true);
		}

		// The profile body is shown only when the presenter reports the viewer's own profile as
		// complete enough. Otherwise only the warning text is visible, and tapping it leads to
		// completeProfile.
		if (presenter.isIntegrityEnough()) {
			mainLayout.setVisibility(View.VISIBLE);
			warnText.setVisibility(View.GONE);
		} else {
			warnText.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.GONE);
		}
		// The id and VIP certificate views are looked up again here before their visibility is
		// set; the mobile one keeps the field found in initView.
		idCertificateView = findViewById(R.id.id_certificate);
		vipCertificateView = findViewById(R.id.vip_certificate);
		if (user.isVip()) {
			vipCertificateView.setVisibility(View.VISIBLE);
		} else {
			vipCertificateView.setVisibility(View.GONE);
		}

		if (user.isIdcard_auth_status()) {

			idCertificateView.setVisibility(View.VISIBLE);

		} else {

			idCertificateView.setVisibility(View.GONE);
		}

		if (user.getMobile_auth_status()) {

			messageCertificateView.setVisibility(View.VISIBLE);
		} else {

			messageCertificateView.setVisibility(View.GONE);
		}
		

		if (presenter.isFollowed()) {
			setLoveEnabled(false);
		} else {
			setLoveEnabled(true);
		}
		// Final hi state: disabled when the user is blocked or can_message is true, enabled
		// otherwise. For example, a user who is not blocked and has can_message false can be
		// greeted.
		if(presenter.isBlocked(user.getUid()) || user.isCan_message()){
			setHiEnabled(false);
		}else{
			setHiEnabled(true);
		}
		
		// Cleared first so each bind rebuilds the badges instead of appending to those of a
		// previous profile.
		certificateLayout.removeAllViews();
		
		// 增加服务验证标示
				if (user.isIdcard_auth_status()) {
					// Each badge is a TextView with its icon on the left, 3 px icon padding, white
					// 12 sp centred text and a 10 px top margin. Badges are added in the order id
					// card, VIP, mobile, each only when its flag is set.
					TextView txtView = new TextView(getContext());
					txtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_shenfen, 0, 0, 0);
					txtView.setCompoundDrawablePadding(3);
					txtView.setText("身份已认证");
					txtView.setTextColor(getContext().getResources().getColor(R.color.white));

					txtView.setBackgroundResource(R.drawable.shape_identity);

					LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layout.setMargins(0, 10, 0, 0);
					txtView.setGravity(Gravity.CENTER);
					txtView.setLayoutParams(layout);
					txtView.setTextSize(12);
					certificateLayout.addView(txtView);
				}
				if (user.isVip()) {
					TextView txtView = new TextView(getContext());
					txtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_vip, 0, 0, 0);
					txtView.setCompoundDrawablePadding(3);
					txtView.setText("VIP已认证");
					txtView.setTextColor(getContext().getResources().getColor(R.color.white));

					txtView.setBackgroundResource(R.drawable.shape_vip);

					LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layout.setMargins(0, 10, 0, 0);
					txtView.setGravity(Gravity.CENTER);
					txtView.setLayoutParams(layout);
					txtView.setTextSize(12);
					certificateLayout.addView(txtView);

				}
				if (user.getMobile_auth_status()) {
					TextView txtView = new TextView(getContext());
					txtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_mobile, 0, 0, 0);
					txtView.setCompoundDrawablePadding(3);
					txtView.setText("手机已认证");
					txtView.setTextColor(getContext().getResources().getColor(R.color.white));

					txtView.setBackgroundResource(R.drawable.shape_mobile);

					LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layout.setMargins(0, 10, 0, 0);
					txtView.setGravity(Gravity.CENTER);
					txtView.setLayoutParams(layout);
					txtView.setTextSize(12);
					certificateLayout.addView(txtView);

				}
		
		
		// The nickname reaches the host through showNotice.
		widgetView.showNotice(user.getNickname());
		// Placeholder first, then the loader displays the avatar URL. Tapping the avatar opens the
		// detail view for the same profile through the host.
		avatarImage.setImageResource(R.drawable.avatar_default);
		imageLoader.displayImage(user.getAvatar(), avatarImage);
		avatarImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showUserDetail(user);
			}
		});
		bindBaseInfo(user); // 基本资料BaseInfo
		bindAlbum(user); // 个人相册
		monologueText.setText(user.getMonologue()); // 独白
		bindInfoList(user);
		bindCondition(user); // 配对条件
		bindHoney(user); // 交友准则

	}

	/**
	 * Each state pairs the enabled flag with its own background, so the button's look matches
	 * whether it can be tapped.
	 */
	private void setLoveEnabled(boolean enabled) {
		if (enabled) {
			loveButton.setBackgroundResource(R.drawable.details_love1);
			loveButton.setEnabled(true);
		} else {
			loveButton.setBackgroundResource(R.drawable.details_love1_press);
			loveButton.setEnabled(false);
		}
	}

	private void setHiEnabled(boolean enabled) {
		if (enabled) {
			hiButton.setEnabled(true);
			hiButton.setBackgroundResource(R.drawable.details_hi);
		} else {
			hiButton.setEnabled(false);
			hiButton.setBackgroundResource(R.drawable.details_hi_press);
		}
	}

	/**
	 * 基本资料BaseInfo
	 */
	void bindBaseInfo(UserDetailP userDetailP) {

		// A null profile leaves the fields untouched. Age, province, height and weight are hidden
		// only when exactly empty, while constellation and blood type are hidden when null or
		// empty.
		if (userDetailP != null) {

			boolean isIDverified = userDetailP.isIdcard_auth_status();
			boolean isVIP = userDetailP.isVip();
			boolean isMobileVerified = userDetailP.getMobile_auth_status();

			if (userDetailP.getAge().equals("")) {
				ageText.setVisibility(View.GONE);
			} else {
				ageText.setVisibility(View.VISIBLE);
			}
			if (userDetailP.getProvince().equals("")) {
				placeText.setVisibility(View.GONE);
			} else {
				placeText.setVisibility(View.VISIBLE);
			}
			if (userDetailP.getHeight().equals("")) {
				heightText.setVisibility(View.GONE);
			} else {
				heightText.setVisibility(View.VISIBLE);
			}
			if (userDetailP.getWeight().equals("")) {
				weightText.setVisibility(View.GONE);
			} else {
				weightText.setVisibility(View.VISIBLE);
			}
			if (TextUtils.isEmpty(userDetailP.getConstellation())) {
				constellationText.setVisibility(View.GONE);
			} else {
				constellationText.setVisibility(View.VISIBLE);
			}
			if (TextUtils.isEmpty(userDetailP.getBlood_type())) {
				bloodText.setVisibility(View.GONE);
			} else {
				bloodText.setVisibility(View.VISIBLE);
			}
			ageText.setText(userDetailP.getAge());
			// Text passes through emptyIfNull, so a null city shows as nothing: province A with
			// city null gives "A " with a trailing space, and height 170 gives 170cm.
			placeText.setText(emptyIfNull(userDetailP.getProvince()) + " "
					+ emptyIfNull(userDetailP.getCity()));
			heightText.setText(emptyIfNull(userDetailP.getHeight()) + "cm");
			weightText.setText(emptyIfNull(userDetailP.getWeight()) + "kg");
			constellationText.setText(emptyIfNull(userDetailP
					.getConstellation()));
			bloodText.setText(emptyIfNull(userDetailP.getBlood_type()));
		}
	}

	/**
	 * Treats both a real null and the literal text null as missing and returns an empty string for
	 * them.
	 */
	private String emptyIfNull(String data) {

		return data == null || data.equals("null") ? "" : data;
	}

	/*
	 * 个人相册
	 */

	void bindAlbum(final UserDetailP user) {

		// The grid is hidden for a null or empty album list. Otherwise one adapter is created on
		// the first bind and reused, and later binds only replace its photos.
		if (user.getAlbums() == null || user.getAlbums().size() == 0) {

			albumGrid.setVisibility(View.GONE);
		} else {

			albumGrid.setVisibility(View.VISIBLE);
			if (albumAdapter == null) {
				albumAdapter = new AlbumAdapter(getContext(), presenter,
						albumGrid);
				albumGrid.setAdapter(albumAdapter);
			}

			albumAdapter.setPhotos(user.getAlbums());
		}
	}

	private AlbumAdapter albumAdapter = null;

	/**
	 * 宣言-交友准则-基本信息-感情准则
	 */
	private InfoAdapter honeyLanguageAdapter;
	private DetailInfoAdapter baseInfoAdapter;
	private InfoAdapter conditionInfoAdapter;

	/**
	 * Pairs seven profile values, occupation through interests, with the R.array.base_info labels
	 * by index, and builds a new adapter on every bind.
	 */
	private void bindInfoList(final UserDetailP user) {

		String[] baseInfo = { user.getOccupation(), user.getEducation(),
				user.getIncome(), user.getCar(), user.getHouse(),
				user.getPersonalities(), user.getInterests() };

		baseInfoAdapter = new DetailInfoAdapter(getContext().getResources()
				.getStringArray(R.array.base_info), baseInfo, getContext(),
				presenter);
		baseInfoList.setAdapter(baseInfoAdapter);

	}

	/*
	 * 选配条件
	 */
	private void bindCondition(UserDetailP user) {

		// Joins the preferred province, age range, height range, education and income with commas,
		// then splits them back into the five answers for R.array.condition_info; e.g. ages 20 and
		// 30 become the single entry 20-30. A null value becomes the text null, which InfoAdapter
		// shows as empty, and a comma inside any value would split it into extra entries.
		StringBuffer sb = new StringBuffer();
		sb.append(user.getRe_province() + ",");
		sb.append(user.getRe_min_age() + "-" + user.getRe_max_age() + ",");
		sb.append(user.getRe_min_height() + "-" + user.getRe_max_height() + ",");
		sb.append(user.getRe_education() + ",");
		sb.append(user.getRe_income() + ",");

		conditionInfoAdapter = new InfoAdapter(getContext().getResources()
				.getStringArray(R.array.condition_info), sb.toString()
				.split(","), getContext(), presenter);
		conditionInfoList.setAdapter(conditionInfoAdapter);
	}

	/*
	 * 交友准则
	 */
	private void bindHoney(UserDetailP user) {
		// Builds five answers the same comma way for R.array.honey_language. InfoAdapter replaces
		// the contact-details row's answer with fixed text, so whatever value sits at that index
		// is not displayed.
		StringBuffer sb = new StringBuffer();
		sb.append(user.getDating_goal() + ",");
		sb.append(user.getLove_point() + ",");
		sb.append(user.getSex_point() + ",");
		sb.append(user.getMarriage() + ",");
		sb.append(user.getMobile() + ",");
		honeyLanguageAdapter = new InfoAdapter(getContext().getResources()
				.getStringArray(R.array.honey_language), sb.toString()
				.split(","), getContext(), presenter);
		honeyLanguageList.setAdapter(honeyLanguageAdapter);
		// Rows that InfoAdapter tagged true, meaning contact details the viewer may not see, open
		// the VIP dialog when tapped; other rows do nothing.
		honeyLanguageList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				if (view.getTag().toString().equals("true")) {

					DialogHelper.getInstance().showVipDialog(getContext());
				}
			}
		});

	}

	public void sendHi() {
		presenter.openChat();
	}

	/**
	 * A new intent always reloads the detail, unlike onResume, which loads only when none is held.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		presenter.refreshDetail();
	}

	@Override
	public void finish() {
		widgetView.finish();
	}

	@Override
	public void showUserDetail(UserDetailP userDetailP) {
		widgetView.showUserDetail(userDetailP);
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
	}

	public void loadDetails() {
		presenter.refreshDetail();
	}

	/**
	 * Loads the profile only when the presenter holds none yet, so returning to the screen does
	 * not refetch.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (presenter.getUserDetail() == null) {
			loadDetails();
		}
	}

	/**
	 * Records an analytics event through MobclickAgent before the host opens messaging for the
	 * uid.
	 */
	@Override
	public void showMessage(String uid) {
		MobclickAgent.onEvent(getContext(), "10021");
		widgetView.showMessage(uid);
	}

	/**
	 * Dispatches by view id; clicks from any other view are ignored.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_details_back) {
			finish();
		} else if (id == R.id.btn_details_more) {
			toggleMorePopup();
		} else if (id == R.id.btn_details_next) {
			// Moving to the next profile also closes the more popup if it is open.
			presenter.requestNextDetail();
			dismissMorePopup();
		} else if (id == R.id.btn_details_hi) {
			presenter.greetUser();
		} else if (id == R.id.btn_details_gift) {
			// Acts only once a profile is loaded, since the uid comes from it.
			if (presenter.getUserDetail() != null) {
				showMessage(presenter.getUserDetail().getUid());
			}
		} else if (id == R.id.btn_details_love) {
			// The follow button is disabled and the condition list is shown at once, without
			// waiting for showFollowSuccess or showFollowError.
			presenter.followUser();
			setLoveEnabled(false);
			conditionInfoList.setVisibility(View.VISIBLE);
		} else if (id == R.id.txtView_details_warn) {
			presenter.completeProfile();
		}
	}
}
