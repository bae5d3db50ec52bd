/*
 * Reads a Chinese resident ID card from camera preview frames or an album picture, checks which
 * side it shows and fills an IdentVerificationEntity from the OCR lines. A tap on the photo button
 * arms one frame in dispatchFrame. previewFrameBack then crops and rotates that frame, and
 * setCheckFn runs OCR, restores any saved entity, validates the side through checkImage, parses
 * the fields and stores the entity as JSON in MMKV under certificationData. The field from selects
 * the flow: in the two-step flow a good front switches from to the back and re-skins the screen
 * through the handler, while the other cases hand the entity to identityBack. Subclasses receive
 * captured photos and videos through open hooks driven by the camera listener.
 */
package com.pelnono.audit.ui.activity.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.SurfaceHolder
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.liveness.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.pelnono.audit.R
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.audit.model.entity.Images
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.extensions.bitmapToBase64
import com.pelnono.base.extensions.loadLocal
import com.pelnono.base.extensions.visible
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.hugou.ndk.face.FaceModule
import com.pelnono.hugou.ndk.ocr.OcrModule
import com.pelnono.hugou.ndk.ocr.OcrResultModel
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.widget.crop.RoundRectCoverView

import app.gallery.BitmapUtils2
import utils.IdCardChecks
import app.logging.Logger
import app.storage.StoragePaths

import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Implements CameraView.CallBack so the camera view delivers raw preview frames to dispatchFrame.
 * The class is abstract, so subclasses supply the media hooks and may register the result
 * callback.
 */
abstract class BaseIdentificationActivity : BaseActivity(), SurfaceHolder.Callback, CameraView.CallBack {

    /**
     * Step codes shared by the handler and the field from. They are var, so the handler and
     * checkImage compare against whatever values they hold at the time.
     */
    companion object{
        var TYPE_IDCARD_FRONT = 0//身份证正面
        var TYPE_IDCARD_BACK = 1//身份证反面
        var TYPE_IDCARD_FRONT_SINGLE = 2//身份证正面单流程
        var TYPE_IDCARD_BACK_SINGLE = 3//身份证反面单流程
        var SET_FRONT_PICTURE = 4//恢复正面图片
    }

    /**
     * Current flow step, one of the TYPE_ codes. It picks the validator in checkImage and decides
     * whether setCheckFn advances to the back side or reports the result.
     */
    var from = 0
    /**
     * Receives the finished entity after a back scan or a single-side scan. When null, the result
     * is only kept in storage.
     */
    var identityBack: IdentityBack? = null

    private lateinit var camera: CameraView
    private lateinit var livenessTips: TextView
    private lateinit var tvFocus2: TextView
    private lateinit var ivPhotograph: ImageView//拍照
    private lateinit var ivAlbum: ImageView//相册
    private lateinit var ivCoating: ImageView
    private lateinit var viewCover: RoundRectCoverView
    private lateinit var llProcedure: LinearLayout//步骤条

    /**
     * Collects parsed fields and base64 images across both sides. setCheckFn replaces it with the
     * saved JSON while its images list is still null.
     */
    var entity = IdentVerificationEntity()//保存身份证验证数据
    /**
     * Last frame or album picture under check. It is lateinit, so it must be assigned before a
     * SET_FRONT_PICTURE message is handled.
     */
    lateinit var mCurrentBitmap: Bitmap
    /**
     * Set by the photo button and cleared at the start of previewFrameBack, so each tap lets frame
     * processing through.
     */
    var mIsCompletion = false


    /**
     * Gate for dispatchFrame. While it is 0, every armed frame is processed; otherwise a frame
     * passes only when serverTime is more than 10 past it.
     */
    var faceCheckTime = 0L


