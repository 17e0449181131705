/*
 * Collects registration answers through setters only: sex and age as ints, and province, city,
 * height, weight, education and income as strings. Fields left unset keep Java defaults, 0 for the
 * ints and null for the strings.
 */
package com.app.model.bean;

/**
 * 注册资料
 */
public class RegisterB {

  private int sex;
  private int age;
  private String province;
  private String city;
  private String height;
  private String weight;
  private String education;
  private String income;

  public void setSex(int sex) {
    this.sex = sex;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public void setWeight(String weight) {
    this.weight = weight;
  }

  public void setEducation(String education) {
    this.education = education;
  }

  public void setIncome(String income) {
    this.income = income;
  }
}
