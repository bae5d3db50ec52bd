package com.pelnono.monitor.viewmodel

import com.pelnono.base.viewmodel.BaseViewModel

/**
 * View model of the monitor screens built on BaseVmBindActivity.
 */
class MonitorViewModel : BaseViewModel()
