/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package j3;

/** A pool picked by kind. */
public final class bv0 {
    public final int kind;

    public bv0(int kind) {
        this.kind = kind;
    }
}
