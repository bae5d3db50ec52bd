/*
 * A Completable that runs its Action once per subscription and signals either completion or the
 * action's error, sending neither once the subscriber has disposed.
 */
package rx.complete;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;

public final class CompletableFromAction extends Completable {
    final Action action;

    public CompletableFromAction(Action action) {
        this.action = action;
    }

    @Override
    protected void subscribeActual(CompletableObserver emitter) {
        Disposable d = Disposables.empty();
        // onSubscribe comes before run so the observer can dispose while the action executes;
        // disposing does not stop the action, it only suppresses the final signal.
        emitter.onSubscribe(d);
        try {
            action.run();
        } catch (Throwable ex) {
            // Fatal errors such as virtual machine errors are rethrown here rather than delivered
            // to the observer.
            Exceptions.throwIfFatal(ex);
            if (!d.isDisposed()) {
                emitter.onError(ex);
            } else {
                // already disposed: the error can no longer be delivered to the observer
                RxJavaPlugins.onError(ex);
            }
            return;
        }
        if (!d.isDisposed()) {
            emitter.onComplete();
        }
    }
}
