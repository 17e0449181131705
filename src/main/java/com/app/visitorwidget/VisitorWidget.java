/*
 * Recent-visitor widget that adds nothing to LookedWidget. Its three constructors only pass their
 * arguments on, so all behaviour comes from that class.
 */
package com.app.visitorwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.app.lookedmewidget.LookedWidget;

/**
 * 最近访客控件：即“谁看过我”控件 LookedWidget
 */
public class VisitorWidget extends LookedWidget {

  public VisitorWidget(Context context) {
    super(context);
  }

  public VisitorWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VisitorWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
