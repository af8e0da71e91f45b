package com.hihonor.aiso.ui.utils.sm;

import android.os.Message;

/**
 * 状态接口，业务状态实现此接口。
 */
public interface IState {
    /**
     * Named results for processMessage, so implementations return HANDLED or NOT_HANDLED instead
     * of bare booleans.
     */
    boolean HANDLED = true;
    boolean NOT_HANDLED = false;

    /**
     * 进入这个状态时调用。
     */
    void enter();

    /**
     * 退出这个状态时调用。
     */
    void exit();

    /**
     * 获取状态名字
     */
    String getName();

    /**
     * 处理消息的方法。
     *
     * @param msg 消息
     * @return 是否处理该消息（HANDLED 或 NOT_HANDLED）
     */
    boolean processMessage(Message msg);

}
