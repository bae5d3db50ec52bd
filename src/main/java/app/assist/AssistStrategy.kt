/*
 * Single-method contract that AssistGate asks before running a guarded callback.
 */
package app.assist

/** 辅助策略。 */
interface AssistStrategy {
    fun shouldAssistStrategy(): Boolean
}
