/*
 * Hosts the user-group list as a pull-to-refresh widget and relays YuanfenPresenter results to an
 * outer YuanfenView. getPresenter creates the presenter on its first call. initView then builds
 * the adapter with that presenter, so the presenter must exist by then. Pulling down calls
 * adapter.refresh and pulling up calls adapter.loadMore. Presenter callbacks end the pull
 * animation, update the adapter or progress bar, and forward to the host view set through
 * setWidgetView.
 */
package com.app.yuanfen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.app.activity.base.BasePresenter;
import com.app.model.AppContext;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YuanfenWidget extends BaseWidget implements YuanfenLoadView {

	/**
	 * The host view that callbacks are forwarded to; it is null until setWidgetView runs, and most
	 * callbacks dereference it.
	 */
	private YuanfenView view = null;
	private YuanfenPresenter presenter = null;
	private YuanfenAdapter adapter = null;
	private PullToRefreshListView listView = null;
	private ProgressBar progressBar = null;


	public YuanfenWidget(Context context) {
		super(context);
	}


	public YuanfenWidget(Context context, AttributeSet attr) {
		super(context, attr);
	}


	public YuanfenWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	protected void initView() {
		setContentView(R.layout.yuanfen_widget);
		listView = (PullToRefreshListView) findViewById(R.id.prl_widget_yuanfen);
		// BOTH enables pulling down and up, which the two listener methods in addListeners handle.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setShowIndicator(false);
		// The adapter gets the inner ListView and the presenter as it is at this moment, so
		// getPresenter must have run first.
		adapter = new YuanfenAdapter(getContext(), presenter, listView.getRefreshableView());
		listView.setAdapter(adapter);
		progressBar = (ProgressBar) findViewById(R.id.pgb_wait);
	}


	@Override
	protected void initData() {
		presenter.loadData();
	}


	@Override
	protected void addListeners() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				adapter.refresh();
			}


			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				adapter.loadMore();
			}
		});
	}


	@Override
	public BasePresenter getPresenter() {
		// Created lazily, so every call returns the same presenter.
		if (presenter == null) {
			presenter = new YuanfenPresenter(this);
		}
		return presenter;
	}


	@Override
	public void hideProgress() {
		// Stops the pull indicator, tells the host view, then hides the local progress bar.
		listView.onRefreshComplete();
		view.hideProgress();
		progressBar.setVisibility(View.GONE);
	}


	@Override
	public void onRequestFailed() {
		listView.onRefreshComplete();
		view.onRequestFailed();
		hideProgress();
	}


	@Override
	public void startRequestData() {
		view.startRequestData();
	}


	@Override
	public void showMessage(String message) {
		listView.onRefreshComplete();
		view.showMessage(message);
		hideProgress();
	}

	@Override
	public void getDataSuccess() {
		listView.onRefreshComplete();
		adapter.reload();
		view.getDataSuccess();
		// Reads the province of the first user in the latest result, so the result list must hold
		// at least one user.
		showProvince(presenter.getUsersResult().getList().get(0).getProvince());
		hideProgress();
	}


	@Override
	public void showSuccess(String message) {
		view.showSuccess(message);

	}


	@Override
	public void setGreetImage(String uid, String msg, ImageView image) {
		view.setGreetImage(uid, msg, image);
	}


	@Override
	public void onGreet(String uid) {
		view.onGreet(uid);
	}


	@Override
	public void setWidgetView(BaseView view) {
		// The cast requires the host to implement YuanfenView.
		this.view = (YuanfenView) view;

	}


	@Override
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}


	@Override
	public void showError(String text) {
		view.showError(text);
		hideProgress();
		listView.onRefreshComplete();
	}


	@Override
	public void onStart() {
		super.onStart();
	}


	@Override
	public void showEmpty() {
		view.showEmpty();
	}


	/**
	 * Puts the list into its refreshing state as if the user had pulled it.
	 */
	public void pullToRefresh() {
		listView.setRefreshing();
	}


	@Override
	public void stopRefresh() {
		listView.onRefreshComplete();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Changed data triggers a first-page reload and clears the flag. A missing result also
		// triggers one, so both can fire in the same resume.
		if (AppContext.getInstance().isDataChanged()) {
			presenter.getFirstPage();
			AppContext.getInstance().setDataChanged(false);
		}
		if (presenter.getUsersResult() == null) {
			presenter.getFirstPage();
		}
	}


	@Override
	public void showProvince(String province) {
		view.showProvince(province);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
