/*
 * Shows up to five visitor avatars in a grid, reading each visitor from the presenter by position.
 * Tapping any avatar asks the presenter for the VIP dialog, whichever visitor it shows.
 */
package com.app.lookedmewidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.app.activity.base.ImageLoader2;
import com.app.model.protocol.bean.VisitorB;
import com.app.ui.ViewEffects;
import com.app.widget.CircleImageView;
import com.lanrelin.main.R;

public class LookedGridAdapter extends BaseAdapter implements View.OnClickListener {
	private ImageLoader2 imageLoader = null;
	private Context context = null;

	private LookedPresenter presenter;
	private VisitorB currentVisitor;

	public LookedGridAdapter(Context context, LookedPresenter presenter) {
		this.context = context;
		this.presenter = presenter;
		imageLoader = new ImageLoader2(0);
	}

	@Override
	public int getCount() {
		// The grid is capped at five cells: with 8 visitors it gets 5, with 3 it gets 3, and
		// before any page has loaded the presenter reports 0.
		return presenter.getVisitorCount() <= 5 ? presenter.getVisitorCount() : 5;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.looked_grid_item, null);
		// Position is below getCount, so the presenter already holds a list here. The field is
		// overwritten on every bind, so it only refers to the visitor bound most recently.
		currentVisitor = presenter.getVisitor(position);
		CircleImageView imgViewFollower = (CircleImageView) layout
				.findViewById(R.id.imgview_follower);
		imgViewFollower.setShadowOffset(5, 5);
		ViewEffects.applyEffect(imgViewFollower);
		imgViewFollower.setTag(currentVisitor.getUid());
		imgViewFollower.setOnClickListener(this);
		imageLoader.displayImage(currentVisitor.getBig_avatar(), imgViewFollower);
		return layout;
	}

	@Override
	public void onClick(View v) {
		// The clicked view and its uid tag are ignored; every avatar leads to the same VIP prompt.
		presenter.showVipDialog();
	}
}
