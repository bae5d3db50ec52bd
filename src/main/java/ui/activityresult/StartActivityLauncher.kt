package ui.activityresult

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/** 启动 Activity 并获取结果 */
class StartActivityLauncher(
    mCaller: ActivityResultCaller
) : BaseResultLauncher<Intent, ActivityResult>(mCaller, ActivityResultContracts.StartActivityForResult())
