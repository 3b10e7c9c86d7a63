/*
 * Binds one good-child row in both directions. A Child's observable count is shown as text in
 * etCount, and edits to etCount are parsed back into that count through the inverse listener. Four
 * dirty bits coordinate the passes: 0x1 when the observed count changes, 0x2 on setChildItem, 0x4
 * on setClickListener and 0x8 on invalidateAll. executeBindings reads and clears these bits under
 * the lock, then updates only the views whose mask matches. updateRegistration ties the current
 * count to local field 0, so its changes arrive through onFieldChange and schedule another pass.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.BR;
import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.data.entity.good.Child;

public class ItmeListGoodChildBindingImpl extends ItmeListGoodChildBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the two price views have ids without expressions, so they take slots 5 and 6. Slots
        // 0 to 4 are the root, title, plus, cut and count views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvCurrentPrice, 5);
        sViewsWithIds.put(R.id.tvOriginPrice, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCountandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etCount's text changes, once the text watcher installed in executeBindings is
        // in place, and writes the parsed text back into the child's count.
        @Override
        public void onChange() {
            // Inverse of childItem.observableCount.get()
            //         is childItem.observableCount.set((int) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCount);
            // childItem
            com.cyvilor.lexiang.data.entity.good.Child childItem = mChildItem;
            // childItem.observableCount.get()
            int childItemObservableCountGet = 0;
            // childItem != null
            boolean childItemJavaLangObjectNull = false;
            // childItem.observableCount
            androidx.databinding.ObservableInt childItemObservableCount = null;
            // childItem.observableCount != null
            boolean childItemObservableCountJavaLangObjectNull = false;



            // Both null checks matter: if there is no child item, or the child has no observable
            // count, the typed text is dropped and nothing is written.
            childItemJavaLangObjectNull = (childItem) != (null);
            if (childItemJavaLangObjectNull) {


                childItemObservableCount = childItem.getObservableCount();

                childItemObservableCountJavaLangObjectNull = (childItemObservableCount) != (null);
                if (childItemObservableCountJavaLangObjectNull) {


                    childItemObservableCountGet = childItemObservableCount.get();

                    // parse falls back to the current count when the text is not an integer. For
                    // example, with a current count of 3, the text "12" sets 12, while empty text
                    // or "1a" keeps 3.
                    childItemObservableCount.set(parse(callbackArg_0, childItemObservableCountGet));
                }
            }
        }
    };

    public ItmeListGoodChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItmeListGoodChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observable count that
        // updateRegistration watches.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.btnCut.setTag(null);
        this.btnPlus.setTag(null);
        this.etCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The first pass starts with bit 0x8, so it writes every view and installs the text
        // watcher, which later passes skip.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 alone still triggers every block, because each mask in
                // executeBindings includes 0x8.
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
        if (3 == variableId) {
            setChildItem((Child) variable);
        }
        else if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            // Ids 3 and 4 select the child item and the listener. Any other id returns false.
            return variableSet;
    }

    public void setChildItem(@Nullable Child ChildItem) {
        this.mChildItem = ChildItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the count registered in executeBindings, and no other local
                // field is tracked.
                return onChangeChildItemObservableCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChildItemObservableCount(androidx.databinding.ObservableInt ChildItemObservableCount, int fieldId) {
        // Only a whole-value notification, reported as BR._all, marks bit 0x1, and
        // ObservableInt.set reports its changes that way.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvilor.lexiang.data.entity.good.Child childItem = mChildItem;
        androidx.databinding.ObservableInt childItemObservableCount = null;
        java.lang.String javaLangStringChildItemObservableCountGet = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String childItemAttributeValue = null;
        int javaLangStringChildItemObservableCountGetInt1 = 0;

        // 0xb is the count, child item or invalidate bit. For example, a typed count leaves
        // dirtyFlags at 0x1, and 0x1 & 0xb = 1, so the text is rebuilt from the new value.
        if ((dirtyFlags & 0xbL) != 0) {


                if (childItem != null) {
                    // read childItem.observableCount
                    childItemObservableCount = childItem.getObservableCount();
                }
                // Registering on every such pass moves the watch to the current child's count, or
                // drops it when there is no count.
                updateRegistration(0, childItemObservableCount);


                // With no count the int stays 0, so the field is given the string form of 0.
                if (childItemObservableCount != null) {
                    // read childItem.observableCount.get()
                    javaLangStringChildItemObservableCountGetInt1 = childItemObservableCount.get();
                }


                // read ("") + (childItem.observableCount.get())
                javaLangStringChildItemObservableCountGet = ("") + (javaLangStringChildItemObservableCountGetInt1);
        }
        // 0xa is the child item or invalidate bit, so a count change alone does not rebuild the
        // title.
        if ((dirtyFlags & 0xaL) != 0) {



                // read childItem != null ? childItem.getAttributeValue() : null
                childItemAttributeValue = ((childItem) != (null)) ? (childItem.getAttributeValue()) : (null);
        }
        // 0xc is the listener or invalidate bit, and both buttons are always reassigned together
        // with the same listener.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnCut.setOnClickListener(clickListener);
            this.btnPlus.setOnClickListener(clickListener);
        }
        // The count is written back into etCount after every count change, including changes that
        // started as typing in the field.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCount, javaLangStringChildItemObservableCountGet);
        }
        // The inverse listener is attached only on a full invalidation (bit 0x8), and other passes
        // keep the watcher installed by the first pass.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCountandroidTextAttrChanged);
        }
        // A null child gives a null attribute value, so the title text is set to null.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, childItemAttributeValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): childItem.observableCount
        flag 1 (0x2L): childItem
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
