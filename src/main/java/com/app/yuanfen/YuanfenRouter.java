/*
 * Turns navigation, tab, payment and logout requests from the UrlRouter base into actions for this
 * app. Page requests go through openPage with an activity class and an optional ParamForm, and
 * URLs go through openWebPage with WebActivity. Tab requests build an Intent for the host's main
 * action, carrying the tab under MainActivity.KEY_TAB_INDEX. Payment requests hand the host's
 * current activity, cast to BaseActivity, to PayManager or PayHelper. Overrides with empty bodies
 * make those requests do nothing here.
 */
package com.app.yuanfen;

import android.content.Intent;

import com.app.model.ProfileModel;
import com.app.model.form.ParamForm;
import com.app.model.protocol.bean.PushB;
import com.app.pay.PayManager;
import com.app.payment.PayHelper;
import com.app.payment.UrlRouter;
import com.app.ui.BaseActivity;
import com.app.util.AppLogger;
import com.app.yuanfen.activity.ChatActivity;
import com.app.yuanfen.activity.DetailsActivity;
import com.app.yuanfen.activity.GiftReceiveActivity;
import com.app.yuanfen.activity.GreetMessageActivity;
import com.app.yuanfen.activity.HelloVoiceActivity;
import com.app.yuanfen.activity.LikeMeActivity;
import com.app.yuanfen.activity.LikedActivity;
import com.app.yuanfen.activity.LoginActivity;
import com.app.yuanfen.activity.MainActivity;
import com.app.yuanfen.activity.NearbyActivity;
import com.app.yuanfen.activity.RankActivity;
import com.app.yuanfen.activity.RegisterActivity;
import com.app.yuanfen.activity.UploadavatarActivity;
import com.app.yuanfen.activity.UserBindPhoneActivity;
import com.app.yuanfen.activity.UserChangeNicknameActivity;
import com.app.yuanfen.activity.UserCheckIdActivity;
import com.app.yuanfen.activity.UserConditionActivity;
import com.app.yuanfen.activity.UserCreditActivity;
import com.app.yuanfen.activity.UserInfoActivity;
import com.app.yuanfen.activity.UserMonologueActivity;
import com.app.yuanfen.activity.UserPhotoActivity;
import com.app.yuanfen.activity.UserSettingActivity;
import com.app.yuanfen.activity.VisitorActivity;
import com.app.yuanfen.activity.WebActivity;

/**
 * 路由
 * 
 */

public class YuanfenRouter extends UrlRouter {

    /**
     * A null form opens the page without parameters; the plain page methods below all follow this
     * pattern.
     */
    @Override
    public void openRegister() {
        this.openPage(RegisterActivity.class, null);
    }

    /**
     * Empty body: a forgot-password request has no effect in this app, like the other empty
     * overrides.
     */
    @Override
    public void openForgetPassword() {

    }

    @Override
    public void openFeedback() {

    }

    @Override
    public void openUserPhoto() {
        this.openPage(UserPhotoActivity.class, null);
    }

    @Override
    public void openUploadAvatar() {
        this.openPage(UploadavatarActivity.class, null);
    }

    @Override
    public void openAlbum() {

    }

    /**
     * 查看个人资料
     */

    @Override
    public void openUserInfo() {
        this.openPage(UserInfoActivity.class, null);
    }

    /**
     * 跳转到修改昵称页面
     */
    @Override
    public void openChangeNickname() {
        this.openPage(UserChangeNicknameActivity.class, null);
    }

    /**
     * 个性签名
     */

    @Override
    public void openMonologue() {
        this.openPage(UserMonologueActivity.class, null);
    }

    /**
     * 交友条件
     */

    @Override
    public void openCondition() {
        this.openPage(UserConditionActivity.class, null);
    }

    @Override
    public void openSearch() {

    }

    @Override
    public void openNearby() {
        this.openPage(NearbyActivity.class, null);
    }

    @Override
    public void openRank() {
        this.openPage(RankActivity.class, null);
    }

    @Override
    public void openTopic() {

    }

    @Override
    public void openGift() {

    }

    @Override
    public void openBrand(String brandName) {
    }

    /**
     * The caller's form is passed on as is, so the details page gets its parameters from it.
     */
    @Override
    public void openDetails(ParamForm form) {
        this.openPage(DetailsActivity.class, form);
    }

    /**
     * Chat opens the same way as details, with the caller's form.
     */
    @Override
    public void openChat(ParamForm form) {
        this.openPage(ChatActivity.class, form);
    }

    @Override
    public void openCheckId() {
        this.openPage(UserCheckIdActivity.class, null);
    }

    @Override
    public void openBlacklist() {

    }

