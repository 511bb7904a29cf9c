package com.brivivel.android.app.adapters.sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/** A holder that binds its annotated views on creation and then shows one item at a time. */
public abstract class AbstractItemViewHolder<T> extends RecyclerView.ViewHolder {

    protected AbstractItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void onBindData(T data);
}
