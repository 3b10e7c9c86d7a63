/*
 * Binds the web-view activity layout to the typed view fields declared in ActivityWebViewBinding,
 * with no bound expressions: executeBindings writes nothing to any view. The public constructor
 * walks the inflated tree once through mapBindings into an 11-slot array, and the private
 * constructor casts each slot into the matching superclass field. The dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only sets and then clears a single bit.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that are found by id alone to their slots. Slot 0 (the root FrameLayout) and
        // slot 1 (the PageStateLayout) are found through their binding tags instead, so the
        // indices here start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.goodShareLayout, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
        sViewsWithIds.put(R.id.ivRefresh, 6);
        sViewsWithIds.put(R.id.webView, 7);
        sViewsWithIds.put(R.id.ivShareUrl, 8);
        sViewsWithIds.put(R.id.oneKeySearchCommissionLayout, 9);
        sViewsWithIds.put(R.id.tvOneKeySearchCommission, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 11 must exceed 10, the largest index in the id table, so that every
        // listed view gets a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable is watched. The casts follow the
        // superclass parameter order, not the slot numbers, so container comes from slot 3 and
        // goodShareLayout from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (io.github.evnevan.android.widget.PageStateLayout) bindings[1]
            , (com.cyvilor.lexiang.widget.UITitleBar) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.webkit.WebView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find the root and the PageStateLayout.
        this.mboundView0.setTag(null);
        this.pageStateLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned. It replaces the all-ones initial value of
        // mDirtyFlags with the single full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the flag, which makes
            // hasPendingBindings return false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
