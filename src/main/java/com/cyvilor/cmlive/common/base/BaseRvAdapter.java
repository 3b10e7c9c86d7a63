package com.cyvilor.cmlive.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T with one item layout ({@link #getItemLayoutResId()}).
 * Subclasses bind in onBindViewHolder; {@link #onCreateViewHolder} inflates the item layout into a
 * {@link BaseViewHolder}.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> mDataList = new ArrayList<>();

    /** The list shown; changes to it show after a notify call. */
    public List<T> getDataList() {
        return mDataList;
    }

    /** Replaces the list shown (null counts as empty); call a notify method afterwards. */
    public void setDataList(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<>() : dataList;
    }

    @LayoutRes
    protected abstract int getItemLayoutResId();

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutResId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
