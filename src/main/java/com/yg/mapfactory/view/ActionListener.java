package com.yg.mapfactory.view;

/**
 * 用户接口：交互
 */
public interface ActionListener {

    /**
     * 动作结束
     */
    void onAction();
}
