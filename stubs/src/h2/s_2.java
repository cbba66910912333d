/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package h2;

/** The SDK's shared state; g reports caught exceptions, which go nowhere here. */
public final class s_2 {
    public static final s_2 C = new s_2();
    public final Reporter g = new Reporter();

    public static final class Reporter {
        public void g(Throwable error, String where) {
        }
    }
}
