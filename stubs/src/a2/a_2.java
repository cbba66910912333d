/* Stand-in for the Google Mobile Ads SDK (not served), under the minified name this app uses: plain code written from its calls. */
package a2;

/** An ad error: why a full-screen ad could not be shown. */
public class a_2 {
    public final String message;

    public a_2(String message) {
        this.message = message;
    }
}
