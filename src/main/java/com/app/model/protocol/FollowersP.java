package com.app.model.protocol;

import com.app.model.protocol.bean.FollowerB;

import java.util.List;

/**
 * 喜欢我的用户的一页
 */
public class FollowersP extends BaseProtocol {

  private int current_page;
  private int total_pages;
  private int per_page;
  private int total_entries;
  private List<FollowerB> list;

  public int getCurrent_page() {
    return current_page;
  }

  public int getTotal_pages() {
    return total_pages;
  }

  public int getPer_page() {
    return per_page;
  }

  public int getTotal_entries() {
    return total_entries;
  }

  public List<FollowerB> getList() {
    return list;
  }
}
