/*
 * Server reply carrying an account and password; the error fields come from BaseProtocol.
 */
package com.app.model.protocol;

/**
 * 我的账号：登录账号和密码
 */
public class AccountP extends BaseProtocol {

  private String account;
  private String password;

  public String getAccount() {
    return account;
  }

  public String getPassword() {
    return password;
  }
}
