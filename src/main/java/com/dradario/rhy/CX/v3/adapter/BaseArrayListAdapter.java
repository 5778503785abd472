package com.dradario.rhy.CX.v3.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A BaseAdapter over a List: subclasses give the row layout and fill each row.
 */
public abstract class BaseArrayListAdapter extends BaseAdapter {
    protected Context context;
    private List<?> list;

    public BaseArrayListAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The row layout.
     */
    public abstract int getContentView();

    public abstract void onInitView(View view, int position);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getContentView(), parent, false);
        }
        onInitView(convertView, position);
        return convertView;
    }

    /**
     * Finds a view in the row, kept in a SparseArray in the row's tag so later calls skip the
     * search.
     */
    @SuppressWarnings("unchecked")
    protected View get(View row, int id) {
        SparseArray<View> views = (SparseArray<View>) row.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            row.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = row.findViewById(id);
            views.put(id, child);
        }
        return child;
    }
}
