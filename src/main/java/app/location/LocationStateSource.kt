/*
 * LocationProvider reads the device location from LocationManager, either at once from the
 * freshest last-known fix of the enabled providers or by suspending for one live update, and
 * returns null whenever the service, a permission or a provider is lacking. LocationStateSource
 * wraps those nullable results in LocationResult: currentLocation gives null when nothing is
 * known, while awaitLocation gives Unavailable.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/** The device location through LocationManager; without a location permission there is none. */
open class LocationProvider(private val context: Context) {
    private val manager: LocationManager?
        get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    private fun permitted(): Boolean =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    @SuppressLint("MissingPermission")
    open fun lastKnownLocation(): Location? {
        // Either fine or coarse permission is enough.
        val manager = manager?.takeIf { permitted() } ?: return null
        // Keeps the newest fix by time: fixes at times 100 and 250 give the one at 250.
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }

    /** The last known location, else the next update of the first enabled provider. */
    @SuppressLint("MissingPermission")
    open suspend fun awaitLocation(): Location? {
        lastKnownLocation()?.let { return it }
        val manager = manager?.takeIf { permitted() } ?: return null
        val provider = manager.getProviders(true).firstOrNull() ?: return null
        // Updates are registered on the main looper, so the registration runs on the main
        // dispatcher.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                val listener = object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        // Unregistering on the first fix makes the wait take a single update;
                        // there is no timeout.
                        manager.removeUpdates(this)
                        continuation.resume(location)
                    }
                }
                manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
                // Cancelling the waiting coroutine unregisters the listener too.
                continuation.invokeOnCancellation { manager.removeUpdates(listener) }
            }
        }
    }
}

sealed class LocationResult {
    class Available(val location: Location) : LocationResult()
    object Unavailable : LocationResult()
}

class LocationStateSource(private val provider: LocationProvider) {
    fun currentLocation(): LocationResult? = provider.lastKnownLocation()?.let { LocationResult.Available(it) }

    suspend fun awaitLocation(): LocationResult =
        provider.awaitLocation()?.let { LocationResult.Available(it) } ?: LocationResult.Unavailable
}
