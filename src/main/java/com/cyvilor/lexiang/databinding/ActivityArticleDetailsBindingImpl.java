/*
 * Fills the article details binding's view fields from the inflated hierarchy and keeps the like
 * counter in step with the model. The constructor collects the views into an array with
 * mapBindings, using sViewsWithIds to give each id a slot, then requests a first bind. setModel,
 * or a change to the model's isLikeStatus ObservableBoolean, sets bits in mDirtyFlags and
 * schedules executeBindings. executeBindings takes and clears those bits, then sets
 * tvArticleLike's left drawable and click listener. Every read or write of mDirtyFlags happens
 * under synchronized(this), so a change that arrives during a bind pass is kept for the next pass.
 */
package com.cyvilor.lexiang.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public class ActivityArticleDetailsBindingImpl extends ActivityArticleDetailsBinding {

    /**
     * Null because this layout brings in no nested bindings through include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array. Slots 0 (the root) and 1 (tvArticleLike)
     * have no entry here; those are the two views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frameTitle, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.ivShare, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.pageStateLayout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.conEdit, 8);
        sViewsWithIds.put(R.id.tvArticleComment, 9);
        sViewsWithIds.put(R.id.bg2, 10);
        sViewsWithIds.put(R.id.ivPen, 11);
        sViewsWithIds.put(R.id.tvInput, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 13 is the array length, covering slots 0 through 12 as used by the static map and the
     * private constructor.
     */
    public ActivityArticleDetailsBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes,
                sViewsWithIds));
    }

    private ActivityArticleDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Local field count 1 matches the single observable, isLikeStatus, which is registered as
        // field 0. Each cast takes its view from the slot given in sViewsWithIds, for example
        // bindings[10] becomes bg2 and bindings[1] becomes tvArticleLike.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (io.github.evnevan.android.widget.PageStateLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
                , (com.cyvilor.lexiang.widget.UITitleBar) bindings[3]
                , (io.github.evnevan.android.widget.TextViewPlus) bindings[9]
                , (io.github.evnevan.android.widget.TextViewPlus) bindings[1]
                , (android.widget.TextView) bindings[12]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked this view for binding, so the view's tag is free for other
        // uses.
        this.mboundView0.setTag(null);
        this.tvArticleLike.setTag(null);
        setRootTag(root);
        // Sets every dirty bit and schedules the first executeBindings, so the like drawable is
        // set even before any model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the catch-all bit. 0x4 & 0x7 and 0x4 & 0x6 are both non-zero, so the next
            // pass reapplies both the drawable and the click listener.
            mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row share
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x8 and 0x10 branch bits, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 is the one routed to setModel, and it is also the id setModel notifies. Any other
        // id is ignored, and the method returns false to report that.
        if (11 == variableId) {
            setModel((com.cyvilor.lexiang.module.community.ArticleDetailsModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.lexiang.module.community.ArticleDetailsModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x2 falls inside both masks, 0x7 and 0x6, so a new model refreshes both the like
            // drawable and the click listener.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the model property changed, before the rebind runs.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 is ever registered, by the updateRegistration call in executeBindings, so
        // every other field id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeModelIsLikeStatus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsLikeStatus(androidx.databinding.ObservableBoolean ModelIsLikeStatus, int fieldId) {
        // Reacts only to whole-object change notifications. Setting 0x1 reaches the drawable
        // branch (0x1 & 0x7 = 1), but not the listener branch (0x1 & 0x6 = 0).
        if (fieldId == com.cyvilor.lexiang.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and zeroes them under the lock. A change that lands while the views are
        // being updated then sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvilor.lexiang.module.community.ArticleDetailsModel model = mModel;
        android.view.View.OnClickListener modelOnLikeClickListener = null;
        android.graphics.drawable.Drawable tvArticleLikeAndroidDrawableIsLikeStatusDrawableLeft = null;
        boolean modelIsLikeStatusGet = false;
        androidx.databinding.ObservableBoolean modelIsLikeStatus = null;

        // Example: after only isLikeStatus changes, dirtyFlags is 0x1. That passes this test but
        // fails the 0x6 test below, so the listener read is skipped and modelOnLikeClickListener
        // stays null.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                    // read model.onLikeClickListener
                    modelOnLikeClickListener = (((model) != null) ? (model).getOnLikeClickListener() : (null));
            }

            // read model.isLikeStatus
            modelIsLikeStatus = ((model) != null) ? (model).isLikeStatus() : (null);
            // Moves the change listener to the current model's ObservableBoolean, so swapping
            // models stops updates from the old one. Passing null drops the registration.
            updateRegistration(0, modelIsLikeStatus);

            // read model.isLikeStatus.get()
            modelIsLikeStatusGet = ((modelIsLikeStatus) != null) ? (modelIsLikeStatus).get() : (false);
            // Records which drawable branch was taken: 0x10 when liked, 0x8 when not.
            if ((dirtyFlags & 0x7L) != 0) {
                if (modelIsLikeStatusGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // A null model or a null isLikeStatus reads as false, so the normal, unselected icon
            // is shown.
            tvArticleLikeAndroidDrawableIsLikeStatusDrawableLeft = modelIsLikeStatusGet
                    ? AppCompatResources.getDrawable(this.tvArticleLike.getContext(), R.drawable.ui_ic_like_selected)
                    : AppCompatResources.getDrawable(this.tvArticleLike.getContext(), R.drawable.ui_ic_like_normal);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Sets the drawable as the left compound drawable of the like counter.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.tvArticleLike, tvArticleLikeAndroidDrawableIsLikeStatusDrawableLeft);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Guarded by 0x6 so that a like-status-only pass, where the listener local is still
            // null, does not remove the existing listener.
            this.tvArticleLike.setOnClickListener(modelOnLikeClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isLikeStatus
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): model.isLikeStatus.get() ? ui_ic_like_selected : ui_ic_like_normal
        flag 4 (0x10L): model.isLikeStatus.get() ? ui_ic_like_selected : ui_ic_like_normal
    flag mapping end*/
}
