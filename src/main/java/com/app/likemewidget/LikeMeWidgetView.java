package com.app.likemewidget;

import com.app.ui.BaseView;

/**
 * “谁喜欢我”控件（LikeMeWidget）的宿主（Activity）接口
 */
public interface LikeMeWidgetView extends BaseView {
}
