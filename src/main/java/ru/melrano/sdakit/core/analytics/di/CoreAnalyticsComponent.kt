/*
 * Dagger component that builds CoreAnalyticsApi from CoreAnalyticsModule, with
 * CoreAnalyticsDependencies and CoreConfigApi supplied from outside.
 */
package ru.melrano.sdakit.core.analytics.di

import dagger.Component
import ru.melrano.sdakit.core.config.di.CoreConfigApi

@Component(
    dependencies = [CoreAnalyticsDependencies::class, CoreConfigApi::class],
    modules = [CoreAnalyticsModule::class]
)
internal interface CoreAnalyticsComponent : CoreAnalyticsApi {

    companion object
}
