package zenrezo.state

import com.pelnono.work.zenrezo.model.entity.ZenreZoShareModel

/**
 * 分享相关的状态封装。
 */
class ShareState {
    // 当前分享的实体模型。
    var shareModel: ZenreZoShareModel? = null
    // 分享类型。
    var shareType: Int = 0
}
