/*
 * Counts the steps of a flow and passes each change to a StepListener. proceed records the sex
 * when one is given and moves on; cancel stops the flow once.
 */
package com.app.model;

/**
 * 注册/启动流程。每一步结束时调用 proceed(sex)，流程记录步数，
 * 再由创建它的一方（AppController）经 StepListener 打开下一步的 Activity。
 */
public class LoadingState {

  /** 流程的推进方：打开下一步，或结束流程 */
  public interface StepListener {
    /** 进入了第 state.getStep() 步 */
    void onStep(LoadingState state);

    /** 流程被取消 */
    void onCancel(LoadingState state);
  }

  private final StepListener listener;
  private int step = 0;
  private int sex = -1;
  private boolean cancelled = false;
  private boolean skipped = false;

  public LoadingState(StepListener listener) {
    this.listener = listener;
  }

  /**
   * 结束当前步，进入下一步
   *
   * @param sex 当前用户的性别；-1 表示没有给出（跳过或返回）
   */
  public void proceed(int sex) {
    if (cancelled) {
      return;
    }
    // Example: proceed(1) then proceed(-1) leaves step 2, sex 1 and skipped true; a negative value
    // never erases an earlier sex.
    if (sex >= 0) {
      this.sex = sex;
    }
    skipped = sex < 0;
    step++;
    if (listener != null) {
      listener.onStep(this);
    }
  }

  /** 取消流程 */
  public void cancel() {
    // This guard makes onCancel fire only once; after cancel, proceed also returns without
    // counting.
    if (cancelled) {
      return;
    }
    cancelled = true;
    if (listener != null) {
      listener.onCancel(this);
    }
  }

  /** 已完成的步数 */
  public int getStep() {
    return step;
  }

  /** 最近一次给出的性别，没有时为 -1 */
  public int getSex() {
    return sex;
  }

  /** 刚结束的一步是否给出 -1（跳过） */
  public boolean isSkipped() {
    return skipped;
  }
}
