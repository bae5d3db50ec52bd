package zalratec.bridge

import android.content.Context
import app.callback.TitleCallback
import com.pelnono.componet_zalratec.activity.WorkOrderCommunityActivity

class WorkOrderCommunityRouter : TitleCallback {
    /**
     * showTitle is forwarded to the activity as is.
     */
    override fun openTitle(context: Context, showTitle: String) {
        WorkOrderCommunityActivity.startActivity(context, showTitle)
    }
}
