/*
 * Keeps the search EditText and model.keyword in step in both directions. executeBindings reads
 * model.keyword, registers it as observed field 0, and writes its value into the EditText. The
 * first full bind also installs a text watcher whose listener copies typed text back into
 * model.keyword. Dirty bits show what changed: 0x1 for keyword, 0x2 for model, and 0x4 for a full
 * rebind. setModel, keyword change callbacks and invalidateAll set those bits, and executeBindings
 * consumes them.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.lexiang.R;

public class ActivityFriendListBindingImpl extends ActivityFriendListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // No entry uses index 1. The search EditText sits in slot 1 but is located through its
        // view tag, which the constructor clears after mapping.
        sViewsWithIds.put(R.id.inputLayout, 2);
        sViewsWithIds.put(R.id.tvSearchLabel, 3);
        sViewsWithIds.put(R.id.pageLayout, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputSearchPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.keyword.get()
            //         is model.keyword.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputSearchPhone);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.keyword
            androidx.databinding.ObservableField<java.lang.String> modelKeyword = null;
            // model.keyword != null
            boolean modelKeywordJavaLangObjectNull = false;
            // model
            com.cyvilor.lexiang.module.personal.team.MyTeamMemberModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelKeyword = model.getKeyword();

                modelKeywordJavaLangObjectNull = (modelKeyword) != (null);
                if (modelKeywordJavaLangObjectNull) {




                    // For example, typing "138" stores "138" here, and the keyword's change
                    // callback then schedules a rebind.
                    modelKeyword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityFriendListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root LinearLayout at 0, the EditText at 1, and the five id-mapped views at
        // 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFriendListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, the model.keyword registration under local id
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (io.github.evnevan.android.widget.PageStateLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (io.github.evnevan.android.widget.TextViewPlus) bindings[3]
            );
        // The tag is no longer needed once mapping has located this view.
        this.inputSearchPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 requests a full rebind, which makes executeBindings refresh the text and
                // install the text watcher.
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
        // 11 is the id that setModel announces with notifyPropertyChanged; any other id leaves
        // everything unchanged and returns false.
        if (11 == variableId) {
            setModel((com.cyvilor.lexiang.module.personal.team.MyTeamMemberModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.lexiang.module.personal.team.MyTeamMemberModel Model) {
        // Marks 0x2 and requests a rebind, so executeBindings reads the new model's keyword and
        // moves the observation from the old ObservableField to the new one.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot given to updateRegistration for model.keyword, so only that
        // field reaches onChangeModelKeyword.
        switch (localFieldId) {
            case 0 :
                return onChangeModelKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelKeyword(androidx.databinding.ObservableField<java.lang.String> ModelKeyword, int fieldId) {
        // ObservableField.set notifies with field id 0, meaning the whole value changed. Any other
        // id is ignored and not treated as a change.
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
            // The flags are read and reset under the lock, so a change arriving mid-execution sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> modelKeyword = null;
        java.lang.String modelKeywordGet = null;
        com.cyvilor.lexiang.module.personal.team.MyTeamMemberModel model = mModel;

        // 0x7 covers all three bits: a new keyword value, a new model, or a full rebind each
        // require rereading the text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.keyword
                    modelKeyword = model.getKeyword();
                }
                // Registering null when the model or its keyword is null drops the previous
                // listener, so an old model's keyword no longer triggers rebinds.
                updateRegistration(0, modelKeyword);


                if (modelKeyword != null) {
                    // read model.keyword.get()
                    modelKeywordGet = modelKeyword.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When the model or keyword is null, modelKeywordGet is null and the EditText's text
            // is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputSearchPhone, modelKeywordGet);
        }
        // The watcher is installed only on a full rebind, not each time the keyword changes;
        // repeated installs are not needed.
        if ((dirtyFlags & 0x4L) != 0) {

            // The three per-stage callbacks are null; only the inverse listener receives text
            // changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputSearchPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputSearchPhoneandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.keyword
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
