/*
 * Fills one cargo row of an order detail from a Cargo. The total amount goes into tvPrice with a ¥
 * prefix, the quantity into tvCount with an X prefix, the unit price and unit into tvUnit, and the
 * attribute list into tvFormatName through ViewBindingKt.setOrderDetailAttributes. setCargo sets
 * dirty bit 0x2 and requests a rebind, and executeBindings takes the dirty bits and writes all
 * four views together.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemOrderDetailCargoBindingImpl extends ItemOrderDetailCargoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view in this layout has an expression, so all of them are found by tag and none by
        // id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOrderDetailCargoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the root, 1 is the format name, 2 the unit, 3 the price and 4
        // the count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemOrderDetailCargoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvFormatName.setTag(null);
        this.tvPrice.setTag(null);
        this.tvUnit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "all" flag and lies inside the 0x6 mask, so the constructor's call
                // leads to a full first pass with a null cargo.
                mDirtyFlags = 0x4L;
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
        // Id 11 selects the model and id 2 the cargo; any other id returns false.
        if (11 == variableId) {
            setModel((com.cyvilor.lexiang.module.personal.order.DeliveryModel) variable);
        }
        else if (2 == variableId) {
            setCargo((com.cyvilor.lexiang.data.entity.good.Cargo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.lexiang.module.personal.order.DeliveryModel Model) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mModel = Model;
    }

    @Override
    public void setCargo(@Nullable com.cyvilor.lexiang.data.entity.good.Cargo Cargo) {
        this.mCargo = Cargo;
        synchronized(this) {
            // Bit 0x2 is the cargo flag tested by the 0x6 mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cargoAmount = null;
        java.lang.String cargoUnit = null;
        java.lang.String cargoQuantity = null;
        java.util.List<com.cyvilor.lexiang.data.entity.good.AttributeX> cargoAttributes = null;
        com.cyvilor.lexiang.data.entity.good.Cargo cargo = mCargo;
        java.lang.String cargoSingleAmount = null;
        java.lang.String priceText = null;
        java.lang.String countText = null;
        java.lang.String unitText = null;

        // The mask 0x6 covers the cargo bit and the "all" bit but not the model bit 0x1.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null cargo, all five reads are skipped. String concatenation then writes
                // the text null for each missing part, giving ¥null, Xnull, and the price prefix
                // followed by null/null.
                if (cargo != null) {
                    // read cargo.amount
                    cargoAmount = cargo.getAmount();
                    // read cargo.unit
                    cargoUnit = cargo.getUnit();
                    // read cargo.quantity
                    cargoQuantity = cargo.getQuantity();
                    // read cargo.attributes
                    cargoAttributes = cargo.getAttributes();
                    // read cargo.singleAmount
                    cargoSingleAmount = cargo.getSingleAmount();
                }
                // read ("¥") + (cargo.amount)
                priceText = "¥" + cargoAmount;
                // read ("X") + (cargo.quantity)
                countText = "X" + cargoQuantity;
                // read ("价格：") + (cargo.singleAmount) + ("/") + (cargo.unit)
                unitText = "价格：" + cargoSingleAmount;
                // For example, amount 12.50, quantity 3, singleAmount 4.17 and unit kg give
                // ¥12.50, X3, and the prefix followed by 4.17/kg.
                unitText = unitText + "/";
                unitText = unitText + cargoUnit;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, countText);
            // The attribute list, which may be null, is handed as it is to the helper, and the
            // helper decides what the format-name text shows.
            com.cyvilor.lexiang.utilities.ViewBindingKt.setOrderDetailAttributes(this.tvFormatName, cargoAttributes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, priceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, unitText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): cargo
        flag 2 (0x4L): null
    flag mapping end*/
}
