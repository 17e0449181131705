/*
 * The view for the registration questions, stepping through the presenter's questions with
 * currentStep. Each refresh loads the current question's text and options into one shared adapter.
 * That adapter is shown as a grid when there are nine or more options, and as a list otherwise. A
 * tapped option comes back through submitAnswer, which saves it and advances the step, and after
 * the last question submits the registration. Lifecycle and error calls are forwarded to the
 * RegAnswerController given in setWidgetView.
 */
package com.app.reganswerwidget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.resources2.AppResources;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.widget.NoScrollGridView;
import com.app.widget.NoScrollListView;

public class RegAnswerWidget extends BaseWidget implements RegAnswerView{
	private RegAnswerPresenter presenter;
	private RegAnswerAdapter adapter;
	private RegAnswerController widgetView;
	
	private NoScrollListView listView;
	private NoScrollGridView gridView;
	
	private TextView stepText;
	private TextView tipText;
	
	/**
	 * Index into the presenter's question list. It starts at 0 and only grows, through
	 * submitAnswer.
	 */
	private int currentStep = 0;
	
	/**
	 * Fixed at 7 and used only for the remaining-steps text, regardless of how many questions
	 * exist.
	 */
	private int totalSteps = 7;
	
	private RadioButton dashanRadio;

	public RegAnswerWidget(Context context) {
		super(context);
	}

	public RegAnswerWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RegAnswerWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onResume() {
		this.widgetView.onResume();
	}

	@Override
	public void onPause() {
		this.widgetView.onPause();
	}
	
	@Override
	public void showError(String error) {
		this.widgetView.showError(error);
	}

	@Override
	public void onDestroy() {
		this.widgetView.onDestroyWidget();
	}

	@Override
	public void onStop() {
		this.widgetView.onStopWidget();
	}

	@Override
	protected void addListeners() {
	}

	@Override
	public BasePresenter getPresenter() {
		// Other methods read the presenter field directly, so this must have run before they are
		// called.
		if (this.presenter == null) {
			this.presenter = new RegAnswerPresenter(this);
		}
		return this.presenter;
	}

	@Override
	protected void refreshView() {
		// With no questions the screen is skipped and the flow moves straight on.
		if (this.presenter.getQuestionCount() == 0) {
			this.presenter.proceedToNextStep();
		} else if (this.currentStep > -1 && this.currentStep < this.presenter.getQuestionCount()) {
			// Views are looked up on the first refresh. Both the grid and the list share the same
			// adapter.
			if (this.gridView == null) {
				this.gridView = (NoScrollGridView) findViewById(AppResources.ViewIds.noscroll_gridview);
				this.gridView.setAdapter(this.adapter);
				
				this.listView = (NoScrollListView) findViewById(AppResources.ViewIds.noscroll_listview);
				this.listView.setAdapter(this.adapter);
				
				this.stepText = (TextView) findViewById(AppResources.ViewIds.txt_register_step_messages);
				this.tipText = (TextView) findViewById(AppResources.ViewIds.txt_register_tip_messages);
			}
			this.updateStepText();
			this.updateOptions();
			// Nine or more options use the grid. For example, 9 options show the grid and 8 show
			// the list.
			if (this.presenter.getOptionCount(this.currentStep, this.getContext()) >= 9) {
				this.gridView.setVisibility(View.VISIBLE);
				this.listView.setVisibility(View.GONE);
			} else {
				this.gridView.setVisibility(View.GONE);
				this.listView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void initView() {
		this.setContentView(AppResources.LayoutIds.register_template_grid);
		this.adapter = new RegAnswerAdapter(this.getContext(), this);
		this.dashanRadio = (RadioButton) findViewById(AppResources.ViewIds.rb_dashan);
	}
	
	private void updateOptions() {
		this.adapter.setOptions(this.presenter.getOptions(this.currentStep, this.getContext()));
		this.adapter.notifyDataSetChanged();
	}
	
	private void updateStepText() {
		int step = this.currentStep + 1;
		// Shows head + (7 - step) + trail. For example, currentStep 0 gives step 1, which displays
		// 6.
		this.stepText.setText(getResources().getString(AppResources.String.reg_answer_step_head) + (totalSteps - step) + getResources().getString(AppResources.String.reg_answer_step_trail));
		this.tipText.setText(Html.fromHtml(this.presenter.getQuestionText(this.currentStep)));
		// From the second step on, the radio button is hidden. Nothing here shows it again.
		if (step > 1) {
			this.dashanRadio.setVisibility(View.GONE);
		}
	}

	@Override
	public void setWidgetView(BaseView view) {
		// The view must be a RegAnswerController, or this cast throws.
		this.widgetView = (RegAnswerController) view;
	}
	
	public void submitAnswer(String txt) {
		// Ignores taps once currentStep has reached the question count, which is after the final
		// answer.
		if (this.currentStep > -1 && this.currentStep < this.presenter.getQuestionCount()) {
			this.presenter.saveAnswer(this.currentStep, txt);
			this.currentStep++;
			// For example, with 3 questions the third answer makes currentStep 3, so the answers
			// are submitted instead of refreshing. The last question stays on screen.
			if (this.currentStep == this.presenter.getQuestionCount()) {
				// register
				this.presenter.submitRegister();
			} else {
				this.refreshView();
			}
		}
	}
	
	public boolean isHeightQuestion() {
		// Returns false once every question has been answered, so the adapter then shows at most
		// nine options.
		if (this.presenter.getQuestionCount() > this.currentStep) {
			return this.presenter.isHeightQuestion(this.currentStep);
		}
		return false;
	}
	
	public void onBackPressed() {
		this.presenter.proceedBack();
	}
	
	@Override
	public void finish() {
		this.widgetView.finish();
	}

}