    /**
     * Applies the screen state for a step on the main thread. setTurnUi posts to it with msg.what
     * set to one of the companion codes.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                TYPE_IDCARD_FRONT -> {//身份证正面
                    livenessTips.text = getString(com.pelnono.audit.R.string.uploading_face_hint)
                }

                // Back side: swaps the hint, the focus frame and the overlay picture to the emblem
                // side of the card.
                TYPE_IDCARD_BACK -> {//身份证反面
                    livenessTips.text = getString(com.pelnono.audit.R.string.uploading_emblem_hint)
                    tvFocus2.setBackgroundResource(com.pelnono.audit.R.drawable.icon_focus)
                    ivCoating.setImageBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            com.pelnono.audit.R.drawable.icon_identification_national
                        )
                    )
                }
                // The single-side flows differ from the two-step ones only by hiding the step bar,
                // since there is no second step to show.
                TYPE_IDCARD_FRONT_SINGLE -> {//身份证正面单流程
                    livenessTips.text = getString(com.pelnono.audit.R.string.uploading_face_hint)
                    llProcedure.visibility = View.INVISIBLE
                }

                TYPE_IDCARD_BACK_SINGLE -> {//身份证反面单流程
                    livenessTips.text = getString(com.pelnono.audit.R.string.uploading_emblem_hint)
                    llProcedure.visibility = View.INVISIBLE
                    tvFocus2.setBackgroundResource(com.pelnono.audit.R.drawable.icon_focus)
                    ivCoating.setImageBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            com.pelnono.audit.R.drawable.icon_identification_national
                        )
                    )
                }

                // Shows the captured picture itself in the overlay.
                SET_FRONT_PICTURE -> {
                    ivCoating.setImageBitmap(mCurrentBitmap)
                }

            }
        }
    }

    /**
     * Finds the issuing authority. The offset is the label position plus the label length. When
     * the label ends the line (a line holding only the four-character label gives 0 + 4, equal to
     * its length 4), the value comes from a neighbouring line that contains 公安局. Otherwise the
     * rest of the line is used, so 签发机关某市公安局 gives 某市公安局.
     */
    private fun authorityProcessing(index: Int, models: Array<OcrResultModel>) {
        val content = models[index].text
        val length = "签发机关".length
        val authorityIndex =
            content.indexOf(getString(com.pelnono.audit.R.string.authority)) + length
        val end = content.length
        if (authorityIndex == end) {
            //如果“签发机关”相关字符在下标为index的length位置，则与它同一行的圆形字符在下标为index-1的的位置
            if (index > 0 && models[index - 1].text.contains("公安局")) {
                authority = models[index - 1].text
            }
            //如果下标为index+1的字符存在且包含“公安局”字符，则同样认为它是“签发机关”相关上并返回
            if (index < models.size - 1 && models[index + 1].text.contains("公安局")) {
                authority = models[index + 1].text
            }
        } else {
            authority = content.substring(authorityIndex until end)
        }
        // authority keeps its earlier value when neither neighbour matches, and that value is
        // still copied into the entity.
        entity.authority = authority
    }

    /**
     * Returns true when the picture is rejected. A picture not recognised as a back side gets the
     * error toast and leaves entity untouched; otherwise the image is appended as type 1.
     */
    private fun checkIdCardBack(models: Array<OcrResultModel>, mCurrentBitmap: Bitmap): Boolean {
        if (!isIdCardBack(models)) {
            errorToast()
            return true
        }
        entity.images = doubleIdentification(1, mCurrentBitmap)
        return false
    }

    /**
     * Same as checkIdCardBack, except the type 1 image replaces a stored one through
     * singleIdentification instead of being appended.
     */
    private fun checkIdcardBackSingle(models: Array<OcrResultModel>, mCurrentBitmap: Bitmap): Boolean {
        if (!isIdCardBack(models)) {//当前图不是身份证反面
            errorToast()
            return true
        }
        entity.images = singleIdentification(1, mCurrentBitmap)
        return false
    }

    /**
     * Returns true on rejection. The face code is read from the card first, so an exception from
     * FaceModule ends in the error toast, just as a picture not judged a front side does. On
     * success the image is appended as type 0 and the face match result is stored.
     */
    private fun checkIdcardFront(mCurrentBitmap: Bitmap, models: Array<OcrResultModel>): Boolean {
        try {
            val code = FaceModule.getFaceCodeFromIDCard(mCurrentBitmap)
            if (!isIdCardFront(models)) {//当前图不是身份证正面
                errorToast()
                return true
            }
            entity.images = doubleIdentification(0, mCurrentBitmap)
            saveIsSamePerson(code)
        } catch (e: java.lang.Exception) {
            errorToast()
            return true
        }

        return false
    }

