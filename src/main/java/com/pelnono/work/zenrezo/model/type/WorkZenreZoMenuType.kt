package com.pelnono.work.zenrezo.model.type

/**
 *  @desc   : 菜单类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class WorkZenreZoMenuType {
  /**
   * All values are currently distinct, but their source order is not their numeric order:
   * COMPLAINT 34 is listed before STORE_UP 33, and BATCH_STORE_UP jumps to 100. UPLOAD 2 and
   * DOWNLOAD 8 here are unrelated to TransferState's UPLOAD 1 and DOWNLOAD 2, so the two sets must
   * not be compared with each other.
   */
  companion object {
    /** 普通文件夹 */
    const val CREATE_NORMAL_FOLDER = 1
    /** 上传  */
    const val UPLOAD = 2
    /** 事务记录 */
    const val EVENT_LOG = 3
    /** 私密空间 */
    const val PRIVATE_SPACE = 4
    /** 批量操作 */
    const val BATCH = 5
    /** 分享 */
    const val SHARE = 6
    /** 移动 */
    const val MOVE = 7
    /** 下载 */
    const val DOWNLOAD = 8
    /** 隐藏 */
    const val HIDDEN = 9
    /** 设置 */
    const val SETTING = 10
    /** 删除 */
    const val DEL = 11
    /** 打开相机 */
    const val CAMERA = 12
    /** 打开相册 */
    const val ALBUM = 13
    /** 其他文件 */
    const val OTHER_FILE = 14
    /** 置顶 */
    const val TOP = 15
    /** 取消置顶 */
    const val CANCEL_TOP = 16
    /** 文件重命名 */
    const val FILE_RENAME = 17
    /** 取消隐藏 */
    const val CANCEL_HIDDEN = 18
    /** 加入参与 */
    const val PARTICIPATION = 19

    /** 复制  */
    const val COPY = 20
    /** 创建分享文件夹 */
    const val CREATE_SHARE_FOLDER = 21
    /** 创建参与文件夹 */
    const val CREATE_PARTICIPATION_FOLDER = 22
    /** 清空回收站 */
    const val CLEAR_RECYCLE = 23
    /** 精萃空间 */
    const val STORE = 24
    /** 取消精萃 */
    const val UN_STORE = 25
    /** 同步记录 */
    const val SYNC_RECORD = 26
    /** 成员列表 */
    const val MEMBER_NAMES = 27
    /** 首页工作设置 */
    const val HOME_WORK_SETTING = 28
    /** 共享文件夹设置 */
    const val SHARE_FOLDER_SETTING = 29
    /** 参与他人文件夹设置 */
    const val PARTICIPATION_FOLDER_SETTING = 30
    /** 隐藏私密空间 */
    const val HIDE_PRIVATE_SPACE = 31
    /** 批量隐藏到私密空间 */
    const val BATCH_HIDE_PRIVATE_SPACE = 32
    /** 投诉 */
    const val COMPLAINT = 34
    /** 收藏 */
    const val STORE_UP = 33
    /** 批量收藏 */
    const val BATCH_STORE_UP = 100
  }
}
