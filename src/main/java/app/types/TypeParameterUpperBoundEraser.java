package app.types;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/** Resolves the upper bound of a type parameter, for a raw use or not, under the given attributes. */
public interface TypeParameterUpperBoundEraser {
    KotlinType getErasedUpperBound(TypeParameterDescriptor typeParameter, boolean isRaw, JavaTypeAttributes attributes);
}