    /**
     * Front check for the single-side flow. It matches checkIdcardFront, except the type 0 image
     * replaces a stored one.
     */
    private fun checkIdcardFrontSingle(mCurrentBitmap: Bitmap, models: Array<OcrResultModel>): Boolean {
        try {
            val code = FaceModule.getFaceCodeFromIDCard(mCurrentBitmap)
            if (!isIdCardFront(models)) {//当前图不是身份证正面
                errorToast()
                return true
            }
            entity.images = singleIdentification(0, mCurrentBitmap)
            saveIsSamePerson(code)
        } catch (e: java.lang.Exception) {
            errorToast()
            return true
        }
        return false
    }

    /**
     * Dispatches on from to the side-specific validator. True means the picture was rejected and
     * setCheckFn must stop. Any other value of from passes without checks.
     */
    private fun checkImage(
        mCurrentBitmap: Bitmap,
        models: Array<OcrResultModel>
    ): Boolean {
        //验证图片功能
        if (from == TYPE_IDCARD_FRONT) { //当前识别的是身份证正面
            if (checkIdcardFront(mCurrentBitmap, models)) return true

        } else if (from == TYPE_IDCARD_BACK) { //当前识别的是身份证反面
            if (checkIdCardBack(models, mCurrentBitmap)) return true

        } else if (from == TYPE_IDCARD_FRONT_SINGLE) {//当前识别的身份证正面单页面流程
            if (checkIdcardFrontSingle(mCurrentBitmap, models)) return true

        } else if (from == TYPE_IDCARD_BACK_SINGLE) {//当前识别的身份证反面单页面流程
            if (checkIdcardBackSingle(models, mCurrentBitmap)) return true
        }
        return false
    }

    /**
     * Uses the same label-then-neighbour scheme as authorityProcessing. When 公民身份号码 ends the line,
     * a neighbour that IdCardChecks.isCodeIdLike accepts is used, with the next line winning over
     * the previous. Otherwise the text after the label is taken as the number.
     */
    private fun codeIdProcessing(index: Int, models: Array<OcrResultModel>) {
        val content = models[index].text
        val length = "公民身份号码".length
        val codeIdIndex = content.indexOf(getString(R.string.code_id)) + length
        val end = content.length
        if (codeIdIndex == end) {
            //如果“公民身份号码”相关字符在下标为index的length位置，则与它同一行的圆形字符在下标为index-1的的位置
            if (index > 0 && IdCardChecks.isCodeIdLike(models[index - 1].text)) {
                codeId = models[index - 1].text
            }
            //如果下标为index+1的字符存在且像身份证号码，则同样认为它是“公民身份号码”
            if (index < models.size - 1 && IdCardChecks.isCodeIdLike(models[index + 1].text)) {
                codeId = models[index + 1].text
            }
        } else {
            codeId = content.substring(codeIdIndex until end)
        }
        entity.codeId = codeId
    }

    /**
     * Appends a new base64 image of the given type to entity.images, creating the list when it is
     * absent, so each accepted scan adds one entry. The caller stores the returned list back in
     * entity.images.
     */
    private fun doubleIdentification(type: Int, mCurrentBitmap: Bitmap?): MutableList<Images> {
        val images = Images()
        images.type = type
        images.image = mCurrentBitmap?.bitmapToBase64().toString()

        var lisImages = entity.images
        if (lisImages == null) {
            lisImages = mutableListOf()
        }
        lisImages.add(images)

        return lisImages
    }

    /**
     * Shared failure path. It asks the user to place the card correctly and closes the progress
     * dialog opened by previewFrameBack or onActivityResult.
     */
    private fun errorToast() {
        ToastUtils.error(this, getString(R.string.please_place_your_id_card_correctly))
        dismissDialog()
    }

