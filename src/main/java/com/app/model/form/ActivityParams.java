package com.app.model.form;

import java.io.Serializable;

/**
 * 打开 Activity 时经 Intent 传递的参数
 */
public class ActivityParams implements Serializable {

  private static final long serialVersionUID = 1L;

  public ActivityParams() {
  }
}
