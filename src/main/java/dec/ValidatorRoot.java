package dec;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Drives the validation of one declaration: picks the version that covers the period, runs its
 * package's ValidatorImpl over the XML file and writes the errors to the report.
 */
public abstract class ValidatorRoot {

    private String _name;
    /** One entry a version: first period (yyyy-mm), label, package number, unused, release date. */
    private final List<String[]> _versions = new ArrayList<>();

    protected void initialize(String name, String[] dateVersionTable) {
        _name = name;
        for (String entry : dateVersionTable) {
            _versions.add(entry.split(" "));
        }
    }

    /**
     * Returns the number of errors written to reportFile, or -1 when the document could not be
     * validated; the reason is then in the report.
     */
    public int parseDocument(String xmlFile, String reportFile, int year, int month, String option) {
        List<String> errors = new ArrayList<>();
        int result = -1;
        String period = String.format("%04d-%02d", year, month);
        String[] version = null;
        for (String[] v : _versions) {
            if (v[0].compareTo(period) <= 0 && (version == null || v[0].compareTo(version[0]) > 0)) {
                version = v;
            }
        }
        if (version == null) {
            errors.add("Nicio versiune a declara\u0163iei " + _name + " nu se aplic\u0103 perioadei " + period + ".");
        } else {
            try {
                String impl = getClass().getPackage().getName() + ".v" + version[2] + ".ValidatorImpl";
                DefaultHandler handler = (DefaultHandler) Class.forName(impl).getConstructor(List.class).newInstance(errors);
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                factory.newSAXParser().parse(new File(xmlFile), handler);
                result = errors.size();
            } catch (IOException e) {
                errors.add("Fi\u015fierul " + xmlFile + " nu poate fi citit: " + e.getMessage());
            } catch (SAXException e) {
                errors.add("Fi\u015fierul " + xmlFile + " nu este un XML corect: " + e.getMessage());
            } catch (ReflectiveOperationException | ParserConfigurationException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            Files.write(Paths.get(reportFile), errors, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return result;
    }

    public void getInfo() {
        System.out.println("Declara\u0163ia " + _name);
        for (String[] v : _versions) {
            System.out.println("versiunea " + v[1] + ", din perioada " + v[0] + ", publicat\u0103 la " + v[4]);
        }
    }
}