    /**
     * Walks the OCR lines once and routes each line to a field parser. Within a line the first
     * matching branch wins, so a line holding both the name label and a date goes only to
     * nameProcessing. Null or empty input leaves entity and storage unchanged. The result is
     * written as JSON to MMKV under certificationData, overwriting what saveIsSamePerson stored.
     */
    private fun getIdentificationData(models: Array<OcrResultModel>?) {
        if (models == null || models.isEmpty()) return
        Logger.logDebug(TAG,"================START===================")
        //将验证身份证返回行信息重新设置值
        for (index in models.indices) {
            val content = models[index].text
            Logger.logDebug(TAG,"index:${index }, $content")
            when {
                content.contains(getString(R.string.name)) -> {//保存姓名
                    nameProcessing(index, models)
                }

                content.contains(getString(R.string.code_id)) -> {//保存身份证号码
                    codeIdProcessing(index, models)
                }

                // A line that is a complete ID number on its own, without the label, is stored
                // directly.
                IdCardChecks.isCodeId(content) -> {//保存身份证号码
                    entity.codeId = content
                }

                content.contains(getString(R.string.sex)) -> {//保存性别
                    sexProcessing(index, models)
                }

                content.contains(getString(R.string.nationality)) -> {//保存民族
                    nationProcessing(index, models)
                }

                content.contains(getString(R.string.authority)) -> {//保存签发机关
                    authorityProcessing(index, models)
                }
                content.contains(getString(R.string.term)) -> {//保存有效期限时间
                    termProcessing(index, models)
                }
                isBirthday(content) -> {//保存出生年月
                    setBirthday(content)
                }
                else -> {
                    // On a front scan, an unmatched first line is taken as the name.
                    if (index == 0 && (from == TYPE_IDCARD_FRONT || from == TYPE_IDCARD_FRONT_SINGLE))
                        entity.name = content
                }
            }
        }
        val gson = Gson()
        val jsonData: String = gson.toJson(entity)
        App.instance.mmkv.encode("certificationData", jsonData)
        Logger.logWarn(TAG,jsonData)
        Logger.logDebug(TAG,"================END===================")
    }

    /**
     * A line counts as a birth date only when it holds all three of 年, 月 and 日.
     */
    private fun isBirthday(content: String): Boolean {
        return (content.contains("年") && content.contains("月") && content.contains("日"))
    }

    /**
     * 判断当前照片是否为身份证反面
     */
    private fun isIdCardBack(models: Array<OcrResultModel>?): Boolean {
        // A single line with the authority label or the validity-term label is enough to count the
        // picture as a back side.
        if (models == null || models.isEmpty()) return false
        for (recModel in models) {
            val str = recModel.text
            if (str.contains(this.getString(com.pelnono.audit.R.string.authority))) {
                return true
            } else if (str.contains(this.getString(com.pelnono.audit.R.string.term))) {
                return true
            }
        }
        return false
    }

    /**
     * 保存姓名
     */
    private fun nameProcessing(index: Int, models: Array<OcrResultModel>) {
        // When the label ends the line, the name comes from the previous line through
        // IdCardChecks.extractName, or from the next line when the label sits on the first line.
        // Otherwise the text after 姓名 is the name.
        val content = models[index].text
        val length = "姓名".length
        val nameIndex = content.indexOf(getString(R.string.name)) + length
        val end = content.length
        name = if (nameIndex == end) {
            if (index > 0) {
                IdCardChecks.extractName(models[index - 1].text)
            } else {
                IdCardChecks.extractName(models[index + 1].text)
            }
        } else {
            content.substring(nameIndex until end)
        }
        entity.name = name
    }

    /**
     * When 民族 ends the line, a neighbour of exactly one character is taken as the value, with the
     * next line overriding the previous. Otherwise the rest of the line is used, so 民族汉 gives 汉.
     */
    private fun nationProcessing(index: Int, models: Array<OcrResultModel>) {
        val content = models[index].text
        val length = "民族".length
        val nationIndex = content.indexOf(getString(R.string.nationality)) + length
        val end = content.length
        if (nationIndex == end) {
            //如果“民族”相关字符在下标为index的length位置，则与它同一行的圆形字符在下标为index-1的的位置
            if (index > 0 && models[index - 1].text.length == 1) {
                nation = models[index - 1].text
            }
            //如果下标为index+1的字符存在且只有一个字，则同样认为它是“民族”
            if (index < models.size - 1 && models[index + 1].text.length == 1) {
                nation = models[index + 1].text
            }
        } else {
            nation = content.substring(nationIndex until end)
        }
        entity.nation = nation
    }

