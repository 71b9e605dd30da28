package app.activity

import android.content.Intent

/** An activity result as ModuleActivity receives it. */
data class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
