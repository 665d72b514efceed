package priletor.v0;

/**
 * One TaxTotal element with tag IDs 0 and 1, so TAG_COUNT is 2.
 */
public class Cac_TaxTotal extends DataObjectRoot {
    /*
    <cac:TaxTotal>
        <cbc:TaxAmount currencyID="RON">47.57</cbc:TaxAmount>
    ............
    
    <cac:TaxTotal>
        <cbc:TaxAmount currencyID="RON">8.71</cbc:TaxAmount>
    </cac:TaxTotal>
    ...............
    <!--Date despre valoarea totală (BT-106), incluzând TVA.-->
    <cac:LegalMonetaryTotal>
    <cbc:LineExtensionAmount currencyID="RON">237.85</cbc:LineExtensionAmount>
    <cbc:TaxExclusiveAmount currencyID="RON">237.85</cbc:TaxExclusiveAmount>
    <cbc:TaxInclusiveAmount currencyID="RON">282.58</cbc:TaxInclusiveAmount>
    </cac:LegalMonetaryTotal>
    */
    
    
    public static final int TAG_COUNT = 2;

    
    
    //<TaxTotal xmlns="">
    public static final int ID_INT_CAC_TAXTOTAL = 0;
    public static final int ID_INT_CAC_TAXTOTAL_0_91 = 0;
    public static final String CTX_CAC_TAXTOTAL_0_91 = "0_91";
    
    //<cbc:TaxAmount currencyID="RON">24.22</cbc:TaxAmount>
    public static final int ID_INT_CBC_TAXAMOUNT_0_91_92 = 1;
    public static final String CTX_CBC_TAXAMOUNT_0_91_92 = "0_91_92";
    
    String _TaxAmount;
    double _TaxAmount_f;
    boolean _TaxAmount_ok;
    boolean _TaxAmount_doc;
    String _TaxAmount_currencyID;
    boolean _TaxAmount_currencyID_ok;
    
    Double sum_TaxAmount = 0.0;
    
    public Cac_TaxTotal(ValidatorImpl validator, DataObjectRoot parent) {
        super(validator, parent, TAG_COUNT);
    }
    
    @Override
    public void checkTag(int codeTag) {
        switch (codeTag) {
            case ID_INT_CAC_TAXTOTAL_0_91:
                startValidation(codeTag);
                endValidation(codeTag);
                break;  
            case ID_INT_CBC_TAXAMOUNT_0_91_92:
                startValidation(codeTag);
                _TaxAmount_currencyID=_validator.nextAttributeInList(_params._ISO4217, "currencyID", 3, 4, 1);
                _TaxAmount_currencyID_ok=_validator._attributeOK;
                endValidation(codeTag);
                break;        
        }
    }

    @Override
    public void aggregation(int codeTag) {
        System.out.println("am intrat in agreg cac_taxToal");
        switch(codeTag){
            case ID_INT_CAC_TAXTOTAL_0_91:
                System.out.println("inaite de co-14");
                //CO-14
				sum_TaxAmount=(Math.round(sum_TaxAmount*100.0))/100.0;
                // The check is skipped when no TaxAmount was read, or for the TaxTotal in the VAT
                // accounting currency (BT-111). It relies on the TaxAmount child having been
                // aggregated before this container case.
                if (_TaxAmount != null && _TaxAmount_doc && Double.compare(_TaxAmount_f,sum_TaxAmount)!=0){
                    _validator.addError(1,"BR-CO-14","",_validator.fillParams("BR-CO-14 Valoarea total\u0103 a TVA a facturii (BT-110)(@0@) = \u03a3 valorilor TVA pentru fiecare categorie de TVA (BT-117)(@1@).",new Object[]{_TaxAmount,Double.toString(sum_TaxAmount)}));
                }
                break;    
            case ID_INT_CBC_TAXAMOUNT_0_91_92:
                _TaxAmount=_validator.nextAttributeDblPattern(null, null, 15, 2, "", 0);
                _TaxAmount_f= _validator._realValue;
                _TaxAmount_ok= _validator._attributeOK;
                
                // Only the TaxTotal in the document currency (BT-110) adds to the invoice total; the
                // one in a different VAT accounting currency (BT-111) does not.
                _TaxAmount_doc = _TaxAmount_currencyID == null || _TaxAmount_currencyID.equals(_validator._Invoice._DocumentCurrencyCode) || !_TaxAmount_currencyID.equals(_validator._Invoice._TaxCurrencyCode);
                if(_TaxAmount != null && _TaxAmount_doc) 
                    _validator._Invoice._TotTaxAmount=_validator._Invoice._TotTaxAmount+_TaxAmount_f;
                // BR-53 is checked at the end of the invoice, once every TaxTotal was read.
                if (_TaxAmount_currencyID != null && _TaxAmount_currencyID.equals(_validator._Invoice._TaxCurrencyCode)){
                    _validator._Invoice._TaxCurrencyTotal = true;
                }
                break;    
        }
    }
    
    @Override
    public void initialization() {
     
        
        _TaxAmount =null; 
        _TaxAmount_f =0.0; 
        _TaxAmount_ok =false;
        _TaxAmount_doc =false;
        _TaxAmount_currencyID=null;
        _TaxAmount_currencyID_ok =false;
        // Reset per TaxTotal so one element's sum does not leak into the next.
        sum_TaxAmount = 0.0;
        
    }
    
}
