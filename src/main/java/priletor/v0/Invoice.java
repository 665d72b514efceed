/*
 * Reads the invoice's two currency codes and, when the Invoice element closes, checks rule BR-53.
 * The validator calls checkTag when a registered tag opens and aggregation when it closes. Opening
 * tag 0 resets every field through initialization, so the check at the close of tag 0 sees only
 * values read inside that invoice.
 */
package priletor.v0;

/**
 * The Invoice document element with tag IDs 0 to 2, so TAG_COUNT is 3. It holds the totals
 * that the other data objects add to.
 */
public class Invoice extends DataObjectRoot {
    /*
    <Invoice xmlns="urn:oasis:names:specification:ubl:schema:xsd:Invoice-2" ...>
        <cbc:DocumentCurrencyCode>EUR</cbc:DocumentCurrencyCode>
        <cbc:TaxCurrencyCode>RON</cbc:TaxCurrencyCode>
    */

    public static final int TAG_COUNT = 3;

    //<Invoice>
    public static final int ID_INT_INVOICE_0 = 0;
    public static final String CTX_INVOICE_0 = "0";

    //<cbc:TaxCurrencyCode>RON</cbc:TaxCurrencyCode> (BT-6)
    public static final int ID_INT_CBC_TAXCURRENCYCODE_0_8 = 1;
    public static final String CTX_CBC_TAXCURRENCYCODE_0_8 = "0_8";

    //<cbc:DocumentCurrencyCode>EUR</cbc:DocumentCurrencyCode> (BT-5)
    public static final int ID_INT_CBC_DOCUMENTCURRENCYCODE_0_7 = 2;
    public static final String CTX_CBC_DOCUMENTCURRENCYCODE_0_7 = "0_7";

    String _TaxCurrencyCode;
    String _DocumentCurrencyCode;
    /** Whether a TaxTotal in the VAT accounting currency (BT-111) was read. */
    boolean _TaxCurrencyTotal;

    double _TotTaxAmount;
    double _Sum_AlowChFalse;
    double _Sum_AlowChTrue;

    /**
     * The base constructor registers this object under contexts "0", "0_8" and "0_7", pairing each
     * CTX_ constant with the ID_INT_ constant of the same suffix; for example, "0_8" gets tag ID
     * 1.
     */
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
            // Both currency codes need no work on opening, because their text can only be read in
            // aggregation, once the element has closed.
            case ID_INT_CBC_DOCUMENTCURRENCYCODE_0_7:
                startValidation(codTag);
                endValidation(codTag);
                break;
        }
    }

    @Override
    public void aggregation(int codTag) {
        switch (codTag) {
            case ID_INT_INVOICE_0:
                // Runs when the document element closes, after all its children have been handled;
                // a missing TaxCurrencyCode stays null and skips the rule.
                if (_TaxCurrencyCode != null && !_TaxCurrencyTotal) {
                    // fillParams puts the code in place of @0@, so the code EUR yields "(BT-6)
                    // (EUR)".
                    _validator.addError(1, "BR-53", "", _validator.fillParams("BR-53 Dac\u0103 este men\u0163ionat codul monedei de contabilizare a TVA (BT-6) (@0@), atunci trebuie s\u0103 se indice totalul TVA al Facturii \u00een moneda de contabilizare (BT-111).", new Object[]{_TaxCurrencyCode}));
                }
                break;
            case ID_INT_CBC_TAXCURRENCYCODE_0_8:
                // The empty name reads the element's trimmed text, so the value is never null; a
                // code longer than 3 characters is reported.
                _TaxCurrencyCode = _validator.nextAttribute("", 3, 4, 0);
                break;
            case ID_INT_CBC_DOCUMENTCURRENCYCODE_0_7:
                _DocumentCurrencyCode = _validator.nextAttribute("", 3, 4, 0);
                break;
        }
    }

    @Override
    public void initialization() {
        _TaxCurrencyCode = null;
        _DocumentCurrencyCode = null;
        _TaxCurrencyTotal = false;
        _TotTaxAmount = 0.0;
        _Sum_AlowChFalse = 0.0;
        _Sum_AlowChTrue = 0.0;
    }
}
