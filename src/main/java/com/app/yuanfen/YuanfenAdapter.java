/*
 * Shows pages of user groups from YuanfenPresenter as a two-column list; each row has up to two
 * users with avatar, info text and a greet heart. The presenter supplies rows through getGroups()
 * and receives the detail, greet and paging requests. After a load, reload() passes its groups to
 * the base adapter. getView sizes square avatars from the screen width and reuses a ViewHolder
 * through the row tag. It also stores a HeartTag on each heart, so the shared onClick knows which
 * uid to greet and which star animation to play.
 */
package com.app.yuanfen;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.base.ImageLoader2;
import com.app.model.bean.UserGroupUIB;
import com.app.ui.BaseListAdapter;
import com.app.ui.ViewEffects;
import com.app.widget.CircleImageView;
import com.lanrelin.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YuanfenAdapter extends BaseListAdapter<UserGroupUIB> implements View.OnClickListener {

	/**
	 * Source of the row data and target of every click and paging request; it is set once in the
	 * constructor.
	 */
	private YuanfenPresenter presenter = null;
	private ImageLoader2 imageLoader = null;
	private Context context = null;

	// 缩放动画
	private ScaleAnimation scaleAnim;
	// 透明变换动画
	private AlphaAnimation alphaAnim;
	// 位移变换动画
	private TranslateAnimation translateAnim;
	private int itemHeight = 0;
	private int imageHeight = 0;
	private float imageWidth = 0;

	private LayoutInflater inflater = null;
	/**
	 * Points at the holder of the row currently being bound; getView reassigns it on every call.
	 */
	private ViewHolder holder = null;
	private List<YuanfenVoiceBean> voiceList = new ArrayList<YuanfenVoiceBean>();
	private MediaPlayer player = null;
	private HashMap<String, Boolean> greetedMap = new HashMap<String, Boolean>();

	public YuanfenAdapter(Context context, YuanfenPresenter presenter, ListView listView) {
		super(listView);
		this.context = context;
		this.presenter = presenter;
		this.imageLoader = new ImageLoader2(R.drawable.avatar_default);
		imageLoader.setListView(listView);
		initSizes();
		inflater = LayoutInflater.from(context);
		player = new MediaPlayer();
	}


	/**
	 * Derives avatar and row sizes from the screen width, with two columns sharing the width minus
	 * 8 dp. Example at 1080 px and density 3: dpToPx(8) is 24.5, so imageWidth is (1080 - 24.5) /
	 * 2 = 527.75 and imageHeight is (int)(527.75 * 2.2) = 1161. The margin is 15, so itemHeight is
	 * 1161 * 2 + 15 = 2337.
	 */
	private void initSizes() {
		// 获取屏幕宽度
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// 间距
		int margin = (int) dpToPx(context, 5);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		imageWidth = (dm.widthPixels - dpToPx(context, 8)) / 2;
		imageHeight = (int) (imageWidth * 2.2f);

		itemHeight = imageHeight * 2 + margin;
	}


	/**
	 * Multiplies by the display density and adds 0.5 so that a later int cast rounds to nearest.
	 * Callers that keep the float keep the extra half pixel; for example, 8 dp at density 2 gives
	 * 16.5.
	 */
	private float dpToPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (dpValue * scale) + 0.5f;
	}


	/**
	 * Passes the presenter's groups to the base adapter, with twice their count as the second
	 * argument. An empty group list leaves the current rows as they were.
	 */
	public void reload() {
		if (presenter.getGroups().size() > 0) {
			setData(presenter.getGroups(), presenter.getGroups().size() * 2);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public int getItemViewType(int position) {
		// The bean's own type field decides the view type.
		return getItemData(position).getType();
	}


	@Override
	public int getViewTypeCount() {
		// Android requires every getItemViewType result to fall in 0 to 2 for this count.
		return 3;
	}


	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		final UserGroupUIB item = getItemData(position);
		// A new row is inflated and sized only once. A recycled row keeps its sizes in its views
		// and is only rebound below.
		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.yuanfen_list_item_111, parent, false);
			holder.infoLeft = (TextView) v.findViewById(R.id.txt_yuanfen_info_1);
			holder.avatarLeft = (ImageView) v.findViewById(R.id.img_yuanfen_avatar_1);
			holder.heartLeft = (ImageView) v.findViewById(R.id.img_yuanfen_heart_1);
			holder.starLeft = (ImageView) v.findViewById(R.id.img_star_anim_1);
			holder.infoRight = (TextView) v.findViewById(R.id.txt_yuanfen_info_2);
			holder.avatarRight = (ImageView) v.findViewById(R.id.img_yuanfen_avatar_2);
			holder.heartRight = (ImageView) v.findViewById(R.id.img_yuanfen_heart_2);
			holder.starRight = (ImageView) v.findViewById(R.id.img_star_anim_2);

			// One LayoutParams instance is set on both avatars, so both become imageWidth square;
			// for example, 527.75 truncates to 527 px.
			ViewGroup.LayoutParams parm = holder.avatarLeft.getLayoutParams();
			parm.height = (int) imageWidth;
			parm.width = (int) imageWidth;
			holder.avatarLeft.setLayoutParams(parm);
			holder.avatarRight.setLayoutParams(parm);
			RelativeLayout.LayoutParams params_heart = (RelativeLayout.LayoutParams) holder.heartLeft.getLayoutParams();
			// Places the heart 20 px above the avatar's bottom edge, e.g. topMargin 507 for a
			// 527.75 px avatar. The same params object serves both hearts.
			params_heart.topMargin = (int) (imageWidth - 20);
			holder.heartLeft.setLayoutParams(params_heart);
			holder.heartRight.setLayoutParams(params_heart);

			// The tag links a recycled view back to its holder in the else branch.
			v.setTag(holder);
			ViewEffects.applyEffect(holder.avatarLeft);
			ViewEffects.applyEffect(holder.avatarRight);
		} else {
			holder = (ViewHolder) v.getTag();
		}


		if (holder.avatarLeft instanceof CircleImageView) {
			((CircleImageView) holder.avatarLeft).setRadius(10, 10);
			((CircleImageView) holder.avatarRight).setRadius(10, 10);
		}

		if (holder.infoLeft != null) {
			// Nickname goes on the first line, then province, age with 岁 and height with cm, e.g.
			// "Guangdong 25岁 165cm".
			holder.infoLeft.setText(item.getThrees()[0].getNickname() + "\n" + item.getThrees()[0].getProvince() + " " + item.getThrees()[0].getAge() + "岁 " + item.getThrees()[0].getHeight() + "cm");
		}

		// 最后一行可能只有一人，右侧空着
		final boolean hasRight = item.getThrees()[1] != null;
		((View) holder.avatarRight.getParent()).setVisibility(hasRight ? View.VISIBLE : View.INVISIBLE);
		// The right text is rewritten only when a right user exists. Otherwise its parent is
		// hidden and keeps whatever the recycled row last showed.
		if (holder.infoRight != null && hasRight) {
			holder.infoRight.setText(item.getThrees()[1].getNickname() + "\n" + item.getThrees()[1].getProvince() + " " + item.getThrees()[1].getAge() + "岁 " + item.getThrees()[1].getHeight() + "cm");
		}

		// Avatars are tagged with their small-avatar value, or null for an empty right slot,
		// before the shared ImageLoader2 loads them.
		holder.avatarLeft.setTag(item.getThrees()[0].getSmall_avatar());
		holder.avatarRight.setTag(hasRight ? item.getThrees()[1].getSmall_avatar() : null);
		imageLoader.displayImage(item.getThrees()[0].getSmall_avatar(), holder.avatarLeft);
		imageLoader.displayImage(hasRight ? item.getThrees()[1].getSmall_avatar() : null, holder.avatarRight);

		// New listeners capture this call's item, so a recycled view opens details for the user it
		// now shows.
		holder.avatarLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presenter.showDetails(item.getThrees()[0].getUid());
			}
		});

		holder.avatarRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presenter.showDetails(item.getThrees()[1].getUid());
			}
		});

		// Both hearts share the adapter's onClick, which tells them apart by view id and HeartTag.
		holder.heartLeft.setOnClickListener(this);
		holder.heartRight.setOnClickListener(this);

		// Each heart gets its own AnimationSet because HeartTag attaches a listener to hide that
		// side's star. The star fades from 1 to 0, grows threefold, and moves 50 px left and 300
		// px up over one second. Passing false lets each child keep its own interpolator.
		AnimationSet animSet = new AnimationSet(false);
		translateAnim = new TranslateAnimation(0, -50, 0, -300);
		alphaAnim = new AlphaAnimation(1.0f, 0.0F);
		scaleAnim = new ScaleAnimation(1.0f, 3.0F, 1.0f, 3.0F);
		animSet.addAnimation(alphaAnim);
		animSet.addAnimation(scaleAnim);
		animSet.addAnimation(translateAnim);
		animSet.setDuration(1000L);
		holder.heartLeft.setTag(new HeartTag(holder.starLeft, item.getThrees()[0].getUid(), animSet));


		AnimationSet animSet2 = new AnimationSet(false);
		translateAnim = new TranslateAnimation(0, -50, 0, -300);
		alphaAnim = new AlphaAnimation(1.0f, 0.0F);
		scaleAnim = new ScaleAnimation(1.0f, 3.0F, 1.0f, 3.0F);
		animSet2.addAnimation(alphaAnim);
		animSet2.addAnimation(scaleAnim);
		animSet2.addAnimation(translateAnim);
		animSet2.setDuration(1000L);
		// An empty right slot stores a null uid in its tag.
		holder.heartRight.setTag(new HeartTag(holder.starRight, hasRight ? item.getThrees()[1].getUid() : null, animSet2));

		// Heart state is read from the presenter on every bind, so recycled rows show the right
		// state. An empty right slot shows as not greeted.
		setHeart(holder.heartLeft, presenter.isGreeted(item.getThrees()[0].getUid()));
		setHeart(holder.heartRight, hasRight && presenter.isGreeted(item.getThrees()[1].getUid()));
		return v;
	}


	@Override
	public void onClick(View v) {
		Object obj = v.getTag();
		// Clicking a heart passes its uid and view to presenter.greet, shows and plays the star,
		// then marks the heart greeted, which disables it against a second click.
		if (v.getId() == R.id.img_yuanfen_heart_1 || v.getId() == R.id.img_yuanfen_heart_2) {
			HeartTag tag = (HeartTag) obj;
			String uid = tag.uid;
			ImageView imgGreet = (ImageView) v;
			presenter.greet(uid, imgGreet);
			tag.star.setVisibility(View.VISIBLE);
			tag.star.startAnimation(tag.anim);
			setHeart(imgGreet, true);
		} else if (v.getId() == R.id.img_yuanfen_avatar_1 || v.getId() == R.id.img_yuanfen_avatar_2) {
			// For an avatar id, the string form of the view's tag goes to showDetails.
			presenter.showDetails(obj.toString());
		}

	}


	/**
	 * A greeted heart is red and disabled; an ungreeted one is grey and clickable. The listener is
	 * set again each time, so any heart passed here ends up handled by onClick.
	 */
	private void setHeart(ImageView image, boolean greeted) {
		if (greeted) {
			image.setImageResource(R.drawable.heart_red);
			image.setEnabled(false);
		} else {
			image.setImageResource(R.drawable.heart_gry);
			image.setEnabled(true);
		}
		image.setOnClickListener(this);
	}


	/**
	 * Per-heart state that onClick reads: the star to animate, the uid to greet and the animation.
	 * Creating it registers a listener that sets the star GONE when the animation ends, so the
	 * star is visible only while it plays.
	 */
	private class HeartTag {

		ImageView star;
		String uid;
		AnimationSet anim;


		public HeartTag(ImageView img, String uid, AnimationSet set) {
			this.star = img;
			this.uid = uid;
			this.anim = set;
			set.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}


				@Override
				public void onAnimationRepeat(Animation animation) {

				}


				@Override
				public void onAnimationEnd(Animation animation) {
					star.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Views looked up once per inflated row; Left fields belong to the group's first user and
	 * Right fields to the second.
	 */
	private class ViewHolder {

		ImageView avatarLeft;
		ImageView avatarRight;
		TextView infoLeft;
		TextView infoRight;
		ImageView heartLeft;
		ImageView heartRight;
		ImageView starLeft;
		ImageView starRight;
	}


	/**
	 * Paging hook that asks the presenter for the first page again. The result returns through the
	 * widget, which then calls reload().
	 */
	@Override
	protected void onRefresh() {
		presenter.getFirstPage();
	}


	/**
	 * Paging hook that asks the presenter for the following page; the result arrives the same way
	 * as a refresh.
	 */
	@Override
	protected void onLoadMore() {
		presenter.getNextPage();
	}
}
