/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package i2;

import j3.br;

/** The client's shared state; c reads flags, here each flag's default value. */
public final class p_2 {
    public static final p_2 d = new p_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(br flag) {
            return flag.value;
        }
    }
}
