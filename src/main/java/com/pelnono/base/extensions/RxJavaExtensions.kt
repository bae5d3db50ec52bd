package com.pelnono.base.extensions

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.R
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.HttpResult
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.LoadingDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import events.DeviceOfflineEvent
import io.reactivex.Observable
import app.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * 支持传入泛型D
 */
fun <D, T : HttpResult<D>> Observable<T>.io_main() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <D, T : HttpResult<D>> Observable<T>.main() = observeOn(AndroidSchedulers.mainThread())

/**
 * 订阅
 * @param onResponse 请求成功，且数据为成功
 * @param onFailure 失败(错误信息)
 * @param onFailureCode 失败(错误码)
 * @param onFailureResult 失败(直接返回结果)
 * @param onFailureMsg 失败(直接返回错误码，错误信息)
 * @param isShowLoading 是否展示默认的加载框,默认false，不展示
 */
fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(
    onResponse: (D) -> Unit,
    onFailure: ((String) -> Unit)? = null,
    onFailureCode: ((Int) -> Unit)? = null,
    onFailureResult: ((T) -> Unit)? = null,
    onFailureMsg: ((Int, String?) -> Unit)? = null,
    isShowLoading: Boolean = false
): Disposable {
    // Shared by the subscribe, complete, error and dispose hooks so each dismisses the same
    // dialog; stays null when isShowLoading is false or no activity is on top.
    var loadingDialog: LoadingDialog? = null
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
            if (isShowLoading) {
                AppManager.instance().topActivity?.apply {
                    try {
                        loadingDialog = LoadingDialog(this, R.style.Custom_Progress)
                        if (loadingDialog?.isShowing == true) {
                            loadingDialog?.dismiss()
                        }
                        loadingDialog?.setCanCancelOnTouch(false)
                        loadingDialog?.show()
                    } catch (e: Exception) {
                        Logger.logWtf(e.toString())
                    }
                }
            }
        }
        .doOnComplete { dismissDialog(isShowLoading, loadingDialog) }//请求完成，或者加载完成
        .doOnError { dismissDialog(isShowLoading, loadingDialog) }
        .doOnDispose { dismissDialog(isShowLoading, loadingDialog) }
        .subscribe(
            { //未发生异常且doOnError未拦截到相关异常回调后回调成功的代码块
                // Outcome is decided by the body code, not the HTTP status; the listed codes are
                // handled globally and may not reach the caller's callbacks.
                when (it.code) {
                    in 200..299 -> {
                        onResponse(it.data)
                    }
                    401 -> {
                        App.getInstance().reportError(Throwable("用户被踢,主动上报，http 401"), sceneTag = 10003)
                        noLoginFn()
                    }
                    20000 -> {
                        showViolationPop()
                    }
                    10001, 20001 -> {
                        onFailureResult?.invoke(it)
                    }
                    20003 -> {
                        ToastUtils.error(it.message)
                        onFailureCode?.invoke(it.code)
                    }
                    // A caller-supplied onFailureMsg replaces the default offline dialog.
                    30001 -> {
                        if (onFailureMsg != null) {
                            onFailureMsg.invoke(it.code, it.message)
                        } else {
                            showDeviceOffLinePop(it.message)
                        }
                    }
                    else -> {
                        // Falls back to the code as text when message is null, e.g. code 500 gives
                        // "500".
                        onFailure?.invoke(it.message ?: it.code.toString())
                        onFailureCode?.invoke(it.code)
                        onFailureMsg?.invoke(it.code, it.message)
                    }
                }

            }, { //发生异常，且doOnError未拦截到相关异常回调后的代码块
                Logger.logWarn("sgl", "httpError = ${it.message}")
                // doOnError already dismissed it; dismissDialog checks isShowing, so this second
                // call does nothing.
                dismissDialog(isShowLoading, loadingDialog)
                // Transport errors reach the caller through onFailure, and HTTP errors also through
                // onFailureMsg; errorHandle and its 401 logout always run.
                errorHandle({ msg ->
                    onFailure?.invoke(msg)
                    (it as? HttpException)?.let { e -> onFailureMsg?.invoke(e.code(), msg) }
                }, it)
            }
        )
}

fun showViolationPop() {
    AppManager.instance().topActivity?.apply {
        CommonConfirmDialog(this).apply {
            setData(R.string.violation_content_tip)
            setCancelText(R.string.no_appeal_text)
            setConfirmText(R.string.manual_appeal_text)
            setSureResponse {
                AppRouter.openFeedback()
            }
            show()
        }
    }
}


