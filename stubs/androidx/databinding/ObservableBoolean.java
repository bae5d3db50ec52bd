package androidx.databinding;

/**
 * Stand-in for androidx.databinding.ObservableBoolean (databinding-runtime, not served by any
 * registry): a boolean that tells its callbacks when it changes.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
