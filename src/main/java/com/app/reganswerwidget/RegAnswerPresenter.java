/*
 * Runs the registration question flow for the current user. It reads the user's detail and that
 * detail's question list once, at construction. For each question position it resolves the
 * question type through QuestionTypeMapper, both to fetch the answer options and to route the
 * chosen answer into the matching UserDetailP setter. Once the widget has collected the last
 * answer, submitRegister uploads the edited detail. On success it stores that detail as the
 * current user and moves the loading process forward.
 */
package com.app.reganswerwidget;

import android.content.Context;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.LoadingState;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.RegisterQuestionB;
import com.app.reganswerwidget.QuestionTypeMapper.QuestionType;
import com.app.ui.BaseView;

import java.util.List;

public class RegAnswerPresenter extends BasePresenter {
	
	private RegAnswerView view;
	
	/**
	 * May be null. getQuestionCount reports that as 0, while the other accessors index into the
	 * list directly.
	 */
	private List<RegisterQuestionB> questions;
	
	private QuestionTypeMapper typeMapper;
	
	private UserDataManager dataManager;
	
	/**
	 * Collects every answer through saveAnswer and is the object later uploaded and stored.
	 */
	private UserDetailP userDetail;
	
	public RegAnswerPresenter(RegAnswerView iview) {
		this.view = iview;
		this.dataManager = ServiceLocator.getUserDataManager();
		this.userDetail = dataManager.getCurrentUser();
		
		this.questions = this.userDetail.getQuestions();
		this.typeMapper = QuestionTypeMapper.getInstance();
	}
	
	@Override
	public BaseView getView() {
		return view;
	}

	@Override
	public void init() {

	}
	
	public void saveAnswer(int position, String data) {
		// Gender-split types share one field. For example, id 16 gives HEIGHT_WOMAN and goes to
		// setHeight, the same setter as HEIGHT_MAN. Unknown ids resolve to INCOME, so their
		// answers land in income.
		QuestionType type = this.typeMapper.typeForId(this.questions.get(position).getId());
		
		if (type == QuestionType.INCOME) {
			this.userDetail.setIncome(data);
		} else if (type == QuestionType.INTEREST) {
			this.userDetail.setInterests(data);
		} else if (type == QuestionType.PERSONALITY) {
			this.userDetail.setPersonalities(data);
		} else if (type == QuestionType.OCCUPATION) {
			this.userDetail.setOccupation(data);
		} else if (type == QuestionType.EDUCATION) {
			this.userDetail.setEducation(data);
		} else if (type == QuestionType.BLOOD_TYPE) {
			this.userDetail.setBlood_type(data);
		} else if (type == QuestionType.HOUSE) {
			this.userDetail.setHouse(data);
		} else  if (type == QuestionType.CAR) {
			this.userDetail.setCar(data);
		} else if (type == QuestionType.MARRIAGE) {
			this.userDetail.setMarriage(data);
		} else if (type == QuestionType.WILL_CHILD) {
			this.userDetail.setWill_child(data);
		} else if (type == QuestionType.WILL_PREMARITAL_SEX) {
			this.userDetail.setWill_premarital_sex(data);
		} else if (type == QuestionType.CHARM_POSITION) {
			this.userDetail.setCharm_position(data);
		} else if (type == QuestionType.WILL_PARENT) {
			this.userDetail.setWill_parent(data);
		} else if (type == QuestionType.WILL_LONG_DISTANCE) {
			this.userDetail.setWill_long_distance(data);
		} else if (type == QuestionType.HEIGHT_MAN) {
			this.userDetail.setHeight(data);
		} else if (type == QuestionType.HEIGHT_WOMAN) {
			this.userDetail.setHeight(data);
		} else if (type == QuestionType.WEIGHT_MAN) {
			this.userDetail.setWeight(data);
		} else if (type == QuestionType.WEIGHT_WOMAN) {
			this.userDetail.setWeight(data);
		} else if (type == QuestionType.MALE_LOVE_TYPE) {
			this.userDetail.setLove_type(data);
		} else if (type == QuestionType.FEMAILE_LOVE_TYPE) {
			this.userDetail.setLove_type(data);
		} else if (type == QuestionType.CONSTELLATION) {
			this.userDetail.setConstellation(data);
		} else if (type == QuestionType.NICKNAME) {
			this.userDetail.setNickname(data);
		} else if (type == QuestionType.PERSONALITY_MAN) {
			this.userDetail.setPersonalities(data);
		} else if (type == QuestionType.PERSONALITY_WOMAN) {
			this.userDetail.setPersonalities(data);
		}
	}
	
	public String getQuestionText(int position) {
		return this.questions.get(position).getQuestion();
	}
	
	public int getQuestionCount() {
		return (this.questions == null) ? 0 : this.questions.size(); 
	}
	
	public String[] getOptions(int position, Context context) {
		return this.typeMapper.getOptionsForId(this.questions.get(position).getId(), context);
	}
	
	public int getOptionCount(int position, Context context) {
		// Loads the option array again through the mapper and returns its length.
		return this.typeMapper.getOptionsForId(this.questions.get(position).getId(), context).length;
	}

	public void submitRegister() {
		this.dataManager.updateUserDetail(this.userDetail, new ResultCallback<UserDetailP>(){

			@Override
			public void onResult(UserDetailP obj) {
				if (checkResult(obj, true)) {
					if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
						// Stores the locally edited userDetail as the current user, not the
						// response object.
						dataManager.setCurrentUser(userDetail);
						proceedToNextStep();
					} else {
						view.showError(obj.getError_reason());
					}
				}
			}
			
		});
	}
	
	public void proceedToNextStep() {
		LoadingState process = this.getAppController().getLoadingState();
		// Without a loading state the view is simply finished. Otherwise the process advances with
		// the current user's sex.
		if (process == null) {
			this.view.finish();
		} else {
			process.proceed(this.dataManager.getCurrentUser().getSex());
		}
	}
	
	public void proceedBack() {
		LoadingState process = this.getAppController().getLoadingState();
		if (process == null) {
			this.view.finish();
		} else {
			// Going back passes -1 to proceed in place of the user's sex.
			process.proceed(-1);
		}
	}

	public boolean isHeightQuestion(int currentStep) {
		// True for both the men's and the women's height question at that position.
		if (this.typeMapper.typeForId(this.questions.get(currentStep).getId()) == QuestionType.HEIGHT_MAN ||
				this.typeMapper.typeForId(this.questions.get(currentStep).getId()) == QuestionType.HEIGHT_WOMAN) {
			return true;
		}
		return false;
	}
}
