package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.work.R

// View accessors for layout activity_search, in the form the Kotlin Android Extensions plugin
// generates (written by hand: the plugin does not run here).

val Activity.item_search_llyt: LinearLayout?
    get() = findViewById(R.id.item_search_llyt)

val Activity.edt_search_bar: ClearEditText?
    get() = findViewById(R.id.edt_search_bar)

val Activity.baseRecyclerView: RecyclerView?
    get() = findViewById(R.id.baseRecyclerView)

val Activity.baseEmptyView: EmptyView?
    get() = findViewById(R.id.baseEmptyView)
