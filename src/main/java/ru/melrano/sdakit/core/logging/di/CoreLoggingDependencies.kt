/*
 * Declares optional logging settings and a logger for the core logging module. Every property
 * defaults to null, so an implementation only overrides what it supplies. empty() gives an
 * instance that overrides nothing.
 */
package ru.melrano.sdakit.core.logging.di

import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.core.logging.domain.CoreLogger
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * Dependencies of the core logging module.
 */
interface CoreLoggingDependencies {
    @OverrideDependency
    val logPrefix: LoggerFactory.LogPrefix?
        get() = null

    @OverrideDependency
    val logMode: LoggerFactory.LogMode?
        get() = null

    @OverrideDependency
    val logRepoMode: LoggerFactory.LogRepoMode?
        get() = null

    @OverrideDependency
    val logWriterMode: LoggerFactory.LogWriterMode?
        get() = null

    @OverrideDependency
    val coreLogger: CoreLogger?
        get() = null

    companion object {
        fun empty(): CoreLoggingDependencies {
            return EmptyCoreLoggingDependencies()
        }
    }
}
