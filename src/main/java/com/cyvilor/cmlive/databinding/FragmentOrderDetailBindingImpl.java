/*
 * Keeps two EditTexts in two-way sync with the OrderModel: etExpress with getExpressName(), and an
 * unnamed one with getExpressNo(). The constructor sorts the 39 inflated views into slots and
 * calls invalidateAll. After that, setModel, LiveData emissions routed through onFieldChange, and
 * invalidateAll OR bits into mDirtyFlags. executeBindings takes and clears those bits and
 * refreshes only the affected inputs. Text typed into either EditText goes back through its
 * inverse listener into the matching LiveData, which in turn schedules another pass for that
 * field.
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

public class FragmentOrderDetailBindingImpl extends FragmentOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Named views fill slots 3 to 38; slots 0 to 2 are the ScrollView root, etExpress and the
        // unnamed EditText, none of which appear in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvZhuangTai, 5);
        sViewsWithIds.put(R.id.tvZhuangTaiInfo, 6);
        sViewsWithIds.put(R.id.clAddressEdit, 7);
        sViewsWithIds.put(R.id.tvShopName, 8);
        sViewsWithIds.put(R.id.tvShopInfo, 9);
        sViewsWithIds.put(R.id.tvShopAddress, 10);
        sViewsWithIds.put(R.id.clSendInfo, 11);
        sViewsWithIds.put(R.id.tvSendInfo, 12);
        sViewsWithIds.put(R.id.tvSendTime, 13);
        sViewsWithIds.put(R.id.ivGoodsIcon, 14);
        sViewsWithIds.put(R.id.tvGoodsName, 15);
        sViewsWithIds.put(R.id.tvGoodsInfo, 16);
        sViewsWithIds.put(R.id.tvGoodsNum, 17);
        sViewsWithIds.put(R.id.tvPrice, 18);
        sViewsWithIds.put(R.id.tvAllPrice, 19);
        sViewsWithIds.put(R.id.tvYouhuiPrice, 20);
        sViewsWithIds.put(R.id.tvKuaiDiPrice, 21);
        sViewsWithIds.put(R.id.tvRealPrice, 22);
        sViewsWithIds.put(R.id.tvJiFen, 23);
        sViewsWithIds.put(R.id.tvOrderInfo, 24);
        sViewsWithIds.put(R.id.tvCreatTime, 25);
        sViewsWithIds.put(R.id.tvPayTime, 26);
        sViewsWithIds.put(R.id.tvPayTimeInfo, 27);
        sViewsWithIds.put(R.id.tvKuaidi, 28);
        sViewsWithIds.put(R.id.tvKuaidiInfo, 29);
        sViewsWithIds.put(R.id.tvYunDan, 30);
        sViewsWithIds.put(R.id.tvYunDanInfo, 31);
        sViewsWithIds.put(R.id.clExpress, 32);
        sViewsWithIds.put(R.id.viewExpressClick, 33);
        sViewsWithIds.put(R.id.flBottom, 34);
        sViewsWithIds.put(R.id.tvDeliverGoods, 35);
        sViewsWithIds.put(R.id.llRefund, 36);
        sViewsWithIds.put(R.id.tvNotRefund, 37);
        sViewsWithIds.put(R.id.tvRefund, 38);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.EditText mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etExpressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getExpressName().getValue()
            //         is model.getExpressName().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etExpress);
            com.cyvilor.cmlive.ui.order.OrderModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> value = model.getExpressName();
                if (value != null) {
                    value.setValue(callbackArg_0);
                }
            }
        }
    };
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getExpressNo().getValue()
            //         is model.getExpressNo().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.cyvilor.cmlive.ui.order.OrderModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> value = model.getExpressNo();
                if (value != null) {
                    value.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots, indices 0 through 38.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: observer slot 0 tracks getExpressName() and slot 1 tracks
        // getExpressNo().
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[35]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[37]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[38]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[33]
            );
        // etExpress is assigned by the base constructor, so its tag can only be cleared after
        // super returns.
        this.etExpress.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough: both refresh masks include it, and it is the only bit that
                // installs the text watchers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any bit still set means a pass is owed.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.model is refused with false.
        if (BR.model == variableId) {
            setModel((com.cyvilor.cmlive.ui.order.OrderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.cmlive.ui.order.OrderModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 sits in both refresh masks, so a new model refreshes both EditTexts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets 0x1 and slot 1 sets 0x2; other slots, or specific field ids instead of
        // BR._all, are ignored.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass set bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model.getExpressName()
        if ((dirtyFlags & 0xdL) != 0) {
            com.cyvilor.cmlive.ui.order.OrderModel model = mModel;
            androidx.lifecycle.LiveData<java.lang.String> ld0 = model != null ? model.getExpressName() : null;
            // Re-points observer slot 0 to the current LiveData, dropping the old one when the
            // model has changed or is gone.
            updateLiveDataRegistration(0, ld0);
            java.lang.String v0 = ld0 != null ? ld0.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etExpress, v0);
        }
        // model.getExpressNo()
        if ((dirtyFlags & 0xeL) != 0) {
            com.cyvilor.cmlive.ui.order.OrderModel model = mModel;
            androidx.lifecycle.LiveData<java.lang.String> ld1 = model != null ? model.getExpressNo() : null;
            updateLiveDataRegistration(1, ld1);
            java.lang.String v1 = ld1 != null ? ld1.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, v1);
        }
        // Watchers are attached only on a full invalidate, not on data changes, so each EditText
        // gets its listener once per invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etExpress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etExpressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.getExpressName()
        flag 1 (0x2L): model.getExpressNo()
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
