/*
 * Robolectric tests. One shows a message bottom sheet with a text argument and checks the state
 * derived from it. The other builds a temporary directory plus a jar and checks that
 * ResourceFileSystem lists the directory root first and the jar second, with the jar indexed
 * without its class files.
 */
package app.activity

import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import app.message.MessageState
import app.message.StatefulMessageBottomSheetDialogFragment
import java.io.File
import java.net.URLClassLoader
import java.nio.file.Files
import java.util.jar.JarOutputStream
import java.util.jar.Manifest
import java.util.zip.ZipEntry as JavaZipEntry
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentFactoryTest {
    @Test
    fun messageSheetStateComesFromItsText() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = StatefulMessageBottomSheetDialogFragment().apply { arguments = bundleOf("text" to "Offline") }
        sheet.show(activity.supportFragmentManager, "message")
        // Showing the sheet only commits a transaction, so this call runs it now and the fragment
        // is created before its state is read.
        activity.supportFragmentManager.executePendingTransactions()
        // The single text argument "Offline" fills both fields of the expected state.
        assertEquals(MessageState("Offline", "Offline"), sheet.state)
    }

    @Test
    fun classpathRootsAreDirectoriesThenJarsIndexedWithoutClassFiles() {
        val dir = Files.createTempDirectory("roots").toFile()
        File(dir, "a.txt").writeText("a")
        // The jar sits next to the directory rather than inside it, so the directory root does not
        // contain it.
        val jar = File(dir.parentFile, dir.name + ".jar")
        // JarOutputStream writes META-INF/MANIFEST.MF as its first entry, which is why the
        // manifest appears in the expected index.
        JarOutputStream(jar.outputStream(), Manifest().apply { mainAttributes.putValue("Manifest-Version", "1.0") }).use { out ->
            for (name in listOf("res/b.txt", "C.class")) {
                out.putNextEntry(JavaZipEntry(name))
                out.write(1)
                out.closeEntry()
            }
        }
        // With a null parent, lookups are not delegated to the test's application class path, so
        // only these two URLs supply the roots, in this order.
        val loader = URLClassLoader(arrayOf(dir.toURI().toURL(), jar.toURI().toURL()), null)

        val roots = ResourceFileSystem(loader, FileSystem.SYSTEM).roots as List<*>

        assertEquals(FileSystem.SYSTEM to dir.toOkioPath(), roots[0])
        val (zip, root) = roots[1] as Pair<*, *>
        // A jar root is the zip file system's "/", while the directory root is the system file
        // system at the directory's own path.
        assertEquals("/".toPath(), root)
        // C.class is absent from the index while the manifest and res/b.txt remain. a.txt is not
        // listed because it belongs to the directory root.
        assertEquals(setOf("/META-INF/MANIFEST.MF", "/res/b.txt"), (zip as ZipFileSystem).entries.keys.map { it.toString() }.toSet())
    }
}
