/*
 * Profile data for one user, the current one or another, as read from server replies. Getters
 * expose most fields, and setters exist for most text fields, the sid and the contact details.
 * ProfileModel.setCurrentUser copies a non-empty sid from it into the stored session, and
 * LikeMePresenter.isVip reads vip from the current user. Fields a reply does not fill keep Java
 * defaults: null strings and lists, 0 for ints and false for flags, so an unset vip reads as not
 * VIP.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.model.protocol.bean.RegisterQuestionB;

import java.util.List;

/**
 * 用户详细资料（当前用户或他人）
 */
public class UserDetailP extends BaseProtocol {

  private String uid;
  /**
   * sid is the session key; only a non-empty value replaces the saved one when this object becomes
   * the current user.
   */
  private String sid;
  private String nickname;
  /**
   * sex is an int code, while age below is a string, so age needs parsing before any arithmetic or
   * comparison.
   */
  private int sex;
  private String age;
  /**
   * avatar and big_avatar are kept as separate strings and neither is derived from the other;
   * avatar_auth is an int whose values are not named in this class.
   */
  private String avatar;
  private String big_avatar;
  private int avatar_auth;
  private String birthday;
  private String province;
  private String city;
  /**
   * Height and weight are strings, unlike the int height bounds in the re_ fields below, so
   * comparing the two needs a conversion.
   */
  private String height;
  private String weight;
  private String blood_type;
  private String constellation;
  private String education;
  private String occupation;
  private String income;
  private String car;
  private String house;
  private String marriage;
  private String personalities;
  private String interests;
  private String monologue;
  private String love_point;
  private String sex_point;
  private String dating_goal;
  private String charm_position;
  private String will_parent;
  private String will_premarital_sex;
  private String will_child;
  private String will_long_distance;
  private String love_type;
  /**
   * Contact details: mobile, qq and allow_mobile_show can be set, while mobile_auth_status and
   * idcard_auth_status have getters only and no logic attached.
   */
  private String mobile;
  private String qq;
  private boolean allow_mobile_show;
  private boolean mobile_auth_status;
  private boolean idcard_auth_status;
  /**
   * vip is what LikeMePresenter.isVip returns for the current user; followed and the can_ flags
   * have no setters and are read as stored.
   */
  private boolean vip;
  private boolean followed;
  private boolean can_message;
  private boolean can_view_contact;
  private boolean can_view_visitor;
  /** 我是否拉黑了该用户（他人的详情中） */
  private boolean blocked;
  /**
   * integrity, money and the total_ counts are read-only ints, and discount_text is a plain
   * string.
   */
  private int integrity;
  private int money;
  private String discount_text;
  /**
   * total_albums is a separate count, not derived from albums, so nothing here ties it to
   * albums.size().
   */
  private int total_albums;
  private int total_followers;
  private int total_follows;
  private int total_visitors;
  /**
   * albums, questions and greeted_today are returned as stored, not copied, so a caller that
   * modifies a returned list changes this object. Each is null until filled, so a membership check
   * on greeted_today has to handle null before calling contains.
   */
  private List<AlbumPhotoB> albums;
  private List<RegisterQuestionB> questions;
  /** 今天打过招呼的用户（服务器在我的资料中给出） */
  private List<String> greeted_today;
  /**
   * The re_ fields hold province, education and income as strings and age and height as min/max
   * int pairs. Nothing here checks that min is not above max, and a bound left unset reads 0.
   */
  private String re_province;
  private int re_min_age;
  private int re_max_age;
  private int re_min_height;
  private int re_max_height;
  private String re_education;
  private String re_income;

  public String getUid() {
    return uid;
  }

