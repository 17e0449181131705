package com.app.yuanfen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.activity.YFBaseActivity;
import com.app.controller.ServiceLocator;
import com.app.model.AppContext;
import com.app.ui.BaseWidget;
import com.app.yuanfen.YuanfenView;
import com.app.yuanfen.YuanfenWidget;
import com.lanrelin.main.R;

/**
 * 主界面：底部标签页，由 Intent 的 tabIndex 选择（默认 config.defaultTab）。<br/>
 * 标签页：0 缘分（首页列表）、1 金币、2 推荐、3 消息；我、附近打开各自的页面。
 */
public class MainActivity extends YFBaseActivity implements YuanfenView {

  /** 选择标签页的 Intent 参数 */
  public static final String KEY_TAB_INDEX = "tabIndex";

  public static final int TAB_HOME = 0;
  public static final int TAB_COIN = 1;
  public static final int TAB_RECOMMEND = 2;
  public static final int TAB_MESSAGE = 3;
  public static final int TAB_ME = 4;
  public static final int TAB_NEARBY = 5;

  private YuanfenWidget yuanfenWidget;
  private ViewGroup contentLayout;
  private RadioGroup tabGroup;
  private int currentTab = -1;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    contentLayout = (ViewGroup) findViewById(R.id.layout_content);
    tabGroup = (RadioGroup) findViewById(R.id.rdogroup_third);
  }

  @Override
  protected BaseWidget onCreateWidget() {
    yuanfenWidget = (YuanfenWidget) findViewById(R.id.widget_yuanfen);
    yuanfenWidget.setWidgetView(this);
    yuanfenWidget.initWidget();
    return yuanfenWidget;
  }

  @Override
  protected void addViewAction() {
    super.addViewAction();
    tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
          if (group.getChildAt(i).getId() == checkedId) {
            showTab(i);
            break;
          }
        }
      }
    });
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    selectTab(getIntent().getIntExtra(KEY_TAB_INDEX, AppContext.getInstance().getConfig().defaultTab));
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent != null && intent.hasExtra(KEY_TAB_INDEX)) {
      selectTab(intent.getIntExtra(KEY_TAB_INDEX, AppContext.getInstance().getConfig().defaultTab));
    }
  }

  /**
   * 选择标签页；超出范围时选首页
   */
  public void selectTab(int index) {
    if (index < 0 || index >= contentLayout.getChildCount()) {
      index = TAB_HOME;
    }
    tabGroup.check(tabGroup.getChildAt(index).getId());
    showTab(index);
  }

  private void showTab(int index) {
    if (index == currentTab) {
      return;
    }
    if (index == TAB_ME || index == TAB_NEARBY) {
      if (index == TAB_ME) {
        goTo(UserMainActivity.class, null);
      } else {
        ServiceLocator.getAppController().getNavigator().openNearby();
      }
      tabGroup.check(tabGroup.getChildAt(currentTab).getId());
      return;
    }
    currentTab = index;
    for (int i = 0; i < contentLayout.getChildCount(); i++) {
      contentLayout.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
    }
    View tab = tabGroup.getChildAt(index);
    if (tab instanceof RadioButton) {
      setTitleText(((RadioButton) tab).getText().toString());
    }
  }

  @Override
  public void getDataSuccess() {
    hideProgress();
  }

  @Override
  public void showSuccess(String message) {
    showMessage(message);
  }

  @Override
  public void setGreetImage(String uid, String msg, ImageView image) {
    if (image != null) {
      image.setImageResource(R.drawable.heart_red);
      image.setEnabled(false);
    }
  }

  @Override
  public void showEmpty() {
    hideProgress();
    showMessage(R.string.filler_text);
  }

  @Override
  public void showProvince(String province) {
    setRightText(province == null ? "" : province, null);
  }

  @Override
  public void onGreet(String uid) {
  }

}
