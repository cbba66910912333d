/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package j3;

/** A flag with its default value. */
public final class br {
    public final Object value;

    public br(Object value) {
        this.value = value;
    }
}
