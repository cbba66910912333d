/*
 * Works out which proxies an OkHttp connection to an Address may try. The constructor fixes the
 * proxy list once: the Address's explicit proxy, else the ProxySelector's choices for the URL,
 * else a direct connection. The list therefore always holds at least one entry. nextProxyIndex
 * walks that list, hasMoreRoutes reports whether proxies remain or failed routes were recorded,
 * and RouteList hands out a prepared batch of routes one at a time.
 */
package app.route;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RouteDatabase;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;


public final class RouteSelector {

    /**
     * 路由数据库
     */
    public final RouteDatabase routeDatabase;
    /**
     * 调用对象，包含连接请求
     */
    public final Call call;
    /**
     * 事件监听器，用于记录事件
     */
    public final EventListener eventListener;
    /**
     * 路由选择器的地址信息
     */
    public final Address address;
    /**
     * 记录失败路由的列表
     */
    public final ArrayList failedRoutes = new ArrayList();

    /**
     * 代理服务器列表
     */
    public List<? extends Proxy> proxies;
    /**
     * 当前选中的代理索引
     */
    public int nextProxyIndex;

    /**
     * 套接字地址列表
     */

    public List<? extends InetSocketAddress> inetSocketAddresses = EmptyList.INSTANCE;

    /**
     * 构造函数，初始化RouteSelector实例。
     * @param address 目标地址
     * @param routeDatabase 路由数据库，用于获取和存储路由信息
     * @param call 调用对象，包含调用相关信息
     * @param eventListener 事件监听器，用于报告事件
     */
    public RouteSelector(Address address, RouteDatabase routeDatabase, Call call, EventListener eventListener) {
        // All four arguments must be non-null, and each check throws before any field is set.
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(routeDatabase, "routeDatabase");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        // This is a placeholder until the computed list is assigned at the end of the constructor.
        this.proxies = EmptyList.INSTANCE;
        Proxy proxy = address.proxy();
        HttpUrl url = address.url();
        Intrinsics.checkNotNullParameter(url, "url");

        List proxies;
        // An explicit proxy on the Address wins, and the ProxySelector is not consulted.
        if (proxy != null) {
            proxies = CollectionsKt.listOf(proxy);
        } else {
            URI uri = url.uri();
            String host = uri.getHost();
            // With no host in the URI, the selector is skipped and a direct connection is used.
            if (host == null) {
                proxies = Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
            } else {
                List<Proxy> selected = address.proxySelector().select(uri);
                // A null or empty selector result also falls back to NO_PROXY. A non-empty result
                // is copied into an immutable list.
                if (selected != null && !selected.isEmpty()) {
                    proxies = Util.toImmutableList(selected);
                } else {
                    proxies = Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
                }
            }
        }
        this.proxies = proxies;
        this.nextProxyIndex = 0;
    }

    /**
     * Any recorded failed route keeps this true even after every proxy has been tried.
     */
    public final boolean hasMoreRoutes() {
        if (hasNextProxy()) {
            return true;
        }
        return !this.failedRoutes.isEmpty();
    }

    public final boolean hasNextProxy() {
        // For example, with one proxy, index 0 gives true and index 1 gives false.
        return this.nextProxyIndex < this.proxies.size();
    }

    /**
     * 嵌套类，表示路由列表
     */
    public static final class RouteList {
        /**
         * 路由列表
         */
        public final List<Route> routes;
        /**
         * 下一个路由索引
         */
        public int nextIndex;

        /**
         * 构造函数，初始化RouteList实例。
         * @param routes 路由列表
         */
        public RouteList(List<Route> routes) {
            // The given list is stored by reference, not copied, and nextIndex starts at 0.
            this.routes = routes;
        }

        /**
         * 检查是否有下一个路由。
         * @return 如果有下一个路由则返回true，否则返回false
         */
        public final boolean hasNext() {
            return this.nextIndex < this.routes.size();
        }

        /**
         * Returns routes in list order and advances nextIndex. With two routes, successive calls
         * return the first, then the second, then throw NoSuchElementException.
         */
        public final Route next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            List<Route> list = this.routes;
            int index = this.nextIndex;
            this.nextIndex = index + 1;
            return list.get(index);
        }
    }
}
