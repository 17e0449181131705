/*
 * Edit screen for the monologue. initData fills the text field from the presenter, and the save
 * button hands the text to UserMonologuePresenter, which enforces the minimum length. The
 * presenter is built lazily with the view set by setWidgetView, which does not update a presenter
 * that already exists. So setWidgetView must run before getPresenter, or the presenter keeps a
 * null view.
 */
package com.app.userinfowidget.monologue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.lanrelin.main.R;

/**
 * 修改内心独白：至少 15 个字，保存到服务器
 */
public class UserMonologueWidget extends BaseWidget {

  private UserMonologueView widgetView;
  private UserMonologuePresenter presenter;

  private EditText monologueEdit;
  private Button saveButton;

  public UserMonologueWidget(Context context) {
    super(context);
  }

  public UserMonologueWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UserMonologueWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setWidgetView(BaseView view) {
    widgetView = (UserMonologueView) view;
  }

  @Override
  public BasePresenter getPresenter() {
    if (presenter == null) {
      presenter = new UserMonologuePresenter(widgetView);
    }
    return presenter;
  }

  @Override
  protected void initView() {
    setContentView(R.layout.user_center_update_monologue);
    monologueEdit = (EditText) findViewById(R.id.edittxt_user_info_monologue);
    saveButton = (Button) findViewById(R.id.btn_user_info_monologue_save);
  }

  @Override
  protected void initData() {
    // presenter is already set here, because initWidget calls getPresenter before initData.
    String monologue = presenter.getMonologue();
    // A null monologue, as when there is no current user, leaves the field as the layout defines
    // it.
    if (monologue != null) {
      monologueEdit.setText(monologue);
    }
  }

  @Override
  protected void addListeners() {
    saveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.saveMonologue(monologueEdit.getText().toString());
      }
    });
  }
}
