/*
 * Looks up a child view by id once per convertView and caches it in a SparseArray kept as that
 * view's tag, so later calls skip findViewById; any other tag is replaced.
 */
package com.app.model;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的 ViewHolder：按 id 缓存 convertView 中的子 View（存放在 convertView 的 tag 中）
 */
public class ViewHolderUtil {

  @SuppressWarnings("unchecked")
  public static <T extends View> T get(View view, int id) {
    SparseArray<View> holder;
    Object tag = view.getTag();
    if (tag instanceof SparseArray) {
      holder = (SparseArray<View>) tag;
    } else {
      holder = new SparseArray<View>();
      view.setTag(holder);
    }
    View child = holder.get(id);
    if (child == null) {
      child = view.findViewById(id);
      holder.put(id, child);
    }
    return (T) child;
  }
}