    /**
     * 处理相机预览帧
     */
    private fun previewFrameBack(data: ByteArray, camera: Camera?) {
        // Cleared first, so later frames are ignored until the button is tapped again.
        mIsCompletion = false
        showDialog()
        // The preview size is required; a null camera or null parameters make the !! below throw.
        val previewSize = camera?.parameters?.previewSize
        val yuvImage = YuvImage(
            data, ImageFormat.NV21, previewSize!!.width, previewSize.height, null
        )
        val baos = ByteArrayOutputStream()
        // The crop width follows the overlay width scaled by 402/600. The crop is centred
        // horizontally in the preview, with 50 extra on the left and left clamped at 0. Example:
        // an overlay 1000 wide gives w 670 and halfW 335; with a 1920-wide preview the centre is
        // 960, so left is 575 and right is 1295. Top is fixed at 100, and bottom is the overlay's
        // bottom edge.
        val w = (ivCoating.right - ivCoating.left) / 600.0 * 402
        val halfW = w.toInt() / 2

        val width = previewSize.width / 2

        var left = width - halfW - 50
        if (left < 0) {
            left = 0
        }
        val right = width + halfW
        val top = 100
        val bottom = ivCoating.bottom
        yuvImage.compressToJpeg(
            Rect(
                left,
                top,
                right,
                bottom
            ), 100, baos
        )
        //获取当前帧图片
        val bytes = baos.toByteArray()
        // Decoded as RGB_565, which uses two bytes per pixel instead of four, then rotated 90
        // degrees before OCR.
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        mCurrentBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        mCurrentBitmap = ImageUtils.getRotatedBitmap(mCurrentBitmap, 90)!!
        setCheckFn(mCurrentBitmap)
    }

    private fun saveBitmap(mCurrentBitmap: Bitmap) {
        BitmapUtils2.saveToDownloads(this,mCurrentBitmap,"d")
    }

    /**
     * Compares the card's face code with entity.faceCode and writes the whole entity to MMKV at
     * once, so the match result is stored before field parsing runs.
     */
    private fun saveIsSamePerson(code: String) {
        entity.isSamePerson = checkIsSamePerson(code)
        val gson = Gson()
        val jsonData: String = gson.toJson(entity)
        App.instance.mmkv.encode("certificationData", jsonData)
    }

    private fun setBirthday(content: String) {
        val birthday = content.replace("出生", "")
            .replace("年", ".").replace("月", ".").replace("日", "")

        val split = birthday.split(".")
        for (s in split) {
            if (s.length == 1) {
                "0$s"
            }
        }
        Logger.logWarn(TAG,"birthday："+"")

        entity.birthday = TimeUtil.getInstance().dateToStamp("","yyyyMMdd")
    }

    /**
     * Core pipeline for both frames and album pictures, and the order matters. OCR runs first.
     * Then the saved entity is restored so a back scan adds to the front's images. Validation and
     * parsing follow, and the step change or callback comes last.
     */
    private fun setCheckFn(mCurrentBitmap: Bitmap) {
        //ocr 识别
        val models = OcrModule.ocr(mCurrentBitmap)

        val saveImageString =
            App.instance.mmkv.decodeString("certificationData")
        // Restored only while entity.images is null, so an entity already holding images in memory
        // is never replaced from storage.
        if (saveImageString != null) {
            if (entity.images == null) {//如果已经保存过的数据为空就重新获取
                val jsonToBean = Gson().fromJson<IdentVerificationEntity>(
                    saveImageString.toString(),
                    object : TypeToken<IdentVerificationEntity>() {
                    }.type
                )
                entity = jsonToBean
            }
        }
        // Rejected pictures stop here; the error path has already closed the dialog, and nothing
        // is parsed.
        if (checkImage(mCurrentBitmap, models)) return

        //解析并保存身份信息
        getIdentificationData(models)

        dismissDialog()
        // Two-step flow: after a good front, the activity switches to the back step and waits for
        // another capture. Every other accepted case reports the entity.
        if (from == TYPE_IDCARD_FRONT) {//当前识别的是身份证正面
            from = TYPE_IDCARD_BACK
            setTurnUi(from)
        } else {
            identityBack?.identityResult(entity)
        }
    }

