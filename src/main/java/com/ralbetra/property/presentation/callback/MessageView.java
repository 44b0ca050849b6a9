package com.ralbetra.property.presentation.callback;

/**
 * 消息提示,把消息通过字符串用户获取view中.
 */
public interface MessageView extends BaseView {

    /**
     * 显示消息提示内容
     * @param message 消息
     */
    void showMessage(String message);
}
