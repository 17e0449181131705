package com.app.usersettingwidget.message;

import android.content.Context;
import android.util.AttributeSet;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 消息设置（免打扰）
 */
public class UserSettingMessageWidget extends BaseWidget {

  private UserMessageView widgetView;

  public UserSettingMessageWidget(Context context) {
    super(context);
  }

  public UserSettingMessageWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UserSettingMessageWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setWidgetView(BaseView view) {
    widgetView = (UserMessageView) view;
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  @Override
  protected void initView() {
    setContentView(R.layout.user_center_setting_messages);
  }
}