    /**
     * Looks for the male or female string on the neighbouring lines, giving 1 or 0. The next line
     * is checked last and wins. sex stays unchanged when neither neighbour matches.
     */
    private fun setIndex2(index: Int, models: Array<OcrResultModel>) {
        if (index > 0) {
            when {
                models[index - 1].text.contains(getString(R.string.male)) -> {
                    sex = 1
                }
                models[index - 1].text.contains(getString(R.string.female)) -> {
                    sex = 0
                }
            }
        }
        if (index < models.size - 1) {
            when {
                models[index + 1].text.contains(getString(R.string.male)) -> {
                    sex = 1
                }
                models[index + 1].text.contains(getString(R.string.female)) -> {
                    sex = 0
                }
            }
        }
    }

    /**
     * When the sex label ends the line, the value comes from the neighbours via setIndex2.
     * Otherwise the text after the label is searched, male before female. The field starts at -1
     * and keeps its last value when nothing matches.
     */
    private fun sexProcessing(index: Int, models: Array<OcrResultModel>) {
        val content = models[index].text
        val length = "性别".length
        val sexString = getString(R.string.sex)
        val sexIndex = content.indexOf(sexString) + length
        val end = content.length
        if (sexIndex == end) {
            //如果下标为index+1或者index-1的字符存在且包含“男”/“女”字符，则同样认为它是性别并返回
            setIndex2(index, models)
        } else {
            if (content.substring(content.indexOf(sexString) + length until content.length)
                    .contains(getString(R.string.male))
            ) {
                sex = 1
            } else if (content.substring(content.indexOf(sexString) + length until content.length)
                    .contains(getString(R.string.female))
            ) {
                sex = 0
            }
        }
        entity.sex = sex
    }

    /**
     * 单身份证模式
     */
    private fun singleIdentification(type: Int, mCurrentBitmap: Bitmap?): MutableList<Images> {
        val images = Images()
        images.type = type
        images.image = mCurrentBitmap?.bitmapToBase64().toString()

        var lisImages = entity.images
        if (lisImages == null) {
            lisImages = mutableListOf(images)
        } else {
            for (i in lisImages.indices) {//替换指定图片数据
                if (lisImages[i].type == type) {
                    lisImages[i] = images
                }
            }
        }
        return lisImages
    }

    /**
     * When 有效期限 ends the line, a neighbouring line containing '-' is taken as the date range, with
     * the next line winning. Otherwise the text after the label is used.
     */
    private fun termProcessing(index: Int, models: Array<OcrResultModel>) {
        val content = models[index].text
        val length = "有效期限".length
        val termIndex = content.indexOf(getString(R.string.term)) + length
        val end = content.length
        if (termIndex == end) {
            //如果“有效期限”相关字符在下标为index的length位置，则与它同一行的圆形字符在下标为index-1的的位置
            if (index > 0 && models[index - 1].text.contains("-")) {
                expirestime = models[index - 1].text
            }
            //如果下标为index+1的字符存在且包含“-”字符，则同样认为它是“有效期限”
            if (index < models.size - 1 && models[index + 1].text.contains("-")) {
                expirestime = models[index + 1].text
            }
        } else {
            expirestime = content.substring(termIndex until end)
        }
        Logger.logWarn(TAG,"有效期：$expirestime")
        entity.expirestime = expirestime
    }

    /**
     * Registers the receiver of the finished entity; passing null clears it.
     */
    open fun setCallBack(identityBack: IdentityBack?) {
        this.identityBack = identityBack
    }

    /**
     * Can be called from any thread. The step code is posted to the handler, whose when branch
     * updates the screen.
     */
    fun setTurnUi(cardPosture: Int) {
        runOnUiThread {
            val message = Message()
            message.what = cardPosture
            handler.sendMessage(message)
        }
    }

    /**
     * Last parsed values, kept across scans. Each parser copies its field into entity, so a value
     * missing from a new scan keeps the old one.
     */
    var name = ""
    var sex = -1
    var nation = ""
    var codeId = ""
    var authority = ""
    var expirestime = ""

    val TAG= "getIdentificationData"

    /**
     * Override hooks fed by the camera listener with the saved photo or the recorded video; they
     * are empty by default.
     */
    protected open fun backPictureTaken(picture: AlbumEntity) {

    }

    protected open fun backVideoToken(video: AlbumEntity) {

    }

    /**
     * video recording start
     */
    protected open fun videoRecordingStart(){}
    /**
     * video recording end
     */
    protected open fun videoRecordingEnd(){}

