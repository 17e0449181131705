package com.app.model.protocol;

/**
 * 只含错误码的应答
 */
public class GeneralResultP extends BaseProtocol {
}
