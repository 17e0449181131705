/*
 * Shows the home list widget under a row of bottom tabs where only tab 0 stays selected. Choosing
 * any other tab opens that tab's page, and selectTab then checks tab 0 again. Tabs are identified
 * by their child position in the RadioGroup, so the TAB_ constants must match the order in the
 * layout. The start tab comes from the intent extra or the configured default, and onNewIntent
 * chooses again only when a new intent carries the extra. As the widget's YuanfenView, the
 * activity turns the widget's callbacks into progress, message and title-bar updates.
 */
package com.app.yuanfen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.activity.YFBaseActivity;
import com.app.controller.ServiceLocator;
import com.app.controller.UrlHandler;
import com.app.model.AppContext;
import com.app.ui.BaseWidget;
import com.app.yuanfen.YuanfenView;
import com.app.yuanfen.YuanfenWidget;
import com.lanrelin.main.R;

/**
 * 主界面：首页列表和底部标签页，由 Intent 的 tabIndex 选择（默认 config.defaultTab）。<br/>
 * 标签页：0 缘分（首页列表）；1 金币、2 推荐、3 消息、4 我、5 附近打开各自的页面，主界面仍选中缘分。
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
  private RadioGroup tabGroup;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    // Found here because addViewAction and the selectTab call from onAfterCreate both need it
    // already set.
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
        RadioButton tab = (RadioButton) group.findViewById(checkedId);
        // check() 取消选中一个标签时也以它的 id 通知：只处理选中的标签
        if (!tab.isChecked()) {
          return;
        }
        // The tab's position in the group decides the action, not its id. Tab 0 only updates the
        // title from its own text.
        if (group.indexOfChild(tab) == TAB_HOME) {
          setTitleText(tab.getText().toString());
        } else {
          selectTab(group.indexOfChild(tab));
        }
      }
    });
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    // Example: an extra of 3 opens the greeting messages and then checks the home tab again. With
    // no extra, the configured default is used in the same way.
    selectTab(getIntent().getIntExtra(KEY_TAB_INDEX, AppContext.getInstance().getConfig().defaultTab));
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // An intent without the extra leaves the current tabs unchanged.
    if (intent != null && intent.hasExtra(KEY_TAB_INDEX)) {
      selectTab(intent.getIntExtra(KEY_TAB_INDEX, AppContext.getInstance().getConfig().defaultTab));
    }
  }

  /**
   * 选择标签页：其他标签打开各自的页面，主界面仍选中首页；超出范围时选首页
   */
  public void selectTab(int index) {
    // Indices of 0, below 0, or at or above the child count open nothing. With six tabs, 5 opens
    // nearby and 7 only checks home.
    if (index > TAB_HOME && index < tabGroup.getChildCount()) {
      openTab(index);
    }
    // When this changes the checked tab, the listener runs for tab 0 and sets the title from its
    // text.
    tabGroup.check(tabGroup.getChildAt(TAB_HOME).getId());
  }

  /**
   * 金币、推荐、消息、我、附近：打开各自的页面
   */
  private void openTab(int index) {
    // selectTab passes only 1 up to the child count minus 1. The final else therefore covers
    // TAB_NEARBY and any later index. The me tab is opened with goTo, not through the navigator.
    UrlHandler navigator = ServiceLocator.getAppController().getNavigator();
    if (index == TAB_COIN) {
      navigator.openMoneyProducts();
    } else if (index == TAB_RECOMMEND) {
      navigator.openRank();
    } else if (index == TAB_MESSAGE) {
      navigator.openGreetMessages();
    } else if (index == TAB_ME) {
      goTo(UserMainActivity.class, null);
    } else {
      navigator.openNearby();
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
    // uid and msg are not used. The given image switches to the red heart and is disabled, so it
    // no longer takes clicks.
    if (image != null) {
      image.setImageResource(R.drawable.heart_red);
      image.setEnabled(false);
    }
  }

  @Override
  public void showEmpty() {
    // Hides the progress and then shows the filler text as a message.
    hideProgress();
    showMessage(R.string.filler_text);
  }

  @Override
  public void showProvince(String province) {
    // A null province shows empty text, and no click listener is attached.
    setRightText(province == null ? "" : province, null);
  }

  @Override
  public void onGreet(String uid) {
  }

}
