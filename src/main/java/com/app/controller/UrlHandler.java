/*
 * Navigation contract called through AppController.getNavigator(): screen openings, URL handling,
 * payment, push, logout and download. Within the shown code, startChat uses openMessageTab,
 * completeProfile uses openUserInfo, and AppController.download uses startDownload.
 */
package com.app.controller;

import com.app.model.form.ParamForm;
import com.app.model.protocol.bean.PushB;

/**
 * 导航：打开应用的各个界面和网页、处理网页中的链接、支付与下载。<br/>
 * 实现者是 UrlRouter / YuanfenRouter，由 AppConfig.router 提供，经 AppController.getNavigator() 取得。
 */
public interface UrlHandler {

  boolean handleUrl(String url);
  boolean isPaySuccess(String url);
  void buyProduct(String productId);
  void dialPhone(String phoneNumber);
  void handlePush(PushB push);
  void logout();
  void onOptionalAction();
  void onReady();
  void onSecondaryOptionalAction();
  void openAbout();
  void openAgreement();
  void openAlbum();
  void openAuthentication();
  void openAvatarFailPage();
  void openBindPhone();
  void openBlacklist();
  void openBrand(String brandName);
  void openChangeNickname();
  void openChangePhone();
  void openChat(ParamForm form);
  void openCheckId();
  void openCoinTab();
  void openCondition();
  void openCredit();
  void openDetails(ParamForm form);
  void openExternalUrl(String url);
  void openFeedback();
  void openForgetPassword();
  void openGift();
  void openGiftReceive();
  void openGreetMessages();
  void openHelp();
  void openHelpCenter();
  void openHomeTab();
  void openInvite();
  void openLikeMe();
  void openLiked();
  void openLogoutList();
  void openMain();
  void openMessageTab();
  void openMobileFare();
  void openMoneyProducts();
  void openMonologue();
  void openMonthlyProducts();
  void openNearby();
  void openProductGroupList();
  void openProductGroups();
  void openPushConfig();
  void openRank();
  void openRecommend();
  void openRecommendTab();
  void openRegister();
  void openSearch();
  void openSecurityCenter();
  void openSetting();
  void openTopic();
  void openUploadAvatar();
  void openUrl(String url);
  void openUserInfo();
  void openUserPhoto();
  void openVip();
  void openVipProducts();
  void openVisitors();
  void orderProduct(String id);
  void sendSms(String phoneNumber, String content);
  void showAvatarFailPage();
  /**
   * Receives the URL, description, icon URL and auto-open flag taken from a DownloadTask.
   */
  void startDownload(String url, String description, String iconUrl, boolean autoOpen);
}
