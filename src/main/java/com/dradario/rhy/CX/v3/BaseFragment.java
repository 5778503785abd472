package com.dradario.rhy.CX.v3;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dradario.rhy.CX.MyApplication;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Base of the app's fragments: toasts, the activity's progress indicator and EventBus
 * registration, so that subclasses' onEventMainThread methods run.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // EventBus 2.4 refuses a class without any onEvent method; such a fragment just does
            // not receive events.
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void showToast(String msg) {
        Context context = getActivity();
        if (context == null) {
            context = MyApplication.getApplication();
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the indicator of the activity when it is a BaseFragmentActivity.
     */
    public void showProgressBar(boolean show) {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).showProgressBar(show);
        }
    }
}
