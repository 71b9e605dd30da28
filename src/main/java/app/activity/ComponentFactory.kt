/*
 * Builds one of seven unrelated values, chosen by caseIndex, each time invoke runs, by casting
 * target to the type that case expects. Case 0 inflates a snackbar layout, binds it to the
 * activity's snackbar view model through a binder looked up by the view model's class, and returns
 * an indefinite snackbar. Case 4 lists classpath roots as file-system and path pairs, reading each
 * jar's zip central directory itself. The other cases build a message state, fetch a request
 * handler, create app services, flag a settings request or make an entry view model. A target of
 * the wrong type for caseIndex ends in a ClassCastException.
 */
package app.activity

import app.core.AppServices
import app.databinding.SnackbarBinding
import app.entry.EntryViewModel
import app.entry.EntryViewModelFactory
import app.message.MessageState
import app.message.StatefulMessageBottomSheetDialogFragment
import app.request.RequestHandler
import app.request.RequestHost
import app.settings.SettingsController
import app.snackbar.AppSnackbar
import app.binding.ViewModelBinder as Binder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.google.android.material.snackbar.BaseTransientBottomBar

import java.io.File
import java.io.IOException
import java.net.URI

import okio.Path.Companion.toOkioPath
import okio.buffer

import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.application.KurogoApplication

/**
 * Creates, on each call, the value selected by [caseIndex] from [target].
 */
