/*
 * Binds the fragment_ad_new layout: a ScrollView root containing eleven form views found by id,
 * with no data variables. The public constructor collects the views in one tree scan through
 * mapBindings. The private constructor then reorders them into the superclass parameter list, tags
 * the root and raises the dirty bit. executeBindings clears that bit without updating any view,
 * since no view has a binding expression, so the bit only affects hasPendingBindings.
 */
package com.cyvilor.lexiang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.BR;
import com.cyvilor.lexiang.R;

public class FragmentAdNewBindingImpl extends FragmentAdNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 follow this map (adNewTitle 1 through buttonPay 11), with slot 0 reserved
        // for the root.
        sViewsWithIds.put(R.id.adNewTitle, 1);
        sViewsWithIds.put(R.id.adNewImagePicker, 2);
        sViewsWithIds.put(R.id.adNewImage, 3);
        sViewsWithIds.put(R.id.adNewVideoPicker, 4);
        sViewsWithIds.put(R.id.adNewVideo, 5);
        sViewsWithIds.put(R.id.adInterval, 6);
        sViewsWithIds.put(R.id.adNewIntervalRadios, 7);
        sViewsWithIds.put(R.id.adNewFee, 8);
        sViewsWithIds.put(R.id.adAgree, 9);
        sViewsWithIds.put(R.id.adAgreementLink, 10);
        sViewsWithIds.put(R.id.buttonPay, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentAdNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAdNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order. adAgree comes first from slot 9, and
        // adNewTitle is eighth from slot 1. Each cast type must match the view at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's layout tag before setRootTag links this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 over the all-ones start value and requests the first pass.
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
        // Every variable id is rejected because the layout declares none.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; with a field count of 0 nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset share one lock, so a bit raised concurrently is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
