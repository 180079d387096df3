/*
 * Binds one to-do message entry to the item_todo_msg views and sends taps on the row to
 * HomeDisplayUtils.openTodoLink. setDto and invalidateAll record changes as bits in mDirtyFlags
 * and call requestRebind; executeBindings later takes and clears those bits under the object lock
 * and pushes text to the views. Bit 0x1 means the entry changed and bit 0x2 means a full rebind,
 * and only a full rebind attaches the click listener. The click path reads mDto at tap time
 * through the listener built in the constructor.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.ly.tmc.home.BR;
import app.databinding.flight.HomeDisplayUtils;

import com.ly.tmc.home.R;
import com.ly.tmc.home.generated.callback.OnClickListener;
import com.ly.tmc.home.persistence.rsp.TodoListRsp;

public class ItemTodoMsgBindingImpl extends ItemTodoMsgBinding implements OnClickListener.Listener {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Only the divider is found by its resource id, into slot 5; slots 0 to 4 hold the root and
    // the four text views.
    sViewsWithIds.put(R.id.v_line_item_todo_msg, 5);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
   * binding pass runs.
   */
  public long mDirtyFlags = -1L;

  @Nullable
  public final android.view.View.OnClickListener clickCallback;

  public ItemTodoMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills six slots, one for each view the next constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ItemTodoMsgBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot indices differ from field order: msgText is slot 3, timeText 2, titleText 4, tipText 1
    // and lineView 5, with the root in slot 0. A change to the layout's bound views means changing
    // these casts.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[1]
        , (View) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags on the root and the four text views once mapping is done; lineView is left
    // as it is.
    this.rootLayout.setTag(null);
    this.msgText.setTag(null);
    this.timeText.setTag(null);
    this.titleText.setTag(null);
    this.tipText.setTag(null);
    // Links this binding to the root view, so a later bind on the same view returns this instance.
    setRootTag(root);
    // listeners
    clickCallback = new OnClickListener(this, 1);
    // Schedules the first full bind; without it the listener and texts stay unset until setDto is
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so a pending 0x1 bit is dropped. That loses nothing, because
      // every 0x3 check in executeBindings treats 0x2 alone as a change of all values.
      mDirtyFlags = 2L;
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
    // Only BR.dto is handled; any other id returns false, and a value of the wrong type throws
    // ClassCastException in the cast.
    if (BR.dto == variableId) {
      setDto((TodoListRsp.TodoResponseDTOS) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDto(@Nullable TodoListRsp.TodoResponseDTOS Dto) {
    // The 0x1 bit makes the next executeBindings redo all four texts. notifyPropertyChanged tells
    // observers of BR.dto, and requestRebind only schedules the pass, so the views change later
    // unless executePendingBindings is called.
    this.mDto = Dto;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.dto);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields are registered and there is never a
    // field change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags together means a setDto that arrives during this pass sets
      // a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String curTime = null;
    String msg = null;
    String appDtoResponseTodoListCode = null;
    java.lang.String dtoTodoRespTitle = null;
    boolean dtoTodoRespTitleStrNull = false;
    boolean dtoHandleTipStrNull = false;
    java.lang.String dtoHandleTipStr = null;
    com.ly.tmc.home.persistence.rsp.TodoListRsp.TodoResponseDTOS dto = mDto;
    java.lang.String dtoTodoRespTitleStr = null;

    // With a null dto, the code, time and message stay null, but both HomeDisplayUtils calls still
    // run with null input.
    if ((dirtyFlags & 0x3L) != 0) {



        if (dto != null) {
          // read dto.getTodoListCode()
          appDtoResponseTodoListCode = dto.getTodoListCode();
          // read dto.getCurTime()
          curTime = dto.getCurTime();
          // read dto.getMsg()
          msg = dto.getMsg();
        }
        // read HomeDisplayUtils.buildTodoTitle(dto)
        dtoTodoRespTitleStr = HomeDisplayUtils.buildTodoTitle(dto);
        // read HomeDisplayUtils.getMessageTitle(appDtoResponseTodoListCode)
        dtoHandleTipStr = HomeDisplayUtils.getMessageTitle(appDtoResponseTodoListCode);


      // read HomeDisplayUtils.buildTodoTitle(dto) == null
      dtoTodoRespTitleStrNull = (dtoTodoRespTitleStr) == (null);
        if((dirtyFlags & 0x3L) != 0) {
          if(dtoTodoRespTitleStrNull) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }


      // read HomeDisplayUtils.getMessageTitle(appDtoResponseTodoListCode) == null
      dtoHandleTipStrNull = (dtoHandleTipStr) == (null);
        if((dirtyFlags & 0x3L) != 0) {
          if(dtoHandleTipStrNull) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }
    }
    // Example: if buildTodoTitle returns null, titleText shows "default of null"; any other result
    // is shown unchanged.
    if ((dirtyFlags & 0x3L) != 0) {
        // read HomeDisplayUtils.buildTodoTitle(dto) == null ? "default of null" : HomeDisplayUtils.buildTodoTitle(dto)
        dtoTodoRespTitle = ((dtoTodoRespTitleStrNull) ? ("default of null") : (dtoTodoRespTitleStr));
    }
    // The tip uses the same pattern: a null from getMessageTitle becomes "tip notice".
    if ((dirtyFlags & 0x3L) != 0) {

        // read HomeDisplayUtils.getMessageTitle(appDtoResponseTodoListCode) == null ? "tip notice" : HomeDisplayUtils.getMessageTitle(appDtoResponseTodoListCode)
        dtoHandleTipStr = ((dtoHandleTipStrNull) ? ("tip notice") : (dtoHandleTipStr));
    }
    if ((dirtyFlags & 0x2L) != 0) {

        // The listener is set only on a full rebind, so replacing the dto does not re-attach it;
        // it reads mDto itself when tapped.
        this.rootLayout.setOnClickListener(clickCallback);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // msgText and timeText get the raw strings, which are null when the dto is null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgText, msg);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, curTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dtoTodoRespTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, dtoHandleTipStr);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is always 1, because the constructor creates only one callback. dto is still null
    // if setDto was never given a value.
    com.ly.tmc.home.persistence.rsp.TodoListRsp.TodoResponseDTOS dto = mDto;

    HomeDisplayUtils.openTodoLink(dto);
  }
}