    /**
     * The photo button only arms capture; the next preview frame delivered to dispatchFrame does
     * the work. The album button opens the picker.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        ivPhotograph.setOnClickListener {//点击拍照上传
            mIsCompletion = true
        }

        ivAlbum.setOnClickListener {//点击相册上传
            selectAvatar()
        }
    }

    /**
     * Uses the face code already held in entity and the threshold from AppConfig; FaceModule
     * decides whether the two match.
     */
    fun checkIsSamePerson(faceCode: String): Boolean {
        return FaceModule.isSamePerson(entity.faceCode,faceCode, AppConfig.instance.faceMatchThreshold())
    }

    /**
     * Drops every frame until the photo button arms capture. It then moves to the main thread,
     * where previewFrameBack runs subject to the faceCheckTime gate.
     */
    override fun dispatchFrame(data: ByteArray, camera: Camera?) {//（相机数据，相机对象）
        if (!mIsCompletion) return
        runOnUiThread {//切换到主线程
            //检查当前第n张的ocr
            if (faceCheckTime == 0L || App.instance.serverTime - faceCheckTime > 10) {
                previewFrameBack(data, camera)
            }
        }

    }

    fun errorIdCardToast() {
        ToastUtils.error(this, getString(com.pelnono.audit.R.string.please_upload_my_valid_certificate))
        dismissDialog()
    }

    /**
     * Camera events: errors and exposure changes are logged, and recording start and end go to the
     * open hooks. Finished photos and videos are wrapped in AlbumEntity and passed to
     * backPictureTaken and backVideoToken.
     */
    private val listener: CameraListener = object : CameraListener() {
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            Logger.logWtf("Got CameraException #" + exception.reason)
        }

