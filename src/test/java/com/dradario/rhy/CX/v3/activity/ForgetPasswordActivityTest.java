/*
 * Checks the forgotten-payment-password screen in one pass. It reads the service phone from the
 * stored userInfo JSON, offers it in a confirm dialog whose positive button starts a dial intent,
 * and finishes the screen on a KillEvent.
 */
package com.dradario.rhy.CX.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.util.Event.KillEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    @Test
    public void callsTheSitePhoneAndClosesOnKill() {
        // commit() writes at once, so the activity reads this phone during setup().
        MyApplication.sp.edit().putString("userInfo", "{\"sitePhone\":\"4008001234\"}").commit();
        ActivityController<ForgetPasswordActivity> controller = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        ForgetPasswordActivity a = controller.get();
        assertEquals("忘记支付密码", ((TextView) a.findViewById(R.id.top_bar_title)).getText().toString());

        a.findViewById(R.id.call_ib).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否联系客服？", shadowOf(dialog).getTitle().toString());
        assertEquals("4008001234", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the button posted before the started intent is read.
        ShadowLooper.idleMainLooper();
        // filterEquals compares the action and the tel: data but not the extras.
        assertTrue(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4008001234")).filterEquals(shadowOf(a).getNextStartedActivity()));

        // No looper idling happens between the post and the check, so the event is handled during
        // post() itself.
        EventBus.getDefault().post(new KillEvent());
        assertTrue(a.isFinishing());
        // Runs the rest of the lifecycle so this activity is torn down before another test starts.
        controller.pause().stop().destroy();
    }
}
