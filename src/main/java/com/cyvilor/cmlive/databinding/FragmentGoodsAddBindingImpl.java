/*
 * Binds fragment_goods_add to a GoodsAddModel in both directions. The name and intro LiveData
 * values are written into etGoodsName and etCharacteristic, and text typed into those fields is
 * written back through two InverseBindingListener instances. A 4-bit mDirtyFlags records what
 * changed (bit 0 name, bit 1 intro, bit 2 model, bit 3 full refresh): setModel and onFieldChange
 * set bits, and executeBindings consumes them to refresh only the affected views. The
 * layout_topbar include is held as its own LayoutTopbarBinding and is invalidated, checked, given
 * the lifecycle owner and executed along with this binding.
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

public class FragmentGoodsAddBindingImpl extends FragmentGoodsAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 22 array slots. The root in slot 0 contains the layout_topbar include,
        // which is bound into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0,
            new String[] {"layout_topbar"},
            new int[] {3},
            new int[] {R.layout.layout_topbar});
        // Slots 4 to 21 are views found by id. Slots 1 and 2 are the two text-bound fields, which
        // are located by their binding tags instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPhotoMain, 4);
        sViewsWithIds.put(R.id.ivPhoto1, 5);
        sViewsWithIds.put(R.id.ivPhoto2, 6);
        sViewsWithIds.put(R.id.ivPhoto3, 7);
        sViewsWithIds.put(R.id.tvCharacteristicInfo, 8);
        sViewsWithIds.put(R.id.viewSpec, 9);
        sViewsWithIds.put(R.id.tvGungeInfo, 10);
        sViewsWithIds.put(R.id.viewSpecDetail, 11);
        sViewsWithIds.put(R.id.tvGungeDetailInfo, 12);
        sViewsWithIds.put(R.id.llYunfei, 13);
        sViewsWithIds.put(R.id.tvYunfeiInfo, 14);
        sViewsWithIds.put(R.id.llSend, 15);
        sViewsWithIds.put(R.id.llLexiangSend, 16);
        sViewsWithIds.put(R.id.tvNum, 17);
        sViewsWithIds.put(R.id.etNum, 18);
        sViewsWithIds.put(R.id.tvCalculation, 19);
        sViewsWithIds.put(R.id.tvPut, 20);
        sViewsWithIds.put(R.id.tvShop, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.cyvilor.cmlive.databinding.LayoutTopbarBinding mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etGoodsNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etGoodsName's text changes and copies the text into the model's name LiveData,
        // so the model holds what the user typed.
        @Override
        public void onChange() {
            // Inverse of model.getName().getValue()
            //         is model.getName().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etGoodsName);
            // mModel is read at callback time, so a later setModel takes effect without
            // reattaching the watcher. With a null model or null LiveData, the typed text is
            // dropped.
            com.cyvilor.cmlive.ui.goods.GoodsAddModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> value = model.getName();
                if (value != null) {
                    value.setValue(callbackArg_0);
                }
            }
        }
    };
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCharacteristicandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Works like the name listener, but copies etCharacteristic's text into the model's intro
        // LiveData.
        @Override
        public void onChange() {
            // Inverse of model.getIntro().getValue()
            //         is model.getIntro().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCharacteristic);
            com.cyvilor.cmlive.ui.goods.GoodsAddModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> value = model.getIntro();
                if (value != null) {
                    value.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentGoodsAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 22 slots: the root, the two tagged fields, the include and the 18 id'd
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentGoodsAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the name and intro
        // LiveData. Arguments follow the base constructor order; for example, etGoodsName is slot
        // 1 and etCharacteristic is slot 2.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            );
        // Clears the binding tags that mapBindings used to find these two fields.
        this.etGoodsName.setTag(null);
        this.etCharacteristic.setTag(null);
        this.mboundView3 = (com.cyvilor.cmlive.databinding.LayoutTopbarBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 is set, yet it is part of both text masks. A full refresh therefore
                // also reinstalls the watchers and rereads both LiveData values.
                mDirtyFlags = 0x8L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at all ones, so this is true until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.model is the only variable; any other id returns false without changing anything.
        if (BR.model == variableId) {
            setModel((com.cyvilor.cmlive.ui.goods.GoodsAddModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.cmlive.ui.goods.GoodsAddModel Model) {
        // The field is assigned before the flag is raised, so the queued executeBindings sees the
        // new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the two LiveData slots are handled, and only for BR._all. Anything else leaves the
        // flags unchanged and returns false.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
            synchronized(this) {
                // Slot 0 (name) sets 0x1 and slot 1 (intro) sets 0x2, matching the flag mapping
                // below.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model.getName()
        if ((dirtyFlags & 0xdL) != 0) {
            com.cyvilor.cmlive.ui.goods.GoodsAddModel model = mModel;
            androidx.lifecycle.LiveData<java.lang.String> ld0 = model != null ? model.getName() : null;
            // Moves observer slot 0 to the current name LiveData. This drops the previous LiveData
            // after a model swap, or stops observing when null is passed.
            updateLiveDataRegistration(0, ld0);
            java.lang.String v0 = ld0 != null ? ld0.getValue() : null;
            // TextViewBindingAdapter.setText skips text equal to what is already shown, which
            // stops the inverse listener's write-back from looping into another edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGoodsName, v0);
        }
        // model.getIntro()
        if ((dirtyFlags & 0xeL) != 0) {
            com.cyvilor.cmlive.ui.goods.GoodsAddModel model = mModel;
            androidx.lifecycle.LiveData<java.lang.String> ld1 = model != null ? model.getIntro() : null;
            updateLiveDataRegistration(1, ld1);
            java.lang.String v1 = ld1 != null ? ld1.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCharacteristic, v1);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Watchers are attached only when bit 3 is set, on the first pass or after
            // invalidateAll, not on model changes, since the listeners read mModel themselves.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etGoodsName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etGoodsNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCharacteristic, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCharacteristicandroidTextAttrChanged);
        }
        // The topbar binding runs after this layout's own views are updated.
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.getName()
        flag 1 (0x2L): model.getIntro()
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
