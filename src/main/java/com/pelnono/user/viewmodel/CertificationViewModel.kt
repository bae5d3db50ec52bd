/*
 * Turns the identity images from base64 into temporary JPEG files, uploads them one at a time, and
 * then sends the identity data DES-encrypted to the identification request. uploadImages starts
 * the chain. uploadImagesInOrder calls uploadImage for each index, and the last step hands off to
 * submitIdentity and then submit. The entity's images list is shared and changed in place: each
 * image field holds base64 first, then a local file path, then the id returned by the upload (or
 * null). The outcome is published on resultLiveData, and errorLiveData is set only by the last
 * handler in submit.
 */
package com.pelnono.user.viewmodel

import android.graphics.Bitmap
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.audit.model.entity.Images
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.base64ToBitmap
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.user.extensions.updateFileState
import com.pelnono.user.model.CertificationParam
import com.pelnono.user.model.param.IdentVerificationParam

import app.permission.UserApiClient as UserApi
import app.logging.Logger

import java.util.regex.Matcher
import java.util.regex.Pattern

class CertificationViewModel : BaseViewModel() {

    /**
     * Set to false when any image upload returned null or the request errors, otherwise set to the
     * server result.
     */
    val resultLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Boolean>()
    val tag = "getIdentificationData"

    /**
     * The whole string must match, so the empty string also passes; callers pass one character,
     * which makes this a single ASCII digit check.
     */
    private fun isNumeric(str: String): Boolean {
        val pattern: Pattern = Pattern.compile("[0-9]*")
        val isNum: Matcher = pattern.matcher(str)
        return isNum.matches()
    }


    fun submit(param: CertificationParam) {
        val observable =
                UserApi.addIdentifyRequest(App.instance.getUserInfo.key, param.getBody())
                        .io_main()
        // subscribeBy receives four handlers here: success, error, code and errorResult. Only the
        // first two change resultLiveData.
        add(observable.subscribeBy({ result ->
            Log.e(tag, "实名认证接口返回====：$result")
            resultLiveData.value = result
        }, {
            Log.e(tag, "实名认证接口返回====：$it")
            resultLiveData.value = false
        }, { code ->
            Log.e(tag, "实名认证接口返回====：$code")
        }, { errorResult ->
            errorLiveData.value = true
            Log.e(tag, "实名认证接口返回错误5次====：${errorResult.code}")
        }))
    }


    fun submitIdentity(
        identity: IdentVerificationEntity,
        images: ArrayList<Images>
    ) {
        val param = IdentVerificationParam().apply {


            this.name = identity.name
            this.inputName = identity.inputName
            // Removes all spaces from the ID number; a null codeId stays null.
            this.codeId = identity.codeId?.replace(" ", "")
            this.sex = identity.sex
            this.nation = identity.nation


            this.authority = identity.authority
            this.address = identity.address
            this.images = images


            //是否是同一人

            this.isSamePerson = identity.isSamePerson

            try {

                // Expects a "start-end" range and uses only the end part. If the string has no '-'
                // or more than one, expirestime stays unset. Any exception is logged and
                // swallowed, so birthday below is still assigned.
                val arrlist = identity.expirestime.split("-")
                if (arrlist.size == 2) {
                    var expirestime = arrlist[1].replace(".", "")
                    var stringBuild = ""
//                过滤非数字字符
                    for (f in expirestime.indices) {
                        // Keeps only digit characters, so an end part in the form yyyy.MM.dd,
                        // after the dots are removed, yields yyyyMMdd for the parse below.
                        val value = expirestime.substring(f, f + 1)
                        if (isNumeric(value)) {
                            stringBuild += value
                        }
                    }
                    Log.d(tag, "expirestime:" + stringBuild)
                    this.expirestime = TimeUtil.instance.dateToStamp(
                            stringBuild, "yyyyMMdd"
                    )
                }
            } catch (e: Exception) {
                Log.d("TAG_DEBUG", e.toString())
            }
            Log.d("TAG_DEBUG", "entity====：$identity")
            this.birthday = identity.birthday
        }

        Log.d("TAG_DEBUG", "实名认证请求参数param：$param")
        // The whole param is serialized, including the images list that by now holds upload ids
        // instead of paths.
        val json: String = Gson().toJson(param)

        val desUtils = DesUtils.instance
        // The encrypted JSON becomes the only content of CertificationParam and goes through
        // submit.
        val encryptString = desUtils.encryptForDes(json, "DES_KEY_PLACEHOLDER")

        val certificationParam = CertificationParam(encryptString)

        submit(certificationParam)
    }

