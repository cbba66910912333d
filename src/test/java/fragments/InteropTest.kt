/*
 * Tests the Interop helpers. They map Kotlin classes to Java primitive or boxed classes and back,
 * read an annotation's class, and wrap sockets and input streams as buffered sources and sinks.
 * The socket test reads a line through one end of a loopback pair after writing it through the
 * other. The last test pins down which AssertionError counts as the getsockname error.
 */
package fragments

import app.network.Interop
import org.junit.Assert.*
import org.junit.Test
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

class InteropTest {
    @Test
    fun mapsClassesBetweenPrimitiveAndBoxed() {
        // Int maps to its boxed class, and String, which has no primitive form, maps to itself.
        // The reverse mapping gives null for String.
        assertEquals(Integer::class.java, Interop.javaObjectType(Int::class))
        assertEquals(String::class.java, Interop.javaObjectType(String::class))
        assertEquals(Int::class.javaPrimitiveType, Interop.javaPrimitiveType(Integer::class))
        assertNull(Interop.javaPrimitiveType(String::class))
        assertEquals(String::class.java, Interop.javaClassOf(String::class))
        val annotation = javaClass.getMethod("mapsClassesBetweenPrimitiveAndBoxed").getAnnotation(Test::class.java)
        assertEquals(Test::class, Interop.annotationClass(annotation))
    }

    @Test
    fun carriesBytesOverALocalSocketPairAndAStream() {
        // Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
        // client.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            Socket(server.inetAddress, server.localPort).use { client ->
                server.accept().use { accepted ->
                    val sink = Interop.bufferedSink(Interop.socketSink(client))
                    // flush pushes the buffered bytes onto the socket; without it the reading side
                    // would wait for a line that never arrives.
                    sink.writeUtf8("ping\n").flush()
                    assertEquals("ping", Interop.bufferedSource(Interop.socketSource(accepted)).readUtf8Line())
                }
            }
        }
        assertEquals("abc", Interop.bufferedSource(Interop.inputSource(ByteArrayInputStream("abc".toByteArray()))).readUtf8())
    }

    @Test
    fun recognisesTheGetsocknameError() {
        val cause = RuntimeException()
        // Only a message with the lowercase "getsockname failed" together with a non-null cause
        // matches; each case below lacks one of these.
        assertTrue(Interop.isGetsocknameError(AssertionError("getsockname failed: EBADF", cause)))
        assertFalse(Interop.isGetsocknameError(AssertionError("getsockname failed")))
        assertFalse(Interop.isGetsocknameError(AssertionError("Getsockname failed", cause)))
        assertFalse(Interop.isGetsocknameError(AssertionError(null, cause)))
    }
}
