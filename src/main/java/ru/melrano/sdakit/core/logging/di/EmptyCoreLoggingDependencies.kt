/*
 * Backs CoreLoggingDependencies.empty(); overrides nothing, so every property is null.
 */
package ru.melrano.sdakit.core.logging.di

internal class EmptyCoreLoggingDependencies : CoreLoggingDependencies
