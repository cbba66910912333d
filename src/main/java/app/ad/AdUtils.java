/*
 * Groups unrelated static helpers: reading the google_app_id string resource, Kotlin reflection
 * type utilities, sRGB and linear colour conversion for ARGB interpolation, and small array and
 * StringBuilder helpers. The type helpers call each other. getAbbreviatedSimple and
 * getAbbreviatedType try makeDefinitelyNotNull and then flexibleAbbreviation, which passes
 * nullable supertypes back into getAbbreviatedSimple. containsSpecialType and containsSpecialClass
 * recurse through type-parameter upper bounds. interpolateColor relies on srgbToLinear and
 * linearToSrgb being inverse curves. None of the static helpers keeps state.
 */
package app.ad;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.ads.initialization.InitializationStatus;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.AbbreviatedType;
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType;
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Objects;

import o3.na;

import s3.f1_2;
import s3.h1_2;
import s3.i1_2;
import s3.t2_2;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlinx.coroutines.internal.Symbol;

import util.UnboxedEnums;

public final class AdUtils implements InitializationStatus, f1_2 {
    /**
     * DEFAULT and ALTERNATE are separate instances of a class with no instance fields, so they
     * behave alike.
     */
    public static final AdUtils DEFAULT = new AdUtils();
    public static final AdUtils ALTERNATE = new AdUtils();
    /**
     * A Symbol is matched by reference, so only this exact instance counts as NO_DECISION.
     */
    public static final Symbol NO_DECISION = new Symbol("NO_DECISION");

    /**
     * Builds a multi-line dump: the constructor, then an fqName and javaClass line pair for each
     * descriptor, following getContainingDeclaration() until null.
     */
    public static final String describeType(TypeConstructor constructor) {
        StringBuilder builder = new StringBuilder();
        // Three header lines come first, before any descriptor lines.
        appendLine("type: " + constructor, builder);
        appendLine("hashCode: " + constructor.hashCode(), builder);
        appendLine("javaClass: " + constructor.getClass().getCanonicalName(), builder);
        // Walks outward from the constructor's own descriptor through each containing declaration
        // until one returns null. A constructor with no descriptor yields only the three header
        // lines.
        for (DeclarationDescriptor descriptor = constructor.getDeclarationDescriptor(); descriptor != null; descriptor = descriptor.getContainingDeclaration()) {
            StringBuilder line = new StringBuilder("fqName: ");
            // FQ_NAMES_IN_TYPES renders the descriptor with fully qualified names.
            line.append(DescriptorRenderer.FQ_NAMES_IN_TYPES.render(descriptor));
            appendLine(line.toString(), builder);
            appendLine("javaClass: " + descriptor.getClass().getCanonicalName(), builder);
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }

    /**
     * Returns null unless the constructor is an IntersectionTypeConstructor and at least one supertype passed TypeUtils.isNullableType and
     * was replaced.
     */
    public static final SimpleType flexibleAbbreviation(KotlinType type) {
        IntersectionTypeConstructor intersection;
        TypeConstructor constructor = type.getConstructor();
        if (constructor instanceof IntersectionTypeConstructor) {
            intersection = (IntersectionTypeConstructor) constructor;
        } else {
            intersection = null;
        }
        // Only intersection types are handled; any other constructor returns null at once.
        if (intersection == null) {
            return null;
        }
        Iterable supertypes = intersection.getSupertypes();
        // The list is presized to the supertype count when the Iterable is a Collection, and to 10
        // otherwise.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(supertypes, 10));
        boolean changed = false;
        for (KotlinType supertype : (Iterable<KotlinType>) supertypes) {
            // Each nullable supertype is made non-null through getAbbreviatedSimple, which can
            // call back into this method for a nested intersection. Non-nullable supertypes are
            // kept unchanged.
            if (TypeUtils.isNullableType(supertype)) {
                supertype = getAbbreviatedSimple(supertype.unwrap(), false);
                changed = true;
            }
            list.add(supertype);
        }
        IntersectionTypeConstructor replaced = null;
        if (changed) {
            KotlinType alternative = intersection.getAlternativeType();
            if (alternative != null) {
                // The alternative type, if present, is made non-null under the same rule, and a
                // non-nullable alternative is kept as is.
                if (TypeUtils.isNullableType(alternative)) {
                    alternative = getAbbreviatedSimple(alternative.unwrap(), false);
                }
            } else {
                alternative = null;
            }
            // LinkedHashSet keeps the supertypes in their original order and drops any two that
            // became equal after replacement.
            LinkedHashSet set = new LinkedHashSet(list);
            replaced = new IntersectionTypeConstructor(set);
            // The alternative type, abbreviated when needed, carries over to the new IntersectionTypeConstructor.
            replaced = replaced.setAlternative(alternative);
        }
        if (replaced == null) {
            return null;
        }
        // Builds a SimpleType from the rebuilt constructor.
        return replaced.createType();
    }

    /**
     * Mutually recursive with containsSpecialClass through TypeParameterDescriptor classifiers.
     */
    public static final boolean containsSpecialType(KotlinType type) {
        boolean matches;
        ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
        // An inline class counts unless its fully qualified name equals
        // StandardNames.RESULT_FQ_NAME.
        if (classifier != null && InlineClassesUtilsKt.isInlineClass(classifier) && !Intrinsics.areEqual(DescriptorUtilsKt.getFqNameSafe(classifier), StandardNames.RESULT_FQ_NAME)) {
            matches = true;
        } else {
            matches = false;
        }
        if (matches) {
            return true;
        }
        // When the type is not a qualifying inline class itself, the check moves to a type
        // parameter's bound.
        return containsSpecialClass(type);
    }

    /**
     * Looks up a string resource named google_app_id in the given package; a null or empty
     * packageName is first replaced by t2_2.a(context). Returns null when getIdentifier gives 0,
     * which it does when no such resource exists. Also returns null when reading the resource
     * throws NotFoundException.
     */
    public static String getGoogleAppId(Context context, String packageName) {
        // A null context throws NullPointerException with the message null reference.
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(packageName)) {
            packageName = t2_2.a(context);
        }
        int identifier = resources.getIdentifier("google_app_id", "string", packageName);
        if (identifier != 0) {
            try {
                return resources.getString(identifier);
            } catch (Resources.NotFoundException ignored) {
                return null;
            }
        }
        return null;
    }

