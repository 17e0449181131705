/*
 * Registration form widget. initView inflates the layout, looks up every field and creates the
 * RegisterB bean with a default age of 24. addListeners routes taps to onClick, which dispatches
 * on the view id. Each picker opens a list dialog or the address picker and writes the choice to a
 * label and to the bean, except sex, which only sets isMale. The register button shows a loading
 * message and asks the presenter to register a male or female account with the bean. Display calls
 * go to the RegisterView given to setWidgetView, so that view must be set first. addListeners uses
 * fields that only initView assigns.
 */
package com.app.register;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.LoadingState;
import com.app.model.bean.RegisterB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

public class RegisterWidget extends BaseWidget implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,RegisterWidgetView {
    private View ageLayout;
    private View areaLayout;
    private View sexLayout;
    private View heightLayout;
    private View eduLayout;
    private View incomeLayout;
    private View weightLayout;
    private Button registerButton;
    private TextView ageText,sexText;
    private TextView areaText;
    private TextView heightText;
    private TextView eduText;
    private TextView incomeText;
    private TextView weightText;
    private TextView agreementText;
    private TextView loginText;
    private TextView sexEdit;
    /**
     * Assigned only by getPresenter; onClick reads this field directly, so getPresenter must have
     * run before the register button or the agreement text is tapped.
     */
    private RegisterPresenter presenter;
    /**
     * Screen that every display call is forwarded to; it stays null until setWidgetView is called.
     */
    private RegisterView view;
    /**
     * Collects the form choices and is passed as it stands to the presenter on register; fields
     * the user never picks keep whatever RegisterB holds, apart from the age of 24 set in
     * initView.
     */
    private RegisterB registerBean;
    /**
     * Written by both the radio group and the sex dialog, so whichever was used last decides which
     * register call is made.
     */
    private boolean isMale = true;
    /**
     * Array shown by the most recently opened list dialog; each item callback indexes into it with
     * the tapped position.
     */
    private String[] items;
    private RadioGroup sexGroup;
    private RadioButton boyButton;
    private RadioButton girlButton;
    private ImageView agreeImage;
    private View maleView;
    private View femaleView;
    public RegisterWidget(Context context) {
        super(context);
    }

    public RegisterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegisterWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void hideProgress() {
         // The delegating methods in this class all dereference view, so they throw
         // NullPointerException if setWidgetView has not run.
         view.hideProgress();
    }

    @Override
    public void showContent() {
          view.showContent();
    }

    @Override
    public void showEmpty(String msg) {
        view.showEmpty(msg);
    }

    @Override
    public void netUnable() {
          view.netUnable();
    }

