/*
 * Turns a DrivePath from the intent into a list screen. Each step becomes a row map holding its
 * instruction and readable length. showRoute then sets the layout, the title bar and the summary
 * line, and binds the rows to the item views with a SimpleAdapter. row and showRoute are static
 * and package-visible, so any BaseFragmentActivity in this package can show a route the same way.
 */
package com.dradario.rhy.CX.v3.util.Baidu;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The steps of a driving path, passed as the extra drive_path, under its total time and length.
 */
public class DriveRouteDetailActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrivePath path = (DrivePath) getIntent().getSerializableExtra("drive_path");
        // Without the extra there is nothing to show, so the screen closes before any layout is
        // set.
        if (path == null) {
            finish();
            return;
        }
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (DriveStep step : path.getSteps()) {
            rows.add(row(step.getInstruction(), step.getDistance()));
        }
        showRoute(this, "驾车路线详情", path.getDistance(), path.getDuration(), rows);
    }

    /**
     * The keys must match the from-array in showRoute. A step of 800 m gives length 800米.
     */
    static Map<String, String> row(String instruction, float distance) {
        Map<String, String> row = new HashMap<String, String>();
        row.put("instruction", instruction);
        row.put("length", AMapUtil.getFriendlyLength((int) distance));
        return row;
    }

    /**
     * Shows the route detail layout: the total time and length over the steps' rows.
     */
    static void showRoute(BaseFragmentActivity activity, String title, float distance, long duration,
                          List<Map<String, String>> rows) {
        // setContentView comes first because initTopBarForLeft and the findViewById calls look up
        // views in this layout.
        activity.setContentView(R.layout.activity_route_detail);
        activity.initTopBarForLeft(title);
        TextView summary = (TextView) activity.findViewById(R.id.route_summary_tv);
        summary.setText(AMapUtil.getFriendlyTime((int) duration) + "("
                + AMapUtil.getFriendlyLength((int) distance) + ")");
        ListView list = (ListView) activity.findViewById(R.id.route_steps_lv);
        // Each map's instruction goes to step_instruction_tv and its length to step_length_tv,
        // paired by array position.
        list.setAdapter(new SimpleAdapter(activity, rows, R.layout.item_route_step,
                new String[]{"instruction", "length"},
                new int[]{R.id.step_instruction_tv, R.id.step_length_tv}));
    }
}
