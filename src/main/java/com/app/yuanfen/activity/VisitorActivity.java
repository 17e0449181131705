/*
 * Hosts the recent visitors list. It binds a VisitorWidget, sets a fixed title after creation and
 * adds a back arrow that finishes; the list itself is handled by the widget.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.visitorwidget.VisitorView;
import com.app.visitorwidget.VisitorWidget;
import com.lanrelin.main.R;

public class VisitorActivity extends YFBaseActivity implements VisitorView {

	VisitorWidget widget;

	@Override
	protected void onAfterCreate(Bundle bundle) {
		super.onAfterCreate(bundle);
		setTitleText("最近访客");
	}

	@Override
	protected BaseWidget onCreateWidget() {
		widget = (VisitorWidget) findViewById(R.id.widget_visitor);
		widget.setWidgetView(this);
		widget.initWidget();
		return widget;
	}

	@Override
	protected void addViewAction() {
		super.addViewAction();
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
