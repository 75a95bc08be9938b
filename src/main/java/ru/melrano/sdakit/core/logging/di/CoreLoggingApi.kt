package ru.melrano.sdakit.core.logging.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.logging.domain.LogRepo
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * Api of the core logging module.
 */
interface CoreLoggingApi : Api {
    /**
     * Log repository.
     */
    val logRepo: LogRepo

    /**
     * Factory of loggers.
     */
    val loggerFactory: LoggerFactory
}
