package unnamed

/**
 * HTTP_1_0 is never encoded.
 */
fun filterProtocolNames(protocols: List<Route>) = protocols.filterNot { it == Route.HTTP_1_0 }.map { it.toString() }

/**
 * Each name is written as its one-byte length followed by its UTF-8 text.
 */
fun encodeProtocols(protocols: List<Route>): ByteArray {
        val result = Buffer2()
        for (protocol in filterProtocolNames(protocols)) {
            result.writeByte(protocol.length)
            result.writeUtf8(protocol)
        }
        return result.readByteArray(result.size)
    }

fun isDalvikVm() = "Dalvik" == System.getProperty("java.vm.name")