    /**
     * Each layout row and several labels share this widget as their click listener, so onClick
     * must recognise every id registered here.
     */
    @Override
    protected void addListeners() {
        this.ageLayout.setOnClickListener(this);
        this.areaLayout.setOnClickListener(this);
        this.sexLayout.setOnClickListener(this);
        this.heightLayout.setOnClickListener(this);
        this.eduLayout.setOnClickListener(this);
        this.incomeLayout.setOnClickListener(this);

        this.registerButton.setOnClickListener(this);
        this.ageText.setOnClickListener(this);
        this.sexEdit.setOnClickListener(this);
        this.agreementText.setOnClickListener(this);
        this.loginText.setOnClickListener(this);
        this.sexGroup.setOnCheckedChangeListener(this);
        this.agreeImage.setOnClickListener(this);
        this.eduLayout.setOnClickListener(this);
        this.weightLayout.setOnClickListener(this);
        // Swallow clicks on the overlay views
        maleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                
            }
        });
        
        // Setting a listener makes the view clickable, so taps land here and do nothing instead of
        // reaching the views underneath.
        femaleView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // Created on first request and reused afterwards, so every caller gets the same presenter.
        if(this.presenter == null) {
            this.presenter = new RegisterPresenter(this);
        }
        return this.presenter;
    }

    @Override
    protected void initData() {
       
    }

    @Override
    protected void initView() {
        setContentView(ResourceIds.LayoutIds.register_layout);
        this.ageText = (TextView) findViewById(ResourceIds.ViewIds.txt_register_age);
        this.sexEdit = (TextView) findViewById(ResourceIds.ViewIds.et_regist_sex);
        this.registerButton = (Button) findViewById(ResourceIds.ViewIds.btn_regist);
        this.ageLayout = findViewById(ResourceIds.ViewIds.layout_register_age);
        this.areaLayout = findViewById(ResourceIds.ViewIds.layout_register_area);
        this.areaText = (TextView) findViewById(ResourceIds.ViewIds.txt_register_area);
        this.heightText = (TextView) findViewById(ResourceIds.ViewIds.txt_register_height);
        this.sexGroup = (RadioGroup) findViewById(ResourceIds.ViewIds.rgroup_reg_sex);
        this.boyButton = (RadioButton) findViewById(ResourceIds.ViewIds.rdbtn_reg_boy);
        this.girlButton = (RadioButton) findViewById(ResourceIds.ViewIds.rdbtn_reg_gril);
        this.loginText = (TextView) findViewById(ResourceIds.ViewIds.txt_has_login);
        this.agreementText = (TextView) findViewById(ResourceIds.ViewIds.txtView_xieyi);
        this.agreeImage= (ImageView) findViewById(ResourceIds.ViewIds.iv_reg_txt);
        this.maleView = findViewById(ResourceIds.ViewIds.view_click_male);
        this.femaleView= findViewById(ResourceIds.ViewIds.view_click_female);
        // A new bean is created each time the view is built, with age preset to 24 so a
        // registration that skips the age picker still sends an age.
        registerBean = new RegisterB();
        registerBean.setAge(24);

        this.incomeLayout=findViewById(ResourceIds.ViewIds.layout_register_income);
        this.eduLayout=findViewById(ResourceIds.ViewIds.layout_register_edu);
        this.heightLayout=findViewById(ResourceIds.ViewIds.layout_register_height);
        this.weightLayout=findViewById(ResourceIds.ViewIds.layout_register_weight);
        this.incomeText=(TextView)findViewById(ResourceIds.ViewIds.txt_register_income);
        this.eduText=(TextView)findViewById(ResourceIds.ViewIds.txt_register_edu);
        this.weightText=(TextView)findViewById(ResourceIds.ViewIds.txt_register_weight);
        this.sexText=(TextView)findViewById(ResourceIds.ViewIds.txt_register_sex);
        this.sexLayout=findViewById(ResourceIds.ViewIds.layout_register_sex);
    }

    @Override
    public void setWidgetView(BaseView iview) {
        // Cast without a check: passing a BaseView that is not a RegisterView throws
        // ClassCastException.
        this.view = (RegisterView) iview;

    }

    @Override
    public void showMessage(String msg) {
       view.showMessage(msg);

    }

    @Override
    public void showError(String msg) {
        view.showError(msg);

    }
    boolean agreed=false;
    @Override
    public void onClick(View v) {
        // Ids that match no branch, such as the one for sexEdit, are ignored.
        int id = v.getId();
        if (id == ResourceIds.ViewIds.layout_register_age||id==ResourceIds.ViewIds.txt_register_age) {
            // Age entries must be plain numbers. The label appends a suffix, so entry 30 is
            // displayed as 30 followed by that suffix while the bean receives 30. A non-numeric
            // entry makes parseInt throw NumberFormatException.
            items = getResources().getStringArray(ResourceIds.ArrayIds.array_user_info_age);
            new AlertDialog.Builder(getContext()).setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ageText.setText(items[which] + "岁");
                        registerBean.setAge(Integer.parseInt(items[which]));
                    }
                }).create().show();

        } else if (id == ResourceIds.ViewIds.layout_register_area) {
            // Opens a new AddressPicker over the shared region arrays; the label joins the chosen
            // province and city with three spaces, and the bean stores them separately.
            new AddressPicker().show(getContext(),new AddressPicker.OnAddressSelectedListener() {
                  @Override
                  public void onAddressSelected(String provinces, String city) {
                      areaText.setText(provinces+"   "+city);
                      registerBean.setProvince(provinces);
                      registerBean.setCity(city);
                  }
             },getResources().getString(ResourceIds.StringIds.string_user_info_city), RegionData.provinces, RegionData.cities).show();

        }else if(ResourceIds.ViewIds.layout_register_height==id){
            items=getResources().getStringArray(ResourceIds.ArrayIds.array_user_info_height);
            new AlertDialog.Builder(getContext()).setItems(items,new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    heightText.setText(items[which]);
                    registerBean.setHeight(items[which]);
                }
               
            }).create().show();
        }else if (id == ResourceIds.ViewIds.btn_regist) {
            // The loading message is shown before the presenter call. The sex choice is not stored
            // in the bean; it selects which presenter method runs.
            showLoadingMessage(getResources().getString(ResourceIds.StringIds.reg_being));
            if(isMale){
                presenter.registerMale(registerBean);
            }else{
                presenter.registerFemale(registerBean);
            }
        }
        else  if (ResourceIds.ViewIds.txt_has_login == id) {
            goToLogin();
        }else if(ResourceIds.ViewIds.txtView_xieyi==id){
            // Navigation to the agreement goes through the presenter's app controller rather than
            // the screen.
            presenter.getAppController().getNavigator().openAgreement();
        }else if(ResourceIds.ViewIds.iv_reg_txt==id){
            if(agreed){
                agreeImage.setImageResource(ResourceIds.DrawableIds.checked_regist_answer);
            }else{
                agreeImage.setImageResource(ResourceIds.DrawableIds.unchecked_regist_answer);
            }
            agreed=!agreed;
        }else if(ResourceIds.ViewIds.layout_register_income==id){
            items =getResources().getStringArray(ResourceIds.ArrayIds.array_user_info_income);
            new AlertDialog.Builder(getContext()).setItems(items,new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    incomeText.setText(items[which]);
                    registerBean.setIncome(items[which]);
                }
                
            }).create().show();
        
         }else if(ResourceIds.ViewIds.layout_register_edu==id){
             items =getResources().getStringArray(ResourceIds.ArrayIds.array_user_info_edu);
            new AlertDialog.Builder(getContext()).setItems(items,new DialogInterface.OnClickListener(){
                 @Override
                public void onClick(DialogInterface dialog, int which) {
                    eduText.setText(items[which]);
                    registerBean.setEducation(items[which]);
                }
                
            }).create().show();
         }else if(ResourceIds.ViewIds.layout_register_weight==id){
             items =getResources().getStringArray(ResourceIds.ArrayIds.array_user_info_weight);
             new AlertDialog.Builder(getContext()).setItems(items,new DialogInterface.OnClickListener(){
                 @Override
                public void onClick(DialogInterface dialog, int which) {
                    weightText.setText(items[which]);
                    registerBean.setWeight(items[which]);
                }
            }).create().show();
         }else if(ResourceIds.ViewIds.layout_register_sex==id){
             // Index 0 is the first entry and maps to isMale true; this dialog sets the label but
             // leaves the radio buttons unchanged.
             final String[] sexs={"男","女"};
             new AlertDialog.Builder(getContext()).setItems(sexs,new DialogInterface.OnClickListener(){
                 @Override
                public void onClick(DialogInterface dialog, int which) {
                    sexText.setText(sexs[which]);
                    isMale = which == 0;
                }
            }).create().show();
         }

    }
    @Override
    public void goToLogin() {
        view.goToLogin();
    }
    @Override
    public void showLoadingMessage(String msg) {
      view.showLoadingMessage(msg);
    }

    @Override
    public LoadingState getStartProcess() {
        // Not stored here; each call asks the screen.
        return view.getStartProcess();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 when the group is cleared, leaves isMale unchanged.
        if(checkedId==boyButton.getId()){
            isMale=true;
        }else if(checkedId==girlButton.getId()){
            isMale=false;
        }
    }
    @Override
    public void finish() {
        view.finish();
    }
}
