/*
 * Concrete binding for the shop list layout. It locates nineteen views through an id map and
 * passes them to the base class, but declares no variables and observes nothing. After
 * construction its dirty flag holds only 0x1 from invalidateAll, or zero. executeBindings just
 * clears the flag, so a binding pass changes no view.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public class FragmentShopListBindingImpl extends FragmentShopListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 18; slot 0 is not in the map and holds the root ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shopLocation, 1);
        sViewsWithIds.put(R.id.tvLocation, 2);
        sViewsWithIds.put(R.id.shopSearchBar, 3);
        sViewsWithIds.put(R.id.shopSearchText, 4);
        sViewsWithIds.put(R.id.shopListBanner, 5);
        sViewsWithIds.put(R.id.shopTakeout, 6);
        sViewsWithIds.put(R.id.shopNormal, 7);
        sViewsWithIds.put(R.id.shopOrderBy, 8);
        sViewsWithIds.put(R.id.shopOrderBy1, 9);
        sViewsWithIds.put(R.id.shopOrderBy2, 10);
        sViewsWithIds.put(R.id.shopOrderBy3, 11);
        sViewsWithIds.put(R.id.shopOrderBy4, 12);
        sViewsWithIds.put(R.id.refreshLayout, 13);
        sViewsWithIds.put(R.id.pageStateLayout, 14);
        sViewsWithIds.put(R.id.shopListView, 15);
        sViewsWithIds.put(R.id.refreshLayout2, 16);
        sViewsWithIds.put(R.id.pageStateLayout2, 17);
        sViewsWithIds.put(R.id.shopListView2, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentShopListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at slot 0 plus the eighteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentShopListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no observable is registered anywhere in this class.
        super(bindingComponent, root, 0
            , (io.github.evnevan.android.widget.PageStateLayout) bindings[14]
            , (io.github.evnevan.android.widget.PageStateLayout) bindings[17]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[16]
            , (com.zhpan.bannerview.BannerViewPager) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // The root is kept here and its tag cleared, as it is not among the base class fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines, marking a full refresh.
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
        // Returns true for any id and value without storing anything.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every change report returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings false after the pass; nothing is
        // written to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
