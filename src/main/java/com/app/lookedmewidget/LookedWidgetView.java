/*
 * Marker type for the host view that LookedWidget hands progress and messages to.
 */
package com.app.lookedmewidget;

import com.app.ui.BaseView;

public interface LookedWidgetView extends BaseView {

}
