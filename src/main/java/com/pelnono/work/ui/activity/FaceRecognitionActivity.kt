/*
 * Runs a camera face-liveness screen and picks what to do with the captured face code from the
 * "from" value in the launching intent. The companion's startActivity(activity, entity) checks
 * camera permission and reads the enterprise table's stored face feature. It opens the screen with
 * from 58 when no feature is stored, and with the stored code otherwise; the code also gets from
 * 72 when the caller is WorkbenchActivity. When the base class calls faceResult, from 58 registers
 * the face through the view model, and its successState then drives updateEnterpriseFace to save
 * locally and close. From 72 compares and sends the verdict to the mini-program, and any other
 * value only compares.
 */
package com.pelnono.work.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceHolder

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.logging.Logger
import app.chat.util.ValueHolder

import com.google.gson.Gson
import com.pelnono.audit.model.entity.CheckFaceModel
import com.pelnono.audit.model.entity.FaceBean
import com.pelnono.audit.model.entity.MiniAppMessageEntity
import com.pelnono.audit.model.params.AddEnterpriseFaceParam
import com.pelnono.audit.ui.activity.base.BaseFaceLivenessActivity
import com.pelnono.audit.viewmodel.BaseMiniAppViewModel
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.user.ui.FaceAuthenticationFailedActivity
import com.pelnono.work.R
import com.pelnono.work.utils.BusinessUtil

import io.dcloud.feature.sdk.DCUniMPSDK

import java.util.ArrayList

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Implements FaceBack so the base class can deliver results here once initValue has registered it
 * with setCallBack.
 */
class FaceRecognitionActivity : BaseFaceLivenessActivity(), BaseFaceLivenessActivity.FaceBack {

    /**
     * Created in initView, so it is null before that point; every use goes through safe calls.
     */
    private var viewModel: BaseMiniAppViewModel? = null
    private var localFaceCode: String = ""

