/*
 * Binds activity_ship_template_new and turns its two boolean variables into label text on
 * templateBaoYou and templateStatus. Each setter stores its value, ORs in its own dirty bit,
 * notifies the property id and requests a rebind. executeBindings later takes and clears the bits,
 * and rewrites only the labels whose bit, or the full-rebind bit 0x4, is set. The included topbar
 * binding is invalidated, checked, given the lifecycle owner and executed alongside this binding.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.BR;
import com.cyvilor.cmlive.R;

public class ActivityShipTemplateNewBindingImpl extends ActivityShipTemplateNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root; 1 and 2 are templateBaoYou and templateStatus, found by
        // binding tags; 3 is the included topbar; 4 to 7 are the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_topbar"},
            new int[] {3},
            new int[] {R.layout.layout_topbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.templateTitle, 4);
        sViewsWithIds.put(R.id.templateFee1, 5);
        sViewsWithIds.put(R.id.templateFee2, 6);
        sViewsWithIds.put(R.id.buttonSave, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.cyvilor.cmlive.databinding.LayoutTopbarBinding mboundView3;

    public ActivityShipTemplateNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityShipTemplateNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the abstract constructor's order. For example, buttonSave takes
        // slot 7, templateBaoYou slot 1, the two fees slots 5 and 6, templateStatus slot 2 and
        // templateTitle slot 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find the two label views.
        this.templateBaoYou.setTag(null);
        this.templateStatus.setTag(null);
        this.mboundView3 = (com.cyvilor.cmlive.databinding.LayoutTopbarBinding) bindings[3];
        // Marks the topbar binding as contained, so its rebind requests go through this binding.
        setContainedBinding(this.mboundView3);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It is neither variable bit (0x1 or 0x2), but both
                // label masks include it, so both labels are redrawn.
                mDirtyFlags = 0x4L;
        }
        // The included topbar is invalidated together with this binding.
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the topbar also makes this binding report pending bindings.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The topbar binding gets the same lifecycle owner as this one.
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable must be a non-null Boolean: any other type fails the cast, and null fails when
        // unboxed to the boolean parameter.
        if (BR.baoyou == variableId) {
            setBaoyou((Boolean) variable);
        }
        else if (BR.enable == variableId) {
            setEnable((Boolean) variable);
        }
        else {
            // An unknown id leaves the binding unchanged, and the method returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaoyou(boolean Baoyou) {
        this.mBaoyou = Baoyou;
        synchronized(this) {
            // Only bit 0x1 is added, so the next pass rewrites the baoyou label and leaves the
            // status label alone.
            mDirtyFlags |= 0x1L;
        }
        // Observers added through addOnPropertyChangedCallback hear BR.baoyou now; the text
        // changes only when the scheduled rebind runs.
        notifyPropertyChanged(BR.baoyou);
        super.requestRebind();
    }

    @Override
    public void setEnable(boolean Enable) {
        this.mEnable = Enable;
        synchronized(this) {
            // Bit 0x2 marks only the status label as stale.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x5 means baoyou or a full rebind. After only setEnable, the flags are 0x2, and 0x2
        // & 0x5 is 0, so this label is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // Shows one of two fixed strings, chosen by mBaoyou.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.templateBaoYou, mBaoyou ? "是(商家承担运费)" : "否(买家承担运费)");
        }
        // Mask 0x6 means enable or a full rebind. With flags 0x2, 0x2 & 0x6 is 2, so the status
        // text is set from mEnable.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.templateStatus, mEnable ? "启用" : "禁用");
        }
        // The topbar's pending bindings run last in the same pass.
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baoyou
        flag 1 (0x2L): enable
        flag 2 (0x4L): null
    flag mapping end*/
}
