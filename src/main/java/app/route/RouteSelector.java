package app.route;

import b9.h0_2;
import b9.q_2;
import b9.u_2;

import f3.m_2;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import t5.s_2;

/**
 * Holds the proxy list for one address, fixed at construction and walked in order through
 * nextProxyIndex.
 */
public final class RouteSelector {

    /**
     * 路由数据库
     */
    public final z0.b_2 routeDatabase;
    /**
     * 调用对象，包含连接请求
     */
    public final b9.e call;
    /**
     * 事件监听器，用于记录事件
     */
    public final q_2 eventListener;
    /**
     * 路由选择器的地址信息
     */
    public final b9.a_2 address;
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

    public List<? extends InetSocketAddress> inetSocketAddresses = s_2.y;

    /**
     * 构造函数，初始化RouteSelector实例。
     * @param address 目标地址
     * @param routeDatabase 路由数据库，用于获取和存储路由信息
     * @param call 调用对象，包含调用相关信息
     * @param eventListener 事件监听器，用于报告事件
     */
    public RouteSelector(b9.a_2 address, z0.b_2 routeDatabase, b9.e call, q_2 eventListener) {
        e6.k_2.i(address, "address");
        e6.k_2.i(routeDatabase, "routeDatabase");
        e6.k_2.i(call, "call");
        e6.k_2.i(eventListener, "eventListener");
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        this.proxies = s_2.y;
        // An explicit proxy on the address comes first; only without one is the address's
        // ProxySelector asked for this URI.
        Proxy proxy = address.g;
        u_2 url = address.i;
        e6.k_2.i(url, "url");

        List list;
        if (proxy != null) {
            list = m_2.i(proxy);
        } else {
            URI uri = url.h();
            String host = uri.getHost();
            // With no host the selector is skipped and the list holds only NO_PROXY.
            if (host == null) {
                list = c9.c_2.l(new Proxy[]{Proxy.NO_PROXY});
            } else {
                List<Proxy> selected = address.h.select(uri);
                // A null or empty selector result also falls back to NO_PROXY, so this branch
                // never yields an empty list.
                if (selected != null && !selected.isEmpty()) {
                    list = c9.c_2.x(selected);
                } else {
                    list = c9.c_2.l(new Proxy[]{Proxy.NO_PROXY});
                }
            }
        }
        this.proxies = list;
        this.nextProxyIndex = 0;
    }

    /**
     * True while proxies remain, or after the proxies run out if any failed route has been
     * recorded.
     */
    public final boolean hasMoreRoutes() {
        if (hasNextProxy()) {
            return true;
        }
        return !this.failedRoutes.isEmpty();
    }

    public final boolean hasNextProxy() {
        // Proxies are used up once the index reaches the list size.
        return this.nextProxyIndex < this.proxies.size();
    }

    /**
     * 嵌套类，表示路由列表
     */
    public static final class RouteList {
        /**
         * 路由列表
         */
        public final List<h0_2> routes;
        /**
         * 下一个路由索引
         */
        public int nextIndex;

        /**
         * 构造函数，初始化RouteList实例。
         * @param routes 路由列表
         */
        public RouteList(List<h0_2> routes) {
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
         * Returns routes in list order and advances the index; throws NoSuchElementException after
         * the last one.
         */
        public final h0_2 next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            List<h0_2> list = this.routes;
            int index = this.nextIndex;
            this.nextIndex = index + 1;
            return list.get(index);
        }
    }
}
