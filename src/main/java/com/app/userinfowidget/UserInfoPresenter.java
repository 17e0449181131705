/*
 * Holds the current user's detail record, lets the view's editors write single fields into it, and
 * sends it to the server only when the caller has marked it changed. The record comes from the
 * user data manager at construction, and pushUserDataToView and openEditor hand it to the view.
 * saveUserDetail either closes the view or sends an update. On success it replaces the record with
 * the server's reply, stores it back in the manager, refreshes the view and posts a
 * "refreshDetails" event.
 */
package com.app.userinfowidget;

import com.app.activity.base.BasePresenter;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.controller.ResultCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;

import de.greenrobot.event.EventBus;

public class UserInfoPresenter extends BasePresenter {
	private UserInfoDataView view;
	private UserDataManager userInfoModel = null;
	private UserDetailP userDetail;
	/**
	 * Set by callers through setChanged; while it is false, saveUserDetail closes the view without
	 * any network request.
	 */
	boolean changed=false;
	public UserInfoPresenter(UserInfoDataView iview) {
		view = iview;
		userInfoModel = ServiceLocator.getUserDataManager();
		userDetail=userInfoModel.getCurrentUser();
	}

	@Override
	public BaseView getView() {
		return view;
	}

	@Override
	public void init() {

	}
	/**
	 * Each setter below writes one field of the held record in place; nothing reaches the server
	 * until saveUserDetail runs.
	 */
	public void setHeight(String height){
		userDetail.setHeight(height);
	}
	public void setBloodType(String bloodType){
		userDetail.setBlood_type(bloodType);
	}
	public void setWeight(String weight){
		userDetail.setWeight(weight);
	}
	public void setEducation(String education){
		userDetail.setEducation(education);
	}
	public void setOccupation(String occupation){
		userDetail.setOccupation(occupation);
	}
	public void setIncome(String income){
		userDetail.setIncome(income);
	}
	public void setCar(String car){
		userDetail.setCar(car);
	}
	public void setHouse(String house){
		userDetail.setHouse(house);
	}
	public void setMarriage(String marriage){
		userDetail.setMarriage(marriage);
	}
	public void setWillPremaritalSex(String willPremaritalSex){
		userDetail.setWill_premarital_sex(willPremaritalSex);
	}
	public void setWillParent(String willParent){
		userDetail.setWill_parent(willParent);
	}
	public void setCharmPosition(String charmPosition){
		userDetail.setCharm_position(charmPosition);
	}
	public void setSexPoint(String sex_point){
		userDetail.setSex_point(sex_point);
	}
	public void setDatingGoal(String dating_goal){
		userDetail.setDating_goal(dating_goal);
	}
	public void setLovePoint(String love_point){
		userDetail.setLove_point(love_point);
	}
	public void setBirthday(String day){
		userDetail.setBirthday(day);
	}
	public void setPersonalities(String personalities){
		userDetail.setPersonalities(personalities);
	}
	public void setInterests(String interests){
		userDetail.setInterests(interests);
	}
	public void setCity(String city){
		userDetail.setCity(city);
	}
	public void setProvince(String province){
		userDetail.setProvince(province);
	}
	public void pushUserDataToView(){
		view.setCurrUserData(userDetail);
	}
	public void setAllowMobileShow(boolean isOpen){
		userDetail.setAllow_mobile_show(isOpen);
	}
	/**
	 * Passes the editor index together with the current record, so the view can pick the editor
	 * for that index and show the current values.
	 */
	public void openEditor(int index){
		view.onItemClick(index, userDetail);
	}
	public void setMobile(String phone){
		userDetail.setMobile(phone);
	}
	public void setQq(String qq){
		userDetail.setQq(qq);
	}
	public void setAllowMobileShowText(String allowMobileShow){
		// Boolean.valueOf is true only for "true" in any letter case, so "TRUE" gives true while
		// "1" or null gives false.
		userDetail.setAllow_mobile_show(Boolean.valueOf(allowMobileShow));
	}
	public void saveUserDetail(){
		if(!changed){
		view.finish();
		return;
		}
		// Starts the view's progress state; both reply branches below hide it again.
		view.startRequestData();
		userInfoModel.updateUserDetail(userDetail, new ResultCallback<UserDetailP>() {
			
			@Override
			public void onResult(final UserDetailP result) {
			   // This callback does nothing with replies that checkResult rejects.
			   if(checkResult(result, false)){
				   if (result.getError() == BaseProtocol.Error.ErrorNone
							.getValue()) {
					  // On success the server reply becomes both the held record and the manager's
					  // current user, so later edits start from the saved values.
					  userDetail=result;
					  userInfoModel.setCurrentUser(userDetail);
					  view.setCurrUserData(userDetail);
					  view.hideProgress();
					  // Posts a plain string event that subscribers can react to once the details
					  // are saved.
					  EventBus.getDefault().post("refreshDetails");
					  view.showIntegrity(""+result.getIntegrity());
					  view.showToast(result.getError_reason());
					  
						return;
					}else{
						view.hideProgress();
						view.showError(result.getError_reason());
					}
			   }
				
			}
		});
		
	}
	public void setChanged(boolean ischange){
		changed=ischange;
	}
}
