package ru.melrano.sdakit.core.platform.domain.geo

import android.app.Activity
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Provides access to the user's geo location.
 */
interface GeoLocationSource {
   /**
    * Обновить последнее известное местоположение
    * @return Последнее известное местоположение устройства
    */
    fun updateLastKnownLocationOnce(): Maybe<GeoLocation>

    /**
     * @return последнее известное местоположение устройства
     */
    fun getLastKnownLocation(): Maybe<GeoLocation>

    /**
     * @return true if the location service is enabled.
     */
    fun isLocationServiceEnabled(): Boolean

    /**
     * Подписка на обновления Locations.
     */
    fun observeLocationState(activity: Activity): Observable<Any>

    /**
     * Подписка на обновления Locations.
     */
    suspend fun observeLocationStateFlow(activity: Activity, scope: CoroutineScope): Flow<Any>
}
