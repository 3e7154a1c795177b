/*
 * Stand-in for easypermissions' AppSettingsDialog (the served library lacks the policy-list
 * request): explains a permanently denied permission and opens this app's system settings page.
 */
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * Builds, from a fragment's context, title and rationale, a dialog whose positive button opens
 * this app's system settings page.
 */
public class AppSettingsDialog {

    private final Context context;
    private final String title;
    private final String rationale;

    private AppSettingsDialog(Builder builder) {
        context = builder.host.requireContext();
        title = builder.title;
        rationale = builder.rationale;
    }

    /**
     * Starts settings directly, unlike easypermissions, which shows the dialog through its own
     * activity and returns a result.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton("去设置", (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null))))
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final Fragment host;
        private String title;
        private String rationale;

        public Builder(Fragment host) {
            this.host = host;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
