/*
 * Profile-editing screen that binds each profile row to a click handler, shows a user's details
 * with a placeholder for missing values, and applies edited values that come back over EventBus.
 * Clicks go to the presenter's openEditor. onItemClick, the UserInfoDataView callback, records the
 * row id in clickedIndex and then either asks the host UserInfoView for a list, date, city or
 * contact picker or opens a navigator screen. When a String event containing userinfo arrives,
 * applyEditedData uses clickedIndex to pick the presenter setter and TextView that receive the
 * value. getPresenter and setWidgetView must run before any handler here, because both fields
 * start null.
 */
package com.app.userinfowidget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.UserDetailP;
import com.lanrelin.main.R;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

import de.greenrobot.event.EventBus;

/**
 * Serves as the click listener for every row, as the check-change listener, and as the
 * UserInfoDataView that the presenter is built with.
 */
public class UserInfoWidget extends BaseWidget implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, UserInfoDataView {

    /**
     * Host view that every picker, toast, lifecycle and finish call is forwarded to; it is null
     * until setWidgetView runs.
     */
    private UserInfoView widgetView = null;
    /**
     * Created lazily by getPresenter; the click, resume and destroy handlers dereference it, so
     * getPresenter must be called first.
     */
    private UserInfoPresenter presenter       = null;

    private RelativeLayout monologueLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout birthdayLayout;
    private RelativeLayout placeLayout;

    /**
     * Cached in initView; valueOrDefault and onItemClick read it, so both need initView to have
     * run.
     */
    private Resources      resources = null;
    private RelativeLayout heightLayout;
    private RelativeLayout bloodLayout;
    private RelativeLayout weightLayout;
    private RelativeLayout educationLayout;
    private RelativeLayout jobLayout;
    private RelativeLayout incomeLayout;
    private RelativeLayout carLayout;
    private RelativeLayout houseLayout;
    private RelativeLayout loveLayout;
    private RelativeLayout loveOpinionLayout;
    private RelativeLayout sexOpinionLayout;
    private RelativeLayout friendOpinionLayout;
    private RelativeLayout sexLayout;
    private RelativeLayout parentsLayout;
    private RelativeLayout charmLayout;
    private View           contactLayout;
    private Button         bindPhoneButton;
    private RelativeLayout pointLayout;
    private RelativeLayout hobbyLayout;
    /**
     * Option lists loaded when the instance fields initialize; their lengths size pointChecked and
     * hobbyChecked in initView.
     */
    private String[]       pointOptions = getResources().getStringArray(R.array.array_user_info_point);
    private String[]       hobbyOptions = getResources().getStringArray(R.array.array_user_info_hobby);
    private boolean[]      pointChecked;
    private boolean[]      hobbyChecked;
    private TextView       monologueText;
    private TextView       idText;
    private TextView       nicknameText;
    private TextView       birthdayText;
    private TextView       placeText;
    private TextView       heightText;
    private TextView       bloodText;
    private TextView       weightText;
    private TextView       educationText;
    private TextView       jobText;
    private TextView       incomeText;
    private TextView       carText;
    private TextView       houseText;
    private TextView       loveText;
    private TextView       loveOpinionText;
    private TextView       sexOpinionText;
    private TextView       friendOpinionText;
    private TextView       sexText;
    private TextView       parentsText;
    private TextView       charmText;
    private TextView       pointText;
    private TextView       hobbyText;
    private TextView       contactText;
    /**
     * applyEditedData reads this to route the next edited value; 0 matches no branch there, so a
     * result that arrives before any item click is dropped.
     */
    private int            clickedIndex = 0;                //id of the last clicked item

    public UserInfoWidget(Context context) {
        super(context);
    }

