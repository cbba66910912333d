/*
 * Builds the Retrofit ApiService that AdValueUploader posts through, and also gathers helpers for
 * mapping between Kotlin and Java classes, wrapping sockets and streams in okio types, and testing
 * an AssertionError for a getsockname failure. createService assembles a Gson converter and an
 * OkHttp client with fixed timeouts, two interceptors and a connection pool, checks the service
 * interface, then has Retrofit create the proxy. The instance methods fulfil the implemented
 * interfaces by casting or returning their argument. The companion fields are created when the
 * class first loads, including two Interop instances, marker symbols and two state objects made by
 * reflection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network

import com.google.gson.Gson
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlinx.coroutines.internal.Symbol
import okhttp3.ConnectionPool
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import j3.n00
import j3.o00
import j3.vg0
import j3.xq1
import o3.rb
import org.json.JSONObject
import s3.f1_2
import s3.h1_2
import s3.i1_2
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Builds the [ApiService] client and holds shared symbols, class-mapping and stream helpers.
 */
class Interop : n00, o00, f1_2, p8.a_2.c_2 {

    /**
     * Casts to CallableMemberDescriptor and returns the overridden descriptors of its original
     * declaration; any other argument throws ClassCastException.
     */
    override fun a(o: Any?): Iterable<*>? {
        return (o as CallableMemberDescriptor).original.overriddenDescriptors
    }

    /**
     * A plain cast: null passes through and any other type throws ClassCastException.
     */
    override fun e(o: Any?): JSONObject? {
        return o as JSONObject?
    }

    /**
     * Returns the JSONObject unchanged, null included.
     */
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

        /**
         * Two distinct instances shared through the companion; Interop itself can still be
         * constructed freely.
         */
        @JvmField
        val FIRST_INSTANCE: Interop = Interop()

        @JvmField
        val SECOND_INSTANCE: Interop = Interop()

        /**
         * Each Symbol is its own object, so these markers are told apart by reference, not by
         * their text.
         */
        @JvmField
        val COMPLETING_ALREADY: Any = Symbol("COMPLETING_ALREADY")

        @JvmField
        val COMPLETING_WAITING_CHILDREN: Any = Symbol("COMPLETING_WAITING_CHILDREN")

        @JvmField
        val COMPLETING_RETRY: Any = Symbol("COMPLETING_RETRY")

        @JvmField
        val TOO_LATE_TO_CANCEL: Any = Symbol("TOO_LATE_TO_CANCEL")

        @JvmField
        val SEALED: Any = Symbol("SEALED")

        /**
         * EMPTY_INACTIVE passes false and EMPTY_ACTIVE true to the constructor; if the class or
         * constructor lookup fails, companion initialization throws and Interop cannot load at
         * all.
         */
        @JvmField
        val EMPTY_INACTIVE: Any = emptyState(false)

        @JvmField
        val EMPTY_ACTIVE: Any = emptyState(true)

        /** kotlinx.coroutines' Empty job state, whose class is not public. */
        private fun emptyState(active: Boolean): Any = Class.forName("kotlinx.coroutines.Empty")
            .getDeclaredConstructor(Boolean::class.javaPrimitiveType).also { it.isAccessible = true }.newInstance(active)

