/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate: test passes the value to the stored
 * function and unboxes what it returns as a Boolean.
 */
package app.calibration;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a function to Predicate. Variants 4 and 8 cast it to androidx.room.DispatchFunction; all others call it
 * as it is.
 */
public final class CallbackPredicate implements Predicate {
    /**
     * Chooses the switch branch in test; any value outside 0 to 8, negatives included, goes to the
     * default branch.
     */
    public final int variant;
    public final Function1 function;

    public CallbackPredicate(int variant, Function1 function) {
        this.variant = variant;
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object value) {
        switch (this.variant) {
            case 0:
                // The function must return a Boolean: any other type throws ClassCastException,
                // and null throws NullPointerException on unboxing.
                return ((Boolean) this.function.invoke(value)).booleanValue();
            case 1:
                return ((Boolean) this.function.invoke(value)).booleanValue();
            case 2:
                return ((Boolean) this.function.invoke(value)).booleanValue();
            case 3:
                return ((Boolean) this.function.invoke(value)).booleanValue();
            case 4:
                // If the stored function is not a DispatchFunction, this cast throws
                // ClassCastException before the function runs.
                return ((Boolean) ((androidx.room.DispatchFunction) this.function).invoke(value)).booleanValue();
            case 5:
                return ((Boolean) this.function.invoke(value)).booleanValue();
            case 6:
                return ((Boolean) this.function.invoke(value)).booleanValue();
            case 7:
                return ((Boolean) this.function.invoke(value)).booleanValue();
            case 8:
                return ((Boolean) ((androidx.room.DispatchFunction) this.function).invoke(value)).booleanValue();
            default:
                return ((Boolean) this.function.invoke(value)).booleanValue();
        }
    }
}
