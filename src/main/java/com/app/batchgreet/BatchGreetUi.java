package com.app.batchgreet;

import com.app.ui.BaseView;

/**
 * @category 批量打招呼
 *
 */
public interface BatchGreetUi extends BaseView{
}
