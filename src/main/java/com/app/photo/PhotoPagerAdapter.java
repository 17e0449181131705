/*
 * Shows a ViewPager page for each photo the presenter holds, and loads each photo's big image into
 * its page with the shared ImageLoader. The adapter keeps no list of its own: it asks the
 * presenter for the page count and the photo data on every call. Each page stores its progress bar
 * as the image view's tag, so one loading listener can show that bar while the image loads and
 * hide it on success or failure. Because getItemPosition returns POSITION_NONE, refresh makes the
 * pager rebuild all pages.
 */
package com.app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.widget.ClipImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lanrelin.main.R;

public class PhotoPagerAdapter extends PagerAdapter {

	private LayoutInflater inflater = null;
	private ImageLoader imageLoader = null;
	private PhotoPresenter presenter = null;
	Context context = null;
	
	private SimpleImageLoadingListener listener = null;
	private DisplayImageOptions displayOptions;
	
	public PhotoPagerAdapter(Context ctx, PhotoPresenter presenter) {
		inflater = LayoutInflater.from(ctx);
		imageLoader = ImageLoader.getInstance();
		// An empty or failing URI shows the error drawable, and resetViewBeforeLoading clears a
		// recycled view's old bitmap. RGB_565 uses 2 bytes per pixel instead of 4, which halves
		// bitmap memory.
		displayOptions = new DisplayImageOptions.Builder()
									.showImageForEmptyUri(R.drawable.img_loading_error)
									.showImageOnFail(R.drawable.img_loading_error)
									.resetViewBeforeLoading(true)  
									.cacheOnDisk(true)
									.imageScaleType(ImageScaleType.EXACTLY)
									.bitmapConfig(Bitmap.Config.RGB_565)
									.considerExifParams(true)
									
									.build();
		
		this.context = ctx;
		this.presenter = presenter;
		initListener();
	}
	
	@Override
	public int getCount() {
		return presenter.getPhotoCount();
	}
	
	public void refresh(){
		super.notifyDataSetChanged();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The inflated layout View is itself the page key, because instantiateItem returns the
		// same object it adds to the container.
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View imageLayout = inflater.inflate(R.layout.photo_pager_item, container, false);
		
		AlbumPhotoB albumPhoto = presenter.getPhoto(position);
		// If the presenter has no photo at this position, the page still gets its layout, but no
		// load starts and no progress bar is shown.
		if(albumPhoto != null)
		{
			ClipImageView imageView = (ClipImageView) imageLayout.findViewById(R.id.img_widget_photo_page);
			ProgressBar pgbLoading = (ProgressBar) imageLayout.findViewById(R.id.pgb_widget_photo_loading);
			
			// The tag has to be set before displayImage, because the listener casts view.getTag()
			// to ProgressBar as soon as loading starts.
			imageView.setTag(pgbLoading);
			imageLoader.displayImage(presenter.getPhoto(position).getBig(), imageView, displayOptions, listener);
		}
		container.addView(imageLayout, 0);
		return imageLayout;
	}

	private void initListener(){
		// The constructor is the only caller, so exactly one listener is shared by all pages.
		if (listener == null)
		{
			listener = new SimpleImageLoadingListener(){
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					((ProgressBar) view.getTag()).setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
					((ProgressBar) view.getTag()).setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					((ProgressBar) view.getTag()).setVisibility(View.GONE);
				}
			};
		}
	}
	
	/**
	 * 解决notifyDataSetChanged()时控件数据无法自动刷新
	 */
	@Override
	public int getItemPosition(Object object) {
		// With POSITION_NONE, notifyDataSetChanged destroys and re-creates every live page, so
		// changed presenter data shows up at once. The cost is that each visible image loads
		// again.
		return POSITION_NONE;
	}
}
