/*
 * Static, process-wide store of the question selection, shared by the set-question and picker
 * screens. selectedList keeps the items in selection order, one per question id, and select adds a
 * new id only while fewer than totalCount are held. inviteTitle holds the invite text. Callers
 * change the state through select, unselect and clear, and answers() turns the list into the
 * string sent to the server. checkResult is a reply check used by both widgets.
 */
package com.app.yuanfenzhishu.util;

import com.app.model.protocol.BaseProtocol;
import com.app.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * “爱情真心话”中已选的问题和我的答案，在设置问题和选择问题两个界面之间共用
 */
public class QuestionCache {

  /** 一个已选的问题和我的答案（选项序号和文字） */
  public static class Item {
    public final int id;
    public final String title;
    public final int answer;
    public final String answerText;

    public Item(int id, String title, int answer, String answerText) {
      this.id = id;
      this.title = title;
      this.answer = answer;
      this.answerText = answerText;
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

  /** 已选问题的答案序号，未选时为 -1 */
  public static int answerOf(int id) {
    int index = indexOf(id);
    return index < 0 ? -1 : selectedList.get(index).answer;
  }

  /**
   * 选中一个问题和我的答案（已选时换成这个答案）
   *
   * @return 已选满时为 false
   */
  public static boolean select(int id, String title, int answer, String answerText) {
    // Replacing in place keeps the position. An existing id is accepted even when the list is
    // full, so changing an answer does not fail.
    int index = indexOf(id);
    if (index >= 0) {
      selectedList.set(index, new Item(id, title, answer, answerText));
      return true;
    }
    // With totalCount 5 and five items held, a sixth new id returns false. If totalCount drops
    // below the current size, nothing is removed, but no new id fits.
    if (selectedList.size() >= totalCount) {
      return false;
    }
    selectedList.add(new Item(id, title, answer, answerText));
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

  /** 已选的问题和答案：id:答案序号，逗号分隔 */
  public static String answers() {
    StringBuilder sb = new StringBuilder();
    // Items (12, answer 0) and (40, answer 2) give "12:0,40:2", and an empty list gives an empty
    // string.
    for (Item item : selectedList) {
      sb.append(sb.length() > 0 ? "," : "").append(item.id).append(':').append(item.answer);
    }
    return sb.toString();
  }

  /**
   * 应答是否成功；不成功时在 view 中提示（无应答为请求失败，否则为错误说明）
   */
  public static boolean checkResult(BaseView view, BaseProtocol result) {
    // A null reply counts as a failed request. Any error code other than ErrorNone shows the
    // server's reason.
    if (result == null) {
      view.onRequestFailed();
      return false;
    }
    if (result.getError() != BaseProtocol.Error.ErrorNone.getValue()) {
      view.showError(result.getError_reason());
      return false;
    }
    return true;
  }

  /**
   * This is a linear scan by id over the short selected list.
   */
  private static int indexOf(int id) {
    for (int i = 0; i < selectedList.size(); i++) {
      if (selectedList.get(i).id == id) {
        return i;
      }
    }
    return -1;
  }
}
