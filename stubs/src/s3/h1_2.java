/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package s3;

/** The flag holder that must be initialized before flags are read. */
public final class h1_2 {
}
