package com.app.photo;

/**
 * 大图浏览控件接口，供 {@link PhotoPresenter} 使用
 */
public interface PhotoPageView extends PhotoActivityView {

}
