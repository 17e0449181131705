/*
 * Adds the list-result callbacks RankPresenter makes on the rank widgets.
 */
package com.app.charmrankwidget;

public interface RankView extends RankPresenterView {
    public void getDataSuccess();

    public void onNoMoreData();
}