fun showDeviceOffLinePop(message: String?) {
    AppManager.instance().topActivity?.apply {
        CommonConfirmDialog(this).apply {
            val prefix = getString(R.string.error_device_office_msg_tip_prefix)
            val suffix = getString(R.string.error_device_office_msg_tip_suffix, message)
            val content = SpannableString("$prefix$suffix")
            val start = prefix.length
            // The span covers message.length characters right after the prefix, e.g. prefix length
            // 6 and message "abc" give 6..9; a null message gives an empty range.
            val end = start + (message?.length ?: 0)
            content.setSpan(ForegroundColorSpan(getAttrColor(R.styleable.app_color_attrs_deleteHintColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            content.setSpan(AbsoluteSizeSpan(getAttrDimension(R.styleable.HugouTextSize_H2).toInt()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setData(content)
            setCancelVisible(View.GONE)
            setConfirmTextColor(getAttrColor(R.styleable.app_color_attrs_platformWorkColor))
            setConfirmText(R.string.sure_btn_text)
            setSureResponse {
                EventBus.getDefault().post(DeviceOfflineEvent())
            }
            show()
        }
    }
}


private fun noLoginFn() {
    // With the default token there is no session to clear, so repeated 401s do not log out and
    // reset the app again.
    if (App.getInstance().getUserInfo.isDefaultToken()) return
    App.getInstance().exitAccount()
    AppManager.instance().finishAll()
    // The "Moments" platform returns to the main screen instead of the login page.
    if (App.getInstance().platform == "Moments") {
        AppRouter.goMainAfterReset()
    } else {
        AppRouter.openLogin()
    }
}


private fun errorHandle(onFailure: (String) -> Unit, throwable: Throwable) {
    if (throwable is HttpException && throwable.code() == 401) {
        noLoginFn()
    }
    // Network-layer failures show a generic hint; other throwables pass their own message, or ""
    // when it is null.
    onFailure(if (throwable is HttpException || throwable is ConnectException || throwable is SocketException || throwable is UnknownHostException) {
        App.getInstance().baseContext.getString(R.string.error_net_hint)
    } else {
        throwable.message
    } ?: "")
}


/**
 * 关闭加载框
 */
private fun dismissDialog(isShowLoading: Boolean, loadingDialog: LoadingDialog?) {
    if (isShowLoading && loadingDialog?.isShowing == true) {
        loadingDialog?.dismiss()
    }
}

/**
 * 在IO线程执行查询，在主线程回调结果
 */
@SuppressLint("CheckResult")
fun <T> roomIoMain(queryRoom: () -> T, success: (T) -> Unit) {
    // Emits one item and never completes; an exception from queryRoom goes to the empty error
    // handler and is dropped, as does a null result (Rx takes no null items), so success only
    // sees non-null values.
    Observable.create<T> {
        it.onNext(queryRoom()!!)
    }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            success(it)
        }, {})
}

/**
 * 在IO线程执行查询，在主线程回调结果，查询结果为空时回调error
 */
@SuppressLint("CheckResult")
fun <T> roomIoMain(queryRoom: () -> T, success: (T) -> Unit, error: () -> Unit) {
    Observable.create<T> {
        val body = queryRoom()
        // A null result goes to error() instead of success; an exception from queryRoom also ends
        // in error().
        if (body == null) {
            Logger.logWarn("sgl", "queryRoom-----------为空")
            it.onError(Throwable("为空"))
        } else {
            it.onNext(body)
        }
    }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            success(it)
        }, {
            Logger.logWarn("sgl", "===========${it.message}")
            error()
        })
}


/**
 * onFailureCode and onFailureResult are no-op lambdas here, so 10001 and 20001 results reach no
 * caller callback.
 */
fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(
    onResponse: (D) -> Unit, onFailure: ((String) -> Unit),
    isShowLoading: Boolean = false
): Disposable =
    subscribeBy(onResponse, onFailure, {}, {}, null, isShowLoading)

/**
 * The named form: onSuccess, onError with the failure text, and a loading dialog (isLoading, also
 * spelled loadingDialog).
 */
fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(
    onSuccess: (D) -> Unit, onError: ((String) -> Unit)? = null,
    isLoading: Boolean = false, loadingDialog: Boolean = isLoading
): Disposable =
    subscribeBy(onSuccess, onError, null, null, null, loadingDialog)

/**
 * The named form with onError given the failure code and text.
 */
fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(
    onSuccess: (D) -> Unit, onError: (Int, String) -> Unit, isLoading: Boolean = false
): Disposable =
    subscribeBy(onSuccess, null, null, null, { code, msg -> onError(code, msg ?: "") }, isLoading)

/**
 * The named form with onNext: shouldSkipNull leaves onNext out when the data is null, isShowError
 * also shows the failure text as an error toast. Its onError is nullable, so positional calls keep
 * resolving to the forms above.
 */
fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(
    onNext: (D) -> Unit, onError: ((String) -> Unit)? = null, isShowLoading: Boolean = false,
    isShowError: Boolean = false, shouldSkipNull: Boolean = false
): Disposable =
    subscribeBy({ if (!shouldSkipNull || it != null) onNext(it) }, { msg: String ->
        if (isShowError) ToastUtils.error(msg)
        onError?.invoke(msg)
    }, null, null, null, isShowLoading)

/**
 * The form with delayTime (required, and onFailure typed apart, so positional calls keep resolving
 * to the forms above): when true the answer is handed on half a second later, when false at once.
 */
@JvmName("subscribeByDelayTime")
fun <D, T : HttpResult<D>> Observable<T>.subscribeBy(
    onResponse: (D) -> Unit, onFailure: ((String) -> Unit)?, delayTime: Boolean
): Disposable =
    (if (delayTime) delay(500, TimeUnit.MILLISECONDS) else this)
        .subscribeBy(onResponse, onFailure, null, null, null, false)

/**
 * The named form (task, onNext, onError): as above, a null result or an exception of task goes to
 * onError, which may be left out.
 */
@JvmName("roomIoMainNamed")
fun <T> roomIoMain(task: () -> T, onNext: (T) -> Unit, onError: (() -> Unit)? = null) =
    roomIoMain(task, onNext) { onError?.invoke() }
