package com.app.visitorwidget;

import com.app.lookedmewidget.LookedWidgetView;

/**
 * 最近访客界面（VisitorActivity）的接口：即“谁看过我”控件 LookedWidget 的宿主接口
 */
public interface VisitorView extends LookedWidgetView {
}
