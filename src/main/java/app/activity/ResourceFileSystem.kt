package app.activity

import java.io.IOException
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

// The project's own small equivalents of the okio pieces that ComponentFactory's case 4 reads;
// okio keeps those private or internal.

/** Resources of [classLoader] read through [systemFileSystem]; [roots] are its classpath roots (ComponentFactory case 4). */
class ResourceFileSystem(val classLoader: ClassLoader, val systemFileSystem: FileSystem) {
    val roots by lazy(ComponentFactory(this, 4))

    companion object {
        val ROOT: Path = "/".toPath()

        /** Class files are not resources. */
        fun keepPath(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
    }
}

/** The end of central directory record of a zip file. */
class EocdRecord(val entryCount: Long, val centralDirectoryOffset: Long, val commentByteCount: Int)

/** A zip entry: its path from the archive root and the offset of its local header. */
class ZipEntry(val canonicalPath: Path, val offset: Long)

/** A zip file's entries, indexed by path. */
class ZipFileSystem(val zipPath: Path, val fileSystem: FileSystem, val entries: Map<Path, ZipEntry>)

fun buildIndex(entries: List<ZipEntry>): Map<Path, ZipEntry> = entries.associateBy { it.canonicalPath }

val Int.hex: String
    get() = "0x" + Integer.toHexString(this)

/** Reads one central directory header (zip64 extra fields aside). */
fun readCentralDirectoryZipEntry(source: BufferedSource): ZipEntry {
    val signature = source.readIntLe()
    if (signature != 33639248) {
        throw IOException("bad zip: expected " + 33639248.hex + " but was " + signature.hex)
    }
    // Versions, flags, method, time, date, CRC and both sizes.
    source.skip(24)
    val nameLength = source.readShortLe().toLong() and 0xffff
    val extraLength = source.readShortLe().toLong() and 0xffff
    val commentLength = source.readShortLe().toLong() and 0xffff
    // Disk number and file attributes.
    source.skip(8)
    val offset = source.readIntLe().toLong() and 0xffffffffL
    val name = source.readUtf8(nameLength)
    source.skip(extraLength + commentLength)
    return ZipEntry(ResourceFileSystem.ROOT / name, offset)
}


