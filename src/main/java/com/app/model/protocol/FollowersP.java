/*
 * One page of FollowerB entries; the paging numbers are inherited from PageP.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.FollowerB;

import java.util.List;

/**
 * 喜欢我的用户的一页
 */
public class FollowersP extends PageP {

  private List<FollowerB> list;

  public List<FollowerB> getList() {
    return list;
  }
}
