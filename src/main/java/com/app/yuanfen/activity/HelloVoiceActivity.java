/*
 * Hosts the greeting-voice widget. The back arrow, the hardware back key and the right-hand text
 * button the widget asks for all call widget.cancelProcessing instead of finishing the activity.
 * On every resume, the widget is asked to check the login.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.hellovoice.HelloVoiceActivityView;
import com.app.hellovoice.HelloVoiceWidget;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 打招呼语音
 */
public class HelloVoiceActivity extends YFBaseActivity implements
    HelloVoiceActivityView {

  private HelloVoiceWidget widget;

  @Override
  protected BaseWidget onCreateWidget() {
    widget = (HelloVoiceWidget) findViewById(R.id.helloVoiceWidget);
    widget.setWidgetView(this);
    widget.initWidget();
    return widget;
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("打招呼语音");
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        widget.cancelProcessing();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on each resume and not only on the first, so coming back from another screen checks the
    // login again.
    widget.checkLogin();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the back key, so the activity never finishes here through the
    // default back handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      widget.cancelProcessing();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void showRightText(String rightText) {
    // The widget supplies the label, and a click on it cancels processing as well.
    setRightText(rightText, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        widget.cancelProcessing();
      }
    });
  }

}
