/*
 * Validates one AllowanceCharge element of an invoice. checkTag reads the currencyID attributes of
 * Amount and BaseAmount against the ISO 4217 list. aggregation reads each child's text into a
 * string, a parsed double where the value is numeric, and an ok flag. The ChargeIndicator value
 * selects the reason code list and decides which invoice-wide sum a document-level Amount feeds.
 * initialization clears every field to null, 0.0 or false.
 */
package priletor.v0;

public class AllowCharge extends DataObjectRoot {
    
    /*
        <AllowanceCharge xmlns="">
            <ChargeIndicator xmlns="">false</ChargeIndicator> 
            <AllowanceChargeReasonCode xmlns="">103</AllowanceChargeReasonCode> 
            <AllowanceChargeReason xmlns="">C3</AllowanceChargeReason> 
            <MultiplierFactorNumeric xmlns="">100</MultiplierFactorNumeric> 
            <Amount currencyID="EUR" xmlns="">49.17</Amount> 
            <BaseAmount currencyID="EUR" xmlns="">49.17</BaseAmount> 
        </AllowanceCharge>
    */
    
    public static final int TAG_COUNT = 7;

    //<AllowanceCharge xmlns="">
    public static final int ID_INT_CAC_ALLOWANCECHARGE = 0;
    /**
     * The same tag id serves all three contexts in which the element can appear. The CTX strings
     * spell those contexts as underscore-joined paths, and aggregation treats only the shortest
     * one, 0_80, as document level.
     */
    public static final int ID_INT_CAC_ALLOWANCECHARGE_0_80 = 0;
    public static final String CTX_CAC_ALLOWANCECHARGE_0_80 = "0_80";
    public static final int ID_INT_CAC_ALLOWANCECHARGE_0_104_80 = 0;
    public static final String CTX_CAC_ALLOWANCECHARGE_0_104_80 = "0_104_80";
    public static final int ID_INT_CAC_ALLOWANCECHARGE_0_104_120_80 = 0;
    public static final String CTX_CAC_ALLOWANCECHARGE_0_104_120_80 = "0_104_120_80";
    
    //<ChargeIndicator>false</ChargeIndicator> 
    public static final int ID_INT_CBC_CHARGEINDICATOR_0_80_81 = 1;
    public static final String CTX_CBC_CHARGEINDICATOR_0_80_81 = "0_80_81";
    public static final int ID_INT_CBC_CHARGEINDICATOR_0_104_80_81 = 1;
    public static final String CTX_CBC_CHARGEINDICATOR_0_104_80_81 = "0_104_80_81";
    public static final int ID_INT_CBC_CHARGEINDICATOR_0_104_120_80_81 = 1;
    public static final String CTX_CBC_CHARGEINDICATOR_0_104_120_80_81 = "0_104_120_80_81";
    
    //<AllowanceChargeReasonCode>103</AllowanceChargeReasonCode> 
    public static final int ID_INT_CBC_ALLOWANCECHARGEREASONCODE_0_80_82 = 2;
    public static final String CTX_CBC_ALLOWANCECHARGEREASONCODE_0_80_82 = "0_80_82";
    public static final int ID_INT_CBC_ALLOWANCECHARGEREASONCODE_0_104_80_82 = 2;
    public static final String CTX_CBC_ALLOWANCECHARGEREASONCODE_0_104_80_82 = "0_104_80_82";
    public static final int ID_INT_CBC_ALLOWANCECHARGEREASONCODE_0_104_120_80_82 = 2;
    public static final String CTX_CBC_ALLOWANCECHARGEREASONCODE_0_104_120_80_82 = "0_104_120_80_82";
    
    //<AllowanceChargeReason>C3</AllowanceChargeReason> 
    public static final int ID_INT_CBC_ALLOWANCECHARGEREASON_0_80_83 = 3;
    public static final String CTX_CBC_ALLOWANCECHARGEREASON_0_80_83 = "0_80_83";
    public static final int ID_INT_CBC_ALLOWANCECHARGEREASON_0_104_80_83 = 3;
    public static final String CTX_CBC_ALLOWANCECHARGEREASON_0_104_80_83 = "0_104_80_83";
    public static final int ID_INT_CBC_ALLOWANCECHARGEREASON_0_104_120_80_83 = 3;
    public static final String CTX_CBC_ALLOWANCECHARGEREASON_0_104_120_80_83 = "0_104_120_80_83";
    
    //<MultiplierFactorNumeric xmlns="">100</MultiplierFactorNumeric>
    public static final int ID_INT_CBC_MULTIPLIERFACTORNUMERIC_0_80_84 = 4;
    public static final String CTX_CBC_MULTIPLIERFACTORNUMERIC_0_80_84 = "0_80_84";
    public static final int ID_INT_CBC_MULTIPLIERFACTORNUMERIC_0_104_80_84 = 4;
    public static final String CTX_CBC_MULTIPLIERFACTORNUMERIC_0_104_80_84 = "0_104_80_84";
    public static final int ID_INT_CBC_MULTIPLIERFACTORNUMERIC_0_104_120_80_84 = 4;
    public static final String CTX_CBC_MULTIPLIERFACTORNUMERIC_0_104_120_80_84 = "0_104_120_80_84";

