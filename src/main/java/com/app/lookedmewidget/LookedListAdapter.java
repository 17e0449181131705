/*
 * Binds the presenter's current page of visitors into the pull-to-refresh list, with the avatar,
 * the nickname and an age, height and province line. Tapping a row asks the presenter to follow
 * that visitor. The base adapter's refresh and load-more hooks are forwarded to the presenter's
 * page loads. Once a page arrives, the widget calls updateData to copy it into the adapter.
 */
package com.app.lookedmewidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageLoader2;
import com.app.model.protocol.bean.VisitorB;
import com.app.ui.BaseListAdapter;
import com.app.widget.CircleImageView;
import com.lanrelin.main.R;

public class LookedListAdapter extends BaseListAdapter<VisitorB> implements View.OnClickListener {
    private LookedPresenter presenter;

    private ImageLoader2 imageLoader = null;
    private Context context = null;

    class ViewHolder {
        CircleImageView avatarView;
        TextView nicknameView;
        TextView infoView;
    }

    public LookedListAdapter(ListView listView, Context context, LookedPresenter presenter) {
        super(listView);
        this.context = context;
        this.presenter = presenter;
        imageLoader = new ImageLoader2(R.drawable.avatar_default);
    }

    /**
     * Requires the presenter to already hold a page, because getList is read on it without a null
     * check. A non-empty list is handed over together with the server's total entry count. An
     * empty list clears the adapter and redraws it, so stale rows vanish.
     */
    public void updateData() {
        if (presenter.getVisitorsPage().getList().size() > 0) {
            setData(presenter.getVisitorsPage().getList(), presenter.getVisitorsPage().getTotal_entries());
        } else {
            clearData();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VisitorB visitorB = getItemData(position);
        ViewHolder holder;
        // Rows are inflated only when there is no recycled view. Otherwise the holder stored in
        // the tag supplies the child views, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.looked_list_item, null);
            holder = new ViewHolder();
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.imgview_looked);
            holder.avatarView.setShadowOffset(5, 5);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_basic_info);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        imageLoader.displayImage(visitorB.getSmall_avatar(), holder.avatarView);
        holder.nicknameView.setText(visitorB.getNickname());
        // For age 25, height 170 and a province value P, this shows "25|170cm|P".
        holder.infoView.setText(visitorB.getAge() + "|"
                + visitorB.getHeight()
                + "cm|" + visitorB.getProvince());

        // A fresh listener is set on every bind and captures this position's visitor. A recycled
        // row therefore follows the visitor it currently shows, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.followUser(visitorB.getUid());
            }
        });
        return convertView;
    }

    @Override
    protected void onRefresh() {
        presenter.reloadFirstPage();
    }

    @Override
    protected void onLoadMore() {
        presenter.loadNextPage();
    }

    @Override
    public void onClick(View v) {
        String uid = (String) v.getTag();
        presenter.followUser(uid);
    }
}
