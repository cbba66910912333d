package app.network

import b9.u_2
import b9.y_2
import f5.i_2
import h2.h_2
import j3.n00
import j3.o00
import j3.vg0
import j3.xq1
import o3.rb
import o9.f_2
import o9.g_2
import o9.n_2
import o9.o_2
import o9.q_2
import o9.t
import o9.x_2
import org.json.JSONObject
import q9.a0_2
import q9.b0_2
import q9.w_2
import s3.f1_2
import s3.h1_2
import s3.i1_2
import t8.o0_2
import y8.s_2
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.net.Socket
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.logging.Logger

/**
 * Builds the [ApiService] client and holds shared symbols, class-mapping and stream helpers.
 */
class Interop : n00, o00, f1_2, p8.a_2.c_2 {

    override fun a(o: Any?): Iterable<*>? {
        return (o as t6.b_2).a().f()
    }

    override fun e(o: Any?): JSONObject? {
        return o as JSONObject?
    }

    override fun g(json: JSONObject?): Any? {
        return json
    }

    override fun zza_2(): Any? {
        val holder: h1_2 = i1_2.b
        return rb.z.zza_4().g()
    }

    companion object {
        @JvmField
        val SHARED_PROVIDER: vg0 = vg0(2)

        @JvmField
        val SHARED_HOLDER: xq1 = xq1()

        @JvmField
        val FIRST_INSTANCE: Interop = Interop()

        @JvmField
        val SECOND_INSTANCE: Interop = Interop()

        @JvmField
        val COMPLETING_ALREADY: s_2 = s_2("COMPLETING_ALREADY")

        @JvmField
        val COMPLETING_WAITING_CHILDREN: s_2 = s_2("COMPLETING_WAITING_CHILDREN")

        @JvmField
        val COMPLETING_RETRY: s_2 = s_2("COMPLETING_RETRY")

        @JvmField
        val TOO_LATE_TO_CANCEL: s_2 = s_2("TOO_LATE_TO_CANCEL")

        @JvmField
        val SEALED: s_2 = s_2("SEALED")

        @JvmField
        val EMPTY_INACTIVE: o0_2 = o0_2(false)

        @JvmField
        val EMPTY_ACTIVE: o0_2 = o0_2(true)

        @JvmStatic
        fun annotationClass(annotation: Annotation): k6.d_2 {
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            val type: Class<*> = (annotation as java.lang.annotation.Annotation).annotationType()
            // annotationType() is used because an annotation's runtime class is a proxy, not the
            // annotation interface.
            return e6.z_2.a(type)
        }

        /**
         * Builds the HTTP client and the Retrofit instance, validates [ApiService]
         * and returns a proxy implementing it.
         */
        @JvmStatic
        @Throws(
            KeyManagementException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            NoSuchProviderException::class,
        )
        fun createService(): ApiService {
            val platform = w_2.c
            val converterFactories = ArrayList<Any>()
            val callAdapterFactories = ArrayList<q9.c_2.a_2>()
            val urlBuilder = u_2.a_2()
            urlBuilder.d(null, "https://api.service.example")
            val baseUrl = urlBuilder.a()
            val pathSegments: List<String> = baseUrl.f
            // A base URL path ending in "/" has an empty last segment; anything else is rejected
            // before the client is built.
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
            }
            val gson = i_2()
            converterFactories.add(r9.a_2(gson))
            val interceptor = n9.b_2()
            val clientBuilder = y_2.a_2()
            val unit = TimeUnit.SECONDS
            clientBuilder.r = c9.c_2.b()
            clientBuilder.t = c9.c_2.b()
            clientBuilder.r = c9.c_2.b()
            clientBuilder.s = c9.c_2.b()
            // n9.b_2 is added to clientBuilder.c before RequestInterceptor, and the list keeps
            // that order.
            clientBuilder.c.add(interceptor)
            val requestInterceptor = RequestInterceptor()
            clientBuilder.c.add(requestInterceptor)
            clientBuilder.b = h_2(8, 15L, unit)
            val client = y_2(clientBuilder)
            val executor: Executor = platform.a()
            val callAdapters = ArrayList<q9.c_2.a_2>(callAdapterFactories)
            val defaultCallAdapter = q9.i_2(executor)
            // Default adapters are appended after any entries from callAdapterFactories, which
            // stays empty here.
            callAdapters.addAll(
                if (platform.a) Arrays.asList<q9.c_2.a_2>(q9.e.a, defaultCallAdapter)
                else Collections.singletonList(defaultCallAdapter)
            )
            // Capacity is the converterFactories count, plus one for q9.a_2, plus one when
            // platform.a adds q9.s_2.a, so one factory gives 2 or 3.
            val converters = ArrayList<Any>(converterFactories.size + 1 + (if (platform.a) 1 else 0))
            // q9.a_2 goes first, ahead of the gson factory; b0_2 receives the list in this order.
            converters.add(q9.a_2())
            converters.addAll(converterFactories)
            converters.addAll(
                if (platform.a) Collections.singletonList(q9.s_2.a) else Collections.emptyList()
            )
            @Suppress("UNCHECKED_CAST")
            val retrofit = b0_2(
                client,
                baseUrl,
                Collections.unmodifiableList(converters) as List<Nothing>,
                Collections.unmodifiableList(callAdapters),
                executor,
            )
            // Checked before the walk so a class never reaches the type-parameter scan.
            if (!ApiService::class.java.isInterface) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            // Walks the service interface and its super-interfaces, rejecting type parameters
            val interfaces = ArrayDeque<Class<*>>(1)
            interfaces.add(ApiService::class.java)
            // Breadth-first walk; it ends because interface hierarchies cannot be cyclic, though a
            // shared super-interface may be checked twice.
            while (!interfaces.isEmpty()) {
                val candidate = interfaces.removeFirst()
                if (candidate.typeParameters.size != 0) {
                    val message = StringBuilder("Type parameters are unsupported on ")
                    message.append(candidate.name)
                    // The suffix is added only when the offending type is a super-interface, not
                    // ApiService itself.
                    if (candidate != ApiService::class.java) {
                        message.append(" which is an interface of ")
                        message.append(ApiService::class.java.name)
                    }
                    throw IllegalArgumentException(message.toString())
                }
                Collections.addAll(interfaces, *candidate.interfaces)
            }
            // Only when retrofit.g is set; static methods and those methodPlatform.c accepts are
            // skipped.
            if (retrofit.g) {
                val methodPlatform = w_2.c
                for (method in ApiService::class.java.declaredMethods) {
                    if (!methodPlatform.c(method) && !Modifier.isStatic(method.modifiers)) {
                        retrofit.b(method)
                    }
                }
            }
            // The proxy implements only ApiService and routes every call to a0_2(retrofit); each
            // createService call builds a new client and proxy.
            return Proxy.newProxyInstance(
                ApiService::class.java.classLoader,
                arrayOf<Class<*>>(ApiService::class.java),
                a0_2(retrofit),
            ) as ApiService
        }

