/*
 * A callback with one method that reports a Boolean isOpen result.
 */
package app.permission2

interface PermissionResultListener {
    fun permissionResult(isOpen:Boolean)
}
