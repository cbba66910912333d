/*
 * Describes one ad slot with five fields: whether it is enabled, the id string that
 * InterstitialAdProvider passes to InterstitialAd.load, a type string, a height used for sorting
 * and a local path. equals, hashCode and toString are value-style over all five fields, so two
 * instances with equal fields are interchangeable as map keys.
 */
package app.ad;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ad 获取参数
 */
public final class AdGetter {
    /**
     * 是否开启广告
     */
    public boolean openAd;
    /**
     * 广告 ID
     */
    public String adids;
    /**
     * 广告类型
     */
    public String type;
    /**
     * 广告高度，用于排序
     */
    public int height;
    public String localPath;

    public AdGetter(boolean openAd, String adids, String type, int height, String localPath) {
        this.openAd = openAd;
        this.adids = adids;
        this.type = type;
        this.height = height;
        this.localPath = localPath;
    }

    @Override
    public final int hashCode() {
        int openFlag = openAd ? 1 : 0;
        // openAd adds 1 when true and 0 when false, and the result is then multiplied by 31. Each
        // later field is added and multiplied by 31 in turn.
        int result = (openFlag != 0 ? 1 : openFlag) * 31;
        // adids, type and localPath must be non-null here because hashCode is called on each of
        // them directly, whereas equals accepts nulls through areEqual.
        int withAdids = (result + adids.hashCode()) * 31;
        int withHeight = ((withAdids + type.hashCode()) * 31 + height) * 31;
        return localPath.hashCode() + withHeight;
    }

    @Override
    public final String toString() {
        // The labels are shortened: openAD, t, h and local stand for openAd, type, height and
        // localPath.
        return new StringBuilder("AdGetter(openAD=").append(openAd)
                .append(", adids=").append(adids).append(", t=").append(type).append(", h=").append(height)
                .append(", local=").append(localPath).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdGetter)) {
            return false;
        }
        AdGetter that = (AdGetter) other;
        if (openAd != that.openAd) {
            return false;
        }
        if (!Intrinsics.areEqual(adids, that.adids)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, that.type)) {
            return false;
        }
        if (height != that.height) {
            return false;
        }
        if (!Intrinsics.areEqual(localPath, that.localPath)) {
            return false;
        }
        return true;
    }
}
