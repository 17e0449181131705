/*
 * Grid adapter that shows each presenter user as a cell with avatar, nickname, age and height. It
 * reads data from the presenter on every call instead of keeping a copy.
 */
package com.app.batchgreet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.ImageLoader2;
import com.app.model.ViewHolderUtil;
import com.lanrelin.main.R;

public class GreetGridAdapter extends BaseAdapter {

	Context context;
	private BatchGreetPresenter presenter;
	private ImageLoader2 avatarLoader;

	public GreetGridAdapter(Context context, BatchGreetPresenter presenter) {
		this.context = context;
		this.presenter = presenter;
		avatarLoader = new ImageLoader2(R.drawable.avatar_default);
	}

	@Override
	public int getCount() { 
		return presenter.getUserCount();
	}

	@Override
	public Object getItem(int position) {
		return presenter.getUser(position);
	}

	@Override
	public long getItemId(int position) { 
		// Ids are plain positions, so they change whenever the presenter replaces its list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			// A view is inflated only when none is recycled. Child lookups go through
			// ViewHolderUtil.get for both new and reused cells.
			convertView = View.inflate(context, R.layout.bitch_gridview_item, null);
		}
		


		ImageView iv_avatar = (ImageView) ViewHolderUtil.get(convertView, R.id.iv_avatar); 
		TextView tv_name = (TextView) ViewHolderUtil.get(convertView, R.id.tv_name);
		TextView tv_age = (TextView) ViewHolderUtil.get(convertView, R.id.tv_age);
		TextView tv_height = (TextView) ViewHolderUtil.get(convertView, R.id.tv_height);
		
		// Each field fetches the user again by position. getUser returns null when users is null,
		// but getCount is then 0, so this line is not reached.
		avatarLoader.displayImage(presenter.getUser(position).getBig_avatar(), iv_avatar, 15, null);
		tv_name.setText(presenter.getUser(position).getNickname());
		tv_age.setText(presenter.getUser(position).getAge() + "岁");
		tv_height.setText(presenter.getUser(position).getHeight() + "cm");
		return convertView;
	}

}
