/*
 * Builds a confirm dialog for a phone number, with the message as title and the number as body.
 * Confirming opens the dialer with the number filled in; cancelling only dismisses the dialog.
 */
package com.dradario.rhy.CX.v3.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class DialogUtil {

    /**
     * Asks with the message whether to call the phone; confirming opens the dialer on it.
     */
    public static void showCallDialog(final Context context, String message, final String phone) {
        new AlertDialog.Builder(context)
                .setTitle(message)
                .setMessage(phone)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only opens the dialer with the number. The user still places
                        // the call, so no call permission is needed.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
