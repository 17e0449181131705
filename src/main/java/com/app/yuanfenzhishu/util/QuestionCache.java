package com.app.yuanfenzhishu.util;

import java.util.ArrayList;
import java.util.List;

/**
 * “爱情真心话”中已选的问题，在设置问题和选择问题两个界面之间共用
 */
public class QuestionCache {

  /** 一个已选的问题 */
  public static class Item {
    public final int id;
    public final String title;

    public Item(int id, String title) {
      this.id = id;
      this.title = title;
    }
  }

  /** 最多可选的问题数 */
  public static int totalCount = 5;

  /** 已选的问题 */
  public static final List<Item> selectedList = new ArrayList<Item>();

  /** 邀请语 */
  public static String inviteTitle = null;

  private QuestionCache() {
  }

  public static boolean isSelected(int id) {
    return indexOf(id) >= 0;
  }

  /**
   * 选中一个问题
   *
   * @return 已选满时为 false
   */
  public static boolean select(int id, String title) {
    if (isSelected(id)) {
      return true;
    }
    if (selectedList.size() >= totalCount) {
      return false;
    }
    selectedList.add(new Item(id, title));
    return true;
  }

  public static void unselect(int id) {
    int index = indexOf(id);
    if (index >= 0) {
      selectedList.remove(index);
    }
  }

  public static void clear() {
    selectedList.clear();
    inviteTitle = null;
  }

  private static int indexOf(int id) {
    for (int i = 0; i < selectedList.size(); i++) {
      if (selectedList.get(i).id == id) {
        return i;
      }
    }
    return -1;
  }
}
