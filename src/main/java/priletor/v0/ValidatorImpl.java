/*
 * Turns SAX events into calls on data objects. Each open element extends a context string of
 * element codes, and the objects registered for that exact context get checkTag when the element
 * opens and aggregation when it closes. During aggregation, the objects pull and check the
 * element's text or attributes through the nextAttribute methods, which leave the parsed number
 * and an OK flag in public fields. Errors accumulate as plain text in the caller's list.
 */
package priletor.v0;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Version 0 of the FACT1 validator: walks the invoice and hands each element to the data object
 * registered for its context.
 */
public class ValidatorImpl extends DefaultHandler {

    /** The code of each element that a context names, by local name. */
    private static final Map<String, String> CODES = new HashMap<>();

    static {
        // Local names map to codes; for example, TaxAmount inside TaxSubtotal inside TaxTotal
        // inside Invoice gets the context "0_91_93_92".
        String[] pairs = ("Invoice 0 DocumentCurrencyCode 7 TaxCurrencyCode 8 AllowanceCharge 80 ChargeIndicator 81 AllowanceChargeReasonCode 82"
                + " AllowanceChargeReason 83 MultiplierFactorNumeric 84 Amount 85 BaseAmount 86 TaxTotal 91 TaxAmount 92"
                + " TaxSubtotal 93 InvoiceLine 104 Price 120").split(" ");
        for (int i = 0; i < pairs.length; i += 2) {
            CODES.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * Field initializers run before the constructor body, so _params is already set when the data
     * objects' constructors read validator._params.
     */
    public final ParametersImpl _params = new ParametersImpl();
    public final Invoice _Invoice;

    /** The codes of the current element and its ancestors, joined by "_". */
    public String _xmlContext = "";
    /**
     * Results of the most recent nextAttribute call, meant to be read right after it.
     */
    public boolean _attributeOK;
    public double _realValue;

    private final List<String> _errors;
    private final Map<String, DataObjectRoot> _objects = new HashMap<>();
    private final Map<String, Integer> _tagIds = new HashMap<>();
    private final Deque<String> _parentContexts = new ArrayDeque<>();
    private Attributes _attributes;
    private final StringBuilder _text = new StringBuilder();

    public ValidatorImpl(List<String> errors) {
        _errors = errors;
        // Each constructor registers its object; TaxTotal is built first because it is the
        // TaxSubtotal's parent.
        _Invoice = new Invoice(this, null);
        new AllowCharge(this, _Invoice);
        new Cac_TaxSubtotal(this, new Cac_TaxTotal(this, _Invoice));
    }

    void register(String context, int tagId, DataObjectRoot object) {
        // A later registration for the same context replaces the earlier one.
        _objects.put(context, object);
        _tagIds.put(context, tagId);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Saved so that endElement can restore the parent's context.
        _parentContexts.push(_xmlContext);
        // Elements that are not listed get "-", so their descendants form contexts that no object
        // claims.
        String code = CODES.getOrDefault(localName, "-");
        _xmlContext = _xmlContext.isEmpty() ? code : _xmlContext + "_" + code;
        // A copy is kept because a SAX parser may reuse the Attributes object after the callback
        // returns.
        _attributes = new AttributesImpl(attributes);
        _text.setLength(0);
        DataObjectRoot object = _objects.get(_xmlContext);
        if (object != null) {
            object.checkTag(_tagIds.get(_xmlContext));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // A single text node can arrive in several chunks, so they are appended until the element
        // ends.
        _text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Looked up before the pop, so the closing element's own object reads its own text and
        // attributes.
        DataObjectRoot object = _objects.get(_xmlContext);
        if (object != null) {
            object.aggregation(_tagIds.get(_xmlContext));
        }
        _xmlContext = _parentContexts.pop();
        // Cleared so that a child's text is not counted as part of its parent's text.
        _text.setLength(0);
    }

    /**
     * Returns the attribute name of the current element, or its trimmed text when name is "";
     * null only when the attribute is absent.
     */
    public String nextAttribute(String name, int maxLength, int kind, int mandatory) {
        // Trimmed text is never null, so the mandatory check can only fire for an attribute that
        // is absent.
        String value = name.isEmpty() ? _text.toString().trim() : _attributes.getValue(name);
        // valueError sets this to false; callers such as nextAttributeInList skip further checks
        // once it is false.
        _attributeOK = true;
        if (value == null && mandatory == 1) {
            valueError(name, "", "lipse\u015fte, dar este obligatorie");
        } else if (value != null && value.length() > maxLength) {
            valueError(name, value, "are mai mult de " + maxLength + " caractere");
        }
        return value;
    }

    public String nextAttributeInList(String[] list, String name, int maxLength, int kind, int mandatory) {
        String value = nextAttribute(name, maxLength, kind, mandatory);
        if (value != null && _attributeOK && !Arrays.asList(list).contains(value)) {
            valueError(name, value, "nu este \u00een lista valorilor permise");
        }
        return value;
    }

    public String nextAttributeDblPattern(Double min, Double max, int intDigits, int decimals, String name, int mandatory) {
        // No length limit applies here; the number pattern bounds the length instead.
        String value = nextAttribute(name, Integer.MAX_VALUE, 4, mandatory);
        // Only a plain decimal is parsed; anything else leaves 0. For example, "12.855" parses to
        // 12.855 but then fails the pattern below, which allows 2 decimals.
        _realValue = value != null && value.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(value) : 0;
        if (value == null) {
            return null;
        }
        if (!value.matches("-?\\d{1," + intDigits + "}(\\.\\d{1," + decimals + "})?")) {
            valueError(name, value, fillParams("nu este un num\u0103r cu cel mult @0@ cifre \u00eenainte \u015fi @1@ dup\u0103 punctul zecimal", new Object[]{intDigits, decimals}));
        } else if (min != null && _realValue < min || max != null && _realValue > max) {
            valueError(name, value, fillParams("nu este \u00eentre @0@ \u015fi @1@", new Object[]{min, max}));
        }
        return value;
    }

    private void valueError(String name, String value, String reason) {
        _attributeOK = false;
        // A missing currencyID inside Price gives "0_104_120_80_85 atributul currencyID" with
        // value "".
        String where = name.isEmpty() ? _xmlContext : _xmlContext + " atributul " + name;
        addError(1, "", where, fillParams("Elementul @0@, valoarea \"@1@\": @2@.", new Object[]{where, value, reason}));
    }

    public void addError(int type, String code, String where, String text) {
        // Only the text reaches the list that ValidatorRoot writes as the report.
        _errors.add(text);
    }

    /** Returns text with params[i] in place of each @i@. */
    public String fillParams(String text, Object[] params) {
        for (int i = 0; i < params.length; i++) {
            // @1@ and @10@ stay distinct because both ends are delimited; with {15, 2}, "@0@ ...
            // @1@" becomes "15 ... 2".
            text = text.replace("@" + i + "@", String.valueOf(params[i]));
        }
        return text;
    }
}
