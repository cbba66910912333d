/* Stand-in for an internal of the Google Mobile Ads SDK (not served), under the minified name this app uses: the type and the members it calls. */
package j3;

import org.json.JSONObject;

/** Converts between a value and its JSON form. */
public interface o00 {
    JSONObject e(Object value);

    Object g(JSONObject json);
}
