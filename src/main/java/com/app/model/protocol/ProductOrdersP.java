/*
 * Order reply whose only payload is web_url, the payment page to open.
 */
package com.app.model.protocol;

/**
 * 下单的应答：支付页地址
 */
public class ProductOrdersP extends BaseProtocol {

  private String web_url;

  public String getWeb_url() {
    return web_url;
  }
}
