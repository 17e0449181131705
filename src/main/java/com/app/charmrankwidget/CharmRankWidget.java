/*
 * Shows the charm ranking as a pull-to-refresh list, paged through a RankPresenter whose rankType
 * is "charm". Pulling down or up goes through the adapter to the presenter, which answers with
 * getDataSuccess or onNoMoreData; both stop the refresh indicator. Messages, progress, the rules
 * view and greeting are forwarded to the RankPresenterView given through setWidgetView, so that
 * view must be set before any of them fire.
 */
package com.app.charmrankwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrelin.main.R;

/**
 * 魅力榜的Widget,实现了RankView,将此View传入Presenter
 */
public class CharmRankWidget extends BaseWidget implements OnClickListener, RankView {
    private PullToRefreshListView pullList = null;
    private RankListAdapter adapter = null;
    private TextView whatIsText = null;
    /**
     * Host view that receives every forwarded call; set only by setWidgetView.
     */
    private RankPresenterView rankView = null;
    private RankPresenter presenter;

    public CharmRankWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CharmRankWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharmRankWidget(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.layout_list_charm);
        pullList = (PullToRefreshListView) findViewById(R.id.prl_charm);
        // The adapter gets whatever the presenter field holds at this point. The 0 is compared
        // with the current user's sex when an avatar is tapped.
        adapter = new RankListAdapter(getContext(), presenter, pullList.getRefreshableView(), 0);
        whatIsText = (TextView) findViewById(R.id.txtView_what_is_charm);

        // BOTH enables pull-down (refresh) and pull-up (load more) on the same list.
        pullList.setMode(Mode.BOTH);
        pullList.setShowIndicator(false);
        pullList.setAdapter(adapter);
    }

    @Override
    public void setWidgetView(BaseView iview) {
        // Casts without a check, so the host must implement RankPresenterView.
        rankView = (RankPresenterView) iview;
    }

    @Override
    protected void initData() {
        // Passing null asks for the first page, the same request loadFirstPage makes.
        presenter.requestChart(null);
    }

    @Override
    protected void addListeners() {
        whatIsText.setOnClickListener(this);
        pullList.setOnRefreshListener(new OnRefreshListener2<ListView>() {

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
        // Created lazily and only once, so rankType is set before any requestChart call; with
        // rankType null, requestChart sends nothing.
        if (presenter == null) {
            presenter = new RankPresenter(this);
            presenter.rankType = "charm";
        }
        return presenter;
    }


    @Override
    public void startRequestData() {
        rankView.startRequestData();
    }

    @Override
    public void netUnable() {
        rankView.netUnable();
    }

    @Override
    public void hideProgress() {
        rankView.hideProgress();
    }

    @Override
    public void onRequestFailed() {
        rankView.onRequestFailed();
    }


    @Override
    public void showMessage(String str) {
        rankView.showMessage(str);
    }

    @Override
    public void getDataSuccess() {
        // Ends the pull animation first, then has the adapter copy the presenter's newly stored
        // chart data into the list.
        pullList.onRefreshComplete();
        adapter.updateChartData();
    }

    public void getDataFailed() {

    }

    @Override
    public void onNoMoreData() {
        // Reached when the last page is already loaded, so only the indicator is stopped and a
        // notice shown.
        pullList.onRefreshComplete();
        rankView.showMessage("没有更多数据");
    }

    /**
     * 点击监听
     */

    @Override
    public void onClick(View arg0) {

        // The only view with this listener is the "what is" text, so any click opens the rules.
        showRules();

    }

    @Override
    public void showRules() {
        rankView.showRules();
    }

    @Override
    public void greetUser(String uid) {
        rankView.greetUser(uid);
    }

}
