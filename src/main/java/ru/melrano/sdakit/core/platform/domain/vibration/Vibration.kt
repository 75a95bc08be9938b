package ru.melrano.sdakit.core.platform.domain.vibration

/**
 * Interface that provides methods for managing device vibration functionality for the application.
 */
interface Vibration {

    /**
     * Initiates a vibration with the specified duration.
     *
     * @param vibeDuration The duration of the vibration as defined in [VibrationDuration]. Default is [VibrationDuration.DURATION_SHORT].
     */
    fun vibrateOnce(vibeDuration: VibrationDuration = VibrationDuration.DURATION_SHORT)

    /**
     * Enum class representing various durations for vibration.
     */
    enum class VibrationDuration(private val durationMillis: Long) {
        /**
         * Short duration of vibration.
         */
        DURATION_SHORT(300),

        /**
         * Middle duration of vibration.
         */
        DURATION_MIDDLE(500),

        /**
         * Long duration of vibration.
         */
        DURATION_LONG(700)
    }
}
