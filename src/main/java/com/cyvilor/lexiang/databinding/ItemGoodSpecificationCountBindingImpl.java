/*
 * Keeps etCount and the item's observable count in step both ways. executeBindings reads
 * item.observableCount, subscribes to it under local field 0 and writes its value as text into
 * etCount. The inverse listener parses what the user types and sets the result back into the same
 * ObservableInt. A set on that observable reaches onFieldChange, which raises dirty bit 0x1 so the
 * next pass rewrites the text.
 */
package com.cyvilor.lexiang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public class ItemGoodSpecificationCountBindingImpl extends ItemGoodSpecificationCountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All views except etCount and the root are found by ID; etCount fills slot 1 without an
        // entry here.
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.btnPlus, 3);
        sViewsWithIds.put(R.id.tvCurrentPrice, 4);
        sViewsWithIds.put(R.id.tvOriginPrice, 5);
        sViewsWithIds.put(R.id.btnCut, 6);
        sViewsWithIds.put(R.id.tvStock, 7);
        sViewsWithIds.put(R.id.line, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Writes the text typed into etCount back into item.observableCount
    private InverseBindingListener etCountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String on each text change, once executeBindings
            // has installed the watcher.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCount);
            // item
            com.cyvilor.lexiang.data.entity.good.Child item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.observableCount != null
            boolean itemObservableCountJavaLangObjectNull = false;
            // item.observableCount
            androidx.databinding.ObservableInt itemObservableCount = null;
            // item.observableCount.get()
            int itemObservableCountGet = 0;
            // parsed text, falling back to item.observableCount.get()
            int itemObservableCountSetAndroidDatabindingCollectionsCallbackArg_0 = 0;

            // Both null checks must pass: with no item or no observable count, the typed text is
            // dropped and nothing is written.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemObservableCount = item.getObservableCount();
                itemObservableCountJavaLangObjectNull = (itemObservableCount) != (null);
                if (itemObservableCountJavaLangObjectNull) {




                    itemObservableCountGet = itemObservableCount.get();
                    // Passes the text together with the current count to parse, for example ("5",
                    // 2) when the field reads 5 and the count is 2.
                    itemObservableCountSetAndroidDatabindingCollectionsCallbackArg_0 = com.cyvilor.lexiang.databinding.ItemGoodSpecificationCountBindingImpl.parse(callbackArg_0, itemObservableCountGet);

                    // Setting the observable reaches onFieldChange through the registration made
                    // in executeBindings, so the field is rewritten from the stored value on the
                    // next pass.
                    itemObservableCount.set(itemObservableCountSetAndroidDatabindingCollectionsCallbackArg_0);
                }
            }
        }
    };
    /**
     * Bits: 0x1 means the observable count changed, 0x2 a new item and 0x4 a full invalidation;
     * the initial all-ones value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemGoodSpecificationCountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGoodSpecificationCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, reserved for the observable count subscription.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.etCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The text watcher is attached only when bit 0x4 is set, as by the constructor's
                // call, and not on item or count changes.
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
        // Accepts only variable id 8, the id setItem also passes to notifyPropertyChanged; other
        // ids return false.
        if (8 == variableId) {
            setItem((com.cyvilor.lexiang.data.entity.good.Child) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.cyvilor.lexiang.data.entity.good.Child Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so the next pass reads the count again from the
            // new item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvilor.lexiang.data.entity.good.Child item = mItem;
        androidx.databinding.ObservableInt itemObservableCount = null;
        int itemObservableCountGet = 0;
        java.lang.String stringValueOfItemObservableCountGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.observableCount
                    itemObservableCount = item.getObservableCount();
                }
                // Moves the subscription to the current observable, so a previous item's count no
                // longer marks this binding dirty; a null value leaves nothing subscribed.
                updateRegistration(0, itemObservableCount);


                if (itemObservableCount != null) {
                    // read item.observableCount.get()
                    itemObservableCountGet = itemObservableCount.get();
                }


                // read ("") + (item.observableCount.get())
                stringValueOfItemObservableCountGet = ("") + (itemObservableCountGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCount, stringValueOfItemObservableCountGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the inverse listener is passed; the before, on and after text callbacks are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCountandroidTextAttrChanged);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the count subscribed by updateRegistration(0, ...); other ids
                // are ignored.
                return onChangeItemObservableCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemObservableCount(androidx.databinding.ObservableInt ItemObservableCount, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets 0x1 and returns true, which tells the base class to schedule a
            // rebind; other field ids change nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
