package app.types;

/**
 * The Java type resolver that TypeParameterUpperBound belongs to; c is the resolver of type
 * parameter upper bounds it uses.
 */
public final class JavaTypeResolver {
    public final TypeParameterUpperBoundEraser c;

    public JavaTypeResolver(TypeParameterUpperBoundEraser upperBoundResolver) {
        this.c = upperBoundResolver;
    }
}
