package com.pelnono.work.external.viewmodel

import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.base64ToFile
import com.pelnono.base.utils.ToastUtils

/**
 * Decodes a base64 payload into test.xls in the save directory, then shows the resulting path in a
 * success toast.
 */
internal object SaveFileSuccessHandler :(String?) -> Unit {
    override fun invoke(p1: String?) {
        val filePath = p1?.base64ToFile(StoragePaths.instance.getSaveDir(), "test.xls")
        ToastUtils.success("文件已保存在：$filePath")
    }
}
