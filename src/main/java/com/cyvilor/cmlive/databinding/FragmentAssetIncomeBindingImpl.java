/*
 * Two-way binds tvSelect's text to the model's time LiveData and forwards work to an included top
 * bar binding. executeBindings reads model.getTime() and registers that LiveData as local field 0,
 * so value changes come back through onFieldChange, set dirty bit 0x1 and trigger a rebind. In the
 * other direction, a text watcher installed on the first bind calls the inverse listener, which
 * writes the edited text into the same LiveData. Bit 0x2 marks a new model, and bit 0x4 marks a
 * full invalidation.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.BR;

// fragment_asset_income
public class FragmentAssetIncomeBindingImpl extends FragmentAssetIncomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root linear layout is slot 0, the top bar binding included in it is slot
        // 2, tvSelect is reached by tag in slot 1, and the id map fills slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_topbar"},
            new int[] {2},
            new int[] { com.cyvilor.cmlive.R.layout.layout_topbar});
        // Only the tab layout and pager are found by id; tvSelect carries a binding expression, so
        // it is located by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyvilor.cmlive.R.id.tabLayout, 3);
        sViewsWithIds.put(com.cyvilor.cmlive.R.id.viewPager, 4);
    }
    // views
    @NonNull
    private final com.cyvilor.cmlive.databinding.LayoutTopbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvSelectandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when tvSelect's text changes. It reads the current text and stores it into
        // model.time. If either the model or its time LiveData is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of model.time.getValue()
            //         is model.time.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvSelect);
            // model.time
            androidx.lifecycle.MutableLiveData<java.lang.String> modelTime = null;
            // model
            com.cyvilor.cmlive.ui.asset.AssetManageModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            // Reads mModel once into a local, so a concurrent setModel cannot swap it between the
            // null check and the use.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelTime = model.getTime();

                boolean modelTimeJavaLangObjectNull = false;
                modelTimeJavaLangObjectNull = (modelTime) != (null);
                if (modelTimeJavaLangObjectNull) {




                    // Setting the value causes the LiveData observer registered in executeBindings
                    // to mark bit 0x1, so a rebind follows.
                    modelTime.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public FragmentAssetIncomeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 5 must match the indices used in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAssetIncomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, which is the model.time LiveData registered during
        // executeBindings.
        super(bindingComponent, root, 1
            , (io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (com.cyvilor.cmlive.databinding.LayoutTopbarBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // tvSelect was found by its binding tag, so that tag is cleared here like the root's.
        this.tvSelect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the "everything" bit. executeBindings' 0x7 mask still rereads the
                // model, and the 0x4 test installs the text watcher.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false so the caller knows the variable
        // was not set.
        if (BR.model == variableId) {
            setModel((com.cyvilor.cmlive.ui.asset.AssetManageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.cmlive.ui.asset.AssetManageModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings fetch the time LiveData from the new model
            // and re-register it.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners watching this binding's model property before the rebind is
        // requested.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered observable, so any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTime(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTime, int fieldId) {
        // A LiveData change is reported with BR._all; only then is bit 0x1 set and true returned,
        // which asks the caller to rebind.
        if (fieldId == BR._all) {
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
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTime = null;
        com.cyvilor.cmlive.ui.asset.AssetManageModel model = mModel;

        // Any of the three bits triggers a reread. For example, 0x1 alone (the time changed)
        // rereads the value, while 0x2 (a new model) also fetches the model's own LiveData.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.time
                    modelTime = model.getTime();
                }
                // Switches the observation in slot 0 to the current model's LiveData, which may be
                // null when there is no model, so updates from a replaced model's LiveData no
                // longer land here.
                updateLiveDataRegistration(0, modelTime);


                // With no model or no LiveData, modelTimeGetValue stays null and that null is
                // passed to setText.
                if (modelTime != null) {
                    // read model.time.getValue()
                    modelTimeGetValue = modelTime.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelect, modelTimeGetValue);
        }
        // The watcher is attached only when the full-invalidation bit is set, so a model swap
        // alone does not reinstall it.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvSelect, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvSelectandroidTextAttrChanged);
        }
        // The top bar's bindings run after this layout's own bindings in the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.time
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
