/*
 * Base ViewModel that collects Rx subscriptions in one CompositeDisposable and disposes them in
 * onCleared. It logs lifecycle callbacks when registered as a LifecycleObserver. It turns
 * navigation requests into LiveData events: startActivity packs the target class and an optional
 * Bundle into a map under the ParameterField keys and posts it to
 * UIChangeLiveData.startActivityEvent.
 */
package com.pelnono.base.viewmodel

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.logging.Logger
import com.pelnono.base.utils.CommonUtils
import java.util.HashMap
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel : ViewModel(), LifecycleObserver {

  private var TAG = "BaseViewModel"

  private val compositeDisposable: CompositeDisposable by lazy {
    CompositeDisposable()
  }

  /**
   * Lets subclasses write disposable.add() inside the view model; open, so an override can change
   * how subscriptions are tracked.
   */
  open fun Disposable.add() {
    compositeDisposable.add(this)
  }

  /** The same, called as add(disposable). */
  @JvmName("addToDisposables")
  fun add(disposable: Disposable) = disposable.add()

  val accountSegment: String
    get() = CommonUtils.getAccountSegment()

  val segment: String
    get() = CommonUtils.getSegment()


  ////////////////////////////////////////////////////////////////////////////////////
  // UI事件

  var uc: UIChangeLiveData? = null


  /**
   * Creates uc on the first call and returns that same instance afterwards; uc is also publicly
   * settable.
   */
  open fun getUC(): UIChangeLiveData {
    if (uc == null) {
      uc = UIChangeLiveData()
    }
    return uc as UIChangeLiveData
  }

  class UIChangeLiveData {
    var startActivityEvent: MutableLiveData<Map<String, Any?>>? = null
      get() {
        // Replaces null with a new MutableLiveData and stores it, so every read returns the same
        // non-null instance despite the nullable type.
        field = createLiveData(field)
        return field
      }
      private set

    private fun <T> createLiveData(liveData: MutableLiveData<T>?): MutableLiveData<T> {
      return liveData ?: MutableLiveData()
    }
  }


  object ParameterField {
    var CLASS = "CLASS"
    var BUNDLE = "BUNDLE"
  }

  override fun onCleared() {
    super.onCleared()
    Logger.logDebug(TAG, "onCleared")
    // Once disposed, CompositeDisposable disposes anything added later right away, so late
    // subscriptions do not outlive the view model.
    if (!compositeDisposable.isDisposed) {
      compositeDisposable.dispose()
    }
  }

  // 生命周期
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  protected open fun onCreate() {
    Logger.logDebug(TAG, "onCreate")
  }

  /**
   * These handlers run only if the view model is added as an observer to a Lifecycle; here they
   * only log.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  protected open fun onResume() {
    Logger.logDebug(TAG, "onResume")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  protected open fun onPause() {
    Logger.logDebug(TAG, "onPause")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  protected open fun onStop() {
    Logger.logDebug(TAG, "onStop")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  protected open fun onStart() {
    Logger.logDebug(TAG, "onStart")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  protected open fun onDestroy() {
    Logger.logDebug(TAG, "onDestroy")
  }

  open fun startActivity(clz: Class<*>) {
    startActivity(clz, null)
  }

  open fun startActivity(clz: Class<*>, bundle: Bundle?) {
    // The BUNDLE key is left out when bundle is null, so readers must handle its absence;
    // postValue allows calls from any thread.
    val params: MutableMap<String, Any> = HashMap()
    params[ParameterField.CLASS] = clz
    if (bundle != null) {
      params[ParameterField.BUNDLE] = bundle
    }
    getUC().startActivityEvent?.postValue(params)
  }


}
