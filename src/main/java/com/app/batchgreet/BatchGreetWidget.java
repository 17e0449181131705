/*
 * Android widget that connects the batch-greet screen to its presenter. It inflates the layout and
 * builds a list adapter and a grid adapter over the same presenter, but shows only the one chosen
 * by showList. Clicks on submit and on the skip text go to the presenter. Progress and message
 * calls are forwarded to the host view set through setWidgetView.
 */
package com.app.batchgreet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

public class BatchGreetWidget extends BaseWidget implements BatchGreetView {

	private BatchGreetUi ui = null;
	private BatchGreetPresenter presenter = null;
	private Button submitButton = null;
	private ListView greetList = null;
	private GridView greetGrid = null;
	private GreetListAdapter listAdapter = null;
	private GreetGridAdapter gridAdapter = null;
	/**
	 * Chooses which adapter is shown and refreshed. It is read only in initView, so changing it
	 * afterwards has no effect on the current layout.
	 */
	private boolean showList = true;

	private BaseAdapter currentAdapter;

	private TextView skipText;

	public BatchGreetWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BatchGreetWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BatchGreetWidget(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.batch_greet_widget);
		
		
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.getBackground().setAlpha(200);
		greetList = (ListView) findViewById(R.id.lv_batch_greet);
		greetGrid = (GridView) findViewById(R.id.gv_batch_greet);
		

		// Both adapters capture the presenter field as it is at this moment. If getPresenter has
		// not run yet, they hold null.
		listAdapter = new GreetListAdapter(getContext(), presenter, greetList);
		greetList.setAdapter(listAdapter);
		skipText = (TextView) findViewById(R.id.txtView_tiaoguo);
		
		gridAdapter = new GreetGridAdapter(getContext(), presenter);
		greetGrid.setAdapter(gridAdapter);

		if (showList) {
			currentAdapter = listAdapter;
			greetGrid.setVisibility(GONE);
		} else {
			currentAdapter = gridAdapter;
			greetList.setVisibility(GONE);
			greetGrid.setVisibility(VISIBLE);
		}

	}

	@Override
	public void setWidgetView(BaseView iview) {
		// The cast means any view passed here must implement BatchGreetUi. startRequestData,
		// hideProgress and showMessage all delegate through this field, so it must be set before
		// they are called.
		this.ui = (BatchGreetUi) iview;
	}

	@Override
	protected void initData() {
		presenter.loadUsers();
	}

	@Override
	protected void addListeners() {
		submitButton.setOnClickListener(new OnClickListener() {
			@Override 
			public void onClick(View v) {
				presenter.submit();
			}
		});
		skipText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				presenter.skip();
			}
		});
	}

	@Override 
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new BatchGreetPresenter(this);
		}
		return presenter;
	}

	@Override
	public void startRequestData() {
		ui.startRequestData();
	}

	@Override
	public void hideProgress() {
		ui.hideProgress();
	}

	@Override
	public void showMessage(String msg) {
		ui.showMessage(msg);
	}

	@Override
	public void refreshList() {
		// Only the adapter picked in initView is notified. The hidden adapter is never refreshed.
		currentAdapter.notifyDataSetChanged();
	}

	@Override
	public void setSubmitDefault() {
		submitButton.setText(R.string.btn_submit_txt_0);
	}

	@Override
	public void setSubmitAlt() {
		submitButton.setText(R.string.btn_submit_txt_1);
	}
}
