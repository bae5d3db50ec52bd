package com.pelnono.base.listener

/**
 回调当前正在进入前台还是将要进入后台
 */
interface BackFrontSwitchListener {
    /***
     * 设置状态
     * @param state 前后台状态
     */
    fun switchBackFrontState(state: Int)
}
