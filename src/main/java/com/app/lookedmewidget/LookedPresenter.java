/*
 * Loads the current user's visitors page by page through the user data manager. It keeps the
 * latest page, its list and its can-view flag for the adapters and the widget to read. Each load
 * tells the view that a request has started. When the callback arrives it hides progress and then
 * does one of two things: it stores the page and shows either the no-visitors or the content
 * state, or it shows the server's error reason. A null result only hides progress. Follow and VIP
 * actions pass straight through to the view.
 */
package com.app.lookedmewidget;

import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.VisitorsP;
import com.app.model.protocol.bean.VisitorB;
import com.app.ui.BaseView;

import java.util.List;

public class LookedPresenter extends BasePresenter {

    /**
     * 当前用户
     */
    private UserDetailP userDetail;

    /**
     * 访问列表
     */
    private List<VisitorB> visitors;

    /**
     * 访问列表信息
     */
    private VisitorsP visitorsPage;

    /**
     * 用户数据管理器
     */
    private UserDataManager dataManager;

    /**
     * 是否可以查看访客
     */
    private boolean canViewVisitors = false;

    /**
     * 页面事件处理类
     */
    private Handler handler;

    private LookedView view;

    public LookedPresenter(LookedView view) {
        this.view = view;
        dataManager = ServiceLocator.getUserDataManager();
        userDetail = dataManager.getCurrentUser();
        // The no-argument Handler binds to the looper of the constructing thread, so the presenter
        // has to be created on a thread with a Looper, such as the UI thread.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                // Message 0 is the only one handled; loadNextPage sends it when the last page has
                // been reached.
                if (msg.what == 0) {
                    view.showNoMoreData();
                }
            }
        };
    }

    @Override
    public void init() {
    }

    @Override
    public BaseView getView() {
        return null;
    }


    public void fetchFirstPage() {
        view.startRequestData();
        // A null page asks for the first page; the callback logic is the same as in loadPage.
        dataManager.getVisitors(null, new ResultCallback<VisitorsP>() {
            @Override
            public void onResult(VisitorsP result) {
                view.hideProgress();
                if (result != null) {
                    if (result.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        visitorsPage = result;
                        canViewVisitors = visitorsPage.isCan_view_visitor();
                        visitors = visitorsPage.getList();
                        // The empty notice appears only when the user detail read at construction
                        // allows viewing visitors. Otherwise an empty list still goes to
                        // showContent, which keeps the grid and VIP prompt.
                        if (userDetail.isCan_view_visitor() && visitors.size() <= 0) {
                            view.showNoVisitors();
                        } else  {
                            view.showContent();
                        }
                    } else {
                        view.showMessage(result.getError_reason());
                    }
                }
            }
        });
    }

    public int getVisitorCount() {
        // Returns 0 until a load succeeds, which keeps both adapters empty.
        return visitors == null ? 0 : visitors.size();
    }

    public VisitorB getVisitor(int position) {
        // Position is not range-checked; callers stay below getVisitorCount.
        return visitors == null ? null : visitors.get(position);
    }

    public void followUser(String uid){
        view.followUser(uid);
    }

    public boolean isCanViewVisitors() {
        return canViewVisitors;
    }

    public void showVipDialog() {
        view.showVipDialog();
    }


    public void reloadFirstPage() {
        loadPage(null);
    }

    public void loadNextPage() {
        // With current page 3 of 3, no request is made and the end-of-data message is posted. With
        // page 2 of 3, the last page received is passed on for the next load. Before any page has
        // arrived, visitorsPage is null and the first page is requested instead.
        if (visitorsPage != null
                && visitorsPage.getCurrent_page() == visitorsPage.getTotal_pages()) {
            // The message is posted rather than handled directly, so showNoMoreData runs on a
            // later pass of the looper.
            handler.sendEmptyMessage(0);
        } else {
            loadPage(visitorsPage);
        }
    }
    /** 加载页面具体数据 */
    public void loadPage(VisitorsP page){
        view.startRequestData();
        dataManager.getVisitors(page, new ResultCallback<VisitorsP>() {
            @Override
            public void onResult(VisitorsP result) {
                view.hideProgress();
                if (result != null) {
                    if (result.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        // Each successful load replaces the stored page and list instead of
                        // appending to them.
                        visitorsPage = result;
                        canViewVisitors = visitorsPage.isCan_view_visitor();
                        LookedPresenter.this.visitors = visitorsPage.getList();
                        if (userDetail.isCan_view_visitor() && LookedPresenter.this.visitors.size() <= 0) {
                            view.showNoVisitors();
                        } else  {
                            view.showContent();
                        }
                    } else {
                        view.showMessage(result.getError_reason());
                    }
                }
            }
        });
    }

    public VisitorsP getVisitorsPage() {
        return visitorsPage;
    }
}
