/*
 * Tests how RouteSelector chooses proxies, and its RouteList iterator, using OkHttp types. Each
 * select call builds an Address on port 80 with a ProxySelector that records every URI it is asked
 * about and returns a fixed answer. The tests can then check both the proxies the selector settles
 * on and whether it consulted the ProxySelector at all. hasMoreRoutes is driven by setting
 * nextProxyIndex and filling failedRoutes directly.
 */
package fragments;

import static org.junit.Assert.*;

import app.route.RouteSelector;

import java.io.IOException;
import java.net.*;
import java.util.*;

import javax.net.SocketFactory;

import okhttp3.*;
import okhttp3.Authenticator;
import okhttp3.EventListener;
import okhttp3.internal.connection.RouteDatabase;

import org.junit.Test;

public class RouteSelectorTest {
    private static final Proxy HTTP_PROXY = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.test", 8080));
    /**
     * URIs passed to the ProxySelector across all select calls in one test; their count shows
     * whether a selector was skipped.
     */
    private final List<URI> asked = new ArrayList<>();

    private RouteSelector select(String host, Proxy proxy, List<Proxy> answer) {
        ProxySelector selector = new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                asked.add(uri);
                return answer;
            }

            @Override public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        };
        Address address = new Address(host, 80, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null, Authenticator.NONE,
                proxy, List.of(Protocol.HTTP_1_1), List.of(ConnectionSpec.CLEARTEXT), selector);
        // This call's URL plays no part in the checks; the address built above is what gets
        // routed.
        Call call = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1/").build());
        return new RouteSelector(address, new RouteDatabase(), call, EventListener.NONE);
    }

    private static Route route(RouteSelector selector, Proxy proxy) {
        // Unresolved socket addresses keep these routes clear of DNS lookups.
        return new Route(selector.address, proxy, InetSocketAddress.createUnresolved("example.test", 80));
    }

    @Test
    public void takesTheSelectorsProxiesInOrder() {
        RouteSelector selector = select("example.test", null, List.of(HTTP_PROXY, Proxy.NO_PROXY));
        assertEquals(List.of(HTTP_PROXY, Proxy.NO_PROXY), selector.proxies);
        // The selector is asked once, with an http URI that leaves out the default port 80.
        assertEquals(List.of(URI.create("http://example.test/")), asked);
        assertTrue(selector.hasMoreRoutes());
        // Index 2 is past both proxies, so from here only recorded failed routes can keep
        // hasMoreRoutes true.
        selector.nextProxyIndex = 2;
        assertFalse(selector.hasMoreRoutes());
        // Once proxies run out, a recorded failed route still counts.
        selector.failedRoutes.add(route(selector, HTTP_PROXY));
        assertTrue(selector.hasMoreRoutes());
        // An explicit proxy is the only one, and the selector is not asked.
        assertEquals(List.of(HTTP_PROXY), select("example.test", HTTP_PROXY, List.of(Proxy.NO_PROXY)).proxies);
        // Still 1: building a selector with an explicit proxy added no URI.
        assertEquals(1, asked.size());
    }

    @Test
    public void fallsBackToNoProxy() {
        assertEquals(List.of(Proxy.NO_PROXY), select("example.test", null, List.of()).proxies);
        assertEquals(List.of(Proxy.NO_PROXY), select("example.test", null, null).proxies);
        assertEquals(2, asked.size());
        // java.net.URI finds no host in a name with an underscore: the selector is skipped.
        assertEquals(List.of(Proxy.NO_PROXY), select("under_score.test", null, List.of(HTTP_PROXY)).proxies);
        // The count stays at 2: the underscore host never reached the ProxySelector, even though
        // that selector would have answered HTTP_PROXY.
        assertEquals(2, asked.size());
    }

    @Test
    public void routeListGivesRoutesInOrderThenThrows() {
        RouteSelector selector = select("example.test", null, null);
        Route first = route(selector, Proxy.NO_PROXY), second = route(selector, HTTP_PROXY);
        RouteSelector.RouteList routes = new RouteSelector.RouteList(List.of(first, second));
        // next hands the routes back in list order.
        assertEquals(List.of(first, second), List.of(routes.next(), routes.next()));
        assertFalse(routes.hasNext());
        assertThrows(NoSuchElementException.class, routes::next);
    }
}