    /**
     * The surface and camera callbacks only log.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        Logger.logWtf("surfaceCreated")
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Logger.logWtf("surfaceChanged")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger.logWtf("surfaceDestroyed")
    }

    override fun onError(error: Int, camera: Camera?) {
        Logger.logWtf("onError")
    }

    /**
     * A null bitmap opens the failure screen and leaves this one open; otherwise mIsCompletion is
     * set before branching on from.
     */
    override fun faceResult(faceCode: String, mCurrentBitmap: Bitmap?) {
        if (mCurrentBitmap == null) {
            FaceAuthenticationFailedActivity.startActivity(this)
        } else {
            mIsCompletion = true
            Logger.logWtf("检测成功-开始")
            when (from) {
                58 -> {//未注册人脸-企业人脸注册
                    Logger.logWtf("未注册人脸-企业人脸注册")
                    // The qualified this assigns the activity's inherited faceCode field, not the
                    // parameter, because updateEnterpriseFace later reads that field.
                    this@FaceRecognitionActivity.faceCode = faceCode
                    addEnterpriseFace(faceCode, faceImg)
                }
                72 -> { //已注册人脸-比对结果回传小程序
                    Logger.logWtf("已注册人脸-进行人脸打卡")
                    // The comparison result is packed with faceImg into a CheckFaceModel,
                    // serialized to a JSON string and nested under "param" next to action 1.
                    val pass = checkIsSamePerson(faceCode)
                    try {
                        val model = CheckFaceModel()
                        model.faceImage = faceImg
                        model.isPass = pass
                        val param = model.toJson()
                        try {
                            val jsonObject = JSONObject()
                            jsonObject.put("action", 1)
                            jsonObject.put("desc", getString(R.string.face_msg_back))
                            jsonObject.put("param", param)
                            // Both the send result and any exception are only logged, so finish()
                            // below runs in every case and this branch always closes the screen.
                            var result = DCUniMPSDK.getInstance().sendUniMPEvent("msg", jsonObject)
                            Logger.logWtf("发送给小程序信息:$result")
                        } catch (e: Exception) {
                            Logger.logWtf(e.message)
                        }
                    } catch (e: Exception) {
                        Logger.logWtf("人脸打卡异常")
                        Logger.logError(e.message)
                    }
                    finish()
                }
                else -> { //已注册人脸-人脸对比
                    Logger.logWtf("已注册人脸-进行人脸对比")
                    // The result is discarded here and the screen stays open.
                    checkIsSamePerson(faceCode)
                }
            }

        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Defaults to 0 when the extra is absent, which lands in the else branch of faceResult.
        from = intent.getIntExtra("from", 0)
        // The face_code extra is copied only when present, so otherwise the value set by the base
        // class is kept.
        if (intent.getStringExtra("face_code") != null) {
            faceCode = intent.getStringExtra("face_code") ?: ""
        }
    }

    override fun initToolbar() {
        val toolbarList = ArrayList<HeadEntity>()
        toolbarList.add(
            HeadEntity(
                getString(R.string.iconfont_cancel),
                getString(R.string.face_abandon_authentication)
            )
        )
        toolbar?.setRightList(toolbarList)
        toolbar?.itemClickListener =
            { itemId, item, position ->
                if (item.bottomTx == getString(R.string.face_abandon_authentication)) {
                    val dialog = CommonConfirmDialog(this)
                    dialog.setTitle(R.string.pop_title_normal)
                    dialog.setData(R.string.face_abandon_authentication_tip)
                    dialog.setConfirmText(R.string.face_abandon_authentication)
                    dialog.sureResponse = {
                        finish()
                    }
                    dialog.show()
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(BaseMiniAppViewModel::class.java)
        if (from == 58)
            ToastUtils.simple(getString(R.string.no_face_code_tip))
    }

    override fun bindEventListener() {
        // getData runs before the successState observer is attached.
        getData()
        //企业人脸
        viewModel?.successState
            ?.observe(this@FaceRecognitionActivity, Observer<Boolean> { t ->
                updateEnterpriseFace(t)
            })
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.face_recognition)
        setCallBack(this)
    }

    override fun onDestroy() {
        // Reads the view model state before super.onDestroy runs.
        if (viewModel?.successState?.value == true) ToastUtils.success(R.string.register_success)
        super.onDestroy()
    }

    /**
     * Does nothing when the enterprise table is null. It reuses the existing FaceBean or creates
     * one, then stores the faceCode and faceImg captured in faceResult.
     */
    private fun updateEnterpriseFace(t: Boolean?) {
        val enterpriseTable = BusinessUtil.getInstance().getEnterpriseTable()
        if (enterpriseTable != null) {
            var faceBean = enterpriseTable.face
            if (faceBean == null) {
                faceBean = FaceBean()
            }
            faceBean.feature = faceCode
            faceBean.image = faceImg
            enterpriseTable.face = faceBean

            // The coroutine shows the toast, persists the table, waits 500 ms and then finishes
            // through AppManager, so the log line below can run first.
            GlobalScope.launch {
                ToastUtils.success(R.string.register_success)
                BusinessUtil.getInstance().updateEnterpriseTable(enterpriseTable)
                Thread.sleep(500)
                AppManager.instance().finishActivity(this@FaceRecognitionActivity)
            }
            Logger.logWtf("注册人脸-结束")
        }
    }

    //新增企业人脸信息接口
    private fun addEnterpriseFace(faceCode: String, image: String) {
        // Sent under the current user's key taken from App.
        val param = AddEnterpriseFaceParam()
        param.feature = faceCode
        param.image = image
        Logger.logWtf("请求新增企业人脸信息接口" + param.feature)
        viewModel?.addEnterpriseFace(App.getInstance().getUserInfo.key, param)
    }


    companion object {

        /**
         * Parses param as a ValueHolder whose value is only logged as a long, with 0 when null. It
         * calls onResponse synchronously with the stored feature, the feature of a fresh FaceBean
         * when no face is stored, or "" when the table is missing.
         */
        private fun checkIdHasFace(entity: MiniAppMessageEntity, onResponse: ((faceCode: String) -> Unit)?) {
            val param = entity.param
            val newString: ValueHolder = Gson().fromJson(param, ValueHolder::class.java)
            val value: String? = newString.value
            Logger.logWtf("EnterpriseTable:::" + (value?.toLong() ?: 0L))
            val enterpriseTable = BusinessUtil.getInstance().getEnterpriseTable()

            if (enterpriseTable != null) {
                var mutableFace: FaceBean = enterpriseTable.face ?: FaceBean()
                onResponse?.invoke(mutableFace.feature)
            } else {
                onResponse?.invoke("")
            }

        }

        fun startActivity(activity: Activity, entity: MiniAppMessageEntity) {
            // The body runs only once the Permission.CAMERAS_INDENTIFI check lets it through.
            checkPermission(activity, {
                var faceCode = ""
                // The callback runs before checkIdHasFace returns, so faceCode is already set for
                // the emptiness check; an empty or null code launches with 58.
                checkIdHasFace(entity) {
                    l -> faceCode = l
                }
                if (TextUtils.isEmpty(faceCode)) {
                    startActivity(activity, 58)
                } else {
                    startActivity(activity, faceCode)
                }
            }, Permission.CAMERAS_INDENTIFI)
        }

        /**
         * from is also used as the request code, so launching with 58 returns to onActivityResult
         * under request code 58.
         */
        fun startActivity(context: Activity, from: Int) {
            val intent = Intent(context, FaceRecognitionActivity::class.java)
            intent.putExtra("from", from)
            context.startActivityForResult(intent, from)
        }

        fun startActivity(context: Activity, faceCode: String?) {
            val intent = Intent(context, FaceRecognitionActivity::class.java)
            // Only a WorkbenchActivity caller gets from 72. Other callers send no from, so
            // getIntentData reads 0 and the screen only compares, and it is launched without a
            // result.
            if (context.localClassName == "com.pelnono.work.ui.activity.WorkbenchActivity") {
                intent.putExtra("from", 72)
            }
            intent.putExtra("face_code", faceCode)
            context.startActivity(intent)
        }
    }
}
