package rx.complete;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

import disposables.DetailRequest;
import disposables.DisposableFactory;
import exceptions.ExceptionUtils;
import functions.Action;
import plugins.ErrorHooks;

/**
 * Runs the action once per subscription, then completes or reports what the action threw.
 */
public final class CompletableFromAction extends Completable {
    final Action action;

    public CompletableFromAction(Action action) {
        this.action = action;
    }

    @Override
    protected void subscribeActual(CompletableObserver emitter) {
        DetailRequest d = DisposableFactory.create();
        // The observer subscribes before the action runs, so it can dispose during the run, and
        // both outcomes below honour that.
        emitter.onSubscribe(d);
        try {
            action.run();
        } catch (Throwable ex) {
            // Fatal errors are rethrown here instead of being passed to onError.
            ExceptionUtils.throwIfFatal(ex);
            if (!d.isDisposed()) {
                emitter.onError(ex);
            } else {
                // already disposed: the error can no longer be delivered to the observer
                ErrorHooks.onError(ex);
            }
            return;
        }
        if (!d.isDisposed()) {
            emitter.onComplete();
        }
    }
}
