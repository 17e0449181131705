package com.app.ui;

import android.widget.BaseAdapter;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表的适配器。<br/>
 * refresh() 回到第一页并调用 onRefresh()，loadMore() 进入下一页并调用 onLoadMore()；
 * 子类在这两个钩子中请求数据，数据到达后调用 setData()：第一页替换已有数据，之后的页追加在后面。
 *
 * @param <T> 列表项
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

  /**
   * Only setData and clearData change this list.
   */
  private final ArrayList<T> data = new ArrayList<T>();
  /** 当前页，从 1 开始 */
  private int page = 1;

  /**
   * @param listView 显示本适配器的列表（或网格）
   */
  public BaseListAdapter(AbsListView listView) {
  }

  /**
   * 重新加载第一页
   */
  public void refresh() {
    page = 1;
    onRefresh();
  }

  /**
   * 加载下一页
   */
  public void loadMore() {
    // page goes up before the hook runs, so onLoadMore sees the next page number and the following
    // setData appends.
    page++;
    onLoadMore();
  }

  /** 请求第一页 */
  protected void onRefresh() {
  }

  /** 请求下一页 */
  protected void onLoadMore() {
  }

  /**
   * 设置当前页的数据：第一页替换已有数据，之后的页追加
   *
   * @param list  当前页的数据
   * @param total 列表预计的总条数
   */
  public void setData(List<T> list, int total) {
    // After refresh (page 1) the old rows are dropped; e.g. after two loadMore calls page is 3 and
    // the new rows are appended.
    if (page <= 1) {
      data.clear();
    }
    // A capacity hint only; total does not limit or pad the list.
    data.ensureCapacity(total);
    if (list != null) {
      data.addAll(list);
    }
    notifyDataSetChanged();
  }

  public T getItemData(int position) {
    // Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
    return data.get(position);
  }

  public void clearData() {
    data.clear();
    // Resets without calling notifyDataSetChanged, so the list view shows the change only after
    // the next setData or notify.
    page = 1;
  }

  @Override
  public int getCount() {
    return data.size();
  }

  @Override
  public Object getItem(int position) {
    return getItemData(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
