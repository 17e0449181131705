package com.app.model.protocol;

import com.app.model.protocol.bean.GiftChartItemB;

import java.util.List;

/**
 * 魅力/财富榜的一页
 */
public class GiftChartP extends BaseProtocol {

  private int current_page;
  private int total_pages;
  private int per_page;
  private int total_entries;
  private List<GiftChartItemB> list;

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

  public List<GiftChartItemB> getList() {
    return list;
  }
}
