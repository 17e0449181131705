/*
 * Lets the user pick questions within one category. The QuestionForm parameter gives the category
 * id and invite title to a YFSetQuestionMainWidget. The title bar shows the selected count against
 * the total held in QuestionCache. refreshTitle also installs the Save button that calls save on
 * the widget.
 */
package com.app.yuanfen.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.YFSetQuestionMainWidget;
import com.app.yuanfenzhishu.util.QuestionCache;
import com.app.yuanfenzhishu.util.QuestionForm;
import com.app.yuanfenzhishu.view.QuestionChooseView;
import com.lanrelin.main.R;
import com.umeng.analytics.MobclickAgent;

public class YFChooseQuestionActivity extends YFBaseActivity implements QuestionChooseView{

	private YFSetQuestionMainWidget widget;
	@Override
	protected BaseWidget onCreateWidget() {
		 widget = (YFSetQuestionMainWidget) findViewById(R.id.yfquestionwidget);
		widget.setWidgetView(this);
		widget.initWidget();
		return widget;
	}
	@Override
	public void onQuestionSelected(int id, String title) {
	}
	@Override
	protected void onAfterCreate(Bundle bundle) {
		super.onAfterCreate(bundle);
		// The parameter is cast and used without a null check, so this screen must be opened with
		// a QuestionForm.
		QuestionForm form=(QuestionForm) getParam();
		widget.setCategoryId(form.getCategoryId());
		widget.setInviteTitle(form.getInviteTitle());
		// 加载界面数据
		setTitleText(form.getTitle());//问题list里面的标题
		refreshTitle();
	}
	
	@Override
	public void startRequestData() {
	  super.startRequestData();
	  showProgress("请求数据中", true);
	}
	@Override
	protected void onResume() {
		// An analytics event is sent on every resume, before the base onResume runs.
		MobclickAgent.onEvent(this, "10005");
		super.onResume();
	}

	@Override
	public void refreshTitle() {
		setRightText("保存", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				widget.save();
			}
		});
		// 已选数量 / 总数
		String titleString = QuestionCache.selectedList.size()+" / "+QuestionCache.totalCount;
		setTitleText(titleString);
	}
	@Override
	public void showError(String message) {
	    showMessage(message);
	}
	

}
