package kotlinx.android.synthetic.main.activity_friend_contact

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.SideBar
import com.pelnono.imbase.R

// View accessors for layout activity_friend_contact, in the form the Kotlin Android Extensions plugin
// generates (written by hand: the plugin does not run here).

val Activity.baseRecyclerView: RecyclerView?
    get() = findViewById(R.id.baseRecyclerView)

val Activity.baseEmptyView: EmptyView?
    get() = findViewById(R.id.baseEmptyView)

val Activity.collect_bar: SideBar?
    get() = findViewById(R.id.collect_bar)