    /**
     * Reports the outcome through onResponse: null when no file entity can be built for
     * allImage[i] or the upload fails, and the upload id on success. The auditFile path does not
     * call onResponse.
     */
    fun uploadImage(
        i: Int,
        allImage: ArrayList<Images>,
        appId: String? = "identity",
        onResponse: (it: String?) -> Unit
    ) {
        val path = allImage[i].image
        val entity = FileForSystemUtils.instance.getFileEntity(path)
        if (entity == null) {
            onResponse(null)
            return
        }
        entity?.let {
            entity.appId = appId
            UploadFileManager.instance.uploadFile(entity, object : CommonCallback<UploadFileEntity> {

                override fun auditFile(fileBody: FileEntity) {
                    // The audit response stores audit results on the entity and marks its file
                    // state 9; it does not end the upload chain.
                    AuditQueueManager.instance.submitAudit(
                            fileBody.filePath,
                            fileBody.md5,
                            fileBody.fileMime,
                            fileBody.auditResult,
                            onResponse = {
                                entity.auditResult = it?.auditResult
                                entity.serviceAuditResult = fileBody.serviceAuditResult
                                entity.updateFileState(9)
                            }
                    )
                }

                override fun onError(error: String?) {
                    ToastUtils.error(error)
                    onResponse(null)
                }

                override fun onSuccess(result: UploadFileEntity, method: String?) {
                    entity.updateFileState(9)

                    onResponse(result.id)
                }

            })
        }
    }

    /**
     * Writes each base64 image to a JPEG named from the server time and swaps the image field to
     * that path before uploading. Images with a null image are left as they are.
     */
    fun uploadImages(
        entity: IdentVerificationEntity
    ) {
        Logger.logWarn("TAG_DEBUG", "上传图片---entity.images.size:" + entity.images?.size)
        var toBeDeletionFileList =
                ArrayList<String>()
        entity.images?.forEach {
            val path = StoragePaths.getImageDir() + App.instance.getServerTime() + ".jpg"

            it.image?.let { item ->
                val interceptBitmap = item.base64ToBitmap()
                ImageUtils.save(interceptBitmap, path, Bitmap.CompressFormat.JPEG, true)
                //替换选中的路径，上传
                it.image = path
                toBeDeletionFileList.add(path)
            }
        }

        // Runs once all uploads have finished. A single null image, meaning a failed upload, sends
        // false instead of submitting.
        uploadImagesInOrder(0, (entity.images as ArrayList<Images>)) {
            Logger.logWarn("TAG_DEBUG", "上传图片---uploads----.size:" + it.size)
            if (it.any { img -> img.image == null }) {
                resultLiveData.postValue(false)
            } else {
                submitIdentity(
                    entity,
                    (entity.images as ArrayList<Images>)

                )
            }
            //清理裁剪文件
            for (path in toBeDeletionFileList) {
                // The temporary JPEGs are deleted whatever the outcome, right after submitIdentity
                // starts its asynchronous request.
                CommonUtil.deleteFile(path)
            }
        }
    }


    /**
     * Recursion keeps the uploads in sequence: index i+1 starts only after i responds. A failure
     * does not stop the chain, it only stores null. For example, 3 images run uploads 0, 1 and 2,
     * then call onResponse; an empty list calls onResponse at once.
     */
    fun uploadImagesInOrder(
        i: Int,
        allImage: ArrayList<Images>,
        onResponse: (it: ArrayList<Images>) -> Unit
    ) {
        if (i < allImage.size) {
//替换成链接地址，然后再调用保存接口
            uploadImage(i, allImage) {
                allImage[i].image = it
                uploadImagesInOrder(i + 1, allImage, onResponse)
            }

        } else {
            onResponse(allImage)
        }
    }
}
