package com.app.model.protocol;

import com.app.model.protocol.bean.VisitorB;

import java.util.List;

/**
 * 访客的一页
 */
public class VisitorsP extends BaseProtocol {

  private int current_page;
  private int total_pages;
  private int per_page;
  private int total_entries;
  private List<VisitorB> list;

  private boolean can_view_visitor;

  /** 是否可以查看访客 */
  public boolean isCan_view_visitor() {
    return can_view_visitor;
  }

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

  public List<VisitorB> getList() {
    return list;
  }
}
