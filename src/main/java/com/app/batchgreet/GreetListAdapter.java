/*
 * List adapter for the presenter's users that uses the ViewHolder pattern. A new row is inflated
 * and its child views are cached in its tag, and a recycled row reuses that tag. Binding each row
 * also registers that row's user as selected with the presenter.
 */
package com.app.batchgreet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageLoader2;
import com.app.widget.CircleImageView;
import com.lanrelin.main.R;

public class GreetListAdapter extends BaseAdapter {

	private ListView listView = null;
	Context context;
	private BatchGreetPresenter presenter;
	private ImageLoader2 avatarLoader;

	
	public GreetListAdapter(Context context, BatchGreetPresenter presenter, ListView lv){
		this.listView = lv;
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
		// Returns the position itself, not a user. Callers who need the user must go through
		// presenter.getUser.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.batch_greet_item, null);
			holder = new ViewHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.civ_greet_avatar);
			holder.onlineIcon = (ImageView) convertView.findViewById(R.id.iv_greet_online);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_greet_name);
			holder.infoText = (TextView) convertView.findViewById(R.id.txt_greet_info);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		avatarLoader.displayImage(presenter.getUser(position).getBig_avatar(), holder.avatar);
		holder.nameText.setText(presenter.getUser(position).getNickname());
		// Age and height share one text: age 25 and height 170 render as "25岁 170cm".
		holder.infoText.setText(presenter.getUser(position).getAge() + "岁" + " " + presenter.getUser(position).getHeight() + "cm");
		
		// Selection happens as a side effect of drawing, so only users whose rows have been bound
		// are added.
		presenter.selectUser(presenter.getUser(position));
		return convertView;
	} 
	
	public class ViewHolder{
		CircleImageView avatar;
		ImageView onlineIcon;
		TextView nameText;
		TextView infoText;
	}
}
