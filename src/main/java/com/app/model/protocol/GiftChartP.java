/*
 * One page of GiftChartItemB entries; the paging numbers are inherited from PageP.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.GiftChartItemB;

import java.util.List;

/**
 * 魅力/财富榜的一页
 */
public class GiftChartP extends PageP {

  private List<GiftChartItemB> list;

  public List<GiftChartItemB> getList() {
    return list;
  }
}
