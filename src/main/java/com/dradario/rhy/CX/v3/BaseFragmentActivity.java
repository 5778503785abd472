package com.dradario.rhy.CX.v3;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dradario.rhy.CX.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Base of the app's activities: top bar, toasts, a progress indicator and EventBus registration,
 * so that subclasses' onEventMainThread methods run.
 */
public class BaseFragmentActivity extends FragmentActivity {
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // EventBus 2.4 refuses a class without any onEvent method; such a screen just does not
            // receive events.
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Sets the top bar's title; its back button finishes the screen. The layout must include
     * layout_top_bar.
     */
    public void initTopBarForLeft(String title) {
        TextView titleTv = (TextView) findViewById(R.id.top_bar_title);
        titleTv.setText(title);
        findViewById(R.id.top_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows or hides a progress indicator centred over the content, added on first use.
     */
    public void showProgressBar(boolean show) {
        if (progressBar == null) {
            if (!show) {
                return;
            }
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            progressBar = new ProgressBar(this);
            content.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            progressBar.bringToFront();
        }
    }
}
