/*
 * Lays out an Adapter's cells in rows of equal-size cells. The first Condition that accepts the
 * cell count picks the columns, the cell shape, the share of the width and the gap. populate
 * rebuilds every child view whenever an adapter is set or reports a change, sending the old
 * holders back to the pool. onMeasure picks the condition and stores it in current, which onLayout
 * reads to place the cells. With no condition matching, three columns of square cells at the
 * grid's own spacing are used.
 */
package io.github.evnevan.recyclergridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of cells (a nine-grid of pictures, for example) laid out by the first {@link Condition}
 * that accepts the cell count. Cells come from an {@link Adapter}; their views are recycled through
 * a {@link RecyclerView.RecycledViewPool}, which several grids may share.
 */
public class RecyclerGridView extends ViewGroup {

    /** Gives the grid its cells. */
    public abstract static class Adapter {
        /**
         * The grid this adapter is attached to, set by setAdapter; while it is null,
         * notifyDataSetChanged does nothing.
         */
        private RecyclerGridView host;

        public abstract int getItemCount();

        public abstract View onCreateView(@NonNull ViewGroup viewParent, int viewType);

        public abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

        /**
         * Decides which pool bucket a cell's holder is taken from and filed under; all cells share
         * type 0 unless this is overridden.
         */
        public int getItemViewType(int position) {
            return 0;
        }

        /** Rebuilds the grid's cells. */
        public void notifyDataSetChanged() {
            if (host != null) host.populate();
        }
    }

    private static class CellHolder extends RecyclerView.ViewHolder {
        CellHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The tag key each cell view keeps its holder under, so populate can find the holder and
     * return it to the pool.
     */
    private static final int TAG_HOLDER = "io.github.evnevan.recyclergridview.holder".hashCode();

    private final List<Condition> conditions = new ArrayList<>();
    private Adapter adapter;
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    private int spacing;
    private Condition current;

    public RecyclerGridView(Context context) {
        this(context, null);
    }

    public RecyclerGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default gap is 4 dp in px, for example 8 px at density 2; a condition with a spacing
        // of 0 or more overrides it.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void addCondition(Condition condition) {
        conditions.add(condition);
        requestLayout();
    }

    public void addAllCondition(List<? extends Condition> list) {
        conditions.addAll(list);
        requestLayout();
    }

    public void clearCondition() {
        conditions.clear();
    }

    public RecyclerView.RecycledViewPool getViewPool() {
        return viewPool;
    }

    public void setViewPool(RecyclerView.RecycledViewPool viewPool) {
        // Null falls back to a fresh pool; the cells already shown go into the new pool at the
        // next populate.
        this.viewPool = viewPool != null ? viewPool : new RecyclerView.RecycledViewPool();
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        // The old adapter is detached first so that its notifyDataSetChanged no longer rebuilds
        // this grid.
        if (this.adapter != null) this.adapter.host = null;
        this.adapter = adapter;
        if (adapter != null) adapter.host = this;
        populate();
    }

    private void populate() {
        // the cells shown so far go back to the pool
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            Object holder = child.getTag(TAG_HOLDER);
            // Children are removed from the back so the lower indices stay valid; a view without a
            // holder tag is simply dropped.
            removeViewAt(i);
            if (holder instanceof RecyclerView.ViewHolder) {
                viewPool.putRecycledView((RecyclerView.ViewHolder) holder);
            }
        }
        if (adapter == null) {
            requestLayout();
            return;
        }
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            RecyclerView.ViewHolder holder = viewPool.getRecycledView(type);
            // A pooled holder whose view still has a parent, such as a cell of another grid
            // sharing the pool, can't be added here, so a new one is created.
            View parentOfView = holder == null ? null : (View) holder.itemView.getParent();
            if (holder == null || parentOfView != null) {
                holder = new CellHolder(adapter.onCreateView(this, type));
            }
            // Every holder, reused or new, is tagged and given its type so the next populate files
            // it in the right bucket.
            holder.itemView.setTag(TAG_HOLDER, holder);
            setViewType(holder, type);
            adapter.onBindViewHolder(holder, position);
            // Passing true skips a layout request for each cell; one requestLayout follows the
            // loop.
            addViewInLayout(holder.itemView, -1, generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    /** The pool files holders by view type; set it on the holder (a private field of RecyclerView). */
    private static void setViewType(RecyclerView.ViewHolder holder, int type) {
        try {
            java.lang.reflect.Field field = RecyclerView.ViewHolder.class.getDeclaredField("mItemViewType");
            field.setAccessible(true);
            field.setInt(holder, type);
        } catch (Exception ignored) {
            // the pool then files it under type 0
        }
    }

    /**
     * The first match in the order added wins, so narrow conditions such as SingleCondition must
     * come before catch-alls such as DefaultCondition.
     */
    private Condition conditionFor(int count) {
        for (Condition condition : conditions) {
            if (condition.weatherConditionApply(count)) return condition;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        // current is stored for onLayout, which must use the same columns and gap as this pass.
        current = conditionFor(count);
        int columns = current != null ? Math.max(1, current.maxColumn()) : 3;
        // Fewer cells than columns lower the column count, but the cell width below still divides
        // by maxColumns, so two cells under three columns keep the three-column size.
        columns = Math.min(columns, count);
        float ratio = current != null && current.getAspectRatio() > 0 ? current.getAspectRatio() : 1f;
        float percent = current != null && current.getMaxPercentLayoutInParent() > 0 ? current.getMaxPercentLayoutInParent() : 1f;
        int gap = current != null && current.getSpacing() >= 0 ? current.getSpacing() : spacing;
        // A ratio or percent of 0 or less falls back to 1, and percent is capped at 1.
        int usable = (int) ((width - getPaddingLeft() - getPaddingRight()) * Math.min(1f, percent));
        int maxColumns = current != null ? Math.max(1, current.maxColumn()) : 3;
        // For example, width 300 with no padding, gap 12 and 3 columns gives cell = (300 - 24) / 3
        // = 92, and a ratio of 0.5 makes each cell 184 tall.
        int cell = (usable - gap * (maxColumns - 1)) / maxColumns;
        if (columns == 1 && maxColumns == 1) cell = usable;
        int cellHeight = (int) (cell / ratio);
        // This is a ceiling division: 4 cells in 3 columns give 2 rows, so at ratio 1 the height
        // is 2 * 92 + 12 = 196.
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        int height = rows * cellHeight + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) return;
        // Columns and gap are recomputed exactly as in onMeasure, and each cell's size comes from
        // its measured width and height.
        int columns = current != null ? Math.max(1, current.maxColumn()) : 3;
        columns = Math.min(columns, count);
        int gap = current != null && current.getSpacing() >= 0 ? current.getSpacing() : spacing;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (child.getMeasuredWidth() + gap);
            int top = getPaddingTop() + row * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
