/*
 * Full-size photo browser: the pager widget loads the photos from the PhotoForm this activity
 * hands it and reports the page position back, which becomes the title. The widget and the
 * activity talk only through the PhotoActivityView callbacks.
 */
package com.app.activity;

import android.os.Bundle;
import android.view.View;

import com.app.model.form.PhotoForm;
import com.app.photo.PhotoActivityView;
import com.app.photo.PhotoPagerWidget;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 大图浏览
 */
public class PhotoActivity extends YFBaseActivity implements PhotoActivityView {

  private PhotoPagerWidget widget = null;

  @Override
  protected BaseWidget onCreateWidget() {
    widget = (PhotoPagerWidget) findViewById(R.id.widget_photo_pager);
    // The view is attached before initWidget, so the widget can already call back during
    // initialisation.
    widget.setWidgetView(this);
    widget.initWidget();
    return widget;
  }

  @Override
  protected void onAfterCreate(Bundle bundle) {
    super.onAfterCreate(bundle);
    setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void showPageNumber(int currentIndex, int total) {
    if (total <= 0) {
      setTitleText("0/0");
    } else {
      // currentIndex is zero-based; index 0 of 5 shows "1/5".
      setTitleText((currentIndex + 1) + "/" + total);
    }
  }

  /**
   * 打开界面时的参数；没有参数时为空的参数（没有照片）
   */
  @Override
  public PhotoForm getPhotoForm() {
    PhotoForm form = (PhotoForm) getParam();
    // Never returns null: when the screen was opened without a parameter, the widget gets an empty
    // form.
    return form == null ? new PhotoForm() : form;
  }

}
