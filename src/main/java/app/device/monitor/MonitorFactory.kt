package app.device.monitor

import com.pelnono.device.model.YHMonitors

/**
 * @Description 监控工厂
 */
class MonitorFactory {
    /**
     * 创建监控对象
     * @return [YHMonitors]
     */
    fun createMonitors(): YHMonitors {
        // Returns a new instance on every call; nothing is cached.
        return YHMonitors()
    }
}
