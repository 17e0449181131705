/*
 * Loads ranking pages and sends greetings for the rank widgets, reporting results back to a
 * RankView. requestChart asks the UserDataManager for a chart of rankType, and a successful reply
 * replaces chartData before view.getDataSuccess, which the adapter then reads through
 * getChartData. Paging compares current_page with total_pages of the last stored reply. Greeting
 * requests report only messages or loss of network to the view.
 */
package com.app.charmrankwidget;

import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.controller.ResultCallback;
import com.app.controller.ServiceLocator;
import com.app.controller.UserDataManager;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GiftChartP;
import com.app.model.protocol.GreetP;
import com.app.ui.BaseView;

public class RankPresenter extends BasePresenter {
    private UserDataManager userManager = null;
    private ResultCallback<GiftChartP> chartCallback = null;
    private ResultCallback<GreetP> greetCallback = null;
    /**
     * Last successful chart reply, replaced whole on each success; null until the first one
     * arrives.
     */
    private GiftChartP chartData = null;
    private RankView view = null;
    /**
     * Chart type sent with every chart request; must be set by the owner before requestChart or no
     * request is made.
     */
    public String rankType = null;

    public RankPresenter(RankView iview) {
        super();
        this.view = iview;
        userManager = ServiceLocator.getUserDataManager();
        initChartCallback();
        initGreetCallback();
    }

    @Override
    public void init() {

    }

    public GiftChartP getChartData() {
        return chartData;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * 加载第一页的数据
     */
    public void loadFirstPage() {
        requestChart(null);
    }

    public void loadNextPage() {
        // Needs a stored reply: it passes the last reply on so the next page can be requested.
        // With current_page 3 and total_pages 3 nothing is requested.
        if (chartData.getCurrent_page() < chartData.getTotal_pages()) {
            requestChart(chartData);
        } else {
            // The handler binds to the calling thread's looper, so onNoMoreData runs on a later
            // pass of that loop, not inside this call.
            Handler handler = new Handler() {
                @Override
                public void dispatchMessage(Message msg) {
                    super.dispatchMessage(msg);
                    view.onNoMoreData();
                }
            };
            handler.sendEmptyMessage(0);
        }
    }

    public void requestChart(GiftChartP gcP) {
        if (rankType != null) {
            userManager.getGiftChart(gcP, rankType, chartCallback);
        }
    }

    public void requestGreet(String uid) {
        userManager.greet(uid, null, greetCallback);
    }

    /**
     * 排行数据的回调
     */
    private void initChartCallback() {
        chartCallback = new ResultCallback<GiftChartP>() {
            @Override
            public void onResult(GiftChartP obj) {
                if (RankPresenter.this.checkResult(obj, false)) {
                    // Only a reply with ErrorNone is stored; any other code just shows its
                    // error_reason and keeps the previous chartData.
                    if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        // 直接填入到ChartData
                        chartData = obj;
                        view.getDataSuccess();
                    } else {
                        view.showMessage(obj.getError_reason());
                    }
                }
            }
        };
    }

    public boolean isGreeted(String uid) {
        return userManager.isGreetedToday(uid);
    }

    private void initGreetCallback() {
        if (greetCallback == null) {
            greetCallback = new ResultCallback<GreetP>() {
                @Override
                public void onResult(GreetP obj) {
                    // A null reply means no response; netUnable is reported only when the network
                    // is actually down, otherwise nothing is shown.
                    if (obj == null) {
                        // 网络断开
                        if (!isNetAvailable()) {
                            view.netUnable();
                        }
                        return;
                    }
                    // Both outcomes show the server's error_reason text as the message.
                    if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        // 成功

                        view.showMessage(obj.getError_reason());
                    } else {
                        // 打招呼失败
                        view.showMessage(obj.getError_reason());
                    }
                }
            };
        }

    }

    public void showGreet(String uid) {
        view.greetUser(uid);
    }


}
