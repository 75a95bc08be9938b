package ru.melrano.sdakit.core.platform.domain.permissions

/**
 * Interface that provides methods for requesting permissions and getting permission states.
 */
interface Permissions {

    /**
     * Requests a list of permissions.
     *
     * @param permissions The names of the permissions being requested.
     */
    fun request(vararg permissions: String)

    /**
     * Updates the state of a given permission and returns it.
     *
     * @param permission The name of the permission.
     * @param distinct Whether the update should be distinct.
     * @return [PermissionState] The state of the given permission.
     */
    fun updatePermissionState(
        permission: String,
        distinct: Boolean = false
    ): PermissionState

    /**
     * Checks whether a certain permission is granted.
     *
     * @param permission The name of the permission being checked.
     * @return [Boolean] flag indicating whether the permission is granted.
     */
    fun isGranted(permission: String): Boolean

    /**
     * Handles the user's response to a permission request.
     *
     * @param requestCode The allocated code for the permission request.
     * @param permissions An array of permission names that were requested.
     * @param grantResults An array indicating whether each permission was granted (as integers).
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    )
}
