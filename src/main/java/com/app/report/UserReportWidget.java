/*
 * Report form widget. Six check boxes act as a single-choice type picker, and the submit button
 * hands the chosen type, reason and phone to UserReportPresenter. The presenter is created lazily
 * in getPresenter with the current view. setWidgetView also updates a presenter that already
 * exists. The order of TYPE_IDS fixes the type numbers, with the first box as 1.
 */
package com.app.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 举报控件：选择类型（单选）、填写原因和手机号码后提交
 */
public class UserReportWidget extends BaseWidget implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

  private static final int[] TYPE_IDS = {R.id.report_checkBox1, R.id.report_checkBox2,
      R.id.report_checkBox3, R.id.report_checkBox4, R.id.report_checkBox5, R.id.report_checkBox6};

  private UserReportView view = null;
  private UserReportPresenter presenter = null;

  /**
   * Filled by initView in TYPE_IDS order; addListeners and getReportType expect every slot to be
   * filled by then.
   */
  private CheckBox[] typeBoxes = new CheckBox[TYPE_IDS.length];
  private EditText reasonEdit = null;
  private EditText phoneEdit = null;
  private Button submitButton = null;

  public UserReportWidget(Context context) {
    super(context);
  }

  public UserReportWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UserReportWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setWidgetView(BaseView iview) {
    // Passing the view on covers the case where getPresenter ran first and built the presenter
    // with a null view.
    view = (UserReportView) iview;
    if (presenter != null) {
      presenter.setView(view);
    }
  }

  @Override
  public BasePresenter getPresenter() {
    if (presenter == null) {
      presenter = new UserReportPresenter(view);
    }
    return presenter;
  }

  @Override
  protected void initView() {
    setContentView(R.layout.user_report_widget);
    for (int i = 0; i < TYPE_IDS.length; i++) {
      typeBoxes[i] = (CheckBox) findViewById(TYPE_IDS[i]);
    }
    reasonEdit = (EditText) findViewById(R.id.edt_widget_report_caption);
    phoneEdit = (EditText) findViewById(R.id.edt_widget_report_mobile);
    submitButton = (Button) findViewById(R.id.btn_wdiget_report_submit);
  }

  @Override
  protected void addListeners() {
    for (CheckBox box : typeBoxes) {
      box.setOnCheckedChangeListener(this);
    }
    submitButton.setOnClickListener(this);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Unchecking does nothing; only a new check clears the others.
    if (!isChecked) {
      return;
    }
    for (CheckBox box : typeBoxes) {
      if (box != buttonView && box.isChecked()) {
        // setChecked(false) calls this listener again with isChecked false, which returns at once,
        // so the loop does not recurse.
        box.setChecked(false);
      }
    }
  }

  /**
   * 选中的举报类型，从 1 开始；没有选择时为 0
   */
  public int getReportType() {
    for (int i = 0; i < typeBoxes.length; i++) {
      if (typeBoxes[i].isChecked()) {
        // Index 0 maps to type 1; if several boxes were checked, the first one wins.
        return i + 1;
      }
    }
    return 0;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_wdiget_report_submit) {
      // presenter is set by getPresenter, which initWidget calls before addListeners, so it exists
      // by the time of a click.
      presenter.submit(getReportType(), reasonEdit.getText().toString(),
          phoneEdit.getText().toString());
    }
  }

}
