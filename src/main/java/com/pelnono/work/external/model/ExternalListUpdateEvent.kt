package com.pelnono.work.external.model

/**
 * 外部联系人数据更新
 */
class ExternalListUpdateEvent
