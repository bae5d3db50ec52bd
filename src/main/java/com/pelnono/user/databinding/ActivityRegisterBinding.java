/*
 * Holds the 33 id'd views of the register layout and three nullable strings: app title, second
 * text and share-channel text. View fields are final and set once by the constructor. The strings
 * change only through the abstract setters, and the subclass copies each into tvAppTitle,
 * tvSecondText or tvShareChannel on its next bind. The getters hand back the stored strings, not
 * the views' text.
 */
package com.pelnono.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for activity_register.xml: one field for each view with an id.
 */
public abstract class ActivityRegisterBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvLanguage;
    @NonNull
    public final android.widget.TextView tvAppTitle;
    /**
     * A Spinner, so its choice is read through the Spinner API rather than as text; the binding
     * sets nothing on it.
     */
    @NonNull
    public final android.widget.Spinner spinnerAppChangeEvn;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvSecondText;
    @NonNull
    public final android.widget.LinearLayout llChangePhone;
    @NonNull
    public final android.widget.LinearLayout linearHugou;
    @NonNull
    public final android.widget.LinearLayout llPhoneArea;
    @NonNull
    public final android.widget.TextView tvCountry;
    @NonNull
    public final android.widget.TextView tvCheckZoneCode;
    @NonNull
    public final android.widget.TextView tvAccountType;
    /**
     * The layout has three EditText fields: etRegisterPhone, etRegisterPsw and etRegisterAccount.
     * The binding writes to none of them, so their text is only what the user types or code sets
     * directly.
     */
    @NonNull
    public final android.widget.EditText etRegisterPhone;
    @NonNull
    public final android.widget.LinearLayout hgNumberLlyt;
    @NonNull
    public final android.widget.EditText etRegisterPsw;
    /**
     * Typed as CheckBox, not EditText, so it offers a checked state and no text editing; six
     * fields in this class are CheckBoxes.
     */
    @NonNull
    public final android.widget.CheckBox etRegisterPswShow;
    @NonNull
    public final android.widget.CheckBox cbPswShow;
    @NonNull
    public final android.widget.CheckBox cbVerifyCodeLogin;
    @NonNull
    public final android.widget.CheckBox cbPwdLogin;
    @NonNull
    public final android.widget.EditText etRegisterAccount;
    @NonNull
    public final android.widget.TextView tvRegisterGetCode;
    @NonNull
    public final android.widget.CheckBox cbLoginShowPsw;
    @NonNull
    public final android.widget.TextView tvRegisterModeTip;
    @NonNull
    public final android.widget.TextView tvRegisterTip;
    @NonNull
    public final android.widget.TextView tvRegisterAccountException;
    /**
     * The only Button among the fields; no click handling is attached in this class.
     */
    @NonNull
    public final android.widget.Button btnRegisterLogin;
    @NonNull
    public final android.widget.TextView forgetPwd;
    @NonNull
    public final android.widget.RelativeLayout rlService;
    @NonNull
    public final android.widget.CheckBox cbReadService;
    @NonNull
    public final android.widget.TextView tvServiceAgreement;
    @NonNull
    public final android.widget.LinearLayout llOtherLogin;
    @NonNull
    public final android.widget.TextView tvMobileText;
    @NonNull
    public final android.widget.LinearLayout bottom;
    @NonNull
    public final android.widget.TextView tvShareChannel;
    /**
     * Backing values for the three setters. Each stays null until its setter is called, and a null
     * passed to TextView.setText shows as empty text.
     */
    @Nullable
    protected String mAppTitle;
    @Nullable
    protected String mSecondText;
    @Nullable
    protected String mShareChannelText;

    /**
     * Parameters arrive in slot order 1 to 33 from the subclass. Many share the TextView or
     * LinearLayout type, so a reordering would still compile yet assign the wrong views.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView TvLanguage
        , android.widget.TextView TvAppTitle
        , android.widget.Spinner SpinnerAppChangeEvn
        , android.widget.TextView TvTitle
        , android.widget.TextView TvSecondText
        , android.widget.LinearLayout LlChangePhone
        , android.widget.LinearLayout LinearHugou
        , android.widget.LinearLayout LlPhoneArea
        , android.widget.TextView TvCountry
        , android.widget.TextView TvCheckZoneCode
        , android.widget.TextView TvAccountType
        , android.widget.EditText EtRegisterPhone
        , android.widget.LinearLayout HgNumberLlyt
        , android.widget.EditText EtRegisterPsw
        , android.widget.CheckBox EtRegisterPswShow
        , android.widget.CheckBox CbPswShow
        , android.widget.CheckBox CbVerifyCodeLogin
        , android.widget.CheckBox CbPwdLogin
        , android.widget.EditText EtRegisterAccount
        , android.widget.TextView TvRegisterGetCode
        , android.widget.CheckBox CbLoginShowPsw
        , android.widget.TextView TvRegisterModeTip
        , android.widget.TextView TvRegisterTip
        , android.widget.TextView TvRegisterAccountException
        , android.widget.Button BtnRegisterLogin
        , android.widget.TextView ForgetPwd
        , android.widget.RelativeLayout RlService
        , android.widget.CheckBox CbReadService
        , android.widget.TextView TvServiceAgreement
        , android.widget.LinearLayout LlOtherLogin
        , android.widget.TextView TvMobileText
        , android.widget.LinearLayout Bottom
        , android.widget.TextView TvShareChannel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLanguage = TvLanguage;
        this.tvAppTitle = TvAppTitle;
        this.spinnerAppChangeEvn = SpinnerAppChangeEvn;
        this.tvTitle = TvTitle;
        this.tvSecondText = TvSecondText;
        this.llChangePhone = LlChangePhone;
        this.linearHugou = LinearHugou;
        this.llPhoneArea = LlPhoneArea;
        this.tvCountry = TvCountry;
        this.tvCheckZoneCode = TvCheckZoneCode;
        this.tvAccountType = TvAccountType;
        this.etRegisterPhone = EtRegisterPhone;
        this.hgNumberLlyt = HgNumberLlyt;
        this.etRegisterPsw = EtRegisterPsw;
        this.etRegisterPswShow = EtRegisterPswShow;
        this.cbPswShow = CbPswShow;
        this.cbVerifyCodeLogin = CbVerifyCodeLogin;
        this.cbPwdLogin = CbPwdLogin;
        this.etRegisterAccount = EtRegisterAccount;
        this.tvRegisterGetCode = TvRegisterGetCode;
        this.cbLoginShowPsw = CbLoginShowPsw;
        this.tvRegisterModeTip = TvRegisterModeTip;
        this.tvRegisterTip = TvRegisterTip;
        this.tvRegisterAccountException = TvRegisterAccountException;
        this.btnRegisterLogin = BtnRegisterLogin;
        this.forgetPwd = ForgetPwd;
        this.rlService = RlService;
        this.cbReadService = CbReadService;
        this.tvServiceAgreement = TvServiceAgreement;
        this.llOtherLogin = LlOtherLogin;
        this.tvMobileText = TvMobileText;
        this.bottom = Bottom;
        this.tvShareChannel = TvShareChannel;
    }

    /**
     * Implemented by the subclass, which stores the value and schedules a rebind; tvAppTitle
     * changes only once that bind runs, not when this call returns.
     */
    public abstract void setAppTitle(@Nullable String appTitle);

    /**
     * Returns the stored value, which can differ from tvAppTitle's text if the view was changed
     * directly or the bind has not run yet.
     */
    @Nullable
    public String getAppTitle() {
        return mAppTitle;
    }

    public abstract void setSecondText(@Nullable String secondText);

    /**
     * Same rule as getAppTitle, for mSecondText and tvSecondText.
     */
    @Nullable
    public String getSecondText() {
        return mSecondText;
    }

    /**
     * Like setAppTitle, but the subclass raises a separate bit, so only tvShareChannel is
     * rewritten.
     */
    public abstract void setShareChannelText(@Nullable String shareChannelText);

    /**
     * Same rule as getAppTitle, for mShareChannelText and tvShareChannel.
     */
    @Nullable
    public String getShareChannelText() {
        return mShareChannelText;
    }
}
