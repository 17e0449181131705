package com.app.controller;

/**
 * 异步结果回调，在主线程调用。<br/>
 * 请求失败（连不上服务器、应答无法解析）时结果为 null。
 *
 * @param <T> 结果类型
 */
public interface ResultCallback<T> {

  void onResult(T obj);
}
