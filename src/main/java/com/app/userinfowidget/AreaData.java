/*
 * Shares RegionData's province and city arrays by reference, so both names point to the same
 * arrays.
 */
package com.app.userinfowidget;

import com.app.register.RegionData;

/**
 * 资料编辑的省市表，与注册用的同一份（RegionData）。
 */
public class AreaData {

  public static final String[] provinces = RegionData.provinces;

  public static final String[][] cities = RegionData.cities;

  private AreaData() {
  }
}
