/*
 * Binds single ZenreZoPermissionModel rows through ZenreZoMainAuthAdapter and reads the scope and
 * permissions texts from the bound view. The bind helper drives the adapter the way a RecyclerView
 * would: it creates a holder under a plain FrameLayout parent and binds position 0, with no
 * RecyclerView attached.
 */
package com.pelnono.work.zenrezo

import android.widget.FrameLayout
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.adapter.ZenreZoMainAuthAdapter
import com.pelnono.work.zenrezo.model.entity.ZenreZoPermissionModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A drive manager row shows its scope and its permissions joined with "、". */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ZenreZoMainAuthAdapterTest {

    @After
    fun reset() = AppSandbox.clearInstance()

    private fun bind(model: ZenreZoPermissionModel): android.view.View {
        // A fresh adapter is made for each bind, so one row's data cannot leak into the next.
        val adapter = ZenreZoMainAuthAdapter(EnterpriseTable())
        adapter.setData(arrayListOf(model))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        return holder.itemView
    }

    @Test
    fun scopeAndPermissionLabels() {
        val context = RuntimeEnvironment.getApplication()
        val all = bind(ZenreZoPermissionModel().apply {
            permissionScope = 0
            permissions = arrayListOf(101, 104)
        })
        assertEquals(context.getString(R.string.permission_scope_all), all.findViewById<TextView>(R.id.tv_value_scope).text)
        // Codes 101 and 104 give the add-file and download-file labels. They are joined in list
        // order with "、" between them and no trailing separator.
        assertEquals(
            context.getString(R.string.permission_add_file_text) + "、" + context.getString(R.string.permission_download_file_text),
            all.findViewById<TextView>(R.id.tv_value_permissions).text.toString()
        )
        val department = bind(ZenreZoPermissionModel().apply { permissionScope = 1 })
        assertEquals(context.getString(R.string.permission_scope_department), department.findViewById<TextView>(R.id.tv_value_scope).text)
        // A model with no permissions set binds an empty string, so an unset permission list must
        // not fail the bind.
        assertEquals("", department.findViewById<TextView>(R.id.tv_value_permissions).text.toString())
    }
}
