package zalratec.community.navigation

import android.content.Context
import app.callback.CommunityOpenCallback
import com.pelnono.componet_zalratec.activity.PropertyCommunityListFragment
import com.pelnono.componet_zalratec.activity.WorkOrderCommunityActivity

/**
 * 小区列表导航实现
 */
class CommunityListNavigatorImpl : CommunityOpenCallback {
    
    /**
     * Type -100 (the enterprise's work orders) opens the communities' work orders; any other type
     * opens the community list with all three arguments unchanged.
     */
    override fun openCommunity(context: Context, communityType: Int, showTitle: String?) {
        if (communityType == -100) {
            WorkOrderCommunityActivity.startActivity(context, showTitle)
        } else {
            PropertyCommunityListFragment.startActivity(context, communityType, showTitle)
        }
    }
}
