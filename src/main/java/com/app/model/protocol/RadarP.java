package com.app.model.protocol;

import com.app.model.protocol.bean.RadarUserB;

import java.util.LinkedList;

/**
 * 附近的用户，一页；雷达逐个取出显示
 */
public class RadarP extends BaseProtocol {

  private int current_page;
  private int total_pages;
  private int per_page;
  private int total_entries;
  private LinkedList<RadarUserB> list;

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

  public LinkedList<RadarUserB> getList() {
    return list;
  }
}