        override fun onExposureCorrectionChanged(
            newValue: Float,
            bounds: FloatArray,
            fingers: Array<out PointF>?
        ) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers)
            Logger.logWtf("Exposure correction:$newValue")
        }

        override fun onVideoRecordingStart() {
            super.onVideoRecordingStart()
            videoRecordingStart()
        }
        override fun onVideoRecordingEnd() {
            super.onVideoRecordingEnd()
            videoRecordingEnd()
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // Pictures taken during recording are only logged.
            if (camera.isTakingVideo) {
                Logger.logWtf("Captured while taking video. Size=" + result.size)
                return
            }
            val fileDir= StoragePaths.imagesDir
            if (!File(fileDir).exists()) File(fileDir).mkdirs();
            // The file is named after the server time so each shot gets its own file. The images
            // directory is created on first use.
            val file = File(fileDir, App.instance.serverTime.toString()+".jpg")
            // Writing happens asynchronously, and the hook runs only when the library reports a
            // saved file.
            result.toFile(file) { savedFile ->
                if (savedFile != null) {
                    val entity = AlbumEntity().apply {
                        sourcePath = file.absolutePath
                        width = result.size.width
                        size=file.length()
                        height= result.size.height
                    }
                    backPictureTaken(entity)
                }
            }
        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            // Brings the toolbar back after recording, then hands the video on.
            toolbar?.visible()
            val entity = AlbumEntity().apply{
                sourcePath = result.file.absolutePath
                width = result.size.width
                size=result.file.length()
                height= result.size.height
            }
            backVideoToken(entity)
        }

    }

    /**
     * Exposes the same listener instance that initCamera registers.
     */
    fun getListener(): CameraListener {
        return listener
    }

    /**
     * Called from initView once camera is bound. The view follows this activity's lifecycle and
     * gets the listener. It records at 1024*4096 = 4,194,304 bit/s, previews at 30 frames per
     * second and sends raw frames to dispatchFrame through setCallBack(this).
     */
    open fun initCamera(){
        camera.setLifecycleOwner(this);
        camera.addCameraListener(listener)//设置相机相关回掉，比如对焦，拍照等
        camera.setVideoBitRate(1024*4096)//比特率4m
        var previewFrameRate = 30f//预览帧率30帧
        camera.setPreviewFrameRate(previewFrameRate)
        camera.setCallBack(this)
    }

    /**
     * Shows the newest photo as the album button thumbnail. Failures while loading are logged and
     * ignored.
     */
    override fun initValue() {
        super.initValue()
        try {
            val lastImageFile = BitmapUtils2.findLatestPhoto(this)
            ivAlbum.loadLocal(lastImageFile?.second, com.pelnono.audit.R.drawable.bg_232328_4);
        }catch (e:Exception){
            Logger.logWarn("图片太大", e.toString())
        }

        // Posted so the overlay has been laid out and its edges are known. Its height becomes
        // width*402/600. The cover mask is inset to the overlay's left and right edges and centred
        // vertically: with width 1000 and a cover 1600 high, w is 670 and the top and bottom
        // insets are 800-335 = 465.
        ivCoating.post {
            val screenWidth = (ivCoating.right - ivCoating.left)
            val w = (screenWidth / 600.0 * 402).toInt()
            //改变控件相关参数，比如宽高
            ivCoating.layoutParams = ivCoating.layoutParams.apply {
                this.height = w
            }

            viewCover.setMaskSize(
                ivCoating.left, ((viewCover.height / 2) - (w / 2)), (viewCover.width
                        - ivCoating.right), ((viewCover.height / 2) - (w / 2))
            )

            runOnUiThread {
                viewCover.invalidate()//在UI线程中刷新
            }
        }

    }

    /**
     * Binds the views before initCamera, which needs camera to be set.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        camera = findViewById(com.pelnono.audit.R.id.camera)
        livenessTips = findViewById(com.pelnono.audit.R.id.liveness_tips)
        tvFocus2 = findViewById(com.pelnono.audit.R.id.tv_focus2)
        ivPhotograph = findViewById(com.pelnono.audit.R.id.iv_photograph)
        ivAlbum = findViewById(com.pelnono.audit.R.id.iv_album)
        ivCoating = findViewById(com.pelnono.audit.R.id.iv_coating)
        viewCover = findViewById(com.pelnono.audit.R.id.view_cover)
        llProcedure = findViewById(com.pelnono.audit.R.id.ll_procedure)
        initCamera()
    }

    /**
     * 是否为身份证正面照片
     */
    fun isIdCardFront(models: Array<OcrResultModel>?): Boolean {
        if (models == null || models.isEmpty()) return false
        for (model in models) {
            val content = model.text
            if (content.contains(getString(com.pelnono.audit.R.string.name))) {
                return true
            } else if (content.contains(getString(com.pelnono.audit.R.string.code_id))) {
                return true
            } else if (content.contains(getString(com.pelnono.audit.R.string.sex))) {
                return true
            } else if (content.contains(getString(com.pelnono.audit.R.string.nation))) {
                return true
            }
            if (IdCardChecks.isCodeId(content)) {//判断是否为身份证号码
                return true
            }
            if(IdCardChecks.isFrontText(content)){//判断是否为身份证正面文字
                return true
            }
        }
        return false
    }
    override fun getLayoutId(): Int {
        return com.pelnono.audit.R.layout.activity_identification
    }

    /**
     * On a confirmed pick with request code 9903, each selected item is loaded from its source
     * path, or from its thumbnail path when the source path is empty. Each goes through
     * setCheckFn, which closes the dialog opened here on both success and rejection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK ) {
            showDialog()
            if (requestCode == 9903) {
                AlbumSelectionConfig.getInstance().selectedAlbums().forEach {
                    if(it!!.sourcePath.length>0){//存在本地资源地址
                        Logger.logWarn("onActivityResult--相册监听","本地资源源地址")
                        setCheckFn(BitmapUtils2.loadRecompressed(it!!.sourcePath))
                    }else{
                        Logger.logWarn("onActivityResult--相册监听","缩略图地址")
                        setCheckFn(BitmapUtils2.loadRecompressed(it!!.thumbPath))
                    }

                }

            }
        }
    }
    /**
     * requestWindowFeature must run before the window gets content, so the title and status bar
     * are removed ahead of super.onCreate. The screen is then kept on for scanning.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }


    /**
     * Opens the album picker for one picture, with GIFs allowed and no compression.
     * onActivityResult reads the chosen item from AlbumSelectionConfig.
     */
    fun selectAvatar() {
        AlbumSelector.create(context as Activity)
            .openAlbum()
            .setCanGif(true)
            .setMaxCount(1)
            .setCompresss(false)
            .start()
    }
    /**
     * Receives the finished entity from setCheckFn.
     */
    interface IdentityBack {
        fun identityResult(entity: IdentVerificationEntity?)
    }
}
