/*
 * Holds one local media item from the album: its source path, type code, MIME type, duration, size
 * and pixel size, plus mutable flags for selection, compression, sender and chat-message assembly.
 * It extends BaseItem so list adapters can show it, and it is Serializable so it can be put into
 * an Intent or Bundle.
 */
package com.pelnono.media.model

import com.pelnono.base.adapter.BaseItem

import java.io.Serializable

class AlbumEntity
/**
 * 本地图片选择实体
 *
 * @param sourcePath 文件路径
 * @param albumType  文件类型
 * @param mimeType   xxxx/...
 */
(//来源路径
        var sourcePath: String,
        var albumType: Int, var mimeType: String?, //时长
        var duration: Long, //文件大小
        var size: Long, var width: Int, var height: Int) : BaseItem(), Serializable {

    // Builds a blank item with an empty path, type 0, a null MIME type and all sizes zero, so
    // sourcePath must be set before the item is used.
    constructor() : this("", 0, null, 0, 0, 0, 0)

    /**
     * is mySend
     */
    var isMySend: Boolean = false

    /**
     * 是否需要组装聊天消息
     */
    var isNeedAssembleChatMsg: Boolean = false


    // Starts as an empty string rather than null, unlike cutPath and remark.
    var thumbPath: String = ""

    /**
     * 再次编辑后新增截取路径
     */
    var cutPath: String? = null


    /**
     * 图片是否选中状态
     */
    var isCheck: Boolean = false


    /**
     * 是否是需要压缩后的图片
     */
    var isComPress: Boolean = false

    var remark: String? = null

    // Prints the path, type, flag and size fields, but leaves out isMySend, isNeedAssembleChatMsg
    // and remark, under the label LocalAlbumEntity.
    override fun toString(): String {
        return "LocalAlbumEntity{" +
                "sourcePath='" + sourcePath + '\''.toString() +
                ", thumbPath='" + thumbPath + '\''.toString() +
                ", cutPath='" + cutPath + '\''.toString() +
                ", albumType=" + albumType +
                ", mimeType='" + mimeType + '\''.toString() +
                ", isCheck=" + isCheck +
                ", isComPress=" + isComPress +
                ", size=" + size +
                ", duration=" + duration +
                ", width=" + width +
                ", height=" + height +
                '}'.toString()
    }
}
