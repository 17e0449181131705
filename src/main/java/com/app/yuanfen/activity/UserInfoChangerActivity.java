/*
 * Shows one PickerData form that UserInfoActivity passes in through getParam. getParamForm reads
 * the form, sets the title from it and, for some modes, adds a Save button that calls submitResult
 * on the widget. If no form was passed, the activity finishes and the widget is never initialised.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.userinfowidget.PickerData;
import com.app.userinfowidget.changer.ChangerHost;
import com.app.userinfowidget.changer.UserInfoChangerWidget;
import com.lanrelin.main.R;

public class UserInfoChangerActivity extends YFBaseActivity implements
		ChangerHost {

	private UserInfoChangerWidget widget;

	@Override
	protected BaseWidget onCreateWidget() {
		widget =  (UserInfoChangerWidget) findViewById(R.id.userInfoChangerWidget);
		widget.setWidgetView(this);
		// A missing parameter makes getParamForm finish the activity and return null, so
		// initWidget is skipped.
		if (getParamForm() != null) {
			widget.initWidget();
		}
		return widget;
	}

	@Override
	protected void onAfterCreate(Bundle bundle) {
		super.onAfterCreate(bundle);
		setLeftButton(R.drawable.back_arrow,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@Override
	public PickerData getParamForm() {
		final PickerData form = (PickerData) getParam();
		if (form == null) {
			finish();
			return null;
		}
		setTitleText(form.getTitle());

		// Only modes 0 and 4 get no Save button; mode 2, for example, shows it.
		if (form.getSingleOrMulti() != 0
				&& form.getSingleOrMulti() != 4) {
			setRightText("保存", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					widget.submitResult();
				}
			});
		}

		return form;
	}

}
