package unnamed

import android.content.Context
import android.util.Log
import kotlin.reflect.full.functions

class LongTypeKvStore(context: Context, path: String) : ByteArrayLoader {

    /**
     * The lazy delegate builds this object on first access, and typing it as Any? lets loadBytes
     * null-check it and reach its methods by name.
     */
    private val kvDatabase by lazy { ConnectionInitializer(context) as Any? }

    // Borrows a connection from the KV database via reflection and always hands it back.
    override fun loadBytes(key: Long): ByteArray {
        Log.i("LongTypeKvDBHw", "getBytes key : ${key}")
        val value = kvDatabase
        // A null database gives an empty array instead of an exception.
        if (value == null) {
            Log.i("LongTypeKvDBHw", "kvDatabase is null")
            return byteArrayOf()
        }
        val getKvConnection =
            value::class.functions.find { func -> func.name == "getKVConnection" }
        // This cast throws if getKVConnection is missing or returns null, and it runs before the
        // try block, so no release happens in that case.
        val connection = getKvConnection?.call(value) as Any
        Log.i("LongTypeKvDBHw", "getBytes connection : ${connection}")
        return try {
            val getBytes = connection::class.functions
                .find { func -> func.name == "getBytes" }
            // A missing getBytes method or a null result falls through to the elvis below, which
            // turns it into an empty array.
            getBytes?.call(connection, key) as ByteArray?
        } catch (e: Exception) {
            Log.i("LongTypeKvDBHw", "getValue error : $e")
            byteArrayOf()
        } finally {
            value::class.functions
                .find { func -> func.name == "releaseKVConnection" }?.call(value, connection, true)
        } ?: byteArrayOf()
    }

    companion object
}
