package app.ad;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import i8.a0_2;
import i8.g1_2;
import i8.h0_2;
import i8.w0_2;
import i8.y_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Objects;

import o3.na;

import s3.f1_2;
import s3.h1_2;
import s3.i1_2;
import s3.t2_2;

import t6.y0_2;

import y8.s_2;

/**
 * DEFAULT and ALTERNATE are separate instances; the class keeps no instance state.
 */
public final class AdUtils implements g2.a_2, f1_2 {
    public static final AdUtils DEFAULT = new AdUtils();
    public static final AdUtils ALTERNATE = new AdUtils();
    public static final s_2 NO_DECISION = new s_2("NO_DECISION");

    /**
     * Builds a multi-line dump: the constructor, then an fqName and javaClass line pair for each
     * descriptor, following c_5() until null.
     */
    public static final String describeType(w0_2 constructor) {
        StringBuilder builder = new StringBuilder();
        appendLine("type: " + constructor, builder);
        appendLine("hashCode: " + constructor.hashCode(), builder);
        appendLine("javaClass: " + constructor.getClass().getCanonicalName(), builder);
        for (t6.k_2 descriptor = constructor.q(); descriptor != null; descriptor = descriptor.c_5()) {
            StringBuilder line = androidx.activity.d_2.a("fqName: ");
            line.append(t7.c_2.a_5.M(descriptor));
            appendLine(line.toString(), builder);
            appendLine("javaClass: " + descriptor.getClass().getCanonicalName(), builder);
        }
        String result = builder.toString();
        e6.k_2.h(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }

    /**
     * Returns null unless the constructor is a y_2 and at least one supertype passed g1_2.g and
     * was replaced.
     */
    public static final h0_2 flexibleAbbreviation(a0_2 type) {
        y_2 intersection;
        w0_2 constructor = type.N0();
        if (constructor instanceof y_2) {
            intersection = (y_2) constructor;
        } else {
            intersection = null;
        }
        if (intersection == null) {
            return null;
        }
        Iterable supertypes = intersection.b;
        ArrayList list = new ArrayList(t5.m_2.x(supertypes, 10));
        boolean changed = false;
        for (a0_2 supertype : (Iterable<a0_2>) supertypes) {
            if (g1_2.g(supertype)) {
                supertype = getAbbreviatedSimple(supertype.Q0(), false);
                changed = true;
            }
            list.add(supertype);
        }
        y_2 replaced = null;
        if (changed) {
            a0_2 alternative = intersection.a;
            if (alternative != null) {
                if (g1_2.g(alternative)) {
                    alternative = getAbbreviatedSimple(alternative.Q0(), false);
                }
            } else {
                alternative = null;
            }
            list.isEmpty();
            // LinkedHashSet drops duplicate supertypes but keeps their first-seen order.
            LinkedHashSet set = new LinkedHashSet(list);
            set.hashCode();
            replaced = new y_2(set);
            // The alternative type, abbreviated when needed, carries over to the new y_2.
            replaced.a = alternative;
        }
        if (replaced == null) {
            return null;
        }
        return replaced.c();
    }

    /**
     * Mutually recursive with containsSpecialClass through y0_2 classifiers.
     */
    public static final boolean containsSpecialType(a0_2 type) {
        boolean matches;
        t6.h_2 classifier = type.N0().q();
        if (classifier != null && u7.i_2.b(classifier) && !e6.k_2.c(y7.a_2.g((t6.e) classifier), q6.j_2.f)) {
            matches = true;
        } else {
            matches = false;
        }
        if (matches) {
            return true;
        }
        return containsSpecialClass(type);
    }

    /**
     * A null or empty packageName falls back to t2_2's package; returns null when the
     * google_app_id string is missing.
     */
    public static String getGoogleAppId(Context context, String packageName) {
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(packageName)) {
            packageName = t2_2.a(context);
        }
        int identifier = resources.getIdentifier("google_app_id", "string", packageName);
        // getIdentifier returns 0 when no such resource exists.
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

    public static final boolean containsSpecialClass(a0_2 type) {
        t6.h_2 classifier = type.N0().q();
        if (classifier instanceof y0_2) {
            return containsSpecialType(h5.k_2.i((y0_2) classifier));
        }
        return false;
    }

    /**
     * Tries i8.o_2.B, then flexibleAbbreviation, and falls back to R0(false) when both give null.
     */
    public static final i8.i1_2 getAbbreviatedSimple(i8.i1_2 type, boolean nullable) {
        e6.k_2.i(type, "<this>");
        i8.i1_2 result = i8.o_2.B.a(type, nullable);
        if (result == null) {
            result = flexibleAbbreviation(type);
            if (result == null) {
                return type.R0(false);
            }
            return result;
        }
        return result;
    }

    /**
     * Same order as getAbbreviatedSimple, falling back to U0_2(false).
     */
    public static final h0_2 getAbbreviatedType(h0_2 type, boolean nullable) {
        e6.k_2.i(type, "<this>");
        h0_2 result = i8.o_2.B.a(type, nullable);
        if (result == null) {
            result = flexibleAbbreviation(type);
            if (result == null) {
                return type.U0_2(false);
            }
            return result;
        }
        return result;
    }

    /**
     * sRGB to linear: a linear segment up to 0.04045, then gamma 2.4. For example, 0.5 gives about
     * 0.214.
     */
    public static float srgbToLinear(float value) {
        if (value <= 0.04045f) {
            return value / 12.92f;
        }
        return (float) Math.pow((value + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * Inverse of srgbToLinear with exponent 1/2.4, so 0.214 maps back to about 0.5.
     */
    public static float linearToSrgb(float value) {
        if (value <= 0.0031308f) {
            return value * 12.92f;
        }
        return (float) (Math.pow(value, 0.4166666567325592d) * 1.0549999475479126d - 0.054999999701976776d);
    }

    public static final void clearElement(Object[] array, int index) {
        e6.k_2.i(array, "<this>");
        array[index] = null;
    }

    /**
     * Nulls slots from 'from' inclusive to 'to' exclusive; from >= to does nothing, and indices
     * outside the array throw.
     */
    public static final void clearRange(Object[] array, int from, int to) {
        e6.k_2.i(array, "<this>");
        while (from < to) {
            array[from] = null;
            from++;
        }
    }

    public static final boolean isNotMode3(int mode) {
        e6.j_2.a(mode, "<this>");
        // True for every mode except 3.
        return mode != 3;
    }

    public static final h0_2 wrapAbbreviated(h0_2 type, h0_2 abbreviatedType) {
        e6.k_2.i(type, "<this>");
        e6.k_2.i(abbreviatedType, "abbreviatedType");
        // Types for which s0.a_2.t holds are returned without wrapping.
        if (s0.a_2.t(type)) {
            return type;
        }
        return new i8.a_2(type, abbreviatedType);
    }

    public static final Object[] newObjectArray(int capacity) {
        boolean valid;
        // Zero gives an empty array; a negative capacity throws IllegalArgumentException.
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
        e6.k_2.i(array, "<this>");
        // Pads with nulls when growing and drops the tail when shrinking.
        Object[] copy = Arrays.copyOf(array, newSize);
        e6.k_2.h(copy, "copyOf(this, newSize)");
        return copy;
    }

    /**
     * Appends the text and '\n' and returns the same builder for chaining.
     */
    public static final StringBuilder appendLine(String text, StringBuilder builder) {
        e6.k_2.i(text, "<this>");
        builder.append(text);
        builder.append('\n');
        return builder;
    }

    // 在线性色彩空间中按比例插值两个 ARGB 颜色
    public static int interpolateColor(float fraction, int startColor, int endColor) {
        // Equal colors return unchanged, so no rounding from the round trip occurs.
        if (startColor == endColor) {
            return startColor;
        }
        float startA = ((startColor >> 24) & 255) / 255.0f;
        float startR = ((startColor >> 16) & 255) / 255.0f;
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
        // Alpha is blended directly, while R, G and B are blended in linear space and converted
        // back; halfway from black to white gives channels of about 188, not 128.
        float alpha = androidx.appcompat.graphics.drawable.a_2.b(endA, startA, fraction, startA) * 255.0f;
        float red = linearToSrgb(androidx.appcompat.graphics.drawable.a_2.b(endRLinear, startRLinear, fraction, startRLinear)) * 255.0f;
        // Reassembled as A<<24 | R<<16 | G<<8 | B.
        return (Math.round(linearToSrgb(androidx.appcompat.graphics.drawable.a_2.b(endBLinear, startBLinear, fraction, startBLinear)) * 255.0f) << 0) | (Math.round(linearToSrgb(androidx.appcompat.graphics.drawable.a_2.b(endGLinear, startGLinear, fraction, startGLinear)) * 255.0f) << 8) | (Math.round(alpha) << 24) | (Math.round(red) << 16);
    }

    /**
     * Returns values[i] for the first key that matches, with null matching null; pairs beyond the
     * shorter array are ignored, and no match gives null.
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