    //<Amount currencyID="EUR" xmlns="">49.17</Amount>
    public static final int ID_INT_CBC_AMOUNT_0_80_85 = 5;
    public static final String CTX_CBC_AMOUNT_0_80_85 = "0_80_85";
    public static final int ID_INT_CBC_AMOUNT_0_104_80_85 = 5;
    public static final String CTX_CBC_AMOUNT_0_104_80_85 = "0_104_80_85";
    public static final int ID_INT_CBC_AMOUNT_0_104_120_80_85 = 5;
    public static final String CTX_CBC_AMOUNT_0_104_120_80_85 = "0_104_120_80_85";

    //<BaseAmount currencyID="EUR" xmlns="">49.17</BaseAmount> 
    public static final int ID_INT_CBC_BASEAMOUNT_0_80_86 = 6;
    public static final String CTX_CBC_BASEAMOUNT_0_80_86 = "0_80_86";
    public static final int ID_INT_CBC_BASEAMOUNT_0_104_80_86 = 6;
    public static final String CTX_CBC_BASEAMOUNT_0_104_80_86 = "0_104_80_86";
    public static final int ID_INT_CBC_BASEAMOUNT_0_104_120_80_86 = 6;
    public static final String CTX_CBC_BASEAMOUNT_0_104_120_80_86 = "0_104_120_80_86";

    /**
     * Each child keeps its raw text and an _ok flag copied from the validator's _attributeOK.
     * Numeric children also keep an _f value copied from _realValue right after the read that set
     * it.
     */
    String _ChargeIndicator;
    boolean _ChargeIndicator_ok;
    
    String _AllowanceChargeReasonCode;
    boolean _AllowanceChargeReasonCode_ok;
    
    String _AllowanceChargeReason;
    boolean _AllowanceChargeReason_ok;
    
    String _MultiplierFactorNumeric;
    double _MultiplierFactorNumeric_f;
    boolean _MultiplierFactorNumeric_ok;
    
    String _Amount;
    double _Amount_f;
    boolean _Amount_ok;
    
    /**
     * Unlike the element texts, the currencyID attributes are filled in checkTag, not in
     * aggregation.
     */
    String _Amount_currencyID;
    boolean _Amount_currencyID_ok;
    
    String _BaseAmount;
    double _BaseAmount_f;
    boolean _BaseAmount_ok;
    
    String _BaseAmount_currencyID;
    boolean _BaseAmount_currencyID_ok;
    
    
    
    /**
     * Passes TAG_COUNT to the base class; it matches the seven tag ids, 0 to 6, declared above.
     */
    public AllowCharge( ValidatorImpl validator, DataObjectRoot parent) {
        super(validator, parent, TAG_COUNT);
    }

    /**
     * Wraps each tag in startValidation and endValidation. Only Amount and BaseAmount do work in
     * between, reading their currencyID attribute against _params._ISO4217. The cases name the
     * 0_80 constants, but because the ids are shared, the nested contexts hit the same cases.
     */
    @Override
    public void checkTag(int codTag) {
        switch (codTag) {
            case ID_INT_CAC_ALLOWANCECHARGE_0_80:
                startValidation(codTag);
                endValidation(codTag);
                break;
            case ID_INT_CBC_CHARGEINDICATOR_0_80_81:
                startValidation(codTag);
                endValidation(codTag);
                break;
            case ID_INT_CBC_ALLOWANCECHARGEREASONCODE_0_80_82:
                startValidation(codTag);
                endValidation(codTag);
                break;
            case ID_INT_CBC_ALLOWANCECHARGEREASON_0_80_83:
                startValidation(codTag);
                endValidation(codTag);
                break;
            case ID_INT_CBC_MULTIPLIERFACTORNUMERIC_0_80_84:
                startValidation(codTag);
                endValidation(codTag);
                break;
            case ID_INT_CBC_AMOUNT_0_80_85:
                startValidation(codTag);
                // Amount and BaseAmount each store their own currency and flag, so one valid
                // currency does not hide a bad one on the other element.
                _Amount_currencyID=_validator.nextAttributeInList(_params._ISO4217, "currencyID", 3, 4, 1);
                _Amount_currencyID_ok=_validator._attributeOK;
                endValidation(codTag);
                break;
            case ID_INT_CBC_BASEAMOUNT_0_80_86:
                startValidation(codTag);
                _BaseAmount_currencyID=_validator.nextAttributeInList(_params._ISO4217, "currencyID", 3, 4, 1);
                _BaseAmount_currencyID_ok=_validator._attributeOK;
                endValidation(codTag);
                break;
        }
    }

