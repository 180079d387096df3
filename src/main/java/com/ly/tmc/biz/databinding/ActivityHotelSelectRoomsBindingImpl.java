/*
 * Binds the hotel room-selection screen to a HotelRoomViewModel. It shows the adult and room
 * counts and three child ages, tints and enables the plus and minus icons from those counts, and
 * sends eight kinds of click back into the view model. A change reported to onFieldChange, a new
 * vm from setVm, or a call to invalidateAll ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose bits are set. The included toolbar binding is invalidated, bound and given the lifecycle
 * owner together with this one.
 */
package com.ly.tmc.biz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ly.tmc.biz.BindingIds;
import com.ly.tmc.biz.R;
import com.ly.tmc.biz.R;
import com.ly.tmc.biz.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so every listener built in the constructor calls back into
 * _internalCallbackOnClick with its own source id.
 */
public class ActivityHotelSelectRoomsBindingImpl extends ActivityHotelSelectRoomsBinding implements OnClickListener.Listener {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Sized 27 to match the slot count passed to mapBindings; the root at slot 0 includes
		// layout_toolbar_base, whose binding lands in slot 11.
		sIncludes = new ViewDataBinding.IncludedLayouts(27);
		sIncludes.setIncludes(0, new String[] {"layout_toolbar_base"}, new int[] {11}, new int[] {R.layout.layout_toolbar_base});
		// Views that have an id but no bound expression get slots 12 to 26, so mapBindings can
		// place them in the array.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.cl_numbers_hotel_rooms, 12);
		sViewsWithIds.put(R.id.v_line01_hotel_rooms, 13);
		sViewsWithIds.put(R.id.tv_number_persons_hotel_rooms, 14);
		sViewsWithIds.put(R.id.tv_tips_persons_hotel_rooms, 15);
		sViewsWithIds.put(R.id.cl_children_hotel_rooms, 16);
		sViewsWithIds.put(R.id.tv_title_children_hotel_rooms, 17);
		sViewsWithIds.put(R.id.tv_tips_children_hotel_rooms, 18);
		sViewsWithIds.put(R.id.v_line02_hotel_rooms, 19);
		sViewsWithIds.put(R.id.tv_child01_hotel_rooms, 20);
		sViewsWithIds.put(R.id.v_line03_hotel_rooms, 21);
		sViewsWithIds.put(R.id.tv_child02_hotel_rooms, 22);
		sViewsWithIds.put(R.id.v_line04_hotel_rooms, 23);
		sViewsWithIds.put(R.id.tv_child03_hotel_rooms, 24);
		sViewsWithIds.put(R.id.tv_warm_tips_hotel_rooms, 25);
		sViewsWithIds.put(R.id.tv_tips_content_hotel_rooms, 26);
	}
	// views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
	// listeners
	@Nullable
	public final android.view.View.OnClickListener mChild03AgeClick;
	@Nullable
	public final android.view.View.OnClickListener mMinusRoomsClick;
	@Nullable
	public final android.view.View.OnClickListener mSaveClick;
	@Nullable
	public final android.view.View.OnClickListener mChild01AgeClick;
	@Nullable
	public final android.view.View.OnClickListener mPlusRoomsClick;
	@Nullable
	public final android.view.View.OnClickListener mMinusAdultClick;
	@Nullable
	public final android.view.View.OnClickListener mChild02AgeClick;
	@Nullable
	public final android.view.View.OnClickListener mPlusAdultClick;
	/**
	 * Pending-change bits are 0x1 toolbar, 0x2 age1, 0x4 age3, 0x8 roomsNum, 0x10 age2, 0x20
	 * adultNum, 0x40 a new vm and 0x80 a full rebind. The value starts at -1 (all bits set) until
	 * the constructor's invalidateAll replaces it with 0x80.
	 */
	public long mDirtyFlags = -1L;

	public ActivityHotelSelectRoomsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks root and fills a 27-slot array: the bound views at 0 to 10, the
		// included toolbar at 11 and the id-only views at 12 to 26.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
	}

	public ActivityHotelSelectRoomsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 6 is the number of observed local fields: the toolbar binding (0) and the five vm
		// observables (1 to 5) that onFieldChange dispatches on.
		super(bindingComponent, root, 6
			, (androidx.appcompat.widget.AppCompatButton) bindings[10]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[4]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[1]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[6]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
			, (com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) bindings[11]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[7]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[20]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[8]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[22]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[9]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[24]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[14]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[5]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[18]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[26]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[15]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[17]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[25]
			, (android.view.View) bindings[13]
			, (android.view.View) bindings[19]
			, (android.view.View) bindings[21]
			, (android.view.View) bindings[23]
			);
		// Clears the tags that mapBindings used to find these views, now that they are held in
		// fields.
		this.btnSaveHotelRooms.setTag(null);
		this.ivPlusAdultHotelRooms.setTag(null);
		this.ivPlusRoomsHotelRooms.setTag(null);
		this.ivMinusAdultHotelRooms.setTag(null);
		this.ivMinusRoomsHotelRooms.setTag(null);
		this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout2.setTag(null);
		this.tvChild01AgeHotelRooms.setTag(null);
		this.tvChild02AgeHotelRooms.setTag(null);
		this.tvChild03AgeHotelRooms.setTag(null);
		this.tvAdultNumHotelRooms.setTag(null);
		this.tvRoomsNumHotelRooms.setTag(null);
		// Stores this binding on root so it can be looked up from the view later.
		setRootTag(root);
		// listeners
		mChild03AgeClick = new OnClickListener(this, 7);
		mMinusRoomsClick = new OnClickListener(this, 2);
		mSaveClick = new OnClickListener(this, 8);
		mChild01AgeClick = new OnClickListener(this, 5);
		mPlusRoomsClick = new OnClickListener(this, 1);
		mMinusAdultClick = new OnClickListener(this, 4);
		mChild02AgeClick = new OnClickListener(this, 6);
		mPlusAdultClick = new OnClickListener(this, 3);
		// Marks everything dirty so the first executeBindings attaches listeners and fills every
		// view.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// This is an assignment, not an OR. 0x80 alone passes every mask in
				// executeBindings except the toolbar bit, which the toolbar covers through its own
				// invalidateAll below.
				mDirtyFlags = 0x80L;
		}
		layoutToolbar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included toolbar also counts as pending for this binding.
		if (layoutToolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		layoutToolbar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only the vm variable is accepted, and any other id returns false so the caller knows it
		// was not handled. A vm value that is not a HotelRoomViewModel throws ClassCastException
		// in the cast.
		if (BindingIds.vm == variableId) {
			setVm((com.ly.tmc.biz.hotel.HotelRoomViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setVm(@Nullable com.ly.tmc.biz.hotel.HotelRoomViewModel Vm) {
		this.mVm = Vm;
		synchronized(this) {
			// 0x40 is part of every vm-derived mask (0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so a new vm
			// re-reads and re-registers all five observables. It is not 0x80, so the listeners are
			// not reattached.
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(BindingIds.vm);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration in executeBindings, with 0 for the
		// toolbar. Returning true tells the base class that a rebind is needed.
		switch (localFieldId) {
			case 0 :
				return onChangeLayoutToolbar((com.ly.tmcservices.databinding.LayoutToolbarBaseBinding) object, fieldId);
			case 1 :
				return onChangeVmAge1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 2 :
				return onChangeVmAge3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 3 :
				return onChangeVmRoomsNum((androidx.databinding.ObservableInt) object, fieldId);
			case 4 :
				return onChangeVmAge2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 5 :
				return onChangeVmAdultNum((androidx.databinding.ObservableInt) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLayoutToolbar(com.ly.tmcservices.databinding.LayoutToolbarBaseBinding LayoutToolbar, int fieldId) {
		// Only a change reported as BindingIds.all counts; any other field id returns false and
		// sets nothing.
		if (fieldId == BindingIds.all) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Each observable handler below follows the toolbar pattern with its own bit; for age1 this is
	 * 0x2, which the 0xc2 mask in executeBindings picks up.
	 */
	private boolean onChangeVmAge1(androidx.databinding.ObservableField<java.lang.String> VmAge1, int fieldId) {
		if (fieldId == BindingIds.all) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVmAge3(androidx.databinding.ObservableField<java.lang.String> VmAge3, int fieldId) {
		if (fieldId == BindingIds.all) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVmRoomsNum(androidx.databinding.ObservableInt VmRoomsNum, int fieldId) {
		if (fieldId == BindingIds.all) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVmAge2(androidx.databinding.ObservableField<java.lang.String> VmAge2, int fieldId) {
		if (fieldId == BindingIds.all) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVmAdultNum(androidx.databinding.ObservableInt VmAdultNum, int fieldId) {
		if (fieldId == BindingIds.all) {
			synchronized(this) {
					mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock: a change that arrives while views are being updated
		// sets a fresh bit and triggers another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String vmAge1Get = null;
		java.lang.String vmAge2Get = null;
		java.lang.String vmAge3Get = null;
		androidx.databinding.ObservableField<java.lang.String> vmAge1 = null;
		androidx.databinding.ObservableField<java.lang.String> vmAge2 = null;
		androidx.databinding.ObservableField<java.lang.String> vmAge3 = null;
		androidx.databinding.ObservableInt vmRoomsNum = null;
		int vmRoomsNumGet = 0;
		boolean vmRoomsNumLT8 = false;
		boolean vmRoomsNumGT1 = false;
		java.lang.String stringBuilderVmRoomsNumGet = null;
		int vmRoomsNumLT8Color = 0;
		int vmRoomsNumGT1Color = 0;
		androidx.databinding.ObservableInt vmAdultNum = null;
		int vmAdultNumGet = 0;
		boolean vmAdultNumLT8 = false;
		boolean vmAdultNumGT1 = false;
		java.lang.String stringBuilderVmAdultNumGet = null;
		int vmAdultNumLT8Color = 0;
		int vmAdultNumGT1Color = 0;
		com.ly.tmc.biz.hotel.HotelRoomViewModel vm = mVm;

		// 0xfe is every bit but the toolbar's, so a change in the toolbar alone skips all vm
		// reads.
		if ((dirtyFlags & 0xfeL) != 0) {


			// 0xc2 means a full rebind (0x80), a new vm (0x40) or an age1 change (0x2). The same
			// pattern gives 0xc4 for age3, 0xc8 for roomsNum, 0xd0 for age2 and 0xe0 for adultNum.
			if ((dirtyFlags & 0xc2L) != 0) {
					if (vm != null) {
						// read vm.age1
						vmAge1 = vm.getAge1();
					}
					// Points local field 1 at the observable that vm holds now, or at null when vm
					// is null. Later changes to that field then reach onFieldChange case 1.
					updateRegistration(1, vmAge1);


					if (vmAge1 != null) {
						// read vm.age1.get()
						vmAge1Get = vmAge1.get();
					}
			}
			if ((dirtyFlags & 0xc4L) != 0) {
					if (vm != null) {
						// read vm.age3
						vmAge3 = vm.getAge3();
					}
					updateRegistration(2, vmAge3);


					if (vmAge3 != null) {
						// read vm.age3.get()
						vmAge3Get = vmAge3.get();
					}
			}
			// The screen keeps counts within 1 to 8. For example, roomsNum 1 gives LT8 true and
			// GT1 false, so plus is tinted colorPrimary and clickable while minus is colorLineGrey
			// and not clickable; at 8 the two are reversed.
			if ((dirtyFlags & 0xc8L) != 0) {
					if (vm != null) {
						// read vm.roomsNum
						vmRoomsNum = vm.getRoomsNum();
					}
					updateRegistration(3, vmRoomsNum);


					// With a null vm or roomsNum, vmRoomsNumGet stays 0, so the text shows "0",
					// plus stays enabled and minus is disabled.
					if (vmRoomsNum != null) {
						// read vm.roomsNum.get()
						vmRoomsNumGet = vmRoomsNum.get();
					}


					// read new StringBuilder().append(vm.roomsNum.get()).toString()
					stringBuilderVmRoomsNumGet = new StringBuilder().append(vmRoomsNumGet).toString();
					// read (vm.roomsNum.get() < 8)
					vmRoomsNumLT8 = (vmRoomsNumGet) < (8);
					// read (vm.roomsNum.get() > 1)
					vmRoomsNumGT1 = (vmRoomsNumGet) > (1);
				if((dirtyFlags & 0xc8L) != 0) {
					if(vmRoomsNumLT8) {
							dirtyFlags |= 0x8000L;
					}
					else {
							dirtyFlags |= 0x4000L;
					}
				}
				if((dirtyFlags & 0xc8L) != 0) {
					if(vmRoomsNumGT1) {
							dirtyFlags |= 0x2000L;
					}
					else {
							dirtyFlags |= 0x1000L;
					}
				}

					// read (vm.roomsNum.get() < 8) ? @color/colorPrimary : @color/colorLineGrey
					vmRoomsNumLT8Color = ((vmRoomsNumLT8) ? (getColorFromResource(ivPlusRoomsHotelRooms, R.color.colorPrimary)) : (getColorFromResource(ivPlusRoomsHotelRooms, R.color.colorLineGrey)));
					// read (vm.roomsNum.get() > 1) ? @color/colorPrimary : @color/colorLineGrey
					vmRoomsNumGT1Color = ((vmRoomsNumGT1) ? (getColorFromResource(ivMinusRoomsHotelRooms, R.color.colorPrimary)) : (getColorFromResource(ivMinusRoomsHotelRooms, R.color.colorLineGrey)));
			}
			if ((dirtyFlags & 0xd0L) != 0) {
					if (vm != null) {
						// read vm.age2
						vmAge2 = vm.getAge2();
					}
					updateRegistration(4, vmAge2);


					if (vmAge2 != null) {
						// read vm.age2.get()
						vmAge2Get = vmAge2.get();
					}
			}
			// Adults follow the same rules as rooms. adultNum 3 makes both icons colorPrimary and
			// clickable, while 8 keeps minus active and greys out plus.
			if ((dirtyFlags & 0xe0L) != 0) {
					if (vm != null) {
						// read vm.adultNum
						vmAdultNum = vm.getAdultNum();
					}
					updateRegistration(5, vmAdultNum);


					if (vmAdultNum != null) {
						// read vm.adultNum.get()
						vmAdultNumGet = vmAdultNum.get();
					}


					// read (vm.adultNum.get() > 1)
					vmAdultNumGT1 = (vmAdultNumGet) > (1);
					// read (vm.adultNum.get() < 8)
					vmAdultNumLT8 = (vmAdultNumGet) < (8);
					// read new StringBuilder().append(vm.adultNum.get()).toString()
					stringBuilderVmAdultNumGet = new StringBuilder().append(vmAdultNumGet).toString();
				if((dirtyFlags & 0xe0L) != 0) {
					if(vmAdultNumGT1) {
							dirtyFlags |= 0x200L;
					}
					else {
							dirtyFlags |= 0x100L;
					}
				}
				if((dirtyFlags & 0xe0L) != 0) {
					if(vmAdultNumLT8) {
							dirtyFlags |= 0x800L;
					}
					else {
							dirtyFlags |= 0x400L;
					}
				}

					// read (vm.adultNum.get() > 1) ? @color/colorPrimary : @color/colorLineGrey
					vmAdultNumGT1Color = ((vmAdultNumGT1) ? (getColorFromResource(ivMinusAdultHotelRooms, R.color.colorPrimary)) : (getColorFromResource(ivMinusAdultHotelRooms, R.color.colorLineGrey)));
					// read (vm.adultNum.get() < 8) ? @color/colorPrimary : @color/colorLineGrey
					vmAdultNumLT8Color = ((vmAdultNumLT8) ? (getColorFromResource(ivPlusAdultHotelRooms, R.color.colorPrimary)) : (getColorFromResource(ivPlusAdultHotelRooms, R.color.colorLineGrey)));
			}
		}
		// batch finished

		if ((dirtyFlags & 0x80L) != 0) {
				// This runs only on a full rebind (0x80); the listener objects never change, so
				// they are attached once.
				this.btnSaveHotelRooms.setOnClickListener(mSaveClick);
				this.tvChild01AgeHotelRooms.setOnClickListener(mChild01AgeClick);
				this.tvChild02AgeHotelRooms.setOnClickListener(mChild02AgeClick);
				this.tvChild03AgeHotelRooms.setOnClickListener(mChild03AgeClick);
		}
		if ((dirtyFlags & 0xe0L) != 0) {
			// setImageTintList needs API 21. On older devices the icons keep their default tint
			// and only their clickability follows the counts.
			if(getBuildSdkInt() >= 21) {

					this.ivPlusAdultHotelRooms.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(vmAdultNumLT8Color));
					this.ivMinusAdultHotelRooms.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(vmAdultNumGT1Color));
			}
				// The bound boolean is passed as the clickable state, so each icon is clickable
				// only while the count can still move in that direction.
				androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.ivPlusAdultHotelRooms, mPlusAdultClick, vmAdultNumLT8);
				androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.ivMinusAdultHotelRooms, mMinusAdultClick, vmAdultNumGT1);
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdultNumHotelRooms, stringBuilderVmAdultNumGet);
		}
		if ((dirtyFlags & 0xc8L) != 0) {
			if(getBuildSdkInt() >= 21) {

					this.ivPlusRoomsHotelRooms.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(vmRoomsNumLT8Color));
					this.ivMinusRoomsHotelRooms.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(vmRoomsNumGT1Color));
			}
				androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.ivPlusRoomsHotelRooms, mPlusRoomsClick, vmRoomsNumLT8);
				androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.ivMinusRoomsHotelRooms, mMinusRoomsClick, vmRoomsNumGT1);
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoomsNumHotelRooms, stringBuilderVmRoomsNumGet);
		}
		if ((dirtyFlags & 0xc2L) != 0) {
				// When vm or age1 is null, vmAge1Get stays null and is set as the text.
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChild01AgeHotelRooms, vmAge1Get);
		}
		if ((dirtyFlags & 0xd0L) != 0) {
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChild02AgeHotelRooms, vmAge2Get);
		}
		if ((dirtyFlags & 0xc4L) != 0) {
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChild03AgeHotelRooms, vmAge3Get);
		}
		// Runs any pending toolbar bindings after this binding's own views are updated.
		executeBindingsOn(layoutToolbar);
	}
	// Listener Stub Implementations
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
		// Each case copies mVm into a local and skips the call when it is null, so a click before
		// setVm does nothing.
		switch(sourceId) {
			case 1: {
				// localize variables for thread safety
				// vm
				com.ly.tmc.biz.hotel.HotelRoomViewModel vm = mVm;
				// vm != null
				boolean vmJavaLangObjectNull = false;



				vmJavaLangObjectNull = (vm) != (null);
				if (vmJavaLangObjectNull) {




					vm.plusRooms();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				// vm
				com.ly.tmc.biz.hotel.HotelRoomViewModel vm = mVm;
				// vm != null
				boolean vmJavaLangObjectNull = false;



				vmJavaLangObjectNull = (vm) != (null);
				if (vmJavaLangObjectNull) {




					vm.minusRooms();
				}
				break;
			}
			case 3: {
				// localize variables for thread safety
				// vm
				com.ly.tmc.biz.hotel.HotelRoomViewModel vm = mVm;
				// vm != null
				boolean vmJavaLangObjectNull = false;



				vmJavaLangObjectNull = (vm) != (null);
				if (vmJavaLangObjectNull) {




					vm.plusAdult();
				}
				break;
			}
			case 4: {
				// localize variables for thread safety
				// vm
				com.ly.tmc.biz.hotel.HotelRoomViewModel vm = mVm;
				// vm != null
				boolean vmJavaLangObjectNull = false;



				vmJavaLangObjectNull = (vm) != (null);
				if (vmJavaLangObjectNull) {




					vm.minusAdult();
				}
				break;
			}
			case 5: {
				// localize variables for thread safety
				// vm != null
				boolean vmJavaLangObjectNull = false;
				// vm
				com.ly.tmc.biz.hotel.HotelRoomViewModel vm = mVm;
				// getRoot().getContext()
				android.content.Context getRootGetContext = null;
				// getRoot()
				android.view.View getRoot = getRoot();



				vmJavaLangObjectNull = (vm) != (null);
				if (vmJavaLangObjectNull) {



						// read getRoot().getContext()
						getRootGetContext = getRoot.getContext();

					// All three age pickers use initPicker with the root view's context and are
					// told apart by index 0, 1 or 2.
					vm.initPicker(getRootGetContext, 0);
				}
				break;
			}
			case 6: {
				// localize variables for thread safety
				// vm != null
				boolean vmJavaLangObjectNull = false;
				// vm
				com.ly.tmc.biz.hotel.HotelRoomViewModel vm = mVm;
				// getRoot().getContext()
				android.content.Context getRootGetContext = null;
				// getRoot()
				android.view.View getRoot = getRoot();



				vmJavaLangObjectNull = (vm) != (null);
				if (vmJavaLangObjectNull) {



						// read getRoot().getContext()
						getRootGetContext = getRoot.getContext();

					vm.initPicker(getRootGetContext, 1);
				}
				break;
			}
			case 7: {
				// localize variables for thread safety
				// getRoot().getContext()
				android.content.Context getRootGetContext = null;
				// vm != null
				boolean vmJavaLangObjectNull = false;
				// vm
				com.ly.tmc.biz.hotel.HotelRoomViewModel vm = mVm;
				// getRoot()
				android.view.View getRoot = getRoot();



				vmJavaLangObjectNull = (vm) != (null);
				if (vmJavaLangObjectNull) {



						// read getRoot().getContext()
						getRootGetContext = getRoot.getContext();

					vm.initPicker(getRootGetContext, 2);
				}
				break;
			}
			case 8: {
				// localize variables for thread safety
				// vm
				com.ly.tmc.biz.hotel.HotelRoomViewModel vm = mVm;
				// vm != null
				boolean vmJavaLangObjectNull = false;



				vmJavaLangObjectNull = (vm) != (null);
				if (vmJavaLangObjectNull) {




					// Save only reaches the view model; no view is updated here.
					vm.save();
				}
				break;
			}
		}
	}
}
