/*
 * Callbacks for gestures on monitor entities. Double click and long click pass the view, page and
 * position, while selection passes an ItemClickEvent; every reference argument may be null.
 */
package app.monitor.listener

import android.view.View
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.event.ItemClickEvent

interface MonitorItemListener {
    fun onItemDoubleClickListener(v: View?, item: MonitorEntity?, page: Int, position: Int)
    fun onItemLongClickListener(v: View?, item: MonitorEntity?, page: Int, position: Int)
    fun onItemSelectListener(item: MonitorEntity?, event: ItemClickEvent?)
}
