/*
 * Maps the inflated app details tree into an array of 14 slots, hands those slots to the abstract
 * parent as typed views, and keeps a dirty-flag word that drives rebinds. The layout has no
 * variables of its own, so all real binding work is delegated to the two included bindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to task
 * and relativeProgress. When a nested binding reports a change, onFieldChange sets that binding's
 * bit in mDirtyFlags and returns true, telling the base class the change matters.
 */
package com.lanberix.assistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanberix.assistant.R;

public class ActivityAppDetailsBindingImpl extends ActivityAppDetailsBinding { 
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Reserves 14 slots. setIncludes(1, ...) declares that the view in slot 1 (linearHead)
        // contains include_detail_welfare_task, whose binding goes into slot 2. setIncludes(0,
        // ...) declares that the root in slot 0 contains include_app_detail_bottom, whose binding
        // goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"include_detail_welfare_task"},
            new int[] {2},
            new int[] {R.layout.include_detail_welfare_task});
        sIncludes.setIncludes(0, 
            new String[] {"include_app_detail_bottom"},
            new int[] {3},
            new int[] {R.layout.include_app_detail_bottom});
        // Views that have ids but no expressions are found by id and placed in slots 4 through 13.
        // Slots 0 and 1 are found through tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 4);
        sViewsWithIds.put(R.id.detail_appbar, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        sViewsWithIds.put(R.id.dk_player, 7);
        sViewsWithIds.put(R.id.app_details_head_view, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.app_detail_title, 10);
        sViewsWithIds.put(R.id.app_details_magic, 11);
        sViewsWithIds.put(R.id.app_detail_vp, 12);
        sViewsWithIds.put(R.id.view_line, 13);
    }

    public ActivityAppDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 14-element array. Every index cast in the
        // private constructor must match the slot numbers set in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAppDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields. It matches the two included bindings that
        // onFieldChange handles as ids 0 and 1.
        super(bindingComponent, root, 2
            , (com.drasalia.basecommonlib.view.actionbar.SyvimexDetailActionBar) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            , (com.lanberix.assistant.view.AppDetailsHeaderView) bindings[8]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[11]
            , (com.drasalia.basecommonlib.view.BmCoordinatorLayout) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.dueeeke.videoplayer.player.VideoView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lanberix.assistant.databinding.IncludeAppDetailBottomBinding) bindings[3]
            , (com.lanberix.assistant.databinding.IncludeDetailWelfareTaskBinding) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (android.view.View) bindings[13]
            );
        // The tags used for slot lookup are cleared once mapping is done. setRootTag then records
        // this binding on root so that bind can find it from the view later.
        this.linearHead.setTag(null);
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings, which also binds both
        // included layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, the flag with no variable behind it. The bits for the two
                // includes stay clear because the nested bindings are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        task.invalidateAll();
        relativeProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding's flags are non-zero or when either included
        // binding still has work of its own. Only the mDirtyFlags read is done under the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (task.hasPendingBindings()) {
            return true;
        }
        if (relativeProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives both nested bindings the same owner, so their observation follows the same
        // lifecycle as this binding.
        task.setLifecycleOwner(lifecycleOwner);
        relativeProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is task and 1 is relativeProgress, as the flag mapping below shows. Any
        // other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTask((com.lanberix.assistant.databinding.IncludeDetailWelfareTaskBinding) object, fieldId);
            case 1 :
                return onChangeRelativeProgress((com.lanberix.assistant.databinding.IncludeAppDetailBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTask(com.lanberix.assistant.databinding.IncludeDetailWelfareTaskBinding binding, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        // Sets bit 0x1 to record a change in the task binding. Returning true
                        // reports that the change affects this binding.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRelativeProgress(com.lanberix.assistant.databinding.IncludeAppDetailBottomBinding binding, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        // Sets bit 0x2 to record a change in relativeProgress. Like the task case,
                        // any fieldId other than 0 returns false.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change reported during binding sets
        // fresh bits for the next pass instead of being lost. The nested bindings then run in the
        // same order they are invalidated: task first, relativeProgress second.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(task);
        executeBindingsOn(relativeProgress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): relativeProgress
        flag 2 (0x4L): null
    flag mapping end*/
}
