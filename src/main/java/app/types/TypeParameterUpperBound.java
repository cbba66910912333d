package app.types;

import app.types.c_2;
import app.types.g_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import t6.h_2;
import t6.y0_2;

import i7.j_2;

import i8.a0_2;
import i8.w0_2;

/**
 * Zero-argument function that resolves a type parameter's upper bound each time it is invoked.
 */
public final class TypeParameterUpperBound extends Lambda<a0_2> implements Function0<a0_2> {
    public final JavaTypeAttributes attributes;
    public final c_2 owner;
    public final y0_2 typeParameter;
    public final j_2 upperBoundForInflexible;
    public final w0_2 upperBoundTypes;

    public TypeParameterUpperBound(c_2 owner, y0_2 typeParameter, j_2 upperBoundForInflexible, JavaTypeAttributes javaTypeAttributes, w0_2 upperBoundTypes) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = owner;
        this.typeParameter = typeParameter;
        this.upperBoundForInflexible = upperBoundForInflexible;
        this.attributes = javaTypeAttributes;
        this.upperBoundTypes = upperBoundTypes;
    }

    @Override // kotlin.jvm.functions.Function0
    public final a0_2 invoke() {
        g_2 upperBoundResolver = this.owner.c;
        y0_2 parameter = this.typeParameter;
        boolean inflexible = this.upperBoundForInflexible.y();
        JavaTypeAttributes baseAttributes = this.attributes;
        h_2 classifier = this.upperBoundTypes.q();
        // Mask 15 = 1+2+4+8 keeps usage, flexibility, annotation flag and visited set. Only
        // defaultType is replaced, and it becomes null when q() returns no classifier.
        a0_2 upperBound = upperBoundResolver.b(parameter, inflexible, JavaTypeAttributes.copyWith(baseAttributes, 0, null, classifier != null ? classifier.u() : null, 15));
        // Throws NullPointerException if the resolver returns null.
        Intrinsics.checkNotNullExpressionValue(upperBound, "typeParameterUpperBoundE\u2026efaultType)\n            )");
        return upperBound;
    }
}
