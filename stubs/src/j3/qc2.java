/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package j3;

import java.security.Provider;

/** Makes a crypto engine for an algorithm, from a provider or from all installed ones. */
public interface qc2 {
    Object a(String algorithm, Provider provider);
}
