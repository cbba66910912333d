/*
 * Pairs one fetched ad object with the AdGetter that requested it and the AdDisplayer that can
 * show it. equals is value-style over all three fields.
 */
package app.ad;

import kotlin.jvm.internal.Intrinsics;

/**
 * 处理结果
 */
public final class AdThings {
    /**
     * 获取的广告对象
     */
    public Object adObj;
    /**
     * 广告获取参数
     */
    public AdGetter adGetter;
    /**
     * 广告显示方法
     */
    public AdDisplayer adre;

    public AdThings(Object adObj, AdGetter adGetter, AdDisplayer adre) {
        // adGetter and adre are checked for null here, and the message for the first names it
        // AdGetter. adObj is not checked and may be null.
        Intrinsics.checkNotNullParameter(adGetter, "AdGetter");
        Intrinsics.checkNotNullParameter(adre, "adre");
        this.adObj = adObj;
        this.adGetter = adGetter;
        this.adre = adre;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AdThings(AdObj=").append(adObj).append(", AdGetter=").append(adGetter)
                .append(", adre=").append(adre).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdThings)) {
            return false;
        }
        AdThings that = (AdThings) other;
        // These comparisons are null-aware, so two null adObj values count as equal.
        if (!Intrinsics.areEqual(adObj, that.adObj)) {
            return false;
        }
        if (!Intrinsics.areEqual(adGetter, that.adGetter)) {
            return false;
        }
        if (!Intrinsics.areEqual(adre, that.adre)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode is called on each field directly. So adObj must be non-null before this object
        // is hashed, even though the constructor accepts null.
        int result = adObj.hashCode() * 31;
        int withGetter = (adGetter.hashCode() + result) * 31;
        return adre.hashCode() + withGetter;
    }
}
