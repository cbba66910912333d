/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package p8.a_2;

/** A marker the SDK's callbacks carry. */
public interface c_2 {
}
