/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package j3;

/** A marker type the SDK's adapters carry. */
public interface aq2 {
}
