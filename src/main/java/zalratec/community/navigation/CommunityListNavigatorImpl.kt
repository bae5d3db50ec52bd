package zalratec.community.navigation

import android.content.Context
import app.callback.CommunityOpenCallback
import com.pelnono.componet_zalratec.activity.PropertyCommunityListFragment

/**
 * 小区列表导航实现
 */
class CommunityListNavigatorImpl : CommunityOpenCallback {
    
    /**
     * All three arguments are forwarded unchanged.
     */
    override fun openCommunity(context: Context, communityType: Int, showTitle: String?) {
        PropertyCommunityListFragment.startActivity(context, communityType, showTitle)
    }
}
