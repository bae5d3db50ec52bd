/*
 * Integer response codes the app compares against, mixing standard HTTP statuses with larger
 * custom codes.
 */
package com.pelnono.base.extensions

/**
 * HTTP_EXCEPTION is negative, so it cannot equal any real HTTP status.
 */
object HttpCode {
    /**
     * 请求异常
     */
    const val HTTP_EXCEPTION = -200

    /**
     * 未登录
     */
    const val NO_LOGIN = 401

    /**
     * 请求成功
     */
    const val SUCCESS = 200

    /**
     * 成功码上限
     */
    const val SUCCESS_TOP = 299


    /**
     * 验证失败三次
     */
    const val VERIFIED_FAILED_3 = 20001


    /**
     * 违规
     */
    const val VIOLATION = 20000

    /**
     *  群组不存在
     */
    const val BRIEF_GROUP_NOT_EXISTS = 10001

    /**
     * 门禁设备不在线
     */
    const val DOOR_DEVICE_OFF_LINE = 30001

    /**
     * 限制调用错误
     */
    const val LIMIT_CALLS_ERROR = 20003
}
