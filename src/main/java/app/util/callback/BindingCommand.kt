package app.util.callback

/**
 * What a bound view runs on its event: an Action, or a ValueCallback that gets the event's value.
 * Either execute does nothing when the command was made with the other kind.
 */
class BindingCommand<T> {
    private var action: Action? = null
    private var consumer: ValueCallback<T>? = null

    constructor(action: Action) {
        this.action = action
    }

    constructor(consumer: ValueCallback<T>) {
        this.consumer = consumer
    }

    fun execute() {
        action?.call()
    }

    fun execute(parameter: T) {
        consumer?.call(parameter)
    }
}
