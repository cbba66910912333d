/*
 * Deferred computation of a Java type parameter's erased upper bound: the constructor only
 * captures the resolver, parameter, Java type, attributes and type constructor, and invoke does
 * the work. invoke asks the resolver's TypeParameterUpperBoundEraser for the bound, passing
 * whether the Java type is raw and the attributes with defaultType swapped for the classifier's
 * default type. invoke keeps no cache of its own, so each call repeats the lookup.
 */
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

public final class TypeParameterUpperBound extends Lambda<KotlinType> implements Function0<KotlinType> {
    public final JavaTypeAttributes attributes;
    public final JavaTypeResolver owner;
    public final TypeParameterDescriptor typeParameter;
    public final JavaClassifierType javaType;
    public final TypeConstructor typeConstructor;

    public TypeParameterUpperBound(JavaTypeResolver owner, TypeParameterDescriptor typeParameter, JavaClassifierType javaType, JavaTypeAttributes javaTypeAttributes, TypeConstructor typeConstructor) {
        // Arity 0, matching the no-argument invoke of Function0.
        super(0);
        this.owner = owner;
        this.typeParameter = typeParameter;
        this.javaType = javaType;
        this.attributes = javaTypeAttributes;
        this.typeConstructor = typeConstructor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final KotlinType invoke() {
        // Read from owner at invoke time, so the eraser in place when the lambda runs is the one
        // used.
        TypeParameterUpperBoundEraser eraser = this.owner.typeParameterUpperBoundEraser;
        TypeParameterDescriptor parameter = this.typeParameter;
        boolean isRaw = this.javaType.isRaw();
        JavaTypeAttributes baseAttributes = this.attributes;
        // Looked up on each invoke rather than captured at construction.
        ClassifierDescriptor classifier = this.typeConstructor.getDeclarationDescriptor();
        // Mask 15 = 1+2+4+8 keeps usage, flexibility, annotation flag and visited set. Only
        // defaultType is replaced, and it becomes null when getDeclarationDescriptor() returns no classifier.
        KotlinType upperBound = eraser.getErasedUpperBound(parameter, isRaw, JavaTypeAttributes.copyWith(baseAttributes, 0, null, classifier != null ? classifier.getDefaultType() : null, 15));
        // Throws NullPointerException if the eraser returns null.
        Intrinsics.checkNotNullExpressionValue(upperBound, "typeParameterUpperBoundE\u2026efaultType)\n            )");
        return upperBound;
    }
}
