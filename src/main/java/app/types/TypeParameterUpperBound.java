package app.types;

import app.types.JavaTypeResolver;
import app.types.TypeParameterUpperBoundEraser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

/**
 * Zero-argument function that resolves a type parameter's upper bound each time it is invoked.
 */
public final class TypeParameterUpperBound extends Lambda<KotlinType> implements Function0<KotlinType> {
    public final JavaTypeAttributes attributes;
    public final JavaTypeResolver owner;
    public final TypeParameterDescriptor typeParameter;
    public final JavaClassifierType upperBoundForInflexible;
    public final TypeConstructor upperBoundTypes;

    public TypeParameterUpperBound(JavaTypeResolver owner, TypeParameterDescriptor typeParameter, JavaClassifierType upperBoundForInflexible, JavaTypeAttributes javaTypeAttributes, TypeConstructor upperBoundTypes) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = owner;
        this.typeParameter = typeParameter;
        this.upperBoundForInflexible = upperBoundForInflexible;
        this.attributes = javaTypeAttributes;
        this.upperBoundTypes = upperBoundTypes;
    }

    @Override // kotlin.jvm.functions.Function0
    public final KotlinType invoke() {
        TypeParameterUpperBoundEraser upperBoundResolver = this.owner.c;
        TypeParameterDescriptor parameter = this.typeParameter;
        boolean inflexible = this.upperBoundForInflexible.isRaw();
        JavaTypeAttributes baseAttributes = this.attributes;
        ClassifierDescriptor classifier = this.upperBoundTypes.getDeclarationDescriptor();
        // Mask 15 = 1+2+4+8 keeps usage, flexibility, annotation flag and visited set. Only
        // defaultType is replaced, and it becomes null when getDeclarationDescriptor() returns no classifier.
        KotlinType upperBound = upperBoundResolver.b(parameter, inflexible, JavaTypeAttributes.copyWith(baseAttributes, 0, null, classifier != null ? classifier.getDefaultType() : null, 15));
        // Throws NullPointerException if the resolver returns null.
        Intrinsics.checkNotNullExpressionValue(upperBound, "typeParameterUpperBoundE\u2026efaultType)\n            )");
        return upperBound;
    }
}
