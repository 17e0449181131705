/*
 * Stand-in for the app's Alipay billing SDK wrapper (com.app.pay.PayManager), which is
 * not part of the project: no payment is ever made, every payment answers unpaid.
 */
package com.app.pay;

import android.util.Log;
import android.widget.Toast;

import com.app.ui.BaseActivity;

public class PayManager {

  public static final String UNPAID = "支付未完成：本版本未接入该支付方式，订单未支付";

  private static final String TAG = "PayManager";

  private static PayManager instance = null;

  public static synchronized PayManager getInstance() {
    if (instance == null) {
      instance = new PayManager();
    }
    return instance;
  }

  /**
   * 没有接入支付：提示用户后返回 false（未支付，地址未处理）
   */
  public boolean payWap(BaseActivity activity, String payMode, String orderId) {
    Log.i(TAG, "no billing in this build: " + payMode + " order " + orderId + " stays unpaid");
    if (activity != null) {
      Toast.makeText(activity, UNPAID, Toast.LENGTH_LONG).show();
    }
    return false;
  }
}
