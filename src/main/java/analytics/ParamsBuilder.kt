package analytics

/** The parameters of one analytics event. */
class ParamsBuilder {
    val params = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        params[key] = value
    }
}