        @JvmStatic
        fun annotationClass(annotation: Annotation): KClass<*> {
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            val type: Class<*> = (annotation as java.lang.annotation.Annotation).annotationType()
            return Reflection.getOrCreateKotlinClass(type)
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
            // Holds the single Gson factory, later read back as element 0.
            val converterFactories = ArrayList<GsonConverterFactory>()
            // The API server, from a setting that defaults to the app's own
            val baseUrl = System.getProperty("api.url", "https://api.service.example").toHttpUrl()
            val pathSegments: List<String> = baseUrl.pathSegments
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
            }
            val gson = Gson()
            converterFactories.add(GsonConverterFactory.create(gson))
            val interceptor = HttpLoggingInterceptor()
            val clientBuilder = OkHttpClient.Builder()
            val unit = TimeUnit.SECONDS
            // Connect, write and read each get 15 seconds; a timeout surfaces as an IOException
            // from the suspend call, which AdValueUploader catches.
            clientBuilder.connectTimeout(15L, unit)
            clientBuilder.writeTimeout(15L, unit)
            clientBuilder.readTimeout(15L, unit)
            // The logging interceptor is added before RequestInterceptor, and the list keeps
            // that order.
            clientBuilder.interceptors().add(interceptor)
            val requestInterceptor = RequestInterceptor()
            clientBuilder.interceptors().add(requestInterceptor)
            // Keeps at most 8 idle connections, each closed after 15 idle seconds.
            clientBuilder.connectionPool(ConnectionPool(8, 15L, unit))
            // A new client and pool are built on every createService call, and AdValueUploader
            // calls it for each upload, so pooled connections last only as long as that client.
            val client = clientBuilder.build()
            val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(converterFactories[0])
                .build()
            // ApiService is an interface today, so this check and the walk below pass; they throw
            // IllegalArgumentException if it becomes a class or gains type parameters.
            if (!ApiService::class.java.isInterface) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            // Walks the service interface and its super-interfaces, rejecting type parameters
            val interfaces = ArrayDeque<Class<*>>(1)
            interfaces.add(ApiService::class.java)
            while (!interfaces.isEmpty()) {
                val candidate = interfaces.removeFirst()
                // Super-interfaces are queued after the current one, so an inherited generic
                // interface is reported by its own name followed by ApiService's.
                if (candidate.typeParameters.size != 0) {
                    val message = StringBuilder("Type parameters are unsupported on ")
                    message.append(candidate.name)
                    if (candidate != ApiService::class.java) {
                        message.append(" which is an interface of ")
                        message.append(ApiService::class.java.name)
                    }
                    throw IllegalArgumentException(message.toString())
                }
                Collections.addAll(interfaces, *candidate.interfaces)
            }
            // Retrofit builds the proxy; every call goes through the client built above.
            return retrofit.create(ApiService::class.java)
        }

        @JvmStatic
        fun isGetsocknameError(error: AssertionError): Boolean {
            val cause = error.cause
            var result = false
            if (cause != null) {
                val message = error.message
                // True only when the error has a cause and its message contains "getsockname
                // failed" with matching case; the same message without a cause gives false.
                if (if (message == null) false else message.contains("getsockname failed", false)) {
                    result = true
                }
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketSink(socket: Socket): Sink {
            // Each sink or source gets its own timeout built from the socket.
            return socket.sink()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketSource(socket: Socket): Source {
            return socket.source()
        }

        @JvmStatic
        fun bufferedSink(sink: Sink): BufferedSink {
            // The buffer holds written bytes until flush, emit or close passes them to the sink.
            return sink.buffer()
        }

        @JvmStatic
        fun bufferedSource(source: Source): BufferedSource {
            // The buffer reads from the source in chunks as callers request bytes.
            return source.buffer()
        }

        @JvmStatic
        fun javaClassOf(kClass: KClass<*>): Class<*> {
            // Throws ClassCastException when kClass is not a ClassBasedDeclarationContainer.
            return (kClass as ClassBasedDeclarationContainer).jClass
        }

        /** Returns the boxed class for a primitive type, or the class itself otherwise. */
        @JvmStatic
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        fun javaObjectType(kClass: KClass<*>): Class<*> {
            // Only primitives are remapped, by name: Int::class gives int, which becomes
            // java.lang.Integer, while String is returned unchanged by the early return.
            var type: Class<*> = (kClass as ClassBasedDeclarationContainer).jClass
            if (!type.isPrimitive) {
                return type
            }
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
        fun javaPrimitiveType(kClass: KClass<*>): Class<*>? {
            // The reverse mapping: Integer gives int, Void gives Void.TYPE, and a class with no
            // primitive form, such as String, reaches the null return.
            val type: Class<*> = (kClass as ClassBasedDeclarationContainer).jClass
            if (type.isPrimitive) {
                return type
            }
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

        /**
         * Closing the returned source also closes the stream.
         */
        @JvmStatic
        fun inputSource(stream: InputStream): Source {
            // Unlike socketSource, the timeout here is a plain one with no socket behind it.
            return stream.source()
        }
    }
}
