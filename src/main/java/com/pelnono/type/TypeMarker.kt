package com.pelnono.type

/**
 * 功能描述: 标志接口
 */
interface TypeMarker
