package com.yg.mapfactory.view;

/**
 * 墙体编辑模式枚举
 */
public enum EditMode {

    /** 正常模式 */
    Normal,

    /** 拉伸模式 */
    Stretch,

    /** 删除模式 */
    Del,

    /** 拖拽模式 */
    Drag,
}
