/*
 * Shows the people who liked the current user as a grid of avatars backed by a LikeMePresenter.
 * Rows reuse a ViewHolder stored in the view tag, avatars are sized to the screen, and each avatar
 * carries the follower's uid as its tag. Clicking opens that user's detail for VIP users and the
 * VIP dialog otherwise, while paging callbacks from the base adapter ask the presenter for the
 * next or previous page.
 */
package com.app.follower.grid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.activity.base.ImageLoader2;
import com.app.likemewidget.LikeMePresenter;
import com.app.model.protocol.bean.FollowerB;
import com.lanrelin.main.R;
import com.app.ui.ViewEffects;
import com.app.widget.DialogHelper;

/**
 * 谁喜欢我列表适配器
 * 
 */
public class FollowerGridAdapter extends BaseGridAdapter<FollowerB> implements
		View.OnClickListener {

	private Context hostContext;

	private LikeMePresenter likeMePresenter;

	private float ratio = 0.0f;

	private int spacing = 0;

	private ImageLoader2 imageLoader;

	public FollowerGridAdapter(Context context, LikeMePresenter presenter,
			GridView gridView) {
		super(gridView);
		hostContext = context;
		likeMePresenter = presenter;
		imageLoader = new ImageLoader2(R.drawable.avatar_default);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FollowerB followB = getItemData(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(hostContext, R.layout.widget_likeme_item, null);
			holder = new ViewHolder();
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.civ_item_avatar);
			holder.lockIcon = (ImageView) convertView
					.findViewById(R.id.iv_center_lock);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Casting the context to Activity means the adapter must be created with an Activity
		// context.
		Display display = ((Activity) hostContext).getWindowManager()
				.getDefaultDisplay();

		// Each avatar is 28% of the display height; a 1920 px tall display gives 1920 * 0.28 =
		// 537.6, truncated to 537.
		int height = (int) (display.getHeight() * 0.28);

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.avatar
				.getLayoutParams();
		lp.height = height;
		holder.avatar.setLayoutParams(lp);
		// The lock overlay is set on every bind because recycled views keep their previous
		// visibility.
		if (likeMePresenter.isVip()) {// 已开通vip
			holder.lockIcon.setVisibility(View.GONE);
		} else {
			holder.lockIcon.setVisibility(View.VISIBLE);
		}
		// onClick reads this tag back to know which follower was tapped, since the adapter is the
		// one listener for every avatar.
		holder.avatar.setTag(followB.getUid());
		holder.avatar.setOnClickListener(this);
		ViewEffects.applyEffect(holder.avatar);
		if (TextUtils.isEmpty(followB.getSmall_avatar())) {
			holder.avatar.setImageResource(R.drawable.avatar_default);
		} else {
			imageLoader.displayImage(followB.getSmall_avatar(), holder.avatar, 15, null);
		}

		return convertView;
	}

	@Override
	protected void onLoadMore() {
		likeMePresenter.loadNextPage();

	}

	@Override
	protected void onRefresh() {
		likeMePresenter.loadPrevPage();

	}

	public void refreshList() {
		// A non-empty list is loaded with the server's total entry count; an empty one clears the
		// adapter and notifies explicitly.
		if (likeMePresenter.getFollowers().getList().size() > 0) {
			setData(likeMePresenter.getFollowers().getList(), likeMePresenter.getFollowers()
					.getTotal_entries());
		} else {
			clearData();
			notifyDataSetChanged();
		}
	}

	private class ViewHolder {
		ImageView avatar;
		ImageView lockIcon;

	}

	@Override
	public void onClick(View view) {
		if (likeMePresenter.isVip()) {// 已开通vip
			likeMePresenter.openUserDetail(view.getTag().toString());
		} else {
			DialogHelper.getInstance().showVipDialog(hostContext);
		}

	}

}
