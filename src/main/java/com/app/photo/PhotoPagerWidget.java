/*
 * Hosts the photo ViewPager and passes each state callback on to the activity view given through
 * setWidgetView. initData gets the PhotoForm from that view, gives it to the presenter, attaches
 * the adapter and jumps to the requested page. It uses both view and presenter, and presenter is
 * only created in getPresenter. So setWidgetView and getPresenter must both have run before
 * initData. Page selections are reported to the activity as a zero-based index plus the total
 * count.
 */
package com.app.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.app.activity.base.BasePresenter;
import com.app.model.form.PhotoForm;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

public class PhotoPagerWidget extends BaseWidget implements PhotoPageView {

	private ViewPager viewPager = null;
	private PhotoPresenter presenter = null;
	private PhotoActivityView view = null;
	
	private PhotoPagerAdapter adapter = null;
	private PhotoForm photoForm = null;
	
	public PhotoPagerWidget(Context context) {
		super(context);
	}
	public PhotoPagerWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public PhotoPagerWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.photo_pager_widget);
		viewPager = (ViewPager) findViewById(R.id.vp_wdiget_photo_page);
	}
	
	@Override
	public void setWidgetView(BaseView iview) {
		view = (PhotoActivityView) iview;
	}
	
	@Override
	protected void initData() {
		this.photoForm = this.getPhotoForm();
		
		// The form must reach the presenter before the adapter is created, since the adapter reads
		// its page count from the presenter right away.
		presenter.setPhotoForm(photoForm);
		
		adapter = new PhotoPagerAdapter(getContext(), presenter);
		viewPager.setAdapter(adapter);
		adapter.refresh();
		
		int currentPage = photoForm.getPosition();
		// An out-of-range position leaves the pager on its default page and reports page 0. For
		// example, position 5 with 3 photos fails the check because 5 is not less than 3.
		if(currentPage > -1 && currentPage < adapter.getCount())
		{
			viewPager.setCurrentItem(currentPage);
			
			showPageNumber(currentPage, presenter.getPhotoCount());
		}else
		{
			showPageNumber(0, presenter.getPhotoCount());
		}
	}

	@Override
	protected void addListeners() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageSelected(int position) {
				// The zero-based position goes through unchanged, the same way initData reports
				// its starting page.
				view.showPageNumber(position, presenter.getPhotoCount());
			}
		});
	}
	@Override
	public BasePresenter getPresenter() {
		if(presenter == null)
		{
			presenter = new PhotoPresenter(this);
		}
		return presenter;
	}
	@Override
	public void onRequestFailed() {
		view.onRequestFailed();
	}
	@Override
	public void netUnable() {
		view.netUnable();
	}
	@Override
	public void startRequestData() {
		view.startRequestData();
	}
	@Override
	public void hideProgress() {
		view.hideProgress();
	}
	@Override
	public void showMessage(String msg) {
		view.showMessage(msg);
	}
	@Override
	public void showPageNumber(int currentIndex, int total) {
		view.showPageNumber(currentIndex, total);
	}
	@Override
	public PhotoForm getPhotoForm() {
		return view.getPhotoForm();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// After the base teardown, the pager and its pages are removed from this widget.
		removeAllViews();
	}
}