        @JvmStatic
        fun isGetsocknameError(error: AssertionError): Boolean {
            val logger: Logger = o_2.a
            val cause = error.cause
            var result = false
            if (cause != null) {
                val message = error.message
                // True only if the error has a cause and its message contains "getsockname
                // failed", matched case-sensitively; a null message gives false.
                if (if (message == null) false else message.contains("getsockname failed", false)) {
                    result = true
                }
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketSink(socket: Socket): x_2 {
            val logger: Logger = o_2.a
            // Each sink or source gets its own o9.y_2 built from the socket.
            val timeout = o9.y_2(socket)
            val outputStream: OutputStream = socket.getOutputStream()
            val sink = q_2(outputStream, timeout)
            return o9.b_2(timeout, sink)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketSource(socket: Socket): o9.z_2 {
            val logger: Logger = o_2.a
            val timeout = o9.y_2(socket)
            val inputStream: InputStream = socket.getInputStream()
            val source = n_2(inputStream, timeout)
            return o9.c_2(timeout, source)
        }

        @JvmStatic
        fun bufferedSink(sink: x_2): f_2 {
            return o9.s_2(sink)
        }

        @JvmStatic
        fun bufferedSource(source: o9.z_2): g_2 {
            return t(source)
        }

        @JvmStatic
        fun javaClassOf(kClass: k6.d_2): Class<*> {
            // Throws ClassCastException when kClass is not an e6.c_2.
            return (kClass as e6.c_2).e()
        }

        /** Returns the boxed class for a primitive type, or the class itself otherwise. */
        @JvmStatic
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        fun javaObjectType(kClass: k6.d_2): Class<*> {
            var type: Class<*> = (kClass as e6.c_2).e()
            if (!type.isPrimitive) {
                return type
            }
            // Names not listed leave type unchanged; "void" maps to java.lang.Void.
            when (type.name) {
                "double" -> type = java.lang.Double::class.java
                "int" -> type = java.lang.Integer::class.java
                "byte" -> type = java.lang.Byte::class.java
                "char" -> type = java.lang.Character::class.java
                "long" -> type = java.lang.Long::class.java
                "void" -> type = java.lang.Void::class.java
                "boolean" -> type = java.lang.Boolean::class.java
                "float" -> type = java.lang.Float::class.java
                "short" -> type = java.lang.Short::class.java
                else -> {}
            }
            return type
        }

        /** Returns the primitive class for a boxed type, or null if there is none. */
        @JvmStatic
        fun javaPrimitiveType(kClass: k6.d_2): Class<*>? {
            val type: Class<*> = (kClass as e6.c_2).e()
            if (type.isPrimitive) {
                return type
            }
            // Returns null for types with no primitive counterpart, such as String.
            when (type.name) {
                "java.lang.Integer" -> return Int::class.java
                "java.lang.Float" -> return Float::class.java
                "java.lang.Short" -> return Short::class.java
                "java.lang.Character" -> return Char::class.java
                "java.lang.Boolean" -> return Boolean::class.java
                "java.lang.Byte" -> return Byte::class.java
                "java.lang.Long" -> return Long::class.java
                "java.lang.Void" -> return java.lang.Void.TYPE
                "java.lang.Double" -> return Double::class.java
                else -> {}
            }
            return null
        }

        @JvmStatic
        fun inputSource(stream: InputStream): o9.z_2 {
            val logger: Logger = o_2.a
            // Unlike socketSource, the timeout here is a plain o9.a0_2 with no socket behind it.
            return n_2(stream, o9.a0_2())
        }
    }
}