class ComponentFactory(
    val target: Any,
    val caseIndex: Int,
) : () -> Any {

    /**
     * Nothing is cached, so each call makes a new value. Any caseIndex other than 0 to 5, negative
     * ones included, falls to the last branch.
     */
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                val activity = target as ModuleActivity
                val view = activity.layoutInflater.inflate(2131492905, null, false)
                val layout = view as LinearLayout
                // Every child view of the layout is required.
                var missingId = 2131296365
                // missingId is moved forward before each lookup, so when one returns null the
                // exception below names exactly that view's ID.
                val icon = ViewBindings.findChildViewById<ImageView>(view, 2131296365)
                if (icon != null) {
                    missingId = 2131296702
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131296702) != null) {
                        missingId = 2131296703
                        val message = ViewBindings.findChildViewById<TextView>(view, 2131296703)
                        if (message != null) {
                            val binding = SnackbarBinding(layout, icon, message)
                            val binderFactory = activity.binderFactoriesHolder.value
                            val viewModel = activity.snackbarViewModel
                            val viewModelClass = viewModel.javaClass
                            // The binder factory is keyed by the exact runtime class of the
                            // snackbar view model, so a subclass without its own entry fails here.
                            val createBinder = binderFactory.factories[viewModelClass]
                                ?: throw Exception(
                                    "Unhandled ViewModel type: $viewModelClass, actual ViewModel: $viewModel"
                                )
                            (createBinder() as Binder).bind(
                                activity.lifecycleScope, binding, activity.snackbarViewModel,
                            )
                            // The snackbar is attached to the activity's content view and uses the
                            // inflated layout as its content.
                            val parent = activity.findViewById<View>(android.R.id.content) as ViewGroup
                            val callback = AppSnackbar.ContentCallback(layout)
                            val context: Context = parent.context
                            val bar: BaseTransientBottomBar<*> = AppSnackbar(context, parent, layout, callback)
                            // Zero padding lets the inflated layout fill the bar.
                            bar.view.setPadding(0, 0, 0, 0)
                            // An indefinite bar stays until it is dismissed in code.
                            bar.setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
                            bar.setAnchorView(2131296356)
                            // The bar is returned without show being called here.
                            return bar
                        }
                    }
                }
                // This is reached only when one of the three lookups returned null, and
                // getResourceName turns missingId into a readable resource name.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            1 -> {
                val fragment = target as StatefulMessageBottomSheetDialogFragment
                val title = fragment.text()
                val message = fragment.text()
                MessageState(title, message)
            }
            2 -> {
                val host = target as RequestHost
                host.requestFactory.component.handlerProvider.get() as RequestHandler
            }
            3 -> {
                val app = target as KurogoApplication
                AppServices.Factory.create(app, app.config)
            }
            4 -> {
                val resourceFileSystem = target as ResourceFileSystem
                val classLoader = resourceFileSystem.classLoader
                val fileSystem = resourceFileSystem.systemFileSystem
                // Classpath directories.
                val dirs =
                    classLoader.getResources("").toList().mapNotNull { url ->
                        if (url.protocol != "file") {
                            // Roots with a non-file URL are dropped; jars are found through their
                            // manifests below.
                            null
                        } else {
                            // Going through toURI decodes escaped characters, so a path with
                            // spaces maps to the right directory.
                            val dir = File(url.toURI()).toOkioPath()
                            Pair(fileSystem, dir)
                        }
                    }
                // Jars on the classpath, found by their manifest.
                val jars =
                    classLoader.getResources("META-INF/MANIFEST.MF").toList().mapNotNull { url ->
                        val manifestUrl = url.toString()
                        // Only manifests inside local jars qualify;
                        // jar:file:/libs/a.jar!/META-INF/MANIFEST.MF passes, while a jar URL with
                        // any other scheme is skipped.
                        if (!manifestUrl.startsWith("jar:file:")) {
                            return@mapNotNull null
                        }
                        // The last '!' marks where the jar path ends and the entry path inside it
                        // starts.
                        val separator = manifestUrl.lastIndexOf("!")
                        if (separator == -1) {
                            return@mapNotNull null
                        }
                        // substring(4, separator) drops the leading "jar:", so the example yields
                        // file:/libs/a.jar, which becomes the jar's file path.
                        val zipPath = File(URI.create(manifestUrl.substring(4, separator))).toOkioPath()
                        // The handle is opened outside the try, so a failure to open propagates
                        // with no close attempt.
                        val fileHandle = fileSystem.openReadOnly(zipPath)
                        val jar = try {
                            // Scan backwards for the end of central directory record.
                            var scanOffset = fileHandle.size() - 22
                            // 22 bytes is the size of an end of central directory record with no
                            // comment, so a shorter file cannot be a zip.
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + fileHandle.size())
                            }
                            // The comment length is 16 bits, so the record cannot lie more than
                            // 65536 bytes further back. A 100000-byte file is scanned from 99978
                            // down to 34442, and a 100-byte file from 78 down to 0.
                            val stopOffset = maxOf(scanOffset - 65536L, 0L)
                            // The loop leaves normally only through the break after record is set,
                            // so record is never read unset.
                            lateinit var record: EocdRecord
                            var commentByteCount = 0
                            while (true) {
                                // Each candidate offset opens a fresh source, and the finally
                                // block closes it whether or not the signature matches.
                                val source = fileHandle.source(scanOffset).buffer()
                                try {
                                    if (source.readIntLe() == 101010256) {
                                        // Masking with 0xffff reads the 16-bit fields as unsigned,
                                        // so values above 32767 stay positive.
                                        val diskNumber = source.readShortLe().toInt() and 0xffff
                                        val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                        val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                        // Entries on this disk must equal total entries and both
                                        // disk numbers must be 0, so a multi-disk archive is
                                        // rejected.
                                        if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() ||
                                            diskNumber != 0 || diskWithCentralDir != 0
                                        ) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the 4-byte central directory size.
                                        source.skip(4)
                                        // The mask keeps offsets above 2 GiB from turning
                                        // negative.
                                        val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                        commentByteCount = source.readShortLe().toInt() and 0xffff
                                        record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                        source.readUtf8(commentByteCount.toLong())
                                        break
                                    }
                                } finally {
                                    source.close()
                                }
                                // On no match the scan steps back one byte and retries until it
                                // passes stopOffset.
                                scanOffset -= 1L
                                if (scanOffset < stopOffset) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                            }

                            // A zip64 locator right before the record points to the zip64 record.
                            val zip64LocatorOffset = scanOffset - 20
                            // The locator is looked for only when the record starts more than 20
                            // bytes into the file. When present, it replaces the counts and offset
                            // read above.
                            if (zip64LocatorOffset > 0L) {
                                fileHandle.source(zip64LocatorOffset).buffer().use { locator ->
                                    if (locator.readIntLe() == 117853008) {
                                        val diskWithZip64Record = locator.readIntLe()
                                        val zip64RecordOffset = locator.readLongLe()
                                        // The total disk count must be 1, and the zip64 record
                                        // must be on disk 0.
                                        if (locator.readIntLe() != 1 || diskWithZip64Record != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        fileHandle.source(zip64RecordOffset).buffer().use { zip64Record ->
                                            val signature = zip64Record.readIntLe()
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + 101075792.hex + " but was " + signature.hex
                                                )
                                            }
                                            // Skips the 8-byte record size and the two 2-byte
                                            // version fields.
                                            zip64Record.skip(12)
                                            val diskNumber = zip64Record.readIntLe()
                                            val diskWithCentralDir = zip64Record.readIntLe()
                                            val entryCount = zip64Record.readLongLe()
                                            // The same single-disk rule as above, now with 64-bit
                                            // entry counts.
                                            if (entryCount != zip64Record.readLongLe() ||
                                                diskNumber != 0 || diskWithCentralDir != 0
                                            ) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the 8-byte central directory size.
                                            zip64Record.skip(8)
                                            val centralDirectoryOffset = zip64Record.readLongLe()
                                            // commentByteCount keeps its value from the classic
                                            // record.
                                            record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                        }
                                    }
                                }
                            }

                            // Read the central directory entries.
                            val entries = ArrayList<ZipEntry>()
                            // Entries are read one after another from the start of the central
                            // directory, and entryCount bounds the loop, so a count of 0 gives an
                            // empty index.
                            fileHandle.source(record.centralDirectoryOffset).buffer().use { source ->
                                for (index in 0L until record.entryCount) {
                                    val entry = readCentralDirectoryZipEntry(source)
                                    // Every local header must lie before the central directory;
                                    // one entry that does not fails the whole jar.
                                    if (entry.offset >= record.centralDirectoryOffset) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    // Entries that keepPath rejects are still read, so the stream
                                    // stays aligned for the next entry.
                                    if (ResourceFileSystem.keepPath(entry.canonicalPath)) {
                                        entries.add(entry)
                                    }
                                }
                            }
                            // The file system is built from the path, the parent file system and
                            // the index, not from this handle.
                            ZipFileSystem(zipPath, fileSystem, buildIndex(entries))
                        } catch (e: Throwable) {
                            // On any failure the handle is closed and a close error is attached as
                            // suppressed, so the parse error is the one thrown. It propagates out
                            // of invoke, so one bad jar fails the whole case.
                            try {
                                fileHandle.close()
                            } catch (closeError: Throwable) {
                                e.addSuppressed(closeError)
                            }
                            throw e
                        }
                        // A failure to close after a successful read is ignored.
                        try {
                            fileHandle.close()
                        } catch (ignored: Throwable) {
                        }
                        // Jar roots are paired with ResourceFileSystem.ROOT, while directory roots
                        // carry their own path.
                        Pair(jar, ResourceFileSystem.ROOT)
                    }
                // Directory roots come before jar roots in the result.
                dirs + jars
            }
            5 -> {
                val controller = target as SettingsController
                controller.requested.value = true
                Unit
            }
            else -> {
                val factory = target as EntryViewModelFactory
                // A new view model is built on each call from the factory's saved state handle and
                // settings provider.
                EntryViewModel(factory.savedStateHandle, factory.settingsProvider)
            }
        }
    }
}
