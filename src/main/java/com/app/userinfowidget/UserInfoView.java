/*
 * Contract a host view implements so a widget can forward lifecycle events, toasts, finishing,
 * pickers and the contact dialog to it.
 */
package com.app.userinfowidget;

import com.app.ui.BaseView;

public interface UserInfoView extends BaseView {

    public void showToast(String text);

    public void finish();

    public void onStart();

    public void onStop();

    public void onPause();

    public void onBack();

    /**
     * currentData carries an existing selection; the shown callers pass null for single-choice
     * lists.
     */
    public void showListPicker(String[] data, int mode, String title, String currentData);

    public void showCityPicker(String[] province, String[][] city, int mode, String title);

    public void showDatePicker(String data, int mode, String title);

    public void showContactDialog(int mode, String mobile, String qq, boolean allowMobileShow);

}
