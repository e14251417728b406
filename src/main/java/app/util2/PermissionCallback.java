/*
 * Receives the result of a storage permission request: onGranted or onDenied.
 */
package app.util2;

public interface PermissionCallback {
    void onDenied();

    void onGranted();
}
