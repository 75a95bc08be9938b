package ru.melrano.sdakit.core.platform.domain.permissions

/**
 * Allows setting a custom permission state.
 */
public interface PermissionsCache {

    /**
     * Set custom [state] for [permission].
     *
     * @param permission The name of the permission to set the state for.
     * @param state The permission state to set.
     * @param distinct Whether the update should be distinct.
     */
    public fun setPermissionState(
        permission: String,
        state: PermissionState,
        distinct: Boolean = false
    )
}