    public UserInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInfoWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        // Flags the profile as changed on every row click, before any value is actually edited.
        presenter.setChanged(true);
        // Only the view id is passed on; onItemClick branches on these same ids.
        presenter.openEditor(viewId);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes the switch state straight to the presenter; the widget keeps no copy of it.
        presenter.setAllowMobileShow(isChecked);
    }

    @Override
    public void onItemClick(int itemID, UserDetailP currUser) {
        // Stored before dispatch so that the result event arriving later is applied to this row.
        clickedIndex = itemID;
        if (itemID == R.id.btn_user_info_bind_phone) {
            // Bind phone, monologue and nickname open separate screens through the navigator
            // instead of a picker.
            onBindPhoneClick();
        } else if (itemID == R.id.click_user_info_monologue) {        //独白
            onMonologueClick();
        } else if (itemID == R.id.click_user_info_nickname) {            //昵称
            onNicknameClick();
        } else if (itemID == R.id.click_user_info_high) {                //身高
            // Single-choice lists pass null as currentData, so the host gets no existing selection
            // from these calls.
            showListPicker(resources.getStringArray(R.array.array_user_info_height), LIST_SINGLE, "身高", null);
        } else if (itemID == R.id.click_user_info_job) {                //职业
            showListPicker(resources.getStringArray(R.array.array_user_info_job), LIST_SINGLE, "职业", null);
        } else if (itemID == R.id.click_user_info_blood) {                //血型
            showListPicker(resources.getStringArray(R.array.array_user_info_blood), LIST_SINGLE, "血型", null);
        } else if (itemID == R.id.click_user_info_weight) {            //体重
            showListPicker(resources.getStringArray(R.array.array_user_info_weight), LIST_SINGLE, "体重", null);
        } else if (itemID == R.id.click_user_info_xueli) {                //学历
            showListPicker(resources.getStringArray(R.array.array_user_info_edu), LIST_SINGLE, "学历", null);
        } else if (itemID == R.id.click_user_info_income) {            //收入
            showListPicker(resources.getStringArray(R.array.array_user_info_income), LIST_SINGLE, "收入", null);
        } else if (itemID == R.id.click_user_info_car) {                //是否有车
            showListPicker(resources.getStringArray(R.array.array_user_info_car), LIST_SINGLE, "是否有车", null);
        } else if (itemID == R.id.click_user_info_house) {            //是否有房
            showListPicker(resources.getStringArray(R.array.array_user_info_house), LIST_SINGLE, "是否有房", null);
        } else if (itemID == R.id.click_user_info_love) {                //感情状态
            showListPicker(resources.getStringArray(R.array.array_user_info_emotion_opinion), LIST_SINGLE, "感情状态", null);
        } else if (itemID == R.id.click_user_love_opinion) {            //对爱情的看法
            showListPicker(resources.getStringArray(R.array.array_user_info_love_opinion), LIST_SINGLE, "对爱情的看法", null);
        } else if (itemID == R.id.click_user_info_sex_opinion) {            //对性的看法
            showListPicker(resources.getStringArray(R.array.array_user_info_sex_opinion), LIST_SINGLE, "对性的看法", null);
        } else if (itemID == R.id.click_user_info_friend_opinion) {        //交友目的
            showListPicker(resources.getStringArray(R.array.array_user_info_friend_opinion), LIST_SINGLE, "交友目的", null);
        } else if (itemID == R.id.click_user_info_sex) {                    //性
        } else if (itemID == R.id.click_user_info_parents) {                    //是否愿意和父母住一起
        } else if (itemID == R.id.click_user_info_charm) {                    //魅力部位
        } else if (itemID == R.id.click_user_info_lianxi) {                //联系方式
            // The contact, birthday, personality and hobby branches read currUser, so it must be
            // non-null for those ids.
            showContactDialog(YORN, currUser.getMobile(), currUser.getQq(), currUser.getAllow_mobile_show());
        } else if (itemID == R.id.click_user_info_birthday) {            //生日
            // The date picker is opened in DATETIME mode with the stored birthday as its starting
            // value.
            showDatePicker(currUser.getBirthday(), DATETIME, "生日");
        } else if (itemID == R.id.click_user_info_piont) {            //个性特征
            // Multi-choice lists pass the user's stored value as currentData, together with the
            // full option array.
            showListPicker(resources.getStringArray(R.array.array_user_info_point), LIST_MULTI, "个性特征", currUser.getPersonalities());
        } else if (itemID == R.id.click_user_info_hobby) {            //兴趣爱好
            showListPicker(resources.getStringArray(R.array.array_user_info_hobby), LIST_MULTI, "兴趣爱好", currUser.getInterests());
        } else if (itemID == R.id.click_user_info_place) {            //地址
            // Province names and per-province city rows come from AreaData; the mode value 4 is
            // passed through unchanged.
            showCityPicker(AreaData.provinces, AreaData.cities, 4, "省市");
        }
    }

    @Override
    public void onStart() {
        widgetView.onStart();
    }

    @Override
    public void onStop() {
        widgetView.onStop();
    }

    /**
     * 消息框
     */
    @Override
    public void showError(String msg) {
        widgetView.showError(msg);
    }

    @Override
    public void onBack() {
        widgetView.onBack();
        // finish() forwards to widgetView.finish, so the host receives onBack and then finish, in
        // that order.
        finish();
    }

    @Override
    public void onPause() {
        widgetView.onPause();
    }

    @Override
    protected void initView() {

        // The layout must be set first, because every findViewById below looks its id up in it.
        setContentView(R.layout.user_info_layout);

        monologueText = (TextView) findViewById(R.id.txt_user_info_monologue);        //独白
        idText = (TextView) findViewById(R.id.txt_user_info_id);                    //ID
        nicknameText = (TextView) findViewById(R.id.txt_user_info_nickname);        //昵称
        birthdayText = (TextView) findViewById(R.id.txt_user_info_birthday);        //生日
        placeText = (TextView) findViewById(R.id.txt_user_info_place);                //地点
        heightText = (TextView) findViewById(R.id.txt_user_info_high);                //身高
        bloodText = (TextView) findViewById(R.id.txt_user_info_blood);                //血型
        weightText = (TextView) findViewById(R.id.txt_user_info_weight);            //体重
        educationText = (TextView) findViewById(R.id.txt_user_info_xueli);            //学历
        jobText = (TextView) findViewById(R.id.txt_user_info_job);                    //工作
        incomeText = (TextView) findViewById(R.id.txt_user_info_income);            //收入
        carText = (TextView) findViewById(R.id.txt_user_info_car);                    //车
        houseText = (TextView) findViewById(R.id.txt_user_info_house);                //住房
        loveText = (TextView) findViewById(R.id.txt_user_info_love);                //感情状况
        loveOpinionText = (TextView) findViewById(R.id.txt_user_info_love_opinion);//对爱情的看法
        sexOpinionText = (TextView) findViewById(R.id.txt_user_info_sex_opinion);    //对性的看法
        friendOpinionText = (TextView) findViewById(R.id.txt_user_info_friend_opinion); //交友目的
        sexText = (TextView) findViewById(R.id.txt_user_info_sex);                    //性
        parentsText = (TextView) findViewById(R.id.txt_user_info_with_parents);    //是否愿意和父母同住
        charmText = (TextView) findViewById(R.id.txt_user_info_charm);                //魅力部位
        pointText = (TextView) findViewById(R.id.txt_user_info_point);                //个性
        hobbyText = (TextView) findViewById(R.id.txt_user_info_hobby);                //兴趣
        contactText = (TextView) findViewById(R.id.txtView_userinfo_lianxi);                //联系方式

        monologueLayout = (RelativeLayout) findViewById(R.id.click_user_info_monologue);        //独白
        nicknameLayout = (RelativeLayout) findViewById(R.id.click_user_info_nickname);            //昵称
        birthdayLayout = (RelativeLayout) findViewById(R.id.click_user_info_birthday);            //生日
        placeLayout = (RelativeLayout) findViewById(R.id.click_user_info_place);                    //地点
        heightLayout = (RelativeLayout) findViewById(R.id.click_user_info_high);                    //身高
        bloodLayout = (RelativeLayout) findViewById(R.id.click_user_info_blood);                    //血型
        weightLayout = (RelativeLayout) findViewById(R.id.click_user_info_weight);                //体重
        educationLayout = (RelativeLayout) findViewById(R.id.click_user_info_xueli);                //学历
        jobLayout = (RelativeLayout) findViewById(R.id.click_user_info_job);                        //工作
        incomeLayout = (RelativeLayout) findViewById(R.id.click_user_info_income);                //收入
        carLayout = (RelativeLayout) findViewById(R.id.click_user_info_car);                        //车
        houseLayout = (RelativeLayout) findViewById(R.id.click_user_info_house);                    //住房
        loveLayout = (RelativeLayout) findViewById(R.id.click_user_info_love);                    //感情状况
        loveOpinionLayout = (RelativeLayout) findViewById(R.id.click_user_love_opinion);        //对爱情的看法
        sexOpinionLayout = (RelativeLayout) findViewById(R.id.click_user_info_sex_opinion);        //对性的看法
        friendOpinionLayout = (RelativeLayout) findViewById(R.id.click_user_info_friend_opinion);//交友目的
        sexLayout = (RelativeLayout) findViewById(R.id.click_user_info_sex);                        //性
        parentsLayout = (RelativeLayout) findViewById(R.id.click_user_info_parents);            //是否和父母同住
        charmLayout = (RelativeLayout) findViewById(R.id.click_user_info_charm);                    //魅力部位
        contactLayout = findViewById(R.id.click_user_info_lianxi);                    //联系方式
        bindPhoneButton = (Button) findViewById(R.id.btn_user_info_bind_phone);    //绑定手机
        pointLayout = (RelativeLayout) findViewById(R.id.click_user_info_piont);                    //个性
        hobbyLayout = (RelativeLayout) findViewById(R.id.click_user_info_hobby);                    //兴趣

        // One flag per option, all false at first.
        pointChecked = new boolean[pointOptions.length];
        hobbyChecked = new boolean[hobbyOptions.length];

        resources = getResources();

        // Registered last, after the TextViews that events update have been found; onDestroy
        // unregisters.
        registerEventBus();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks the presenter to push user data again on every resume, not only the first one.
        presenter.pushUserDataToView();
    }

    @Override
    protected void addListeners() {
        // The same handler serves every row, and onClick tells the rows apart by view id.
        monologueLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        placeLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        bloodLayout.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
        educationLayout.setOnClickListener(this);
        jobLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        carLayout.setOnClickListener(this);
        houseLayout.setOnClickListener(this);
        loveLayout.setOnClickListener(this);
        loveOpinionLayout.setOnClickListener(this);
        sexOpinionLayout.setOnClickListener(this);
        friendOpinionLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        parentsLayout.setOnClickListener(this);
        charmLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        bindPhoneButton.setOnClickListener(this);
        pointLayout.setOnClickListener(this);
        hobbyLayout.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new UserInfoPresenter(this);
        }
        return presenter;
    }

    @Override
    public void setWidgetView(BaseView iview) {
        // The cast throws ClassCastException if the given view does not implement UserInfoView.
        widgetView = (UserInfoView) iview;
    }

    /**
     * 资料界面没有诚信度一栏
     */
    @Override
    public void showIntegrity(String integrity) {
    }

    /**
     * 设置当前用户的数据
     *
     * @param data 用户数据
     */
    @Override
    public void setCurrUserData(UserDetailP data) {

        // Only switches the button to the bound text; when the mobile is not authenticated, the
        // button keeps its layout text.
        if(data.getMobile_auth_status()){
            bindPhoneButton.setText(R.string.user_info_binded_phone);
        }
        // A missing monologue shows blank rather than the placeholder.
        monologueText.setText(monologueOrEmpty(data.getMonologue()));                            //独白
        // ID and nickname are shown raw, without the placeholder fallback.
        idText.setText(data.getUid());                                    //ID
        nicknameText.setText(data.getNickname());                        //昵称
        birthdayText.setText(valueOrDefault(data.getBirthday()));        //生日
        // With no city, shows the province or the placeholder; otherwise shows province and city
        // joined by a hyphen, so province A and city B show as A-B.
        placeText.setText(data.getCity() == null ? valueOrDefault(data.getProvince()) : data.getProvince() + "-" + data.getCity());    //地点
        heightText.setText(valueOrDefault(data.getHeight()));            //身高
        bloodText.setText(valueOrDefault(data.getBlood_type()));        //血型
        weightText.setText(valueOrDefault(data.getWeight()));            //体重
        educationText.setText(valueOrDefault(data.getEducation()));    //学历
        jobText.setText(valueOrDefault(data.getOccupation()));        //工作
        incomeText.setText(valueOrDefault(data.getIncome()));            //收入
        carText.setText(valueOrDefault(data.getCar()));                //车
        houseText.setText(valueOrDefault(data.getHouse()));            //住房
        loveText.setText(valueOrDefault(data.getMarriage()));            //感情状况
        loveOpinionText.setText(valueOrDefault(data.getLove_point()));    //对爱情的看法
        sexOpinionText.setText(valueOrDefault(data.getSex_point()));    //对性的看法
        friendOpinionText.setText(valueOrDefault(data.getDating_goal()));    //交友目的
        sexText.setText(valueOrDefault(data.getWill_premarital_sex()));    //性
        parentsText.setText(valueOrDefault(data.getWill_parent()));    //是否愿意和父母同住
        charmText.setText(valueOrDefault(data.getCharm_position()));    //魅力部位
        pointText.setText(valueOrDefault(data.getPersonalities()));    //个性
        hobbyText.setText(valueOrDefault(data.getInterests()));        //兴趣

        // Contact text is set only when mobile and QQ are both present and neither is the literal
        // string null; it then shows the mobile alone, and otherwise the row keeps its previous
        // text.
        if (data.getMobile() != null && data.getQq() != null) {
            if (!data.getMobile().equals("null") && !data.getQq().equals("null")) {
                contactText.setText(data.getMobile());
            }
        }

    }

    private String valueOrDefault(String value) {
        // Null or the empty string maps to the placeholder resource; any other value, including
        // whitespace, is returned unchanged.
        return value == null || value.equals("") ? resources.getString(R.string.string_user_info_default) : value;
    }

    private String monologueOrEmpty(String monologue) {
        // Null becomes the placeholder, which matches, so the result is empty; a monologue equal
        // to the placeholder text also becomes empty; hi stays hi.
        return getResources().getString(R.string.string_user_info_default).equals(valueOrDefault(monologue)) ? "" : monologue;
    }

    public String getPhone() {
        return "";
    }

    public String getQQ() {
        return "";
    }

    @Override
    public void showToast(String text) {
        // The text argument is not shown; the toast always carries the update-success string
        // resource.
        widgetView.showToast(getResources().getString(R.string.string_user_info_update_success));
    }

    /**
     * Navigation goes through the presenter's app controller, so the presenter must exist before
     * these run.
     */
    public void onBindPhoneClick() {
        presenter.getAppController().getNavigator().openBindPhone();
    }

    public void onMonologueClick() {
        presenter.getAppController().getNavigator().openMonologue();
    }

    public void onNicknameClick() {
        presenter.getAppController().getNavigator().openChangeNickname();
    }

    /**
     * Mode codes passed to the host's picker methods: 0 single list, 1 multi list, 2 contact
     * dialog, 3 date picker.
     */
    private static final int    LIST_SINGLE  = 0;
    private static final int    LIST_MULTI   = 1;
    private static final int    DATETIME     = 3;
    private static final int    YORN         = 2;

    @Override
    public void onDestroy() {
        // Releases the controller and unregisters from EventBus before the base teardown, so no
        // further events reach this widget.
        presenter.getAppController().release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        widgetView.finish();
    }

    @Override
    public void showListPicker(String[] data, int mode, String title, String currentData) {
        // This and the picker and dialog methods below pass their arguments unchanged to the host
        // view.
        widgetView.showListPicker(data, mode, title, currentData);
    }

    @Override
    public void showCityPicker(String[] province, String[][] city, int mode, String title) {
        widgetView.showCityPicker(province, city, mode, title);
    }

    @Override
    public void showDatePicker(String data, int mode, String title) {
        widgetView.showDatePicker(data, mode, title);
    }

    @Override
    public void showContactDialog(int mode, String mobile, String qq, boolean allowMobileShow) {
        widgetView.showContactDialog(mode, mobile, qq, allowMobileShow);
    }

    private void registerEventBus() {
        // EventBus 2 finds onEvent-prefixed methods by name on register; onEventMainThread below
        // receives posted String events on the main thread.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(String msg) {
        // Any String event containing userinfo anywhere in it is treated as an edit result.
        if (msg.contains("userinfo")) {
            // Splits at the first colon only, so userinfo:A:B yields A:B; a matching message with
            // no colon has no second part, and indexing [1] throws ArrayIndexOutOfBoundsException.
            applyEditedData(msg.split(":", 2)[1]);
        }
    }

    /**
     *  把数据更新到界面上，同时设置到presenter
     *
     * @param result 编辑后的数据
     */
    private void applyEditedData(String result) {

        // Each branch gives the value to the presenter and shows it in that row's TextView; an id
        // with no branch changes neither.
        if (clickedIndex == R.id.click_user_info_high) {                //身高
            presenter.setHeight(result);
            heightText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_job) {        //工作
            presenter.setOccupation(result);
            jobText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_blood) {        //血型
            presenter.setBloodType(result);
            bloodText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_weight) {    //体重
            presenter.setWeight(result);
            weightText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_xueli) {        //学历
            presenter.setEducation(result);
            educationText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_income) {    //收入
            presenter.setIncome(result);
            incomeText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_car) {        //是否有车
            presenter.setCar(result);
            carText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_house) {    //是否有房
            presenter.setHouse(result);
            houseText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_love) {        //感情状态
            presenter.setMarriage(result);
            loveText.setText(result);
        } else if (clickedIndex == R.id.click_user_love_opinion) {    //对爱情的看法
            presenter.setLovePoint(result);
            loveOpinionText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_sex_opinion) {    //对性的看法
            presenter.setSexPoint(result);
            sexOpinionText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_friend_opinion) {    //交友目的
            presenter.setDatingGoal(result);
            friendOpinionText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_sex) {    //婚前性行为
            presenter.setWillPremaritalSex(result);
            sexText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_parents) {    //parents
            presenter.setWillParent(result);
            parentsText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_charm) {        //魅力部位
            presenter.setCharmPosition(result);
            charmText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_lianxi) {    //联系方式
            // The contact result is three fields joined by the letter a: 123a456a1 gives mobile
            // 123, QQ 456 and allowShow 1; fewer than three parts throws, and an a inside a field
            // shifts the fields after it.
            String mobile = result.split("a")[0];
            String qq = result.split("a")[1];
            String allowShow = result.split("a")[2];
            // The visibility value goes to the presenter as the raw third field's text.
            presenter.setQq(qq);
            presenter.setMobile(mobile);
            presenter.setAllowMobileShowText(allowShow);
            // Shows mobile and QQ on two lines, unlike setCurrUserData, which shows the mobile
            // alone.
            contactText.setText("手机：" + mobile + "\nQQ：" + qq + "");
        } else if (clickedIndex == R.id.click_user_info_piont) {    //个性
            presenter.setPersonalities(result);
            // An empty multi-choice result is shown as the placeholder rather than blank.
            pointText.setText(valueOrDefault(result));
        } else if (clickedIndex == R.id.click_user_info_hobby) {    //兴趣
            presenter.setInterests(result);
            hobbyText.setText(valueOrDefault(result));
        } else if (clickedIndex == R.id.click_user_info_place) {    //地址
            // The place result is province-city: A-B sets province A and city B; a result with no
            // hyphen makes index 1 throw.
            presenter.setProvince(result.split("-")[0]);
            presenter.setCity(result.split("-")[1]);
            placeText.setText(result);
        } else if (clickedIndex == R.id.click_user_info_birthday) {
            presenter.setBirthday(result);
            birthdayText.setText(result);
        }
    }

}
