package kotlinx.android.synthetic.main.activity_group_member

import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.imbase.R
import com.pelnono.base.view.EmptyView

// View accessors for layout activity_group_member, in the form the Kotlin Android Extensions plugin
// generates (written by hand: the plugin does not run here).

val Activity.baseRecyclerView: RecyclerView?
    get() = findViewById(R.id.baseRecyclerView)

val Activity.baseEmptyView: EmptyView?
    get() = findViewById(R.id.baseEmptyView)

val Activity.edt_search_bar: EditText?
    get() = findViewById(R.id.edt_search_bar)
