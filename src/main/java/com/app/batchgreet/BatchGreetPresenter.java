/*
 * Drives a batch-greeting step. loadUsers sets the submit label from the current user's sex,
 * fetches candidates, keeps at most the first six and asks the view to redraw. submit sends the
 * uids of kept users whose slot in selectionFlags is set. skip and markNoneSelected move the app's
 * loading flow on through LoadingState.proceed. The adapters read users through getUserCount and
 * getUser, which report an empty list until the fetch lands.
 */
package com.app.batchgreet;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.LoadingState;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UsersP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.register.RegisterPresenter;
import com.app.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

public class BatchGreetPresenter extends BasePresenter{

	private BatchGreetView view = null; 
	private UserDataManager dataManager = null;

	private List<UserSimpleB> users = null; 
	
	/**用户选中的uid列表 */
	private List<String> selectedUids = null;
	
	/**
	 * Holds one flag per kept user slot, sized to the six-user cap. submit indexes it by list
	 * position, so users must never hold more than six entries.
	 */
	private boolean[] selectionFlags = new boolean[]{true, true, true, true, true, true};

	public BatchGreetPresenter(BatchGreetView iview) {
		this.view = iview;  
		this.dataManager = ServiceLocator.getUserDataManager();   
		
		this.selectedUids = new ArrayList<String>(); 
	}
	
	@Override
	public void init() { 
	}

	@Override 
	public BaseView getView() {
		return view;
	}
	
	public void loadUsers(){ 
		if(dataManager.getCurrentUser().getSex() == RegisterPresenter.SEX_MALE){
			view.setSubmitDefault();
		}else{
			view.setSubmitAlt();
		}
		dataManager.loadBatchGreetUsers(new ResultCallback<UsersP>() {

			@Override
			public void onResult(UsersP obj) { 
				if(checkResult(obj, false)){
					if(obj.getError() == BaseProtocol.Error.ErrorNone.getValue()){
						if(obj.getList() != null && obj.getList().size() > 0){
							if(users != null){ 
								users.clear();
								users = null;
							}
							// Keeps the first min(6, size) entries: nine results give indices 0–5,
							// and three give 0–2. subList is a view over the response list.
							users = obj.getList().subList(0, Math.min(6, obj.getList().size()));
							view.refreshList();
						}else{
							// An empty result, like an error code or a failed check below, moves
							// the flow on with -1 instead of the user's sex.
							markNoneSelected();
						}
					}else {
						markNoneSelected(); 
					}
				}else{
					markNoneSelected();
				}
			}
		});
	}
	
	public void skip(){
		LoadingState process = getAppController().getLoadingState();
		if(process != null){ 
			process.proceed(dataManager.getCurrentUser().getSex());
		}
			
	}
	
	public void markNoneSelected(){
		LoadingState process = getAppController().getLoadingState();
		if (process != null) {
			process.proceed(-1);
		}
	}
	
	public int getUserCount(){
		return users == null ? 0:users.size();
			
	}
	
	public UserSimpleB getUser(int position){
		return users == null ? null: users.get(position);
	}
	
	public void selectUser(UserSimpleB userSB){
		// A duplicate uid is ignored, so repeated calls for one user leave a single entry.
		if(!selectedUids.contains(userSB.getUid())){
			selectedUids.add(userSB.getUid());
		}
	}

	public void submit() { 
		if (users != null && users.size() > 0) {
			view.startRequestData(); 
			
			List<String> uids = new ArrayList<String>(6);
			for (int i = 0; i < users.size(); i++) {
				if (selectionFlags[i]) {
					uids.add(users.get(i).getUid());
				}
			}
			
			dataManager.batchGreet(uids, new ResultCallback<GeneralResultP>() {

				@Override
				public void onResult(GeneralResultP obj) {
					view.hideProgress();  
				}
			});
			
		}
		
		// skip runs on every call, even with no users, and is reached as soon as batchGreet
		// returns rather than from its callback.
		skip();
	}
	
}
