package com.cyvilor.cmlive.common.utils.index;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list with one item layout: subclasses fill each row in
 * {@link #convert(ViewHolder, Object)}. The list is the caller's own (not copied), so changes to it
 * show after a notify call; a null list shows nothing.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    /** Fills the row {@code holder} with {@code t}. */
    protected abstract void convert(ViewHolder holder, T t);

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** The list shown. */
    public List<T> getDatas() {
        return mDatas;
    }

    /** Replaces the list shown; call a notify method afterwards. */
    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    /** The row of {@code holder} in the adapter now (NO_POSITION while it is being removed). */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }
}
