package app.listeners;

/**
 * Adapts an object to w1.b_2.a_2.
 */
public final class ExecutableWrapper implements w1.b_2.a_2 {
    public final Object target;

    public ExecutableWrapper(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object execute() {
        // Target must be a v1.d_2, or this throws ClassCastException.
        return ((v1.d_2)target).e();
    }
}
