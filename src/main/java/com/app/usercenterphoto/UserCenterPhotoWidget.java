package com.app.usercenterphoto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader2;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 我的相册：第一格添加照片（拍照或相册），其余是我的照片；点开看大图，长按删除
 */
public class UserCenterPhotoWidget extends BaseWidget {

  private UserPhotoView widgetView;
  private UserCenterPhotoPresenter presenter;

  private GridView gridView;
  private PhotoAdapter adapter;
  private ImageLoader2 imageLoader;

  public UserCenterPhotoWidget(Context context) {
    super(context);
  }

  public UserCenterPhotoWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UserCenterPhotoWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setWidgetView(BaseView view) {
    // Must run before getPresenter, because the presenter keeps the view it is built with. The
    // host must implement UserPhotoView.
    widgetView = (UserPhotoView) view;
  }

  @Override
  public BasePresenter getPresenter() {
    if (presenter == null) {
      presenter = new UserCenterPhotoPresenter(this, widgetView);
    }
    return presenter;
  }

  @Override
  protected void initView() {
    setContentView(R.layout.usercenter_photowidget);
    imageLoader = new ImageLoader2(R.drawable.avatar_default);
    gridView = (GridView) findViewById(R.id.gridview);
    adapter = new PhotoAdapter();
    gridView.setAdapter(adapter);
  }

  @Override
  protected void initData() {
    // Uses the field directly, so getPresenter must already have been called.
    presenter.loadAlbums();
  }

  @Override
  protected void addListeners() {
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cell 0 is the add cell; photo index is position - 1. For example, position 3 opens
        // albums[2].
        if (position == 0) {
          widgetView.getCameraPhoto();
        } else {
          presenter.openPhoto(position - 1);
        }
      }
    });
    gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
          // Not consumed, so a long press on the add cell offers no delete.
          return false;
        }
        confirmDelete(presenter.getAlbums().get(position - 1));
        return true;
      }
    });
  }

  /**
   * 拍到或选到的照片：上传
   */
  public void setCameraPhotoPath(String path) {
    // A null or empty path uploads nothing.
    if (!TextUtils.isEmpty(path)) {
      presenter.uploadPhoto(path);
    }
  }

  /** 照片有变化 */
  void showAlbums() {
    adapter.notifyDataSetChanged();
  }

  private void confirmDelete(final AlbumPhotoB photo) {
    new AlertDialog.Builder(getContext())
        .setMessage("删除这张照片？")
        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The photo was fixed when the dialog was built, so this deletes that photo even if
            // the list refreshed meanwhile.
            presenter.deletePhoto(photo);
          }
        })
        .setNegativeButton("取消", null)
        .create().show();
  }

  /** 第一格是“添加”，其后是照片 */
  private class PhotoAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      // One extra cell for "add". An empty album still shows 1 cell.
      return presenter.getAlbums().size() + 1;
    }

    @Override
    public Object getItem(int position) {
      return position == 0 ? null : presenter.getAlbums().get(position - 1);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = View.inflate(getContext(), R.layout.usercenter_gridview_item, null);
      }
      ImageView photoView = (ImageView) convertView.findViewById(R.id.img_usercenter_photo);
      // Recycled views may come from either kind of cell, so the label and image are reset on
      // every call.
      convertView.findViewById(R.id.txt_upload_pic).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
      if (position == 0) {
        photoView.setImageResource(R.drawable.img_add_photo);
      } else {
        imageLoader.displayImage(presenter.getAlbums().get(position - 1).getBig(), photoView);
      }
      return convertView;
    }
  }
}
