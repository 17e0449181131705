/*
 * Shows six switches and sends each toggle by the user to UserMessagePresenter.save under its
 * server key. SWITCH_IDS and KEYS are parallel arrays, and the switch at index i is saved and
 * shown under KEYS[i]. showSettings sets the switches from a map while the showing flag is raised,
 * so these changes made by the code are not saved back.
 */
package com.app.usersettingwidget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

import java.util.Map;

/**
 * 消息设置（免打扰）：各开关的状态存在服务器上
 */
public class UserSettingMessageWidget extends BaseWidget implements MessageSettingView,
    CompoundButton.OnCheckedChangeListener {

  /**
   * The order must match KEYS one for one; for example, the switch at index 2 is saved as
   * "night_quiet".
   */
  private static final int[] SWITCH_IDS = {R.id.settingmessage_switchbutton_sounds,
      R.id.settingmessage_switchbutton_shok, R.id.settingmessage_switchbutton_push,
      R.id.settingmessage_switchbutton_idcard, R.id.settingmessage_switchbutton_distance,
      R.id.settingmessage_switchbutton_helper};
  /** 各开关在服务器上的名字 */
  private static final String[] KEYS = {"sound", "shake", "night_quiet", "idcard_only", "local_only", "helper"};

  private UserMessagePresenter presenter;
  private final CompoundButton[] switches = new CompoundButton[KEYS.length];
  /** 正在显示服务器上的状态（不是用户的改动） */
  private boolean showing = false;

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
  public BasePresenter getPresenter() {
    if (presenter == null) {
      presenter = new UserMessagePresenter(this);
    }
    return presenter;
  }

  @Override
  protected void initView() {
    setContentView(R.layout.user_center_setting_messages);
    for (int i = 0; i < SWITCH_IDS.length; i++) {
      switches[i] = (CompoundButton) findViewById(SWITCH_IDS[i]);
    }
  }

  @Override
  protected void addListeners() {
    for (CompoundButton button : switches) {
      button.setOnCheckedChangeListener(this);
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // While showing is true the loop ends at once, so setChecked calls from showSettings never
    // reach save. The presenter used here is the one getPresenter creates.
    for (int i = 0; i < switches.length && !showing; i++) {
      if (switches[i] == button) {
        presenter.save(KEYS[i], isChecked);
      }
    }
  }

  @Override
  public void showSettings(Map<String, Boolean> settings) {
    showing = true;
    // A null map, or keys missing from it, leave those switches unchanged. A partial map, such as
    // the one-key revert after a failed save, changes only its own switch.
    for (int i = 0; i < KEYS.length && settings != null; i++) {
      Boolean on = settings.get(KEYS[i]);
      if (on != null) {
        switches[i].setChecked(on);
      }
    }
    showing = false;
  }
}
