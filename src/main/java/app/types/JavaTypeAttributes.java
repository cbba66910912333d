/*
 * Immutable set of attributes for resolving a Java type: how the type is used, its flexibility,
 * whether it is for an annotation parameter, the type parameters already visited and a default
 * type. The two int fields hold 1-based positions in TypeUsage.values() and
 * JavaTypeFlexibility.values(), as toString shows. New instances come from the full constructor, a
 * mask constructor and copyWith, where mask bits choose which fields come from arguments and which
 * are copied; equals and hashCode cover all five fields.
 */
package app.types;

import util.UnboxedEnums;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeUsage;

import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public final class JavaTypeAttributes {
    public final SimpleType defaultType;
    public final int flexibility;
    public final boolean isForAnnotationParameter;
    public final int howThisTypeIsUsed;
    public final Set<TypeParameterDescriptor> visitedTypeParameters;

    /**
     * Mask bit 2 sets flexibility to 1, otherwise 0. Bit 4 forces the
     * annotation flag false, bit 8 drops the set, and defaultType is always null.
     */
    public JavaTypeAttributes(int howThisTypeIsUsed, boolean isForAnnotationParameter, Set visitedTypeParameters, int mask) {
        // Example: mask 6 gives flexibility 1, the annotation flag false and keeps the passed set;
        // mask 0 gives flexibility 0 and keeps both arguments.
        this(howThisTypeIsUsed, (mask & 2) != 0 ? 1 : 0, (mask & 4) != 0 ? false : isForAnnotationParameter, (mask & 8) != 0 ? null : visitedTypeParameters, null);
    }

    /**
     * Each set mask bit copies that field from javaTypeAttributes instead of the argument: 1
     * usage, 2 flexibility, 4 annotation flag, 8 visited set, 16 defaultType. Usage and the
     * annotation flag have no argument, so a clear bit 1 gives usage 0 and a clear bit 4 gives
     * false.
     */
    public static JavaTypeAttributes copyWith(JavaTypeAttributes javaTypeAttributes, int flexibility, Set visitedTypeParameters, SimpleType defaultType, int mask) {
        int usage = (mask & 1) != 0 ? javaTypeAttributes.howThisTypeIsUsed : 0;
        int newFlexibility = (mask & 2) != 0 ? javaTypeAttributes.flexibility : flexibility;
        boolean forAnnotationParameter = (mask & 4) != 0 ? javaTypeAttributes.isForAnnotationParameter : false;
        if ((mask & 8) != 0) {
            visitedTypeParameters = javaTypeAttributes.visitedTypeParameters;
        }
        Set<TypeParameterDescriptor> typeParameters = visitedTypeParameters;
        if ((mask & 16) != 0) {
            defaultType = javaTypeAttributes.defaultType;
        }
        // With mask 0 no field of the source is read above, so this is where a null source is
        // first rejected.
        Objects.requireNonNull(javaTypeAttributes);
        UnboxedEnums.checkNotNull(usage, "howThisTypeIsUsed");
        UnboxedEnums.checkNotNull(newFlexibility, "flexibility");
        return new JavaTypeAttributes(usage, newFlexibility, forAnnotationParameter, typeParameters, defaultType);
    }

    public final JavaTypeAttributes withFlexibility(int flexibility) {
        UnboxedEnums.checkNotNull(flexibility, "flexibility");
        // 29 = 1+4+8+16 keeps every field except flexibility, which is replaced.
        return copyWith(this, flexibility, null, null, 29);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JavaTypeAttributes)) {
            return false;
        }
        JavaTypeAttributes javaTypeAttributes = (JavaTypeAttributes) obj;
        // The set and defaultType compare through areEqual, which treats two nulls as equal.
        return this.howThisTypeIsUsed == javaTypeAttributes.howThisTypeIsUsed && this.flexibility == javaTypeAttributes.flexibility && this.isForAnnotationParameter == javaTypeAttributes.isForAnnotationParameter && Intrinsics.areEqual(this.visitedTypeParameters, javaTypeAttributes.visitedTypeParameters) && Intrinsics.areEqual(this.defaultType, javaTypeAttributes.defaultType);
    }

    @Override
    public final int hashCode() {
        // Example: usage 2, flexibility 1, flag true, null set and null defaultType give 961 here,
        // then (961+1)*31 = 29822, then 29822*31 = 924482, plus 0.
        int hash = ((this.flexibility - 1) + ((this.howThisTypeIsUsed - 1) * 31)) * 31;
        int flag = 1;
        boolean forAnnotationParameter = this.isForAnnotationParameter;
        // Leaves flag at 1 when the annotation flag is true and sets it to 0 otherwise.
        if (!forAnnotationParameter) {
            flag = forAnnotationParameter ? 1 : 0;
        }
        int withFlag = (hash + flag) * 31;
        int typeHash = 0;
        Set<TypeParameterDescriptor> set = this.visitedTypeParameters;
        int hashCode = (withFlag + (set != null ? set.hashCode() : 0)) * 31;
        KotlinType type = this.defaultType;
        if (type != null) {
            typeHash = type.hashCode();
        }
        return hashCode + typeHash;
    }

    @Override
    public final String toString() {
        // An int field outside 1 to the enum's value count throws ArrayIndexOutOfBoundsException
        // here.
        return new StringBuilder("JavaTypeAttributes(howThisTypeIsUsed=").append(TypeUsage.values()[this.howThisTypeIsUsed - 1])
                .append(", flexibility=").append(JavaTypeFlexibility.values()[this.flexibility - 1]).append(", isForAnnotationParameter=").append(this.isForAnnotationParameter)
                .append(", visitedTypeParameters=").append(this.visitedTypeParameters).append(", defaultType=").append(this.defaultType).append(')').toString();
    }

    /**
     * Every constructor path passes both int fields through UnboxedEnums.checkNotNull with their
     * field names before storing them.
     */
    public JavaTypeAttributes(int howThisTypeIsUsed, int flexibility, boolean isForAnnotationParameter, Set visitedTypeParameters, SimpleType defaultType) {
        UnboxedEnums.checkNotNull(howThisTypeIsUsed, "howThisTypeIsUsed");
        UnboxedEnums.checkNotNull(flexibility, "flexibility");
        this.howThisTypeIsUsed = howThisTypeIsUsed;
        this.flexibility = flexibility;
        this.isForAnnotationParameter = isForAnnotationParameter;
        this.visitedTypeParameters = visitedTypeParameters;
        this.defaultType = defaultType;
    }
}
