/*
 * Feeds a profile's album grid with at most four photo cells, loading each photo's big image into
 * a rounded CircleImageView. setPhotos swaps the list and refreshes the grid. Tapping a cell reads
 * the position stored in its tag and asks the presenter to open the photo browser at that
 * position.
 */
package com.app.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.activity.base.ImageLoader2;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.ui.ViewEffects;
import com.app.widget.CircleImageView;
import com.lanrelin.main.R;

import java.util.List;

public class AlbumAdapter extends BaseAdapter implements OnClickListener {

	private UserDetailPresenter presenter = null;
	private List<AlbumPhotoB> photoList = null;
	private LayoutInflater inflater = null;

	private ImageLoader2 imageLoader = null;
Context context;
	public AlbumAdapter(Context context, UserDetailPresenter presenter,
			GridView gv) {
		super();
		this.presenter = presenter;
		this.inflater = LayoutInflater.from(context);
		this.context=context;
		imageLoader = new ImageLoader2(R.drawable.avatar_default);
	}

	public void setPhotos(List<AlbumPhotoB> list) {
		photoList = list;
		notifyDataSetChanged();
	}

	/**
	 * Caps the cells at four: 7 photos give 4 cells, 2 photos give 2, and a null list gives none.
	 */
	@Override
	public int getCount() {
		if (photoList == null) {
			return 0;
		} else {

			return photoList.size() < 4 ? photoList.size() : 4;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A cell is built once, and its views are cached in a ViewHolder on the cell's tag so recycled
	 * cells reuse them. The click listener is set only at creation, so the position tag has to be
	 * refreshed on every call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.userdetails_photos_item,
					parent, false);
			holder.photoView = (CircleImageView) convertView
					.findViewById(R.id.img_details_photos_photo);
			holder.lockIcon = (ImageView)convertView.findViewById(R.id.iv_center_lock);
			holder.photoView.setRadius(5, 5);
			holder.photoView.setOnClickListener(this);
			ViewEffects.applyEffect(holder.photoView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
			holder.photoView.setTag(position);
		holder.lockIcon.setVisibility(View.GONE);
		 // Reset to the default image before display, so a recycled cell starts from the
		 // placeholder rather than the previous row's picture.
		 holder.photoView.setImageResource(R.drawable.avatar_default);
		imageLoader.displayImage(photoList.get(position).getBig(), holder.photoView);
	
		return convertView;
	}

	private class ViewHolder {
		public CircleImageView photoView;
		public ImageView lockIcon;
	}

	@Override
	public void onClick(View v) {
		// The tag holds the Integer set in getView and is parsed back from its text. Any failure
		// is swallowed, so the tap then does nothing.
		final Object obj = v.getTag();
		if (obj != null) {
			try {
				int position = Integer.parseInt(obj.toString());
				presenter.openPhotoBrowser(position);
			} catch (Exception e) {
			}
		}
	}
}
