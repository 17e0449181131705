/*
 * Callers test success by comparing getError() with Error.ErrorNone.getValue(), which is 0; any
 * other value, such as -1, means failure.
 */
package com.app.model.protocol;

/**
 * 服务器应答的公共部分：错误码和错误说明（成功时说明可作提示语）
 */
public class BaseProtocol {

  public enum Error {
    /** 成功 */
    ErrorNone(0),
    /** 失败，原因见 error_reason */
    ErrorFail(-1);

    private final int value;

    Error(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  private int error;
  private String error_reason;

  public int getError() {
    return error;
  }

  public String getError_reason() {
    return error_reason;
  }
}
