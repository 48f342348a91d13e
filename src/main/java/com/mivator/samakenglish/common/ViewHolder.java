/*
 * Inflates a row layout once and stores itself as the root view's tag, so a recycled row view
 * leads back to its holder. It also caches child views by id, so repeated lookups skip
 * findViewById.
 */
package com.mivator.samakenglish.common;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * effect: 定制的ViewHolder，用于适配器。
 */

public final class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    private View root;

    int position;


    private ViewHolder(int layoutId, ViewGroup parent) {
        root = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        root.setTag(this);
    }

    /**
     * A non-null convertView must have been inflated through this class, since its tag is cast
     * back to ViewHolder. On reuse, layoutId is ignored.
     */
    static ViewHolder obtain(int layoutId, View convertView, ViewGroup parent) {
        if (convertView == null) {
            return new ViewHolder(layoutId, parent);
        }
        return (ViewHolder) convertView.getTag();
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = findView(viewId);
        tv.setText(text);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    View getRoot() {
        return root;
    }


}