  public String getSid() {
    return sid;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public int getSex() {
    return sex;
  }

  public String getAge() {
    return age;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getBig_avatar() {
    return big_avatar;
  }

  public int getAvatar_auth() {
    return avatar_auth;
  }

  public String getBirthday() {
    return birthday;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getHeight() {
    return height;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public String getWeight() {
    return weight;
  }

  public void setWeight(String weight) {
    this.weight = weight;
  }

  public String getBlood_type() {
    return blood_type;
  }

  public void setBlood_type(String blood_type) {
    this.blood_type = blood_type;
  }

  public String getConstellation() {
    return constellation;
  }

  public void setConstellation(String constellation) {
    this.constellation = constellation;
  }

  public String getEducation() {
    return education;
  }

  public void setEducation(String education) {
    this.education = education;
  }

  public String getOccupation() {
    return occupation;
  }

  public void setOccupation(String occupation) {
    this.occupation = occupation;
  }

  public String getIncome() {
    return income;
  }

  public void setIncome(String income) {
    this.income = income;
  }

  public String getCar() {
    return car;
  }

  public void setCar(String car) {
    this.car = car;
  }

  public String getHouse() {
    return house;
  }

  public void setHouse(String house) {
    this.house = house;
  }

  public String getMarriage() {
    return marriage;
  }

  public void setMarriage(String marriage) {
    this.marriage = marriage;
  }

  public String getPersonalities() {
    return personalities;
  }

  public void setPersonalities(String personalities) {
    this.personalities = personalities;
  }

  public String getInterests() {
    return interests;
  }

  public void setInterests(String interests) {
    this.interests = interests;
  }

  public String getMonologue() {
    return monologue;
  }

  public List<String> getGreeted_today() {
    return greeted_today;
  }

  public void setMonologue(String monologue) {
    this.monologue = monologue;
  }

  public String getLove_point() {
    return love_point;
  }

  public void setLove_point(String love_point) {
    this.love_point = love_point;
  }

  public String getSex_point() {
    return sex_point;
  }

  public void setSex_point(String sex_point) {
    this.sex_point = sex_point;
  }

  public String getDating_goal() {
    return dating_goal;
  }

  public void setDating_goal(String dating_goal) {
    this.dating_goal = dating_goal;
  }

  public String getCharm_position() {
    return charm_position;
  }

  public void setCharm_position(String charm_position) {
    this.charm_position = charm_position;
  }

  public String getWill_parent() {
    return will_parent;
  }

  public void setWill_parent(String will_parent) {
    this.will_parent = will_parent;
  }

  public String getWill_premarital_sex() {
    return will_premarital_sex;
  }

  public void setWill_premarital_sex(String will_premarital_sex) {
    this.will_premarital_sex = will_premarital_sex;
  }

  public void setWill_child(String will_child) {
    this.will_child = will_child;
  }

  public void setWill_long_distance(String will_long_distance) {
    this.will_long_distance = will_long_distance;
  }

  public void setLove_type(String love_type) {
    this.love_type = love_type;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getQq() {
    return qq;
  }

  public void setQq(String qq) {
    this.qq = qq;
  }

  public boolean getAllow_mobile_show() {
    return allow_mobile_show;
  }

  public void setAllow_mobile_show(boolean allow_mobile_show) {
    this.allow_mobile_show = allow_mobile_show;
  }

  public boolean getMobile_auth_status() {
    return mobile_auth_status;
  }

  public boolean isIdcard_auth_status() {
    return idcard_auth_status;
  }

  public boolean isVip() {
    return vip;
  }

  public boolean isFollowed() {
    return followed;
  }

  public boolean isCan_message() {
    return can_message;
  }

  public boolean isCan_view_contact() {
    return can_view_contact;
  }

  public boolean isCan_view_visitor() {
    return can_view_visitor;
  }

  public boolean isBlocked() {
    return blocked;
  }

  public int getIntegrity() {
    return integrity;
  }

  public int getMoney() {
    return money;
  }

  public String getDiscount_text() {
    return discount_text;
  }

  public int getTotal_albums() {
    return total_albums;
  }

  public int getTotal_followers() {
    return total_followers;
  }

  public int getTotal_follows() {
    return total_follows;
  }

  public int getTotal_visitors() {
    return total_visitors;
  }

  public List<AlbumPhotoB> getAlbums() {
    return albums;
  }

  public List<RegisterQuestionB> getQuestions() {
    return questions;
  }

  public String getRe_province() {
    return re_province;
  }

  public int getRe_min_age() {
    return re_min_age;
  }

  public int getRe_max_age() {
    return re_max_age;
  }

  public int getRe_min_height() {
    return re_min_height;
  }

  public int getRe_max_height() {
    return re_max_height;
  }

  public String getRe_education() {
    return re_education;
  }

  public String getRe_income() {
    return re_income;
  }
}
