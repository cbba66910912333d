/*
 * Tests JavaTypeAttributes and TypeParameterUpperBound. JavaTypeAttributes is a value class built
 * through a masked constructor and copied through copyWith, and it takes its enum fields as ints.
 * In both paths a set mask bit skips the argument for that field: the constructor then uses the
 * field's default, and copyWith keeps the source's value. TypeParameterUpperBound resolves a type
 * parameter's bound through the function given to a JavaTypeResolver. Kotlin reflection on
 * Comparable and String supplies a real type parameter T and a real String type for these checks.
 */
package fragments;

import static org.junit.Assert.*;

import app.types.*;

import java.util.*;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.*;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClassifierType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

import org.junit.Test;

public class TypesTest {
    /** The enums kept as ints: ordinal + 1. */
    private static final int SUPERTYPE = 1, COMMON = 2, INFLEXIBLE = 1, FLEXIBLE_LOWER_BOUND = 3;

    private static ClassDescriptor descriptor(Class<?> type) {
        return ((KClassImpl<?>) Reflection.getOrCreateKotlinClass(type)).getDescriptor();
    }

    /**
     * Comparable's one type parameter, used both in the visited sets and as the parameter whose
     * bound is resolved.
     */
    private static final TypeParameterDescriptor T = descriptor(Comparable.class).getDeclaredTypeParameters().get(0);
    private static final SimpleType STRING = descriptor(String.class).getDefaultType();

    @Test
    public void copiesKeepTheFieldsTheirMaskNames() {
        // Mask 2 leaves flexibility at its default, INFLEXIBLE, and takes the usage, flag and set
        // given here.
        JavaTypeAttributes attributes = new JavaTypeAttributes(COMMON, true, Set.of(T), 2);
        JavaTypeAttributes flexible = attributes.withFlexibility(FLEXIBLE_LOWER_BOUND);
        assertEquals("JavaTypeAttributes(howThisTypeIsUsed=COMMON, flexibility=FLEXIBLE_LOWER_BOUND, isForAnnotationParameter=true, "
                + "visitedTypeParameters=" + Set.of(T) + ", defaultType=null)", flexible.toString());
        // Mask 15 keeps the first four fields from attributes and takes only defaultType from the
        // arguments, so the 0 and null passed here are ignored.
        JavaTypeAttributes typed = JavaTypeAttributes.copyWith(attributes, 0, null, STRING, 15);
        assertSame(STRING, typed.defaultType);
        // Copying back with a null defaultType undoes the step above, so equals and hashCode must
        // agree with the original field by field.
        JavaTypeAttributes untyped = JavaTypeAttributes.copyWith(typed, 0, null, null, 15);
        assertEquals(attributes, untyped);
        assertEquals(attributes.hashCode(), untyped.hashCode());
        assertNotEquals(attributes, typed);
        assertNotEquals(attributes, flexible);
    }

    @Test
    public void maskBitsDropOrClearFields() {
        // Bits 4 and 8 drop the annotation flag to false and the set to null, so the true and
        // Set.of(T) given here are ignored.
        JavaTypeAttributes attributes = new JavaTypeAttributes(SUPERTYPE, true, Set.of(T), 2 | 4 | 8);
        assertEquals(new JavaTypeAttributes(SUPERTYPE, INFLEXIBLE, false, null, null), attributes);
        // Only usage is kept: the others take the arguments, false for the annotation flag.
        assertEquals(new JavaTypeAttributes(SUPERTYPE, FLEXIBLE_LOWER_BOUND, false, Set.of(T), STRING),
                JavaTypeAttributes.copyWith(attributes, FLEXIBLE_LOWER_BOUND, Set.of(T), STRING, 1));
        // 0 stands for a null enum and is refused.
        assertThrows("flexibility", NullPointerException.class, () -> new JavaTypeAttributes(SUPERTYPE, true, null, 0));
        // Mask 0 keeps nothing from the source, and copyWith is given no usage, so usage would be
        // null.
        assertThrows("howThisTypeIsUsed", NullPointerException.class, () -> JavaTypeAttributes.copyWith(attributes, INFLEXIBLE, null, null, 0));
    }

    @Test
    public void upperBoundIsResolvedWithTheClassifiersDefaultType() {
        List<Object> calls = new ArrayList<>();
        // The function records its three arguments and returns STRING, which shows what the bound
        // passes in.
        JavaTypeResolver owner = new JavaTypeResolver((parameter, isRaw, attributes) -> {
            calls.addAll(List.of(parameter, isRaw, attributes));
            return STRING;
        });
        JavaTypeAttributes attributes = new JavaTypeAttributes(COMMON, false, Set.of(T), 2);
        // A generic class used without arguments is a raw type.
        TypeParameterUpperBound bound = new TypeParameterUpperBound(owner, T, new ReflectJavaClassifierType(List.class),
                attributes, STRING.getConstructor());
        assertSame(STRING, bound.invoke());
        // isRaw is true because List is generic but is given no arguments. The attributes passed
        // along are the originals with defaultType set to STRING.
        assertEquals(List.of(T, true, JavaTypeAttributes.copyWith(attributes, 0, null, STRING, 15)), calls);
        TypeParameterUpperBound unresolved = new TypeParameterUpperBound(new JavaTypeResolver((parameter, isRaw, a) -> null), T,
                new ReflectJavaClassifierType(String.class), attributes, STRING.getConstructor());
        // String is not generic, and a resolver that answers null makes invoke throw instead of
        // returning null.
        assertThrows(NullPointerException.class, unresolved::invoke);
    }
}
