package com.velnorel.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are inflated from one layout. Each new row gets a holder made from the
 * holder class through its public (View) constructor, kept as the row's tag, and
 * {@link #populateHolder} binds every row. {@link #clear()} and {@link #addItems(List)} do not
 * notify; callers call notifyDataSetChanged when they are done.
 */
public abstract class LibraryBaseAdapter<T, VH> extends BaseAdapter {

    protected Context context;
    private final int layoutResId;
    private final Class<VH> holderClass;
    private final List<T> items = new ArrayList<T>();

    public LibraryBaseAdapter(Context context, int layoutResId, Class<VH> holderClass) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.holderClass = holderClass;
    }

    public abstract void populateHolder(int position, View itemView, ViewGroup parent, T item, VH holder);

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear() {
        items.clear();
    }

    /**
     * Appends the items; null adds nothing.
     */
    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        VH holder;
        if (itemView == null || !holderClass.isInstance(itemView.getTag())) {
            itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            holder = createHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (VH) itemView.getTag();
        }
        populateHolder(position, itemView, parent, getItem(position), holder);
        return itemView;
    }

    private VH createHolder(View itemView) {
        try {
            Constructor<VH> constructor = holderClass.getConstructor(View.class);
            return constructor.newInstance(itemView);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName() + " through its public (View) constructor", e);
        }
    }
}
