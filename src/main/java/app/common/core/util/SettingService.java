/*
 * Implements AndPermission's SettingService by starting the system app-details screen for this
 * package through the Target, so the result comes back with requestCode.
 */
package app.common.core.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.yanzhenjie.permission.target.Target;

/**
 * Opens the app's page in the system settings, where the user can grant a refused permission
 * (the app's own copy of AndPermission's package-private SettingExecutor).
 */
public class SettingService implements com.yanzhenjie.permission.SettingService {
    private final Target target;
    private final int requestCode;

    public SettingService(Target target, int requestCode) {
        this.target = target;
        this.requestCode = requestCode;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's own page. Uri.fromParts puts the package name in the
        // scheme-specific part, e.g. package:com.example.app.
        intent.setData(Uri.fromParts("package", target.getContext().getPackageName(), null));
        target.startActivityForResult(intent, requestCode);
    }

    @Override
    public void cancel() {
    }
}
