/*
 * Loads the do-not-disturb switches from the server and saves each change as it is made. init
 * fills the view with the server's map. save sends one key; on success it shows the returned map,
 * and on failure it puts only that switch back to its old value.
 */
package com.app.usersettingwidget.message;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.MessageSettingP;
import com.app.ui.BaseView;

import java.util.Collections;

/**
 * 免打扰设置：从服务器取各开关；改动一个开关即保存到服务器，保存不成时开关复原
 */
public class UserMessagePresenter extends BasePresenter {

  private final MessageSettingView view;
  private final UserDataManager dataManager = ServiceLocator.getUserDataManager();

  public UserMessagePresenter(MessageSettingView view) {
    this.view = view;
  }

  @Override
  public BaseView getView() {
    return view;
  }

  @Override
  public void init() {
    view.startRequestData();
    dataManager.loadMessageSetting(new ResultCallback<MessageSettingP>() {
      @Override
      public void onResult(MessageSettingP obj) {
        if (!checkResult(obj, true)) {
          return;
        }
        view.hideProgress();
        if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
          view.showSettings(obj.getSettings());
        } else {
          view.showError(obj.getError_reason());
        }
      }
    });
  }

  /** 保存一个开关 */
  public void save(final String key, final boolean on) {
    dataManager.updateMessageSetting(key, on, new ResultCallback<MessageSettingP>() {
      @Override
      public void onResult(MessageSettingP obj) {
        if (checkResult(obj, true) && obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
          view.showSettings(obj.getSettings());
          view.showMessage("设置成功");
          return;
        }
        // The old value is the opposite of the one requested, so a rejected turn-on shows the
        // switch off again. UserSettingMessageWidget ignores changes while it is showing settings,
        // so this revert does not send another save.
        view.showSettings(Collections.singletonMap(key, !on));
        // A null reply has no reason to show, so the switch is reverted without a message.
        if (obj != null) {
          view.showMessage(obj.getError_reason());
        }
      }
    });
  }
}
