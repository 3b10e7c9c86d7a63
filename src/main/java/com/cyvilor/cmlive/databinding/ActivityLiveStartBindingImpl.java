/*
 * Binds the live-start layout two ways, linking the name EditText and the model's title LiveData.
 * Three dirty bits drive executeBindings: bit 0 for a LiveData change, bit 1 for a new model and
 * bit 2 for a full invalidation. Any of the three re-reads the title into the field, and only bit
 * 2 installs the text watcher. Typing runs the inverse listener, which writes the field's text
 * back into the LiveData; that change returns through onFieldChange as bit 0. The included top-bar
 * binding is invalidated, checked and executed alongside.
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

public class ActivityLiveStartBindingImpl extends ActivityLiveStartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_topbar"},
            new int[] {2},
            new int[] {R.layout.layout_topbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivDelete, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.tvShowHide, 5);
        sViewsWithIds.put(R.id.tvLiveGoods, 6);
        sViewsWithIds.put(R.id.swFans, 7);
        sViewsWithIds.put(R.id.swTuijian, 8);
        sViewsWithIds.put(R.id.tvNext, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.cyvilor.cmlive.databinding.LayoutTopbarBinding mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etLiveNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mLiveModel.getMLiveTitleLiveData().getValue()
            //         is mLiveModel.getMLiveTitleLiveData().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLiveName);
            // If the model is null, or the LiveData below is null, the typed text is dropped.
            com.cyvilor.cmlive.live.model.LiveModel mLiveModel = mMLiveModel;
            if (mLiveModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> value = mLiveModel.getMLiveTitleLiveData();
                if (value != null) {
                    // The new value returns as a bit 0 change; the text adapter skips setting text
                    // equal to the current text, which ends the round trip.
                    value.setValue(callbackArg_0);
                }
            }
        }
    };

    public ActivityLiveStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, etLiveName at 1, the top bar at 2 and the id-tagged views at 3
        // to 9; etLiveName is found by its binding tag rather than by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLiveStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observed field, slot 0, for the title LiveData.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[9]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[5]
            );
        // Clears the tag used to find the EditText while the bindings were mapped.
        this.etLiveName.setTag(null);
        this.mboundView2 = (com.cyvilor.cmlive.databinding.LayoutTopbarBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, yet executeBindings tests 0x7 for the text, so a full
                // invalidation both rebinds the text and installs the watcher.
                mDirtyFlags = 0x4L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the top bar the same lifecycle owner.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mLiveModel == variableId) {
            // A value of the wrong type fails the cast with ClassCastException.
            setMLiveModel((com.cyvilor.cmlive.live.model.LiveModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMLiveModel(@Nullable com.cyvilor.cmlive.live.model.LiveModel MLiveModel) {
        this.mMLiveModel = MLiveModel;
        synchronized(this) {
            // Bit 1 makes the next pass re-read the model's LiveData and leaves the watcher as it
            // is.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the variable changed, then schedules the pass.
        notifyPropertyChanged(BR.mLiveModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 with BR._all counts: a change on field 0 sets 1L << 0 = 0x1 and returns
        // true, so a rebind is requested.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock lets a change flagged during the pass schedule
            // another pass.
            mDirtyFlags = 0;
        }
        // mLiveModel.getMLiveTitleLiveData()
        if ((dirtyFlags & 0x7L) != 0) {
            com.cyvilor.cmlive.live.model.LiveModel mLiveModel = mMLiveModel;
            androidx.lifecycle.LiveData<java.lang.String> ld0 = mLiveModel != null ? mLiveModel.getMLiveTitleLiveData() : null;
            // Moves the observer on field 0 to the current LiveData, or removes it when the
            // LiveData is null; LiveData changes are delivered only once setLifecycleOwner has
            // been given an owner.
            updateLiveDataRegistration(0, ld0);
            // A missing model or LiveData binds null text to the field.
            java.lang.String v0 = ld0 != null ? ld0.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLiveName, v0);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed on each full invalidation with only the inverse listener, so every edit of
            // etLiveName reaches etLiveNameandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLiveName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLiveNameandroidTextAttrChanged);
        }
        // Runs the top bar's bindings last, in the same pass.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mLiveModel.getMLiveTitleLiveData()
        flag 1 (0x2L): mLiveModel
        flag 2 (0x4L): null
    flag mapping end*/
}
