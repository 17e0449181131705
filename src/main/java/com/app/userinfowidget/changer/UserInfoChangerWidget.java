/*
 * Custom widget that lets the user pick one profile value in one of five layouts, chosen by the
 * host's PickerData mode: 0 is a single-choice list, 1 a multi-choice list, 2 a phone and QQ
 * contact form, 3 a date picker and 4 province and city wheels. initView reads the items and the
 * mode through the host, so the host must already be set through setWidgetView. The chosen value
 * is posted on the EventBus as a string prefixed with "userinfo:", by onItemClick in mode 0 or by
 * submitResult otherwise, after which the host is asked to finish.
 */
package com.app.userinfowidget.changer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.userinfowidget.PickerData;
import com.app.userinfowidget.WheelPicker;
import com.app.resources.Resources2;

import de.greenrobot.event.EventBus;
import kankan.wheel.widget.WheelView;

public class UserInfoChangerWidget extends BaseWidget implements
		AdapterView.OnItemClickListener, UserInfoChangerView {
	private ListView listView;
	private ChangerHost changerHost;
	private String[] paramItems;
	/**
	 * Selects the layout; it is read from the host in initView, and initData shows the handling of
	 * values 0 to 4.
	 */
	private int mode;
	private CheckListAdapter adapter;
	private View contactLayout;
	private View wheelLayout;
	private DatePicker datePicker;
	private EditText phoneEdit;
	private EditText qqEdit;
	private CheckBox publicCheck;
	/**
	 * Set only by the wheel OK button, as "province-city", just before submitResult reads it.
	 */
	private String cityResult;

	public UserInfoChangerWidget(Context context) {
		super(context);
	}

	public UserInfoChangerWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserInfoChangerWidget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onRequestFailed() {

	}

	@Override
	public void netUnable() {

	}

	@Override
	public void startRequestData() {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void showMessage(String msg) {

	}

	@Override
	protected void initView() {
		setContentView(Resources2.Layout.user_info_changer);
		listView = (ListView) findViewById(Resources2.Id.lstView_info_getter);
		contactLayout = findViewById(Resources2.Id.layout_userinfo_contact);
		wheelLayout=findViewById(Resources2.Id.fragment_wheelview_linearlayout);
		paramItems = getParamForm().getDataArray();
		mode = getParamForm().getSingleOrMulti();
		datePicker=(DatePicker)findViewById(Resources2.Id.dataPicker);
		phoneEdit = (EditText) findViewById(Resources2.Id.edttxt_user_info_phone);
		qqEdit = (EditText) findViewById(Resources2.Id.edttxt_user_info_qq);
		publicCheck = (CheckBox) findViewById(Resources2.Id.chk_user_info_is_public);
	}

	@Override
	public void setWidgetView(BaseView iview) {
		changerHost = (ChangerHost) iview;
	}

	@Override
	protected void initData() {
		// Each branch shows its own panel and hides the others; mode 0 is a single-choice list
		// that submits on tap, and mode 1 is a multi-choice list with items pre-checked.
		if (mode == 0) {
			showList(true, paramItems);
		} else if (mode == 1) {
			showList(false, paramItems, getParamForm().getBirthday());
		} else if (mode == 2) {
			contactLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			wheelLayout.setVisibility(View.GONE);
			datePicker.setVisibility(View.GONE);
			phoneEdit.setText(getParamForm().getMobile());
			qqEdit.setText(getParamForm().getQq());
			publicCheck.setChecked(getParamForm().isAllowMobileShow());
		}else if(mode==3){
			contactLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			wheelLayout.setVisibility(View.GONE);
			datePicker.setVisibility(View.VISIBLE);
			// Expects a "year-month-day" string; for "1990-5-17" the picker gets year 1990, month
			// index 4 because DatePicker months start at 0, and day 17.
			datePicker.init(Integer.valueOf(getParamForm().getBirthday().split("-")[0]), Integer.valueOf(getParamForm().getBirthday().split("-")[1])-1, Integer.valueOf(getParamForm().getBirthday().split("-")[2]),
					new DatePicker.OnDateChangedListener(){

						@Override
						public void onDateChanged(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// Adds one back to the month, so the same date yields "1990-5-17";
							// single-digit parts are not zero-padded.
							selectedDate=year+"-"+(monthOfYear + 1)+"-"+dayOfMonth;
						}
				
					});
		}else if(mode==4){
			contactLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			wheelLayout.setVisibility(View.VISIBLE);
			datePicker.setVisibility(View.GONE);
			setupCityWheel(getParamForm().getProvince(), getParamForm().getCity());
		}
	}

	private void showList(boolean isSingle, String[] dataArray) {
		showList(isSingle, dataArray, null);
	}

	private void showList(boolean isSingle, String[] dataArray,
			String existingData) {
		// An item is pre-checked when its text equals any comma-separated part; with items
		// {"A","B","C"} and "C,A," the flags become true, false, true, because split drops the
		// trailing empty part.
		if (existingData != null) {
			String[] existingItems = existingData.split(",");
			boolean[] checkedState = new boolean[dataArray.length];
			for (int i = 0; i < dataArray.length; i++) {
				for (int j = 0; j < existingItems.length; j++) {
					if (dataArray[i].equals(existingItems[j])) {
						checkedState[i] = true;
						break;
					}
				}
			}
			adapter = new CheckListAdapter(getContext(), dataArray, isSingle,
					checkedState);
		} else {
			adapter = new CheckListAdapter(getContext(), dataArray, isSingle);
		}
		contactLayout.setVisibility(View.GONE);
		datePicker.setVisibility(View.GONE);
		wheelLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(adapter);
	}

	@Override
	protected void addListeners() {
		// Only single-choice lists submit on tap; the other modes wait for submitResult.
		if (mode == 0)
			listView.setOnItemClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	public PickerData getParamForm() {
		return changerHost.getParamForm();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Posts the tapped item text, for example "userinfo:B", then closes the host.
		EventBus.getDefault().post("userinfo:" + paramItems[position]);
		finish();
	}

	@Override
	public void finish() {
		changerHost.finish();
	}
	
	/**
	 * Stays null until the user moves the date picker; submitResult then falls back to the stored
	 * birthday.
	 */
	String selectedDate;
	public void submitResult(){
		StringBuffer sb;
		// The result format depends on the mode: the date text, "province-city", or the phone, QQ
		// and public flag joined by the letter "a", as in "userinfo:123a456atrue".
		if(mode==3){
			String s=selectedDate==null?getParamForm().getBirthday():selectedDate;
			sb=new StringBuffer("userinfo:"+s);
		}else if(mode==4){
			sb=new StringBuffer("userinfo:"+cityResult);
		}else if(mode==2){
			sb=new StringBuffer();
			sb.append("userinfo:"+phoneEdit.getText()+"a"+qqEdit.getText()+"a"+publicCheck.isChecked());
		}else{
		// The list modes send the comma-joined checked items, or a fixed placeholder string when
		// nothing is checked.
		sb=new StringBuffer("userinfo:"+(adapter.getCheckedItemsText().length()==0?"未填写":adapter.getCheckedItemsText()));
		}
		EventBus.getDefault().post(sb.toString());
		finish();
	}
	/**
	 * Called with the host's province list and per-province city arrays; here the OK button
	 * submits the choice, not a list tap.
	 */
	private void setupCityWheel(final String[] provinces,final String[][] cities) {
		 LinearLayout linear_ok = (LinearLayout) wheelLayout.findViewById(Resources2.Id.linear_actionsheet_dialog_ok);
		    TextView titleText = (TextView) wheelLayout.findViewById(Resources2.Id.wheelview_title);
		    TextView ok_text = (TextView) wheelLayout.findViewById(Resources2.Id.dialog_wheelview_ok);
		    titleText.setText("城市选择");
		    ok_text.setText("保存");
			final WheelView firstwheel=(WheelView) wheelLayout.findViewById(Resources2.Id.wheelview_first);
			final WheelView secondwheel = (WheelView) wheelLayout.findViewById(Resources2.Id.wheelview_second);
				WheelPicker.getInstance().setupWheels(getContext(),firstwheel,secondwheel,provinces,cities);
				linear_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The first wheel index selects the province, and together with the second
						// wheel index it selects the city in cities[wheel1][wheel2].
						int wheel1 = firstwheel.getCurrentItem();
						int wheel2 = WheelPicker.getInstance().isScrolling() ? 0 : secondwheel.getCurrentItem(); // 省份还在滚动时城市滚轮尚未更新：取该省第一个城市
						String province = provinces[wheel1];
						String city = cities[wheel1][wheel2];
						cityResult=province+"-"+city;
						submitResult();
					}
				});
	}
}
