/*
 * Mutable parameter object that extends ActivityParams with fields matching the arguments of
 * UserInfoView's picker and contact-dialog methods. These are a title, an option list with a mode,
 * province names with per-province city rows, a birthday, and mobile, QQ and a mobile-visibility
 * flag. Every accessor only stores or returns the reference it is given, with no checks or copies.
 */
package com.app.userinfowidget;

import com.app.model.form.ActivityParams;

public class PickerData extends ActivityParams {

    private String   title;
    private String[] dataArray;
    /**
     * Selection mode code; it stays 0 until set, and nothing here limits its range.
     */
    private int      singleOrMulti;
    private String[] province;
    /**
     * WheelPicker reads arrays of this shape by province position, so row i holds the cities for
     * province[i].
     */
    private String[][] city;
    /**
     * Defaults to 1970-01-01 so getBirthday has a value before any set; setBirthday(null) replaces
     * that default with null.
     */
    private String birthday = "1970-01-01";
    private String mobile;
    private String qq;
    private boolean allowMobileShow;

    public PickerData() {
        super();
    }

    public boolean isAllowMobileShow() {
        return allowMobileShow;
    }

    public void setAllowMobileShow(boolean allowMobileShow) {
        this.allowMobileShow = allowMobileShow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getDataArray() {
        return dataArray;
    }

    public void setDataArray(String[] dataArray) {
        this.dataArray = dataArray;
    }

    public int getSingleOrMulti() {
        return singleOrMulti;
    }

    public void setSingleOrMulti(int singleOrMulti) {
        this.singleOrMulti = singleOrMulti;
    }

    public String[] getProvince() {
        return province;
    }

    public void setProvince(String[] province) {
        this.province = province;
    }

    public String[][] getCity() {
        return city;
    }

    public void setCity(String[][] city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String existingData) {
        this.birthday = existingData;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
