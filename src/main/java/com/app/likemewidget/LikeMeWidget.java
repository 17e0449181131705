/*
 * Hosts a pull-to-refresh grid that initView builds and initData fills. Pulling down reloads the
 * grid and pulling up extends it, and both calls go to FollowerGridAdapter. The widget implements
 * LikeMeView, so LikeMePresenter's callbacks land here: showFollowers redraws the adapter, while
 * showNoMoreData and hideProgress end the pull animation.
 */
package com.app.likemewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.app.activity.base.BasePresenter;
import com.app.follower.grid.FollowerGridAdapter;
import com.app.ui.BaseWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lanrelin.main.R;

/**
 * 谁喜欢我：喜欢我的用户的头像网格，下拉重新加载，上拉加载下一页；不是 VIP 时头像锁定
 */
public class LikeMeWidget extends BaseWidget implements LikeMeView {

  private LikeMePresenter presenter;

  private PullToRefreshGridView pullGridView;
  private FollowerGridAdapter adapter;

  public LikeMeWidget(Context context) {
    super(context);
  }

  public LikeMeWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LikeMeWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public BasePresenter getPresenter() {
    // Created on the first request and reused after that, so repeated calls return the same
    // presenter bound to this widget.
    if (presenter == null) {
      presenter = new LikeMePresenter(this);
    }
    return presenter;
  }

  @Override
  protected void initView() {
    setContentView(R.layout.widget_likeme);
    pullGridView = (PullToRefreshGridView) findViewById(R.id.prl_gridview_likeme);
    // Mode BOTH enables pulling from either end; the listener below maps the top pull to refresh
    // and the bottom pull to loadMore.
    pullGridView.setMode(PullToRefreshBase.Mode.BOTH);
    // The adapter is given the GridView inside the pull-to-refresh wrapper, not the wrapper
    // itself.
    adapter = new FollowerGridAdapter(getContext(), presenter, pullGridView.getRefreshableView());
    pullGridView.setAdapter(adapter);
  }

  @Override
  protected void initData() {
    adapter.refresh();
  }

  @Override
  protected void addListeners() {
    pullGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        adapter.refresh();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        adapter.loadMore();
      }
    });
  }

  @Override
  public void showFollowers() {
    // Redraws only when a page with a non-null list is held, so a reply without a list leaves the
    // grid unchanged.
    if (presenter.getFollowers() != null && presenter.getFollowers().getList() != null) {
      adapter.refreshList();
    }
  }

  @Override
  public void showNoMoreData() {
    pullGridView.onRefreshComplete();
    showMessage(getResources().getString(R.string.txt_nodate_more));
  }

  @Override
  public void hideProgress() {
    pullGridView.onRefreshComplete();
    super.hideProgress();
  }
}
