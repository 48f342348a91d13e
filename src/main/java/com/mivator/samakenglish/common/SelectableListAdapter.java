/*
 * ListView adapter base with item selection. Subclasses draw rows in bindItem, and chained setters
 * set the layout ids, single or multiple selection, and whether selection is allowed. getView
 * wires the checkbox and click view to toggleSelection, which updates selectedItems and calls the
 * onSelectionChanged hook.
 */
package com.mivator.samakenglish.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableListAdapter<T> extends BaseAdapter {

    private final int layoutResId;
    private List<T> items;
    /**
     * Never null; contains and remove compare with T's equals, so items need a proper equals to be
     * found again.
     */
    private List<T> selectedItems;

    //是否可选择
    private boolean selectable = true;

    private int checkBoxResId;
    private int clickViewResId;
    private int itemWidth;
    private int itemHeight;
    private boolean singleSelect;


    protected SelectableListAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
        this.selectedItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.obtain(layoutResId, convertView, parent);

        // Kept on the holder so bindItem can read the row's position.
        vh.position = position;

        // Sizes are overridden only when positive; otherwise the layout's own params stay.
        if (itemWidth > 0) {
            (vh.getRoot()).getLayoutParams().width = itemWidth;
        }
        if (itemHeight > 0) {
            (vh.getRoot()).getLayoutParams().height = itemHeight;
        }

        final T item = getItem(position);

        if (checkBoxResId != 0) {
            CheckBox checkBox = vh.findView(checkBoxResId);
            if (!selectable){
                // Checkboxes are disabled when not selectable and enabled again otherwise, so a
                // recycled row follows setSelectable.
                checkBox.setEnabled(false);
            } else {
                checkBox.setEnabled(true);
            }
            // The checked state is set from selectedItems on every bind, so a recycled row shows
            // its own item's selection.
            checkBox.setChecked(selectedItems.contains(item));
            // toggleSelection changes only the list, so other rows show the new state on their
            // next bind. In single-select mode, a previously checked row keeps its tick until
            // then.
            checkBox.setOnClickListener(v -> onCheckBoxClicked(item, v));
            checkBox.setChecked(selectedItems.contains(item));
        }

        if (clickViewResId != 0) {
            vh.findView(clickViewResId).setOnClickListener(v -> onItemClicked(item, v));
        }

        bindItem(vh, item);

        return vh.getRoot();
    }

    private void onCheckBoxClicked(Object item, View v) {
        toggleSelection((T) item);
    }

    private void onItemClicked(Object item, View v) {
        toggleSelection((T) item);
    }

    private void toggleSelection(T item) {
        // Nothing happens when selection is off, or when no checkbox id is set, even if a click
        // view is wired. For example, in single-select mode with [A], tapping B gives [B] and
        // tapping B again gives [].
        if (!selectable) {
            return;
        }

        if (checkBoxResId != 0) {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            } else {
                if (singleSelect) {
                    selectedItems.clear();
                }
                selectedItems.add(item);
            }

            // 回调选中变化方法
            onSelectionChanged();
        }
    }


    public abstract void bindItem(ViewHolder vh, T item);

    public SelectableListAdapter setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
        return this;
    }

    public SelectableListAdapter setCheckBoxId(int checkBoxResId) {
        this.checkBoxResId = checkBoxResId;
        return this;
    }

    public SelectableListAdapter setClickViewId(int clickViewResId) {
        this.clickViewResId = clickViewResId;
        return this;
    }


    public SelectableListAdapter setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
        return this;
    }

    public void setSelectedItems(List<T> selected) {
        // A null list leaves the current selection unchanged. The list is copied without a redraw,
        // so call it before setItems or refresh afterwards.
        if (selected != null) {
            selectedItems.clear();
            selectedItems.addAll(selected);
        }
    }

    public SelectableListAdapter setSelectable(boolean selectable) {
        // Applies to toggles at once and to checkbox enabling on the next getView.
        this.selectable = selectable;
        return this;
    }

    public List<T> getSelectedItems() {
        // Returns the adapter's own list, so changes by the caller alter the selection directly.
        return selectedItems;
    }

    public void onSelectionChanged() {
    }
}
