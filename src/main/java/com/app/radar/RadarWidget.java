package com.app.radar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader2;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.bean.RadarUserB;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 雷达：逐个显示扫描到的附近的人，可跳过或打招呼
 */
public class RadarWidget extends BaseWidget implements RadarView, View.OnClickListener {

  private RadarPresenter presenter;
  private ImageLoader2 avatarLoader;
  private TextView scanText;
  private View userView;
  private ImageView userAvatar;
  private TextView userText;
  private View ringButton;
  private RadarUserB user;

  public RadarWidget(Context context) {
    super(context);
  }

  public RadarWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public BasePresenter getPresenter() {
    // Created lazily; initData, onClick and the lifecycle methods use the field directly, so
    // getPresenter must run before any of them.
    if (presenter == null) {
      presenter = new RadarPresenter(this);
    }
    return presenter;
  }

  @Override
  protected void initView() {
    setContentView(R.layout.radar_widget);
    avatarLoader = new ImageLoader2(R.drawable.avatar_default);
    scanText = (TextView) findViewById(R.id.view_radar_scan);
    userView = findViewById(R.id.nearby_linearlayout_userdetail);
    userAvatar = (ImageView) findViewById(R.id.cimg_nearby_avatar_detail);
    userText = (TextView) findViewById(R.id.txt_nearby_age);
    ringButton = findViewById(R.id.img_nearby_user_ring);
  }

  @Override
  protected void initData() {
    if (ServiceLocator.getUserDataManager().getCurrentUser() != null) {
      avatarLoader.displayImage(presenter.getBigAvatarUrl(), (ImageView) findViewById(R.id.cimg_nearby_avatar_mine));
    }
  }

  @Override
  protected void addListeners() {
    findViewById(R.id.img_nearby_user_pass).setOnClickListener(this);
    ringButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Both the pass and ring buttons land here. Only ring greets, and only while a user is on
    // screen.
    if (v == ringButton && user != null) {
      presenter.greetUser(user.getUid());
    }
    // Any click dismisses the card. Clearing user makes isReadyForUser true again, so the next
    // scanned user can be shown.
    user = null;
    userView.setVisibility(View.GONE);
  }

  @Override
  public void onResume() {
    presenter.startRadar();
  }

  @Override
  public void onPause() {
    presenter.pausePolling();
  }

  @Override
  public void onDestroy() {
    presenter.stopPolling();
  }

  @Override
  public boolean isReadyForUser() {
    // A card still on screen blocks the next user until it is passed or greeted.
    return user == null;
  }

  @Override
  public void showRadarUser(RadarUserB user) {
    this.user = user;
    // Reset first so the previous user's avatar does not stay visible while the new one loads.
    userAvatar.setImageResource(R.drawable.avatar_default);
    avatarLoader.displayImage(user.getSmall_avatar(), userAvatar);
    userText.setText(user.getNickname() + "  " + user.getAge() + "岁");
    userView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onRadarStarted() {
    scanText.setText("正在搜索附近的人…");
  }

  @Override
  public void onGreetSuccess(String message) {
    showMessage(message);
  }

  @Override
  public void onGreetLimitReached(String message) {
    // Nothing in this widget re-enables the button, so greeting stays off for its lifetime.
    ringButton.setEnabled(false);
    showMessage("每次最多向附近的人打招呼" + presenter.maxGreets + "次");
  }

  @Override
  public void onGreetFailed(String message) {
    showMessage(message);
  }
}
