/*
 * Holds one page of visitors as a list, plus a flag exposed by isCan_view_visitor that stays false
 * unless set.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.VisitorB;

import java.util.List;

/**
 * 访客的一页
 */
public class VisitorsP extends PageP {

  private List<VisitorB> list;

  private boolean can_view_visitor;

  /** 是否可以查看访客 */
  public boolean isCan_view_visitor() {
    return can_view_visitor;
  }

  public List<VisitorB> getList() {
    return list;
  }
}
