package ru.melrano.sdakit.core.platform.di

import android.content.Context
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.platform.domain.bluetooth.Bluetooth
import ru.melrano.sdakit.core.platform.domain.clipboard.ClipboardProvider
import ru.melrano.sdakit.core.platform.domain.clock.Clock
import ru.melrano.sdakit.core.platform.domain.geo.GeoLocationSource
import ru.melrano.sdakit.core.platform.domain.keyboard.KeyboardVisibilityObserver
import ru.melrano.sdakit.core.platform.domain.network.NetworkAvailability
import ru.melrano.sdakit.core.platform.domain.network.WifiInfoProvider
import ru.melrano.sdakit.core.platform.domain.orientation.PhysicalOrientationListenerFactory
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsCache
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsFactory
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsRequestStateProvider
import ru.melrano.sdakit.core.platform.domain.pushes.NotificationManagerFacade
import ru.melrano.sdakit.core.platform.domain.pushes.NotificationsAvailabilityData
import ru.melrano.sdakit.core.platform.domain.resources.ResourceProvider
import ru.melrano.sdakit.core.platform.domain.screen.locker.ScreenLockerFactory
import ru.melrano.sdakit.core.platform.domain.version.BuildVersionProvider
import ru.melrano.sdakit.core.platform.domain.vibration.Vibration
import ru.melrano.sdakit.core.platform.domain.volume.VolumeSource

/**
 * Core Platform API interface.
 * This interface extends [Api] and provides access to core platform components and services.
 */
interface CorePlatformApi : Api {

    /** Provides access to the global application context. */
    @AppContext
    fun getContext(): Context

    /** Provides network availability information. */
    fun getNetworkAvailability(): NetworkAvailability

    /** Provides the ability to create permissions. */
    fun getPermissionsFactory(): PermissionsFactory

    /** Provides access to the permission cache. */
    fun getPermissionsCache(): PermissionsCache

    /** Provides permissions request state tracking. */
    fun getPermissionsRequestStateProvider(): PermissionsRequestStateProvider

    /** Provides access to a factory for creating physical orientation listeners. */
    fun getPhysicalOrientationListenerFactory(): PhysicalOrientationListenerFactory

    /** Provides access to a factory for creating screen lockers. */
    fun getScreenLockerFactory(): ScreenLockerFactory

    /** Provides access to Bluetooth operations. */
    fun getBluetooth(): Bluetooth

    /** Provides a platform for observing keyboard visibility. */
    fun getKeyboardVisibilityObserver(): KeyboardVisibilityObserver

    /** Provides access to device vibration functionality. */
    fun getVibration(): Vibration

    /** Provides information about the device's WiFi connectivity. */
    fun getWifiInfoProvider(): WifiInfoProvider

    /** Provides access to the clipboard. */
    fun getClipboard(): ClipboardProvider

    /** Provides access to resources. */
    fun getResourceProvider(): ResourceProvider

    /** Provides access to build version information of the application. */
    fun getBuildVersionProvider(): BuildVersionProvider

    /** Provides a facade for interacting with notifications. */
    fun getNotificationManagerFacade(): NotificationManagerFacade

    /** Provides information about the availability of notifications on the device. */
    fun getNotificationsAvailabilityData(): NotificationsAvailabilityData

    /** Provides access to volume settings. */
    fun getVolumeSource(): VolumeSource

    /** Provides access to geolocation data. */
    fun getGeoLocationSource(): GeoLocationSource

    /** Provides access to system time. */
    fun getClock(): Clock
}
