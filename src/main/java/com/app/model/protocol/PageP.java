/*
 * LikeMePresenter stops asking for more once current_page reaches total_pages, for example at page
 * 3 of 3. Every count is 0 until filled.
 */
package com.app.model.protocol;

/**
 * 分页结果的公共部分：当前页、总页数、每页条数和总条数（列表在各子类中）
 */
public class PageP extends BaseProtocol {

  private int current_page;
  private int total_pages;
  private int per_page;
  private int total_entries;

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
}