    /**
     * Reads element text. Amount, like the reason code, branches on _ChargeIndicator, so
     * ChargeIndicator must also be aggregated before Amount or the amount joins neither sum.
     */
    @Override
    public void aggregation(int codTag) {
        switch(codTag){
            case ID_INT_CBC_CHARGEINDICATOR_0_80_81:
                // Aggregated before the reason code, whose list it selects. Initialization leaves
                // _ChargeIndicator null when the element is missing.
                _ChargeIndicator=_validator.nextAttributeInList(_params._logic, "", 256, 4, 0);
                _ChargeIndicator_ok=_validator._attributeOK;
                break;
            case ID_INT_CBC_ALLOWANCECHARGEREASONCODE_0_80_82:
                // allowances and charges use different reason code lists
                if ("false".equals(_ChargeIndicator)){
                    // Example: ChargeIndicator "false" with reason code 103 is looked up in
                    // _UNCL5189.
                    _AllowanceChargeReasonCode=_validator.nextAttributeInList(_params._UNCL5189, "", 3, 4, 0);
                }
                else {
                    // Every other indicator value goes to _UNCL7161. That includes "true", null
                    // when ChargeIndicator is absent, and any text that is not exactly "false",
                    // since the test is case-sensitive.
                    _AllowanceChargeReasonCode=_validator.nextAttributeInList(_params._UNCL7161, "", 3, 4, 0);
                }
                // Taken after either branch, so the flag reflects whichever list was used.
                _AllowanceChargeReasonCode_ok=_validator._attributeOK;
                break;
            case ID_INT_CBC_ALLOWANCECHARGEREASON_0_80_83:
                // Free text with no code list, unlike the reason code.
                _AllowanceChargeReason=_validator.nextAttribute("", 100, 4, 0);
                _AllowanceChargeReason_ok=_validator._attributeOK;
                break;
            case ID_INT_CBC_MULTIPLIERFACTORNUMERIC_0_80_84:
                _MultiplierFactorNumeric=_validator.nextAttributeDblPattern(null, null, 3, 2, "", 0);
                // _realValue and _attributeOK are copied straight after the read, before the next
                // read replaces them.
                _MultiplierFactorNumeric_f=_validator._realValue;
                _MultiplierFactorNumeric_ok=_validator._attributeOK;
                break;
            case ID_INT_CBC_AMOUNT_0_80_85:
                // Amount and BaseAmount are parsed with different numeric limits, so the same text
                // can pass for one and fail for the other.
                _Amount=_validator.nextAttributeDblPattern(null, null, 15, 2, "", 0);
                _Amount_f=_validator._realValue;
                _Amount_ok=_validator._attributeOK;
                // only document level allowances/charges go into the invoice totals
                if (_validator._xmlContext.equals(CTX_CBC_AMOUNT_0_80_85)){
                    // A missing value, or one that is neither "true" nor "false", adds to neither
                    // sum.
                    if("false".equals(_ChargeIndicator)){
                    // Example: with ChargeIndicator "false" and Amount 49.17 in context 0_80,
                    // _Sum_AlowChFalse grows by 49.17. The same element under 0_104_80 or
                    // 0_104_120_80 changes neither sum.
                    _validator._Invoice._Sum_AlowChFalse=_validator._Invoice._Sum_AlowChFalse+_Amount_f;
                    }
                    // Both tests call equals on a literal, so a null indicator is skipped without
                    // an exception. The two tests exclude each other, so at most one sum changes
                    // for each Amount.
                    if("true".equals(_ChargeIndicator)){
                    _validator._Invoice._Sum_AlowChTrue=_validator._Invoice._Sum_AlowChTrue+_Amount_f;
                    }
                }
                break;
            case ID_INT_CBC_BASEAMOUNT_0_80_86:
                // BaseAmount is stored and flagged but feeds no invoice total here.
                _BaseAmount=_validator.nextAttributeDblPattern(null, null, 25, 8, "", 0);
                _BaseAmount_f=_validator._realValue;
                _BaseAmount_ok=_validator._attributeOK;
                break;
        }
    }

    /**
     * After this reset, a missing ChargeIndicator leaves null behind. The reason code then goes to
     * _UNCL7161, and Amount stays out of both sums.
     */
    @Override
    public void initialization() {
        _ChargeIndicator=null;
        _ChargeIndicator_ok=false;
    
        _AllowanceChargeReasonCode=null;
        _AllowanceChargeReasonCode_ok=false;
    
        _AllowanceChargeReason=null;
        _AllowanceChargeReason_ok=false;
    
        // Numeric _f fields reset to 0.0, so a missing Amount leaves 0.0 in _Amount_f, while
        // _Amount stays null.
        _MultiplierFactorNumeric=null;
        _MultiplierFactorNumeric_f=0.0;
        _MultiplierFactorNumeric_ok=false;
    
        _Amount=null;
        _Amount_f=0.0;
        _Amount_ok=false;
    
        _Amount_currencyID=null;
        _Amount_currencyID_ok=false;
    
        _BaseAmount=null;
        _BaseAmount_f=0.0;
        _BaseAmount_ok=false;
        
        _BaseAmount_currencyID=null;
        _BaseAmount_currencyID_ok=false;
    
    }

    
    
}
