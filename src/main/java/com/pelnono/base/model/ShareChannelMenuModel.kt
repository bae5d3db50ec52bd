package com.pelnono.base.model

/**
 * 分享渠道
 * */
class ShareChannelMenuModel(
    var shareIcon: Int,
    var shareName: Int,
    var shareMenuType: Int
)
