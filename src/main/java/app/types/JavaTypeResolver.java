package app.types;

/**
 * The Java type resolver that TypeParameterUpperBound belongs to, with the eraser of type
 * parameter upper bounds it uses.
 */
public final class JavaTypeResolver {
    public final TypeParameterUpperBoundEraser typeParameterUpperBoundEraser;

    public JavaTypeResolver(TypeParameterUpperBoundEraser typeParameterUpperBoundEraser) {
        this.typeParameterUpperBoundEraser = typeParameterUpperBoundEraser;
    }
}
