package app.types;

/**
 * The Java type resolver that TypeParameterUpperBound belongs to; c is the resolver of type
 * parameter upper bounds it uses.
 */
public final class c_2 {
    public final g_2 c;

    public c_2(g_2 upperBoundResolver) {
        this.c = upperBoundResolver;
    }
}
