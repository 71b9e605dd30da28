package app.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Loads remote images into image views. */
object ImageLoader {
    private val client = OkHttpClient()

    /**
     * Clears [view], then shows the image at [url] scaled to [sizeDp] square, unless the view was
     * given another URL meanwhile. A null or non-HTTP URL or a failed load leaves the view empty.
     */
    @JvmStatic
    fun load(view: ImageView, url: String?, sizeDp: Int) {
        view.setImageDrawable(null)
        view.tag = url
        val httpUrl = url?.toHttpUrlOrNull() ?: return
        val size = (sizeDp * view.resources.displayMetrics.density).toInt()
        client.newCall(Request.Builder().url(httpUrl).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = Unit

            override fun onResponse(call: Call, response: Response) {
                val bitmap = response.use { BitmapFactory.decodeStream(it.body?.byteStream()) } ?: return
                val scaled = Bitmap.createScaledBitmap(bitmap, size, size, true)
                view.post { if (view.tag == url) view.setImageBitmap(scaled) }
            }
        })
    }
}
