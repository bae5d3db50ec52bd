/*
 * Pairs each social relationship with an int code from -1 to 8 and a display message. getMessage
 * turns a code back into that message.
 */
package com.pelnono.imbase.model.type

/**
 * 社交关系
 * @param type Int
 * @param message String
 */
enum class RoleType constructor(val type: Int, val message: String) {
    /**
     * 什么都不是
     */
    NOTHING(-1, "什么都不是"),
    /**
     * 好友
     */
    MY_FRIEND(0, "好友"),
    /**
     * 好友的好友
     */
    FRIENDS_OF_FRIENDS(1, "好友的好友"),
    /**
     * 同事
     */
    BUSINESS(2, "同事"),
    /**
     * 校友
     */
    SCHOOL(3, "校友"),
    /**
     * 群友
     */
    GROUPS(4, "群友"),
    /**
     * 陌生人
     */
    Stranger(5, "陌生人"),

    /**
     * 自己
     */
    ONESELF(6, "自己"),

    /**
     * 黑名单
     */
    BLACKLIST(7, "黑名单"),
    /**
     * 待定关系
     */
    HIDE(8, "待定关系"),
    ;

    companion object {
        /**
         * Walks values() in declaration order and returns the message of the entry whose type
         * equals the argument. All codes differ, so at most one entry matches; for example, 7
         * gives BLACKLIST's message.
         */
        fun getMessage(type: Int): String {
            for (roleType in RoleType.values()) {
                if (type == roleType.type) {
                    return roleType.message
                }
            }
            // An unmatched code such as 9 returns MY_FRIEND's message rather than NOTHING's.
            return MY_FRIEND.message
        }
    }

}