    @Override
    public void openLogoutList() {
    }

    @Override
    public void openInvite() {

    }

    /**
     * The four tab methods differ only in the TAB_ constant stored under KEY_TAB_INDEX. Each
     * starts the Intent through the host rather than through openPage.
     */
    @Override
    public void openRecommendTab() {
        Intent intent = new Intent(getHost().getMainAction());
        intent.putExtra(MainActivity.KEY_TAB_INDEX, MainActivity.TAB_RECOMMEND);
        getHost().startIntent(intent);
    }

    @Override
    public void openMessageTab() {
        Intent intent = new Intent(getHost().getMainAction());
        intent.putExtra(MainActivity.KEY_TAB_INDEX, MainActivity.TAB_MESSAGE);
        getHost().startIntent(intent);
    }

    @Override
    public void openVip() {

    }

    /**
     * 最近来访
     */
    @Override
    public void openVisitors() {
        openPage(VisitorActivity.class, null);
    }

    @Override
    public void openHomeTab() {
        Intent intent = new Intent(getHost().getMainAction());
        intent.putExtra(MainActivity.KEY_TAB_INDEX, MainActivity.TAB_HOME);
        getHost().startIntent(intent);
    }

    @Override
    public void openCoinTab() {
        Intent intent = new Intent(getHost().getMainAction());
        intent.putExtra(MainActivity.KEY_TAB_INDEX, MainActivity.TAB_COIN);
        getHost().startIntent(intent);
    }

    /**
     * Binding and changing a phone both open UserBindPhoneActivity with no form, so no ParamForm
     * tells that page which request it came from.
     */
    @Override
    public void openBindPhone() {
        this.openPage(UserBindPhoneActivity.class, null);
    }

    @Override
    public void openChangePhone() {
        this.openPage(UserBindPhoneActivity.class, null);
    }

    @Override
    public void orderProduct(String id) {

    }

    @Override
    public void openRecommend() {
    }

    /**
     * URLs are opened in WebActivity through openWebPage instead of openPage.
     */
    @Override
    public void openUrl(String url) {
        this.openWebPage(WebActivity.class, url);
    }

    @Override
    public void openSetting() {
        this.openPage(UserSettingActivity.class, null);
    }

    @Override
    public void openCredit() {
        this.openPage(UserCreditActivity.class, null);
    }

    @Override
    public void openLikeMe() {
        this.openPage(LikeMeActivity.class, null);
    }

    @Override
    public void openGreetMessages() {
        this.openPage(GreetMessageActivity.class, null);
    }

    @Override
    public void openAuthentication() {
    }

    @Override
    public void openMobileFare() {

    }

    /**
     * Runs in this order: open the login screen, call finishActivities(0), clear the cached
     * profile, log the current time in milliseconds, then request garbage collection. System.gc is
     * only a hint to the JVM.
     */
    @Override
    public void logout() {
        this.getHost().openActivity(LoginActivity.class, null, true, -1);
        this.getHost().finishActivities(0);
        ProfileModel.getInstance().clear();
        AppLogger.log("Router", System.currentTimeMillis() + "");
        System.gc();
    }

    @Override
    public void openHelp() {

    }

    /**
     * Both real payment paths cast the current activity to BaseActivity, so the foreground
     * activity must extend it. The manager's boolean is returned unchanged.
     */
    @Override
    public boolean payAlipayWap(String payMode, String orderid) {
        return PayManager.getInstance().payWap((BaseActivity) getHost().getCurrentActivity(), payMode, orderid);
    }

    /**
     * Always returns false, so this pay mode never starts here.
     */
    @Override
    public boolean payMmWap(String payMode, String orderid) {
        return false;
    }

    /**
     * Protected, unlike the other pay methods, so only UrlRouter and its subclasses can call it.
     */
    @Override
    protected boolean payWeixin(String payMode, String orderid) {
        return PayHelper.getInstance().pay((BaseActivity) getHost().getCurrentActivity(), payMode, orderid);
    }

    /**
     * Opens MainActivity with the same arguments that logout uses for LoginActivity.
     */
    @Override
    public void openMain() {
        this.getHost().openActivity(MainActivity.class, null, true, -1);
    }

    @Override
    public void handlePush(PushB pushB) {
    }

    @Override
    public void openLiked() {
        this.openPage(LikedActivity.class, null);
    }

    @Override
    public void openGiftReceive() {
        this.openPage(GiftReceiveActivity.class, null);
    }

    /**
     * When the base router reports it is ready, the app opens HelloVoiceActivity.
     */
    @Override
    public void onReady() {
        this.openPage(HelloVoiceActivity.class, null);
    }

}
