/*
 * Binds ranking rows (GiftChartItemB) into a list and turns row taps into presenter calls. The
 * adapter reads its data straight from the RankPresenter: updateChartData copies the presenter's
 * chart list in, and rows read rankType and greeted state from it on each bind. Greet-button and
 * avatar taps carry the user id in the view tag, which onClick reads back. Pull refresh and
 * load-more hooks are routed to the presenter's page loaders.
 */
package com.app.charmrankwidget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageLoader2;
import com.app.controller.ServiceLocator;
import com.app.model.protocol.bean.GiftChartItemB;
import com.app.ui.BaseListAdapter;
import com.app.widget.CircleImageView;
import com.lanrelin.main.R;

public class RankListAdapter extends BaseListAdapter<GiftChartItemB> implements OnClickListener {
    private RankPresenter presenter = null;
    private ImageLoader2 avatarLoader = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Compared with the current user's sex in onClick; only avatars tapped by a user of a
     * different sex lead to a greet.
     */
    private int sex = 0;

    public RankListAdapter(Context ctx, RankPresenter presenter, ListView listView, int sex) {
        super(listView);
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        // Images load into rows of this list, with avatar_default as the placeholder.
        avatarLoader = new ImageLoader2(R.drawable.avatar_default);
        avatarLoader.setListView(listView);
        this.presenter = presenter;
        this.sex = sex;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {

        GiftChartItemB gB = getItemData(position);
        ViewHolder holder = null;
        // Inflates a row and caches its child views in a ViewHolder only when no recycled view is
        // given; later binds reuse the holder from the tag.
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = inflater.inflate(R.layout.item_charm, parent, false);
            holder.rankText = (TextView) contentView.findViewById(R.id.txtView_charm_rank);
            holder.avatarView = (CircleImageView) contentView.findViewById(R.id.imgView_charm_avatar);
            holder.nicknameText = (TextView) contentView.findViewById(R.id.txtView_charm_info);
            holder.levelText = (TextView) contentView.findViewById(R.id.txtView_charm_lever);
            holder.greetButton = (ImageButton) contentView.findViewById(R.id.btn_charm);
            holder.ageText = (TextView) contentView.findViewById(R.id.txtView_charm_age);

            contentView.setTag(holder);
        }else{
            holder = (ViewHolder) contentView.getTag();
        }
        // Resets the avatar before loading so a recycled row does not keep the previous user's
        // picture while the new one loads.
        holder.avatarView.setImageResource(R.drawable.avatar_default);
        avatarLoader.displayImage(gB.getAvatar_url(), holder.avatarView);
        // mutate() gives this row its own drawable state, so setting the colour does not recolour
        // other rows sharing the same background.
        GradientDrawable myGrad = (GradientDrawable) (holder.rankText.getBackground().mutate());
        // Ranks 1, 2 and 3 each get their own colour; any other rank, e.g. 7, falls to
        // rank_level_others.
        switch (gB.getRank()) {
            case 1:
                myGrad.setColor(context.getResources().getColor(R.color.rank_level_1));
                break;
            case 2:
                myGrad.setColor(context.getResources().getColor(R.color.rank_level_2));
                break;
            case 3:
                myGrad.setColor(context.getResources().getColor(R.color.rank_level_3));
                break;
            default:
                myGrad.setColor(context.getResources().getColor(R.color.rank_level_others));
                break;
        }
        holder.rankText.setText(gB.getRank() + "");
        // Label depends on the list type: "charm" uses the charm score string, any other rankType
        // the wealth score string, then ":" and the score, e.g. label + ":120".
        holder.levelText.setText(
                (presenter.rankType.equals("charm") ? context.getResources().getString(R.string.charm_score)
                        : context.getResources().getString(
                                R.string.wealth_score)) + ":" + String.valueOf(gB.getScore()));
        holder.ageText.setText(gB.getAge() + "岁");
        holder.nicknameText.setText(gB.getNickname());
        if (gB.isCan_ring()) {
            holder.greetButton.setVisibility(View.VISIBLE);
        } else {
            holder.greetButton.setVisibility(View.GONE);
        }
        // 按钮上的字随按钮显示或隐藏
        ((View) holder.greetButton.getParent()).setVisibility(holder.greetButton.getVisibility());
        holder.greetButton.setOnClickListener(this);
        // The uid in both tags is what onClick uses to know which user was tapped.
        holder.greetButton.setTag(gB.getUid());
        holder.avatarView.setTag(gB.getUid());
        // Greeted state is re-read from the presenter on every bind, overriding whatever the
        // recycled button last showed.
        setGreetState(presenter.isGreeted(gB.getUid()), holder.greetButton);
        holder.avatarView.setOnClickListener(this);
        return contentView;
    }

    private class ViewHolder {
        private TextView rankText;
        private CircleImageView avatarView;
        private TextView nicknameText;
        private TextView levelText;
        private ImageButton greetButton;
        private TextView ageText;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_charm) {
            // 打招呼
            setGreetState(true, (ImageButton) v);
            // The button is switched to greeted and disabled before the request goes out; later
            // binds reset it from isGreeted.
            presenter.requestGreet(v.getTag().toString());
        } else if (id == R.id.imgView_charm_avatar) {
            // Needs a logged-in user; a null current user ignores the tap.
            if (ServiceLocator.getUserDataManager().getCurrentUser() != null
                    && ServiceLocator.getUserDataManager().getCurrentUser().getSex() != sex) {
                presenter.showGreet((String) v.getTag());
            }
        }
    }

    @Override
    protected void onRefresh() {
            presenter.loadFirstPage();
    }

    @Override
    protected void onLoadMore() {
        presenter.loadNextPage();
    }

    private void setGreetState(boolean isGreetToday, ImageButton btn) {
        if (isGreetToday) {
            btn.setBackgroundResource(R.drawable.ivbtn_has_greet);
            btn.setEnabled(false);
        } else {
            btn.setBackgroundResource(R.drawable.ivbtn_greet);
            btn.setEnabled(true);
        }
    }

    public void updateChartData() {
        // An empty page list leaves the current rows as they are. For per_page 20, setData gets 40
        // as its second argument.
        if (presenter.getChartData().getList().size() > 0) {
            setData(presenter.getChartData().getList(),
                    presenter.getChartData().getPer_page() * 2);
        }

    }

}
