/*
 * Wraps an AssistStrategy so a callback runs only when shouldAssistStrategy returns true;
 * otherwise the callback is skipped and a fixed message is logged.
 */
package app.assist.gate

import app.assist.AssistStrategy
import com.pelnono.base.extensions.printWoodyMsg

/**
 * 通过策略对象来决定是否执行当前代码。
 */
class AssistGate(
    /*通过策略对象来决定是否执行当前代码*/
    private val assistStrategy: AssistStrategy
) {
    /**
     * 通过策略对象来决定是否执行当前代码
     * @param onResponse 策略许可则回调当前函数
     */
    fun runIfAssistAllowed(onResponse: (() -> Unit)?) {
        if (assistStrategy.shouldAssistStrategy()) {
            // A null callback is accepted; with approval granted, nothing runs and nothing is
            // logged.
            onResponse?.invoke()
        } else {
            "这个策略不迁移:".printWoodyMsg()
        }
    }
}
