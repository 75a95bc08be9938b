package ru.melrano.sdakit.core.platform.domain.volume

/**
 * The [Volume] data class represents a volume level.
 *
 * @property percent The volume level expressed as a percentage.
 */
data class Volume(val percent: Int)
