/*
 * Shows the face image saved under the storage key "face_data" so the user can confirm it or
 * record it again. The `from` extra picks the title and what confirming does. Back or re-record
 * clears both saved face keys and returns RESULT_CANCELED. Confirming returns RESULT_OK, except
 * when `from` is 214, which opens a real-name input screen instead. The screen also finishes on
 * any FfmpegSegmenter event and keeps the display on at full brightness.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.WindowManager
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.base64ToBitmap
import com.pelnono.base.extensions.load
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityFaceConfirmBinding
import events.FfmpegSegmenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FaceConfirmActivity : BaseBindActivity<ActivityFaceConfirmBinding>() {
    /**
     * Read from the FROM extra, defaulting to 1001. It picks the title (1001 or anything else) and
     * the confirm action (214 or anything else).
     */
    var from = 1001

    override fun getIntentData() {
        super.getIntentData()
        from = intent.getIntExtra(FROM, 1001)
    }

    /**
     * Shared by the back key and the re-record item. It drops both face keys so a later recording
     * starts without stale data, then reports cancellation and finishes.
     */
    private fun backFn() {
        App.instance.mmkv.removeValueForKey("face_data")
        App.instance.mmkv.removeValueForKey("face_data2")
        setResult(Activity.RESULT_CANCELED, Intent())
        AppManager.instance().finishActivity(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backFn()
    }

    override fun showBottomToolBar(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_face_confirm
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventBus.getDefault().register(this)
        setHeadTitle(if (from == 1001) "人脸录制" else getString(R.string.my_certification))
        // Nothing is loaded if the key is missing or the string fails to decode to a bitmap, so
        // the icon keeps its layout image.
        val picData = App.instance.mmkv.decodeString("face_data")
        if (picData != null) {
            val faceBitmap = picData.base64ToBitmap()
            if (faceBitmap != null) {
                b.emptyViewIcon.load(faceBitmap)
            }
        }
    }

    private fun vertifiedFn() {
        // Asks for a name of 1 to 15 plain-text characters; an empty entry is not accepted.
        val filter = EditTextFilter()
        filter.title = "请输入真实姓名"
        filter.hint = "请输入真实姓名"
        filter.inputType = InputType.TYPE_CLASS_TEXT
        filter.maxLength = 15
        filter.minLength = 1
        filter.canEmpty = false
        CommonEditTextActivity.startActivity(this, filter)
    }



    /**
     * Runs on the main thread for every FfmpegSegmenter posted to the default bus while this
     * screen is registered, and just closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: FfmpegSegmenter) {
        AppManager.instance().finishActivity(this)

    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = ArrayList<BottomMenuEntity>()
        list.add(BottomMenuEntity(R.string.remake_icon, R.string.again_record))
        // The list holds a single item, so the click arguments are ignored and any item click
        // counts as re-record.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            backFn()
        }
        bottomToolBar?.setBottomMenus(list)
        bottomToolBar?.setBtnText(R.string.user_pic, false)
        bottomToolBar?.setBtnActionListener {
            if (from == 214) vertifiedFn() else {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                AppManager.instance().finishActivity(this@FaceConfirmActivity)
            }
        }
    }


    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen from sleeping and sets brightness to 1f while the face image is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setBrightness(1f)
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; any other result code is ignored.
        if (Activity.RESULT_OK == resultCode) when (requestCode) {
            // A successful result for request code 1001 is passed straight up as RESULT_OK, and
            // this screen closes.
            1001 -> {
                setResult(Activity.RESULT_OK, Intent())
                AppManager.instance().finishActivity(this@FaceConfirmActivity)
            }
            // A result for request code 2146 that carries a non-null "extra_content" string passes
            // that string to VerifiedActivity; otherwise nothing happens.
            2146 -> data?.getStringExtra("extra_content")?.run {
                VerifiedActivity.startActivity(this@FaceConfirmActivity, this)
            }
        }
    }

    companion object {
        const val FROM = "from"

        /**
         * The `from` value is also the request code, so the caller's onActivityResult sees a
         * requestCode equal to `from`.
         */
        fun startActivity(act: Activity, from: Int = 1001) {
            val intent = Intent(act, FaceConfirmActivity::class.java)
            intent.putExtra(FROM, from)
            act.startActivityForResult(intent, from)
        }

        const val DATA = "data"
    }
}