    @Override // s3.f1_2
    public Object zza_2() {
        h1_2 flags = i1_2.b;
        return (int) na.z.zza_4().F();
    }

    /**
     * Returns true only when the classifier is a type parameter whose representative upper bound
     * passes containsSpecialType. For example, T bounded by a qualifying inline class gives true,
     * while a plain class gives false.
     */
    public static final boolean containsSpecialClass(KotlinType type) {
        ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
        if (classifier instanceof TypeParameterDescriptor) {
            return containsSpecialType(TypeUtilsKt.getRepresentativeUpperBound((TypeParameterDescriptor) classifier));
        }
        return false;
    }

    /**
     * Tries DefinitelyNotNullType.Companion.makeDefinitelyNotNull, then flexibleAbbreviation, and falls back to makeNullableAsSpecified(false) when both give null.
     */
    public static final UnwrappedType getAbbreviatedSimple(UnwrappedType type, boolean nullable) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        // The nullable argument only reaches makeDefinitelyNotNull; the final fallback always
        // passes false.
        UnwrappedType result = DefinitelyNotNullType.Companion.makeDefinitelyNotNull(type, nullable, false);
        if (result == null) {
            // Reached when makeDefinitelyNotNull gives null. An intersection type is then rebuilt
            // with non-null parts, and any other constructor also gives null here, which leads to
            // the last step.
            result = flexibleAbbreviation(type);
            if (result == null) {
                return type.makeNullableAsSpecified(false);
            }
            return result;
        }
        return result;
    }

    /**
     * Same order as getAbbreviatedSimple, falling back to makeNullableAsSpecified(false).
     */
    public static final SimpleType getAbbreviatedType(SimpleType type, boolean nullable) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        SimpleType result = DefinitelyNotNullType.Companion.makeDefinitelyNotNull(type, nullable, false);
        if (result == null) {
            // flexibleAbbreviation returns a SimpleType, so its result fits this signature without
            // a cast.
            result = flexibleAbbreviation(type);
            if (result == null) {
                return type.makeNullableAsSpecified(false);
            }
            return result;
        }
        return result;
    }

    /**
     * Standard sRGB-to-linear curve for a channel in 0..1. It is linear at or below 0.04045, else
     * ((v + 0.055) / 1.055)^2.4, so 0.5 gives about 0.214.
     */
    public static float srgbToLinear(float value) {
        if (value <= 0.04045f) {
            return value / 12.92f;
        }
        return (float) Math.pow((value + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * Inverse of srgbToLinear, using float-rounded constants. It is linear at or below 0.0031308,
     * else 1.055 * v^(1/2.4) - 0.055, so 0.214 gives back about 0.5.
     */
    public static float linearToSrgb(float value) {
        if (value <= 0.0031308f) {
            return value * 12.92f;
        }
        return (float) (Math.pow(value, 0.4166666567325592d) * 1.0549999475479126d - 0.054999999701976776d);
    }

    /**
     * Clears one slot so the array no longer holds the element. An index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final void clearElement(Object[] array, int index) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        array[index] = null;
    }

    /**
     * Nulls slots from from, inclusive, to to, exclusive; from >= to does nothing. For example,
     * (arr, 2, 5) clears indices 2, 3 and 4.
     */
    public static final void clearRange(Object[] array, int from, int to) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        while (from < to) {
            array[from] = null;
            from++;
        }
    }

    public static final boolean isNotMode3(int mode) {
        UnboxedEnums.checkNotNull(mode, "<this>");
        // Returns true for every mode except 3.
        return mode != 3;
    }

    /**
     * Pairs the expanded type with its abbreviation through AbbreviatedType.
     */
    public static final SimpleType wrapAbbreviated(SimpleType type, SimpleType abbreviatedType) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Intrinsics.checkNotNullParameter(abbreviatedType, "abbreviatedType");
        // Types for which KotlinTypeKt.isError holds are returned without wrapping.
        if (KotlinTypeKt.isError(type)) {
            return type;
        }
        return new AbbreviatedType(type, abbreviatedType);
    }

    public static final Object[] newObjectArray(int capacity) {
        boolean valid;
        // Zero gives an empty array. A negative capacity throws IllegalArgumentException before
        // any allocation.
        if (capacity >= 0) {
            valid = true;
        } else {
            valid = false;
        }
        if (valid) {
            return new Object[capacity];
        }
        throw new IllegalArgumentException("capacity must be non-negative.".toString());
    }

    public static final Object[] copyOfArray(Object[] array, int newSize) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // Arrays.copyOf truncates when newSize is smaller and pads with nulls when it is larger.
        // For example, [a, b, c] copied to 2 gives [a, b], and to 4 gives [a, b, c, null].
        Object[] copy = Arrays.copyOf(array, newSize);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
        return copy;
    }

    /**
     * Appends the text and then a newline, and returns the same builder so calls can chain. The
     * text comes before the builder in the parameter list.
     */
    public static final StringBuilder appendLine(String text, StringBuilder builder) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        builder.append(text);
        builder.append('\n');
        return builder;
    }

    // 在线性色彩空间中按比例插值两个 ARGB 颜色
    public static int interpolateColor(float fraction, int startColor, int endColor) {
        // Identical colours short-circuit and return the start colour unchanged for any fraction.
        if (startColor == endColor) {
            return startColor;
        }
        // Each channel is taken with a shift and a 255 mask, so the sign bit of a high-alpha
        // colour does not leak into the value.
        float startA = ((startColor >> 24) & 255) / 255.0f;
        float startR = ((startColor >> 16) & 255) / 255.0f;
        // RGB channels are blended in linear light rather than as stored sRGB values. Black to
        // white at 0.5 gives linear 0.5, which maps back to about 0.735, that is 188 (0xBC) per
        // channel rather than 128.
        float startRLinear = srgbToLinear(startR);
        float startG = ((startColor >> 8) & 255) / 255.0f;
        float startGLinear = srgbToLinear(startG);
        float startB = (startColor & 255) / 255.0f;
        float startBLinear = srgbToLinear(startB);
        int endAlpha = (endColor >> 24) & 255;
        int endRed = (endColor >> 16) & 255;
        float endRLinear = srgbToLinear(endRed / 255.0f);
        float endG = ((endColor >> 8) & 255) / 255.0f;
        float endGLinear = srgbToLinear(endG);
        float endB = (endColor & 255) / 255.0f;
        float endBLinear = srgbToLinear(endB);
        float endA = endAlpha / 255.0f;
        // Alpha is interpolated directly, without the sRGB curve, and then scaled back to 0..255.
        float alpha = ((endA - startA) * fraction + startA) * 255.0f;
        float red = linearToSrgb((endRLinear - startRLinear) * fraction + startRLinear) * 255.0f;
        // Each channel is rounded and shifted into its own byte: blue at bit 0, green at 8, alpha
        // at 24 and red at 16. The channels share no bits, so the order of the ORs does not
        // matter.
        return (Math.round(linearToSrgb((endBLinear - startBLinear) * fraction + startBLinear) * 255.0f) << 0) | (Math.round(linearToSrgb((endGLinear - startGLinear) * fraction + startGLinear) * 255.0f) << 8) | (Math.round(alpha) << 24) | (Math.round(red) << 16);
    }

    /**
     * Walks the two parallel arrays up to the shorter length and returns the value at the first
     * key equal to key, with null matching null. For example, b in keys [a, b, b] returns
     * values[1]. Returns null when nothing matches, which looks the same as a mapped null value.
     */
    public static String lookupMapped(String key, String[] keys, String[] values) {
        int min = Math.min(keys.length, values.length);
        for (int i = 0; i < min; i++) {
            String candidate = keys[i];
            if ((key == null && candidate == null) || (key != null && key.equals(candidate))) {
                return values[i];
            }
        }
        return null;
    }
}
