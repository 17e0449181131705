package com.app.follower.grid;

import android.widget.GridView;

import com.app.ui.BaseListAdapter;

/**
 * 分页网格的适配器：分页与 BaseListAdapter 相同，显示在网格中。
 *
 * @param <T> 网格项
 */
public abstract class BaseGridAdapter<T> extends BaseListAdapter<T> {

  /**
   * @param gridView 显示本适配器的网格
   */
  public BaseGridAdapter(GridView gridView) {
    super(gridView);
  }
}
