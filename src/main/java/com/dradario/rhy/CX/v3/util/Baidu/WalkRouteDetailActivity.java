/*
 * Shows a walking route's steps. The path comes from the intent, and each step becomes a row of
 * its instruction and distance. The rows go, with the path's total distance and duration, to
 * DriveRouteDetailActivity.showRoute for this activity.
 */
package com.dradario.rhy.CX.v3.util.Baidu;

import android.os.Bundle;

import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The steps of a walking path, passed as the extra walk_path, under its total time and length.
 */
public class WalkRouteDetailActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WalkPath path = (WalkPath) getIntent().getSerializableExtra("walk_path");
        // With no path there is nothing to show, so the screen closes at once. The return keeps
        // the loop below from reading a null path.
        if (path == null) {
            finish();
            return;
        }
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (WalkStep step : path.getSteps()) {
            rows.add(DriveRouteDetailActivity.row(step.getInstruction(), step.getDistance()));
        }
        DriveRouteDetailActivity.showRoute(this, "步行路线详情", path.getDistance(), path.getDuration(), rows);
    }
}
