/*
 * Binds the register layout. The constructor maps the root and 33 id'd views into a 34-slot array,
 * hands slots 1 to 33 to the base class and schedules a full first bind. Each of the three text
 * setters stores its string, raises its own bit in mDirtyFlags under this object's lock and
 * requests a rebind. executeBindings takes and clears the bits, then writes only the strings whose
 * own bit or the full-refresh bit is set.
 */
package com.pelnono.user.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnono.user.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbers run from 1 to 33 without gaps and must match both the casts in the private
        // constructor and the slot count of 34 passed to mapBindings.
        sViewsWithIds.put(R.id.tv_language, 1);
        sViewsWithIds.put(R.id.tv_app_title, 2);
        sViewsWithIds.put(R.id.spinner_app_change_evn, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_second_text, 5);
        sViewsWithIds.put(R.id.ll_change_phone, 6);
        sViewsWithIds.put(R.id.linear_hugou, 7);
        sViewsWithIds.put(R.id.ll_phone_area, 8);
        sViewsWithIds.put(R.id.tv_country, 9);
        sViewsWithIds.put(R.id.tv_check_zone_code, 10);
        sViewsWithIds.put(R.id.tv_account_type, 11);
        sViewsWithIds.put(R.id.et_register_phone, 12);
        sViewsWithIds.put(R.id.hg_number_llyt, 13);
        sViewsWithIds.put(R.id.et_register_psw, 14);
        sViewsWithIds.put(R.id.et_register_psw_show, 15);
        sViewsWithIds.put(R.id.cb_psw_show, 16);
        sViewsWithIds.put(R.id.cb_verify_code_login, 17);
        sViewsWithIds.put(R.id.cb_pwd_login, 18);
        sViewsWithIds.put(R.id.et_register_account, 19);
        sViewsWithIds.put(R.id.tv_register_get_code, 20);
        sViewsWithIds.put(R.id.cb_login_show_psw, 21);
        sViewsWithIds.put(R.id.tv_register_mode_tip, 22);
        sViewsWithIds.put(R.id.tv_register_tip, 23);
        sViewsWithIds.put(R.id.tv_register_account_exception, 24);
        sViewsWithIds.put(R.id.btn_register_login, 25);
        sViewsWithIds.put(R.id.forget_pwd, 26);
        sViewsWithIds.put(R.id.rl_service, 27);
        sViewsWithIds.put(R.id.cb_read_service, 28);
        sViewsWithIds.put(R.id.tv_service_agreement, 29);
        sViewsWithIds.put(R.id.ll_other_login, 30);
        sViewsWithIds.put(R.id.tv_mobile_text, 31);
        sViewsWithIds.put(R.id.bottom, 32);
        sViewsWithIds.put(R.id.tv_share_channel, 33);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bits: 0x1 app title, 0x2 second text, 0x4 share-channel text, 0x8 full refresh. The -1 start
     * value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.Spinner) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.EditText) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.EditText) bindings[14]
                , (android.widget.CheckBox) bindings[15]
                , (android.widget.CheckBox) bindings[16]
                , (android.widget.CheckBox) bindings[17]
                , (android.widget.CheckBox) bindings[18]
                , (android.widget.EditText) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.CheckBox) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.Button) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.RelativeLayout) bindings[27]
                , (android.widget.CheckBox) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.TextView) bindings[33]
        );
        // Slot 0 is the root, which must be a LinearLayout or this cast fails.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag mapBindings read from the root; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is needed, because every mask in executeBindings
                // includes 0x8.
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
        // No BR ids are kept for this layout; the typed setters are the way in.
        return false;
    }

    @Override
    public void setAppTitle(@Nullable String appTitle) {
        // The string is stored before its bit is raised, so a bind that sees the bit also reads
        // the new string.
        this.mAppTitle = appTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Several setter calls made before the scheduled bind are served by one pass, since each
        // only ORs in a bit.
        requestRebind();
    }

    @Override
    public void setSecondText(@Nullable String secondText) {
        this.mSecondText = secondText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setShareChannelText(@Nullable String shareChannelText) {
        this.mShareChannelText = shareChannelText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns false because zero local fields were passed to super, so no observable object is
     * watched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear happen in one locked step, so a setter that runs while views are being
        // written raises its bit anew and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is the title bit plus full refresh. Example: setSecondText then setShareChannelText
        // give 0x6; 0x6 & 0x9 is 0, so tvAppTitle is untouched, while 0x6 & 0xa and 0x6 & 0xc are
        // nonzero, so the other two views are written.
        if ((dirtyFlags & 0x9L) != 0) {
            this.tvAppTitle.setText(mAppTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.tvSecondText.setText(mSecondText);
        }
        // 0xc covers the share-channel bit 0x4 and full refresh 0x8. After invalidateAll the flags
        // are 0x8, so all three masks match and every view gets its stored string, null included.
        if ((dirtyFlags & 0xcL) != 0) {
            this.tvShareChannel.setText(mShareChannelText);
        }
    }
}
