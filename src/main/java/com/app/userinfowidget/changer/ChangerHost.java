/*
 * Contract for a view that supplies picker input data and can close itself.
 */
package com.app.userinfowidget.changer;

import com.app.ui.BaseView;
import com.app.userinfowidget.PickerData;

public interface ChangerHost extends BaseView {
	public PickerData getParamForm();
	public void finish();
}
