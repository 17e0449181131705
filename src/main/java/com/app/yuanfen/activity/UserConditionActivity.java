/*
 * Read-only screen showing the partner requirements stored on the cached current user: region, age
 * range, height range, education and income. It refreshes in onResume, so values changed on other
 * screens show on return. Missing values, or no cached user at all, show NONE.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.UserDetailP;
import com.lanrelin.main.R;

/**
 * 交友条件：显示当前用户对另一半的要求（地区、年龄、身高、学历、收入）
 */
public class UserConditionActivity extends YFBaseActivity {

  private static final String NONE = "不限";

  private TextView placeText;
  private TextView ageText;
  private TextView heightText;
  private TextView educationText;
  private TextView incomeText;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    placeText = (TextView) findViewById(R.id.user_condition_txt_place);
    ageText = (TextView) findViewById(R.id.user_condition_txt_age);
    heightText = (TextView) findViewById(R.id.user_condition_txt_heigh);
    educationText = (TextView) findViewById(R.id.user_condition_txt_xueli);
    incomeText = (TextView) findViewById(R.id.user_condition_txt_income);
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setTitleText("交友条件");
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    showCondition(ServiceLocator.getUserDataManager().getCurrentUser());
  }

  private void showCondition(UserDetailP user) {
    // Without a user every row is set to NONE rather than keeping the layout's own text.
    if (user == null) {
      placeText.setText(NONE);
      ageText.setText(NONE);
      heightText.setText(NONE);
      educationText.setText(NONE);
      incomeText.setText(NONE);
      return;
    }
    // orNone turns a null or empty string into NONE.
    placeText.setText(orNone(user.getRe_province()));
    ageText.setText(range(user.getRe_min_age(), user.getRe_max_age(), "岁"));
    heightText.setText(range(user.getRe_min_height(), user.getRe_max_height(), "cm"));
    educationText.setText(orNone(user.getRe_education()));
    incomeText.setText(orNone(user.getRe_income()));
  }

  private static String orNone(String value) {
    return TextUtils.isEmpty(value) ? NONE : value;
  }

  /**
   * Zero or negative means no bound. For example, (0,0) gives NONE, (25,0) gives "25岁以上", (0,180)
   * gives "180cm以下" and (20,30) gives "20-30岁".
   */
  private static String range(int min, int max, String unit) {
    if (min <= 0 && max <= 0) {
      return NONE;
    }
    if (max <= 0) {
      return min + unit + "以上";
    }
    if (min <= 0) {
      return max + unit + "以下";
    }
    return min + "-" + max + unit;
  }

}
