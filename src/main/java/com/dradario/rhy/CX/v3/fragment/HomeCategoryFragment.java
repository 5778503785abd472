/*
 * Shows one page of home categories as a grid. The creating screen passes in the activity and the
 * list. onCreateView inflates the GridView and binds it to an inner adapter that reads that same
 * list. Each cell shows the entry's name and loads its icon through the shared ImageLoader with
 * the square placeholder options.
 */
package com.dradario.rhy.CX.v3.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradario.rhy.CX.MyApplication;
import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.BaseFragment;
import com.dradario.rhy.CX.v3.adapter.BaseArrayListAdapter;
import com.dradario.rhy.CX.v3.bean.HomeCategory;

import java.util.ArrayList;

/**
 * One page of the home tab's categories: up to eight icons with their names, four a row.
 */
public class HomeCategoryFragment extends BaseFragment {
    private Activity activity;
    /**
     * Starts empty, so a page built through the no-argument constructor shows no cells instead of
     * failing on a null list.
     */
    private ArrayList<HomeCategory> categories = new ArrayList<HomeCategory>();

    /**
     * Needed when the system recreates the fragment; such a page is empty.
     */
    public HomeCategoryFragment() {
    }

    public HomeCategoryFragment(Activity activity, ArrayList<HomeCategory> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the host as context when the no-argument constructor left activity null. The
        // adapter is built after this line, so it receives the filled value.
        if (activity == null) {
            activity = getActivity();
        }
        GridView gridView = (GridView) inflater.inflate(R.layout.fragment_home_category, container, false);
        gridView.setAdapter(new CategoryAdapter());
        return gridView;
    }

    private class CategoryAdapter extends BaseArrayListAdapter {

        CategoryAdapter() {
            // Hands over the fragment's fields as they are when the adapter is created, so
            // activity must already be set by onCreateView.
            super(activity, categories);
        }

        @Override
        public int getContentView() {
            return R.layout.item_home_category;
        }

        @Override
        public void onInitView(View view, int position) {
            // Reads the same list that the base class counts, so every position it is given
            // exists.
            HomeCategory category = categories.get(position);
            ((TextView) get(view, R.id.category_name_tv)).setText(category.getName());
            MyApplication.getInstance().getImageLoader().displayImage(category.getIcon(),
                    (ImageView) get(view, R.id.category_icon_iv), MyApplication.option1_1);
        }
    }
}
