// Stand-in for EasyPermissions' pub.devrel.easypermissions.AppSettingsDialog: a small stand-in
// written for this project. A dialog whose positive button opens the app's page in the system
// settings, for a result with the request code, through the fragment.
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {

    private final Fragment fragment;
    private final String rationale;
    private String title;
    private String positiveButton;
    private String negativeButton;
    private DialogInterface.OnClickListener negativeListener;
    /**
     * Stays 0 unless setRequestCode is called, where the library uses its own default settings
     * request code.
     */
    private int requestCode;

    private AppSettingsDialog(Fragment fragment, String rationale) {
        this.fragment = fragment;
        this.rationale = rationale;
    }

    public void show() {
        final Context context = fragment.getActivity();
        // Unset title and button texts stay null instead of library defaults, and with no positive
        // text Android's AlertDialog shows no settings button.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        fragment.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(negativeButton, negativeListener)
                .show();
    }

    public static class Builder {

        private final AppSettingsDialog dialog;

        public Builder(Fragment fragment, String rationale) {
            dialog = new AppSettingsDialog(fragment, rationale);
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            dialog.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.negativeButton = text;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            dialog.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return dialog;
        }
    }
}
