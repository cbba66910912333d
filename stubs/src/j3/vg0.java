/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package j3;

/** A provider picked by kind. */
public final class vg0 {
    public final int kind;

    public vg0(int kind) {
        this.kind = kind;
    }
}
