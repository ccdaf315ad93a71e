/*
 * Adapts an okio BufferedSource to ResponseBody by draining it into a sink or a file; each write
 * reads the source to its end, so a second write finds nothing left.
 */
package coil3.network

import okio.BufferedSink
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

/**
 * An opaque wrapper over some source of data.
 */
@JvmInline
value class SourceResponseBody(private val source: BufferedSource) : ResponseBody {

    override fun close() {
        source.close()
    }

    override suspend fun writeTo(sink: BufferedSink) {
        source.readAll(sink)
    }

    override suspend fun writeToFile(fileSystem: FileSystem, path: Path) {
        fileSystem.sink(path).buffer().use(source::readAll)
    }
}
