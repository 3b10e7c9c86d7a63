/*
 * Keeps a comment-input dialog in sync with an ArticleDetailsModel, in both directions. One-way,
 * the model's inputContent observable drives the EditText text and the publish button's color, and
 * the model's publish listener becomes the button's click handler. The other way, an inverse
 * listener copies each text edit back into inputContent. Changes are recorded as bits in
 * mDirtyFlags: 0x1 for inputContent, 0x2 for the model and 0x4 for a full rebind. executeBindings
 * reads those bits under a lock and touches only the views whose inputs changed.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public class DialogArticleCommentBindingImpl extends DialogArticleCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.bg2, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on every text edit once it is installed as the watcher. It writes the new string
        // into model.inputContent only when both the model and that field are non-null; otherwise
        // the edit stays only in the view. Because writing the observable sets bit 0x1 and
        // schedules a rebind, the same text is then passed back to the EditText, where
        // TextViewBindingAdapter.setText skips equal text.
        @Override
        public void onChange() {
            // Inverse of model.inputContent.get()
            //         is model.inputContent.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvInput);
            // localize variables for thread safety
            // modelInputContent != null
            boolean modelInputContentJavaLangObjectNull = false;
            // model
            com.cyvilor.lexiang.module.community.ArticleDetailsModel model = mModel;
            // model.inputContent
            androidx.databinding.ObservableField<java.lang.String> modelInputContent = null;
            // model != null
            boolean modelJavaLangObjectNull = false;

            // Reads mModel into a local first, so a concurrent setModel cannot swap the model
            // between the null check and the write.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelInputContent = model.getInputContent();

                modelInputContentJavaLangObjectNull = (modelInputContent) != (null);
                if (modelInputContentJavaLangObjectNull) {

                    modelInputContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public DialogArticleCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 and 2 are the tagged publish and input views, and 3 and 4
        // are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogArticleCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which updateRegistration later uses
        // for inputContent.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvInput.setTag(null);
        // Clears the binding tags on the root, tvInput and tvPublish, the views mapBindings found
        // by tag.
        this.tvPublish.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which is the only bit that installs the text
                // watcher. After a first setModel the flags become 0x4 | 0x2 = 0x6.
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
        // Accepts only variable id 11, the same id setModel passes to notifyPropertyChanged. Any
        // other id is reported as not handled.
        if (11 == variableId) {
            setModel((com.cyvilor.lexiang.module.community.ArticleDetailsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.lexiang.module.community.ArticleDetailsModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next rebind reread both the listener and inputContent.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so every other slot is ignored.
                return onChangeModelInputContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelInputContent(androidx.databinding.ObservableField<java.lang.String> ModelInputContent, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a whole-value change (fieldId 0) marks inputContent dirty. Returning
                    // true tells the base class to schedule a rebind.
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
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> modelInputContent = null;
        int colorTvPublish = 0;
        java.lang.String modelInputContentGet = null;
        android.view.View.OnClickListener modelOnPublishListener = null;
        com.cyvilor.lexiang.module.community.ArticleDetailsModel model = mModel;
        boolean androidTextTextUtilsIsEmptyModelInputContentGet = false;

        // Any of the three bits means inputContent must be reread, because a new model or a full
        // rebind may point at a different observable.
        if ((dirtyFlags & 0x7L) != 0) {

            // The listener is read only for a model change or a full rebind. When only 0x1 is set
            // it stays null, but it is then also never applied below.
            if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    // read model.onPublishListener
                    modelOnPublishListener = model.getOnPublishListener();
                }
            }

            if (model != null) {
                // read model.inputContent
                modelInputContent = model.getInputContent();
            }
            // Moves observer slot 0 onto the current inputContent. This drops the previous model's
            // field, and passing null leaves nothing watched.
            updateRegistration(0, modelInputContent);

            if (modelInputContent != null) {
                // read model.inputContent.get()
                modelInputContentGet = modelInputContent.get();
            }

            // read android.text.TextUtils.isEmpty(model.inputContent.get())
            androidTextTextUtilsIsEmptyModelInputContentGet = android.text.TextUtils.isEmpty(modelInputContentGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidTextTextUtilsIsEmptyModelInputContentGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read android.text.TextUtils.isEmpty(model.inputContent.get()) ? @color/ui_undefined_CCCCCC : @color/colorPrimary
            colorTvPublish = androidTextTextUtilsIsEmptyModelInputContentGet ? getColorFromResource(tvPublish, R.color.ui_undefined_CCCCCC) : getColorFromResource(tvPublish, R.color.colorPrimary);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model or null inputContent passes null, which empties the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInput, modelInputContentGet);
            this.tvPublish.setTextColor(colorTvPublish);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only under the full-rebind bit, so the watcher is attached once per
            // invalidateAll rather than on every text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs under the same 0x6 condition that read the listener, so a text-only rebind
            // never clears the click handler.
            this.tvPublish.setOnClickListener(modelOnPublishListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.inputContent
        flag 1 (0x2L): model
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
