package priletor.v0;

/**
 * One TaxSubtotal of a TaxTotal, with tag IDs 0 and 1, so TAG_COUNT is 2. Its TaxAmount (BT-117)
 * adds to the parent TaxTotal's sum, which BR-CO-14 compares with the TaxTotal's TaxAmount.
 */
public class Cac_TaxSubtotal extends DataObjectRoot {
    /*
    <cac:TaxTotal>
        <cbc:TaxAmount currencyID="RON">41.41</cbc:TaxAmount>
        <cac:TaxSubtotal>
            <cbc:TaxableAmount currencyID="RON">200.00</cbc:TaxableAmount>
            <cbc:TaxAmount currencyID="RON">38.00</cbc:TaxAmount>
        </cac:TaxSubtotal>
    */

    public static final int TAG_COUNT = 2;

    //<cac:TaxSubtotal>
    public static final int ID_INT_CAC_TAXSUBTOTAL_0_91_93 = 0;
    public static final String CTX_CAC_TAXSUBTOTAL_0_91_93 = "0_91_93";

    //<cbc:TaxAmount currencyID="RON">38.00</cbc:TaxAmount>
    public static final int ID_INT_CBC_TAXAMOUNT_0_91_93_92 = 1;
    public static final String CTX_CBC_TAXAMOUNT_0_91_93_92 = "0_91_93_92";

    String _TaxAmount;
    double _TaxAmount_f;
    boolean _TaxAmount_ok;

    public Cac_TaxSubtotal(ValidatorImpl validator, DataObjectRoot parent) {
        super(validator, parent, TAG_COUNT);
    }

    @Override
    public void checkTag(int codeTag) {
        switch (codeTag) {
            case ID_INT_CAC_TAXSUBTOTAL_0_91_93:
                startValidation(codeTag);
                endValidation(codeTag);
                break;
            case ID_INT_CBC_TAXAMOUNT_0_91_93_92:
                startValidation(codeTag);
                endValidation(codeTag);
                break;
        }
    }

    @Override
    public void aggregation(int codeTag) {
        switch (codeTag) {
            case ID_INT_CBC_TAXAMOUNT_0_91_93_92:
                _TaxAmount = _validator.nextAttributeDblPattern(null, null, 15, 2, "", 0);
                _TaxAmount_f = _validator._realValue;
                _TaxAmount_ok = _validator._attributeOK;
                ((Cac_TaxTotal) _parent).sum_TaxAmount += _TaxAmount_f;
                break;
        }
    }

    @Override
    public void initialization() {
        _TaxAmount = null;
        _TaxAmount_f = 0.0;
        _TaxAmount_ok = false;
    }
}
