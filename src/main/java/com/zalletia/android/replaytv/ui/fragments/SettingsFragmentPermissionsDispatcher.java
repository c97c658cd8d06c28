package com.zalletia.android.replaytv.ui.fragments;

import permissions.dispatcher.PermissionUtils;

/**
 * Requests the two storage permissions with request code 0 and sends the outcome back to
 * SettingsFragment. That code links requestStoragePermissions to onStoragePermissionResult. Either
 * path ends in useExternalStorage or, on denial, onExternalStorageDenied.
 */
final class SettingsFragmentPermissionsDispatcher {
  private static final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  static void requestStoragePermissions(SettingsFragment target) {
    // When the permissions are already held, external storage is applied at once and no request is
    // made.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), storagePermissions)) {
      target.useExternalStorage();
    } else {
      target.requestPermissions(storagePermissions, 0);
    }
  }

  static void onStoragePermissionResult(SettingsFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 0:
      // verifyPermissions decides whether the grant results count as granted; if not, the fragment
      // falls back to internal storage.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.useExternalStorage();
      } else {
        target.onExternalStorageDenied();
      }
      break;
      // Other request codes are ignored, so results from unrelated permission requests pass
      // through unchanged.
      default:
      break;
    }
  }
}
