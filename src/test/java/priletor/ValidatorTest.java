/*
 * Runs the validator on a sample invoice and on copies of it with faults planted in the text. Each
 * test checks both the return code (the error count, or -1) and the lines of the report file.
 * Every file lives in a temporary folder that JUnit creates and removes for each test.
 */
package priletor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidatorTest {

    /**
     * The path is resolved against the working directory, so the tests must run from the project
     * root.
     */
    private static final String SAMPLE = "sample/factura.xml";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Validates xml for the period, checks the returned code and returns the report's lines. */
    private List<String> validate(String xml, int year, int month, int expected) throws IOException {
        File report = new File(tmp.getRoot(), "report.txt");
        // The return value must equal expected; the report file is then read whether or not
        // validation succeeded.
        assertEquals(expected, new Validator().parseDocument(xml, report.getPath(), year, month, "L"));
        return Files.readAllLines(report.toPath(), UTF_8);
    }

    /** Writes the sample with each from replaced by the to after it and returns its path. */
    private String planted(String... fromTo) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(SAMPLE)), UTF_8);
        for (int i = 0; i < fromTo.length; i += 2) {
            // Fails when the text to replace is absent, so a fault that was never planted cannot
            // pass unnoticed; replace changes every occurrence.
            assertTrue(fromTo[i], text.contains(fromTo[i]));
            text = text.replace(fromTo[i], fromTo[i + 1]);
        }
        File file = tmp.newFile();
        Files.write(file.toPath(), text.getBytes(UTF_8));
        return file.getPath();
    }

    @Test
    public void samplePasses() throws IOException {
        // Period 2021-09 is covered by a version, and the unchanged sample must give an empty
        // report.
        assertEquals(Collections.emptyList(), validate(SAMPLE, 2021, 9, 0));
    }

    @Test
    public void plantedFaultsAreReported() throws IOException {
        // Each row gives the text to find, its replacement, and a fragment that the first report
        // line must contain.
        String[][] faults = {
            {"\"RON\">250.00</cbc:BaseAmount", "\"XYZ\">250.00</cbc:BaseAmount", "0_80_86 atributul currencyID, valoarea \"XYZ\": nu este \u00een lista"},
            {">FC<", ">95<", "0_80_82, valoarea \"95\": nu este \u00een lista"},
            {">Transport<", ">" + String.join("", Collections.nCopies(101, "x")) + "<", "0_80_83, valoarea \"xxx"},
            {">12.85<", ">12.855<", "0_80_85, valoarea \"12.855\": nu este un num\u0103r cu cel mult 15 cifre \u00eenainte \u015fi 2"},
            {"<cbc:Amount currencyID=\"RON\">0.50", "<cbc:Amount>0.50", "0_104_120_80_85 atributul currencyID, valoarea \"\": lipse\u015fte"},
            {">3.41<", ">3.40<", "BR-CO-14 Valoarea total\u0103 a TVA a facturii (BT-110)(41.41)"},
            {"<cbc:TaxCurrencyCode>RON", "<cbc:TaxCurrencyCode>EUR", "BR-53 Dac\u0103 este men\u0163ionat codul monedei de contabilizare a TVA (BT-6) (EUR)"},
            {">true<", "><", "0_80_81, valoarea \"\": nu este \u00een lista"},
        };
        for (String[] fault : faults) {
            // Each fault must produce exactly one error, so a change that causes a second error
            // makes the count fail.
            List<String> report = validate(planted(fault[0], fault[1]), 2021, 9, 1);
            assertTrue(report.get(0), report.get(0).contains(fault[2]));
        }
    }

    @Test
    public void taxCurrencyTotalAndMissingChargeIndicatorPass() throws IOException {
        // a TaxTotal in the VAT accounting currency (BT-111), without subtotals, beside the RON one
        assertEquals(Collections.emptyList(), validate(planted("<cbc:TaxCurrencyCode>RON", "<cbc:TaxCurrencyCode>EUR",
                "<cac:LegalMonetaryTotal>", "<cac:TaxTotal><cbc:TaxAmount currencyID=\"EUR\">8.71</cbc:TaxAmount></cac:TaxTotal><cac:LegalMonetaryTotal>"), 2021, 9, 0));
        // Removing ChargeIndicator entirely must cause no error, unlike emptying it in the last
        // planted fault.
        assertEquals(Collections.emptyList(), validate(planted("<cbc:ChargeIndicator>true</cbc:ChargeIndicator>", ""), 2021, 9, 0));
    }

    @Test
    public void unreadableDocumentsAreRefused() throws IOException {
        // No version applies to 2020-12, so the report holds only the period message and the
        // result is -1.
        assertTrue(validate(SAMPLE, 2020, 12, -1).get(0).contains("perioadei 2020-12"));
        // This file is never created, so the parser's IOException becomes the unreadable-file
        // message.
        String missing = new File(tmp.getRoot(), "lipsa.xml").getPath();
        assertTrue(validate(missing, 2021, 9, -1).get(0).contains("nu poate fi citit"));
        // Removing the closing root tag makes the parser throw a SAXException.
        assertTrue(validate(planted("</Invoice>", ""), 2021, 9, -1).get(0).contains("nu este un XML corect"));
    }
}
