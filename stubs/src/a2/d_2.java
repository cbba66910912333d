/* Stand-in for the Google Mobile Ads SDK (not served), under the minified name this app uses: plain code written from its calls. */
package a2;

/** Full-screen content callback: a() dismissed, c() failed to show, d() shown. */
public abstract class d_2 {
    public void a() {
    }

    public void c(a_2 adError) {
    }

    public void d() {
    }
}
