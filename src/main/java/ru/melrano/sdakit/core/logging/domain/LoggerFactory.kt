/*
 * Declares how loggers are handed out by string tag and the nested value types used to configure
 * logging. A caller asks for a Logger2 either through get, which the operator modifier also allows
 * as factory[tag], or through lazy, which wraps the same request in a Lazy. LogMode and
 * LogRepoMode are plain value sets that no method here reads.
 */
package ru.melrano.sdakit.core.logging.domain

/**
 * This interface defines the factory methods for creating and obtaining [Logger2] instances.
 * It provides a way to configure the behavior of loggers in the application.
 *
 * You have two main methods to obtain a [Logger2] instance:
 * - [get] - Use this method to obtain a logger for the specified tag.
 * - [lazy] (Deprecated) - Use [get] instead.
 */
public interface LoggerFactory {

    /**
     * Provides a logger instance for the specified [tag].
     * @param tag A string representing the tag for which the logger is requested.
     * @return A [Logger2] instance associated with the specified tag.
     */
    public operator fun get(tag: String): Logger2

    /**
     * Provides a lazy-initialized logger instance for the specified [tag].
     * This method is deprecated. Delayed initialization does not provide any benefits.
     * Use [LoggerFactory.get] instead.
     */
    @Deprecated(
        message = "Использование отложенной инициализации не несет бенефита. Было решено перейти на get()"
    )
    /**
     * The logger is built on the first read of Lazy.value. The deprecation has no replacement
     * expression, so each caller must be moved to get by hand.
     */
    public fun lazy(tag: String): Lazy<Logger2>

    /**
     * An enumeration of logging modes to determine whether logs should always be written or
     * only during debugging.
     */
    public enum class LogMode {

        /**
         * Indicates that logs should be written in both debug and release builds.
         */
        LOG_ALWAYS,

        /**
         * Indicates that logs should only be written in debug builds.
         */
        LOG_DEBUG_ONLY,

        /**
         * Indicates that no logs should be written.
         */
        LOG_NEVER;
    }

    @Suppress("unused")
    public class LoggerFactoryPlaceholder

    /**
     * An enumeration of repository modes to determine whether the repository is enabled or disabled.
     */
    public enum class LogRepoMode {

        /**
         * Indicates that the repository is enabled for logging information to it.
         */
        ENABLED,

        /**
         * Indicates that the repository is disabled for logging information to it.
         */
        DISABLED;
    }

    /**
     * Being sealed, LogWriterMode can only be subclassed in its own module and package, which lets
     * a when over its subtypes be exhaustive.
     */
    @Suppress("unused")
    public sealed class LogWriterMode

    /**
     * The empty companion lets extension functions be declared as LoggerFactory.name() calls.
     */
    public companion object
}
