package androidx.databinding;

/**
 * Stand-in for androidx.databinding.ObservableInt (databinding-runtime, not served by any
 * registry): an int that tells its callbacks when it changes.
 */
public class ObservableInt extends BaseObservable {
    private int value;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
