/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package o3;

/** A flag set; F() and I() read its values, none set here. */
public final class na {
    public static final na z = new na();

    public na zza_4() {
        return this;
    }

    public long F() {
        return 0L;
    }

    public Object I() {
        return null;
    }
}
