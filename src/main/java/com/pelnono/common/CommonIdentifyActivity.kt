/*
 * Lets the user pick one image with the system content picker, shows it, copies it into the cache
 * directory and uploads that copy. A successful upload answers the caller with the uploaded file's
 * id and the requested identify type, then closes the screen. The IdentifyModel read in
 * getIntentData supplies the title, the tips and the type.
 */
package com.pelnono.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityCommonIdentifyBinding
import com.pelnono.user.model.IdentifyBackEntity
import com.pelnono.user.model.entity.IdentifyModel
import java.io.File

/**
 * Uploads one picture (a contract page or a certificate): the user picks an image, it is uploaded,
 * and the screen answers request code 10526 with an IdentifyBackEntity under "data".
 */
class CommonIdentifyActivity : BaseBindActivity<ActivityCommonIdentifyBinding>() {

    companion object {
        /**
         * Request code of the image picker this screen opens. onActivityResult ignores every other
         * code, so it must differ from 10526, the code the caller waits on.
         */
        private const val PICK_IMAGE = 10527

        fun startActivityForResult(activity: Activity, model: IdentifyModel) {
            activity.startActivityForResult(
                Intent(activity, CommonIdentifyActivity::class.java).putExtra("data", model), 10526
            )
        }
    }

    /**
     * Stays a default IdentifyModel when the intent carries none, so initView can read its fields
     * without null checks.
     */
    private var model = IdentifyModel()

    override fun getLayoutId(): Int = R.layout.activity_common_identify

    override fun getIntentData() {
        super.getIntentData()
        (intent.getSerializableExtra("data") as IdentifyModel?)?.let { model = it }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Each text resource is applied only when non-zero, with 0 meaning none, so the layout's
        // own texts stay otherwise.
        if (model.showTitle != 0) setHeadTitle(model.showTitle)
        if (model.identifyTypeTip != 0) findViewById<TextView>(R.id.tv_identify_tip).setText(model.identifyTypeTip)
        if (model.frontTip != 0) findViewById<TextView>(R.id.tv_front_tip).setText(model.frontTip)
        findViewById<ImageView>(R.id.iv_front).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || uri == null) return
        findViewById<ImageView>(R.id.iv_front).setImageURI(uri)
        // The preview is shown before the copy is made. If the content cannot be opened, nothing
        // is uploaded and the screen stays as it is.
        upload(copyToCache(uri) ?: return)
    }

    /** The picked content is copied to a file, which the uploader reads by path. */
    private fun copyToCache(uri: Uri): File? {
        val file = File(cacheDir, "identify_" + System.currentTimeMillis() + ".jpg")
        val input = contentResolver.openInputStream(uri) ?: return null
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    private fun upload(file: File) {
        // If the uploader gives no entity for the path, the method returns before the progress
        // dialog is shown.
        val entity = FileForSystemUtils.getInstance().getFileEntity(file.path) ?: return
        showDialog()
        UploadFileManager.getInstance().uploadFile(entity, object : CommonCallback<UploadFileEntity> {
            override fun onSuccess(result: UploadFileEntity, method: String) {
                dismissDialog()
                val back = IdentifyBackEntity().apply {
                    // The caller gets back the server's id of the uploaded file, not a local path,
                    // together with the type it asked for.
                    frontIcon = result.id
                    identifyType = model.identifyType
                }
                setResult(RESULT_OK, Intent().putExtra("data", back))
                finish()
            }

            override fun onError(message: String?) {
                dismissDialog()
                // On failure the dialog closes and the screen stays open, so the user can pick
                // again.
                ToastUtils.error(message)
            }
        })
    }
}
