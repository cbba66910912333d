/* Stand-in for the Google Mobile Ads SDK (not served), under the minified name this app uses: plain code written from its calls. */
package a2;

/** A banner size in dp; e is the largest height and d marks an inline adaptive size. */
public final class g_2 {
    public final int width;
    public final int height;
    public int e;
    public boolean d;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
