/*
 * Shows a goods row of an order detail from a DeliveryModel. It follows model.orderDetail, an
 * ObservableField of OrderDetail, and writes the image URL to ivGoodImg through
 * bindMiddlewareViewRoundImg and the title to tvGoodTitle. It also sets tvReturn to VISIBLE when
 * isRefundOrder is non-zero. setModel sets dirty bit 0x2, and a change inside the observed field
 * sets bit 0x1 through onFieldChange; either one makes executeBindings re-read the whole chain and
 * re-register the listener.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.github.evnevan.pineapple.MiddlewareView;

public class ItemOrderDetailGoodBindingImpl extends ItemOrderDetailGoodBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOrderDetailGoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the root, 1 the image, 2 the title and 3 the return text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOrderDetailGoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which executeBindings ties to
        // model.orderDetail.
        super(bindingComponent, root, 1
            , (MiddlewareView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.ivGoodImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoodTitle.setTag(null);
        this.tvReturn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The "all" flag 0x8 is inside the mask 0xb, which is 0x1, 0x2 and 0x8 together,
                // so a full pass follows.
                mDirtyFlags = 0x8L;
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
        // Id 11 selects the model and id 12 the position; any other id returns false.
        if (11 == variableId) {
            setModel((com.cyvilor.lexiang.module.personal.order.DeliveryModel) variable);
        }
        else if (12 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.lexiang.module.personal.order.DeliveryModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes executeBindings fetch a possibly different orderDetail field and move
            // the listener to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the one registered by updateRegistration(0, ...), so object is always the
            // watched ObservableField.
            case 0 :
                return onChangeModelOrderDetail((androidx.databinding.ObservableField<com.cyvilor.lexiang.data.entity.good.OrderDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelOrderDetail(androidx.databinding.ObservableField<com.cyvilor.lexiang.data.entity.good.OrderDetail> ModelOrderDetail, int fieldId) {
        // Field id 0 means the whole object changed, which ObservableField reports when its value
        // is set; any other id returns false and triggers no rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvilor.lexiang.module.personal.order.DeliveryModel model = mModel;
        java.lang.String modelOrderDetailGetTitle = null;
        androidx.databinding.ObservableField<com.cyvilor.lexiang.data.entity.good.OrderDetail> modelOrderDetail = null;
        int modelOrderDetailIsRefundOrderViewINVISIBLEViewVISIBLE = 0;
        int modelOrderDetailIsRefundOrder = 0;
        boolean modelOrderDetailNotRefundOrder = false;
        java.lang.String modelOrderDetailGetImgUrl = null;
        com.cyvilor.lexiang.data.entity.good.OrderDetail modelOrderDetailGet = null;

        if ((dirtyFlags & 0xbL) != 0) {



                if (model != null) {
                    // read model.orderDetail
                    modelOrderDetail = model.getOrderDetail();
                }
                // The listener moves to the current field, or is dropped when that field is null,
                // so a replaced model or field no longer marks this binding dirty.
                updateRegistration(0, modelOrderDetail);


                if (modelOrderDetail != null) {
                    // read model.orderDetail.get()
                    modelOrderDetailGet = modelOrderDetail.get();
                }


                // With a missing model, field or value, the title and URL stay null and
                // isRefundOrder stays 0.
                if (modelOrderDetailGet != null) {
                    // read model.orderDetail.get().getTitle()
                    modelOrderDetailGetTitle = modelOrderDetailGet.getTitle();
                    // read model.orderDetail.get().isRefundOrder()
                    modelOrderDetailIsRefundOrder = modelOrderDetailGet.isRefundOrder();
                    // read model.orderDetail.get().getImgUrl()
                    modelOrderDetailGetImgUrl = modelOrderDetailGet.getImgUrl();
                }
                // read model.orderDetail.get().isRefundOrder() == 0
                modelOrderDetailNotRefundOrder = modelOrderDetailIsRefundOrder == 0;

            if((dirtyFlags & 0xbL) != 0) {
                if(modelOrderDetailNotRefundOrder) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.orderDetail.get().isRefundOrder() == 0 ? View.INVISIBLE : View.VISIBLE
                modelOrderDetailIsRefundOrderViewINVISIBLEViewVISIBLE = ((modelOrderDetailNotRefundOrder) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The URL, which may be null, is passed to the helper as it is.
            com.cyvilor.lexiang.utilities.ViewBindingKt.bindMiddlewareViewRoundImg(this.ivGoodImg, modelOrderDetailGetImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodTitle, modelOrderDetailGetTitle);
            // For example, isRefundOrder 1 makes tvReturn VISIBLE, while 0 or a missing detail
            // makes it INVISIBLE, keeping its space in the row.
            this.tvReturn.setVisibility(modelOrderDetailIsRefundOrderViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.orderDetail
        flag 1 (0x2L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
