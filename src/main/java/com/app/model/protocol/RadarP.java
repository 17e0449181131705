/*
 * One page of RadarUserB; a LinkedList lets entries be taken from the front cheaply.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.RadarUserB;

import java.util.LinkedList;

/**
 * 附近的用户，一页；雷达逐个取出显示
 */
public class RadarP extends PageP {

  private LinkedList<RadarUserB> list;

  public LinkedList<RadarUserB> getList() {
    return list;
  }
}
