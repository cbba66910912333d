/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package o3;

/** A flag set; g() reads its value, which is off here. */
public final class rb {
    public static final rb z = new rb();

    public rb zza_4() {
        return this;
    }

    public Object g() {
        return Boolean.FALSE;
    }
}
