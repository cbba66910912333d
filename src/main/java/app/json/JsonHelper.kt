package app.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object JsonHelper {
    val moshi: Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

    /** Subclassed to keep T in the generic superclass, where the readers take the type from. */
    abstract class MyTypeToken<T>
}
