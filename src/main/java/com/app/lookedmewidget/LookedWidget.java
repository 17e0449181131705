/*
 * Builds the "looked at me" screen and acts as the presenter's view. Depending on the page's
 * can-view flag, it shows either a five-avatar grid with a VIP prompt or the full pull-to-refresh
 * visitor list. Progress and messages go to the host view set through setWidgetView. getPresenter
 * must have created the presenter before initView, because both adapters capture it there and
 * initData calls fetchFirstPage on it. Pull gestures go to the list adapter, and every finished
 * load ends the pull animation in hideProgress.
 */
package com.app.lookedmewidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.controller.ServiceLocator;
import com.app.model.form.ParamForm;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrelin.main.R;

public class LookedWidget extends BaseWidget implements View.OnClickListener, LookedView {

	private LookedPresenter presenter;
	private LookedWidgetView widgetView;

	/**关注我的Layout*/
	private LinearLayout concernedLayout;

	/**关注者显示网格*/
	private GridView gridView;

	/**关注我的gridview的Adapter*/
	private LookedGridAdapter gridAdapter = null;

	/**关注我的人数*/
	private TextView concernedCountText;

	/**警告信息*/
	private TextView noVipText;

	/**警告信息图标*/
	private ImageView warningImage;

	/**购买Vip按钮*/
	private Button joinVipButton;

	/**下拉刷新和加载更多View（包含ListView）*/
	private PullToRefreshListView pullListView;

	/**看过我的界面的adapter*/
	private LookedListAdapter listAdapter;

	public LookedWidget(Context context) {
		super(context);
	}

	public LookedWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LookedWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void addListeners() {

		joinVipButton.setOnClickListener(this);

		// Both pull directions go through the list adapter, not straight to the presenter.
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listAdapter.refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				listAdapter.loadMore();
			}
		});
	}

	@Override
	public BasePresenter getPresenter() {
		// The presenter is created lazily on the first call, and later calls return the same
		// instance.
		if (presenter == null) {
			presenter = new LookedPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initData() {
		presenter.fetchFirstPage();
	}

	public void refresh() {
		// 可以查看访客时直接重新加载列表，否则重新获取访问列表信息
		if (presenter.isCanViewVisitors()) {
			listAdapter.refresh();
		} else {
			presenter.reloadFirstPage();
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.widget_looked);

		// Progress starts before any child view is looked up, so setWidgetView must already have
		// been called.
		widgetView.startRequestData();

		concernedLayout = (LinearLayout) findViewById(R.id.linear_concerned);

		gridView = (GridView) findViewById(R.id.gridview_concerned);
		gridAdapter = new LookedGridAdapter(getContext(), presenter);
		gridView.setAdapter(gridAdapter);

		concernedCountText = (TextView) findViewById(R.id.txt_concerned_num);
		noVipText = (TextView) findViewById(R.id.txt_no_vip);
		warningImage = (ImageView) findViewById(R.id.imgview_warning);
		joinVipButton = (Button) findViewById(R.id.btn_join_vip);

		pullListView = (PullToRefreshListView) findViewById(R.id.prl_lookme);
		// BOTH enables pull-down refresh and pull-up load-more.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);

		ListView listView = pullListView.getRefreshableView();
		listAdapter = new LookedListAdapter(listView, getContext(), presenter);
		pullListView.setAdapter(listAdapter);
	}

	@Override
	public void setWidgetView(BaseView widgetView) {
		// Throws ClassCastException if the host view is not a LookedWidgetView.
		this.widgetView = (LookedWidgetView) widgetView;
	}

	@Override
	public void startRequestData() {
		widgetView.startRequestData();
	}

	@Override
	public void hideProgress() {
		widgetView.hideProgress();
		// Called first in every load callback, successful or not, so the pull spinner stops in
		// each case.
		pullListView.onRefreshComplete();
	}

	@Override
	public void showMessage(String msg) {
		widgetView.showMessage(msg);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_join_vip) {
			openVipPage();
		}
	}

	public void openVipPage() {
		ServiceLocator.getUserDataManager().openVip();
	}

	@Override
	public void followUser(String uid) {
		ParamForm params = new ParamForm();
		params.setUid(uid);
		// The follow request is sent without a result callback, so nothing on this screen changes
		// afterwards.
		params.setFollow(true);
		ServiceLocator.getUserDataManager().follow(params);
	}

	@Override
	public void showContent() {
		// 可以查看访客就显示listView的界面，不是就继续显示gridView
		if (presenter.isCanViewVisitors()) {
			// Hides the grid section; updateData then reads the page the presenter has just
			// stored.
			concernedLayout.setVisibility(View.GONE);
			listAdapter.updateData();
		} else {
			gridAdapter.notifyDataSetChanged();
			// INVISIBLE keeps the count's space in the layout, while GONE on the icon removes its
			// space.
			concernedCountText.setVisibility(View.INVISIBLE);
			noVipText.setVisibility(View.VISIBLE);
			warningImage.setVisibility(View.GONE);
			joinVipButton.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void showVipDialog() {
		new AlertDialog.Builder(getContext())
				.setTitle(R.string.buy_vip_looked_me)
				.setMessage(R.string.message_looked_me)
				.setPositiveButton(R.string.positive_looked_me,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								ServiceLocator.getUserDataManager().openVip();
							}
						})
				.setNegativeButton(R.string.negative_looked_me,
						new DialogInterface.OnClickListener() {
							// The negative button has no action of its own; the dialog just
							// closes.
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
							}
						}).create().show();
	}

	@Override
	public void showNoVisitors() {
		// Reuses the VIP notice text to say that nobody has looked, and removes the buy button.
		noVipText.setText(R.string.txt_no_man_looked_you);
		joinVipButton.setVisibility(View.GONE);
	}

	@Override
	public void showNoMoreData() {
		// No request is made at the end of paging, so hideProgress never runs; the pull spinner is
		// stopped here instead.
		pullListView.onRefreshComplete();
		showMessage(getResources().getString(R.string.txt_nodate_more));
	}
}
