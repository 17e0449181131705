/*
 * Drives the screen sequence that follows registration, acting as the LoadingState.StepListener.
 * start() wraps a new listener in a LoadingState and registers it with AppController. onStep opens
 * the screen for the state's current step (questions, greeting, then main plus the navigator's
 * onReady) and finishes the activity that was current before. onCancel unregisters the state if it
 * is still the registered one, then finishes the current screen unless it is MainActivity.
 */
package com.app.yuanfen;

import android.app.Activity;

import com.app.controller.AppController;
import com.app.controller.ServiceLocator;
import com.app.model.LoadingState;
import com.app.register.RegisterPresenter;
import com.app.yuanfen.activity.BatchGreetActivity;
import com.app.yuanfen.activity.MainActivity;
import com.app.yuanfen.activity.PKManActivity;
import com.app.yuanfen.activity.PKWomanActivity;
import com.app.yuanfen.activity.RegAnswerActivity;

/**
 * 注册后的启动流程：注册 → 注册问答 → 打招呼（给出性别时按性别 PK：男 PKManActivity，女 PKWomanActivity；
 * 问答给出 -1（跳过）时批量打招呼）→ 主界面，再由 router.onReady() 打开打招呼语音；
 * 每进入一步关闭上一步的界面。流程被取消（打招呼语音的取消）时结束，关闭当前界面（主界面除外）。
 */
public class StartProcess implements LoadingState.StepListener {

  public static final int STEP_QUESTIONS = 1;
  public static final int STEP_GREET = 2;
  public static final int STEP_MAIN = 3;

  /**
   * 开始新的启动流程（注册成功时），由 AppController 持有
   */
  public static LoadingState start() {
    LoadingState process = new LoadingState(new StartProcess());
    ServiceLocator.getAppController().setLoadingState(process);
    return process;
  }

  @Override
  public void onStep(LoadingState state) {
    AppController host = ServiceLocator.getAppController();
    // Steps past STEP_MAIN, and states that are no longer the controller's registered one, are
    // ignored, so an outdated process cannot open screens.
    if (state.getStep() > STEP_MAIN || host.getLoadingState() != state) {
      return;
    }
    // Read before the next screen opens, so that the previous step's activity is finished rather
    // than the new one.
    Activity done = host.getCurrentActivity();
    if (state.getStep() == STEP_QUESTIONS) {
      host.openActivity(RegAnswerActivity.class, null, false, -1);
    } else if (state.getStep() == STEP_GREET) {
      // Skipping takes priority over sex: a skipped state always leads to batch greeting;
      // otherwise SEX_MALE picks PKManActivity and any other value picks PKWomanActivity.
      Class<? extends Activity> greet = state.isSkipped() ? BatchGreetActivity.class
          : state.getSex() == RegisterPresenter.SEX_MALE ? PKManActivity.class : PKWomanActivity.class;
      host.openActivity(greet, null, false, -1);
    } else {
      host.getNavigator().openMain();
      host.getNavigator().onReady();
    }
    if (done != null) {
      done.finish();
    }
  }

  @Override
  public void onCancel(LoadingState state) {
    AppController host = ServiceLocator.getAppController();
    // Only the state being cancelled is cleared; a newer process registered in its place is left
    // alone.
    if (host.getLoadingState() == state) {
      host.setLoadingState(null);
    }
    Activity current = host.getCurrentActivity();
    if (current != null && !(current instanceof MainActivity)) {
      current.finish();
    }
  }
}
