package priletor.v0;

/**
 * The Invoice document element with tag IDs 0 and 1, so TAG_COUNT is 2. It holds the totals
 * that the other data objects add to.
 */
public class Invoice extends DataObjectRoot {
    /*
    <Invoice xmlns="urn:oasis:names:specification:ubl:schema:xsd:Invoice-2" ...>
        <cbc:TaxCurrencyCode>RON</cbc:TaxCurrencyCode>
    */

    public static final int TAG_COUNT = 2;

    //<Invoice>
    public static final int ID_INT_INVOICE_0 = 0;
    public static final String CTX_INVOICE_0 = "0";

    //<cbc:TaxCurrencyCode>RON</cbc:TaxCurrencyCode> (BT-6)
    public static final int ID_INT_CBC_TAXCURRENCYCODE_0_8 = 1;
    public static final String CTX_CBC_TAXCURRENCYCODE_0_8 = "0_8";

    String _TaxCurrencyCode;

    double _TotTaxAmount;
    double _Sum_AlowChFalse;
    double _Sum_AlowChTrue;

    public Invoice(ValidatorImpl validator, DataObjectRoot parent) {
        super(validator, parent, TAG_COUNT);
    }

    @Override
    public void checkTag(int codTag) {
        switch (codTag) {
            case ID_INT_INVOICE_0:
                startValidation(codTag);
                endValidation(codTag);
                break;
            case ID_INT_CBC_TAXCURRENCYCODE_0_8:
                startValidation(codTag);
                endValidation(codTag);
                break;
        }
    }

    @Override
    public void aggregation(int countTag) {
        switch (countTag) {
            case ID_INT_CBC_TAXCURRENCYCODE_0_8:
                _TaxCurrencyCode = _validator.nextAttribute("", 3, 4, 0);
                break;
        }
    }

    @Override
    public void initialization() {
        _TaxCurrencyCode = null;
        _TotTaxAmount = 0.0;
        _Sum_AlowChFalse = 0.0;
        _Sum_AlowChTrue = 0.0;
    }
}
