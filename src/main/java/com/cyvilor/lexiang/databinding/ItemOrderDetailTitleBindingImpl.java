/*
 * Fills the order detail title views from a DeliveryModel whose orderDetail is an observable field
 * holding an OrderDetail. setModel and any change to that field each set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears the bits, reads status, status text,
 * name, mobile and address from the current OrderDetail, and writes them to the views. Every bit
 * falls inside the 0x7 mask, so any change refreshes all five bound views together. The listener
 * on orderDetail is re-registered on each pass, so replacing the model moves it to the new model's
 * field.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.lexiang.R;

public class ItemOrderDetailTitleBindingImpl extends ItemOrderDetailTitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.bg2, 7);
        sViewsWithIds.put(R.id.ivAddress, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemOrderDetailTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 slots by walking root; the private constructor then
        // hands each slot to its field, e.g. slot 1 becomes tvStatus and slot 7 becomes bg2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemOrderDetailTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local observable slot, id 0, is used for model.orderDetail.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.group1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAddressInfo.setTag(null);
        this.tvNamePhone.setTag(null);
        this.tvStatus.setTag(null);
        // setRootTag stores this binding on the root view so a later bind on the same view can
        // find it; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with the single
                // full-refresh bit 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted, as the model; any other id returns false and leaves the
        // binding unchanged, and a value that is not a DeliveryModel makes the cast throw
        // ClassCastException.
        if (11 == variableId) {
            setModel((com.cyvilor.lexiang.module.personal.order.DeliveryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.lexiang.module.personal.order.DeliveryModel Model) {
        // No listener is registered here; executeBindings registers on model.orderDetail when it
        // reads it.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the model property changed, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the orderDetail slot registered in executeBindings.
                return onChangeModelOrderDetail((androidx.databinding.ObservableField<com.cyvilor.lexiang.data.entity.good.OrderDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelOrderDetail(androidx.databinding.ObservableField<com.cyvilor.lexiang.data.entity.good.OrderDetail> ModelOrderDetail, int fieldId) {
        // Only field id 0, the notification an ObservableField sends when its value is set, marks
        // the binding dirty; returning true reports that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives while views
            // are being written sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelOrderDetailFullName = null;
        com.cyvilor.lexiang.module.personal.order.DeliveryModel model = mModel;
        int modelOrderDetailIsVipGoods = 0;
        java.lang.String modelOrderDetailStatus = null;
        java.lang.String modelOrderDetailAttachStatusStr = null;
        androidx.databinding.ObservableField<com.cyvilor.lexiang.data.entity.good.OrderDetail> modelOrderDetail = null;
        com.cyvilor.lexiang.data.entity.good.OrderDetail modelOrderDetailGet = null;
        int groupVisibility = 0;
        java.lang.String modelOrderDetailStatusStr = null;
        java.lang.String tvFullName = null;
        java.lang.String modelOrderDetailMobile = null;
        java.lang.String modelOrderDetailAddressInfo = null;
        boolean modelBooleanViewGONEViewVISIBLE = false;
        java.lang.String modelOrderDetailFullNameJavaLangStringMobile = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.orderDetail
                    modelOrderDetail = model.getOrderDetail();
                }
                // Points slot 0's listener at whatever orderDetail field the current model has, or
                // clears it when there is none, so a later set() on that field reaches
                // onFieldChange.
                updateRegistration(0, modelOrderDetail);


                if (modelOrderDetail != null) {
                    // read model.orderDetail.get()
                    modelOrderDetailGet = modelOrderDetail.get();
                }


                // With no model, no orderDetail or an empty one, every string stays null and
                // isVipGoods stays 0.
                if (modelOrderDetailGet != null) {
                    // read model.orderDetail.get().isVipGoods
                    modelOrderDetailIsVipGoods = modelOrderDetailGet.isVipGoods();
                    // read model.orderDetail.get().fullName
                    modelOrderDetailFullName = modelOrderDetailGet.getFullName();
                    // read model.orderDetail.get().status
                    modelOrderDetailStatus = modelOrderDetailGet.getStatus();
                    // read model.orderDetail.get().statusStr
                    modelOrderDetailStatusStr = modelOrderDetailGet.getStatusStr();
                    // read model.orderDetail.get().attachStatusStr
                    modelOrderDetailAttachStatusStr = modelOrderDetailGet.getAttachStatusStr();
                    // read model.orderDetail.get().mobile
                    modelOrderDetailMobile = modelOrderDetailGet.getMobile();
                    // read model.orderDetail.get().addressInfo
                    modelOrderDetailAddressInfo = modelOrderDetailGet.getAddressInfo();
                }
            // read ModelOrderDetailIsVipGoods == 0
            modelBooleanViewGONEViewVISIBLE = (modelOrderDetailIsVipGoods) == (0);
            // read model.orderDetail.get().fullName + " "
            modelOrderDetailFullNameJavaLangStringMobile = (modelOrderDetailFullName) + (" ");
        // An isVipGoods of 0 makes group1 VISIBLE and any other value makes it GONE; e.g. 1 gives
        // GONE, and a missing detail counts as 0, so the group is shown.
        if((dirtyFlags & 0x7L) != 0) {
            if(modelBooleanViewGONEViewVISIBLE) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
                // read ModelOrderDetailIsVipGoods == 0 ? View.VISIBLE : View.GONE
                groupVisibility = ((modelBooleanViewGONEViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.orderDetail.get().fullName + " " + model.orderDetail.get().mobile
                tvFullName = (modelOrderDetailFullNameJavaLangStringMobile) + (modelOrderDetailMobile);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Every bound view is rewritten on any dirty bit; tvNamePhone gets the name and mobile
            // joined by one space, e.g. "Ann" and "555" give "Ann 555".
            this.group1.setVisibility(groupVisibility);
            com.cyvilor.lexiang.utilities.ViewBindingKt.bindCountDownTimeAndStatus(this.mboundView2, modelOrderDetailAttachStatusStr, modelOrderDetailStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddressInfo, modelOrderDetailAddressInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNamePhone, tvFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, modelOrderDetailStatusStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.orderDetail
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): model.orderDetail.get().isVipGoods == 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): model.orderDetail.get().isVipGoods == 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
