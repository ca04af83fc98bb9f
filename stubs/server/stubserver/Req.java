/* Part of the server replacement (see StubServer): the parameters of one SOAP operation. */
package stubserver;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Req {
    public final Element operation;

    Req(Element operation) {
        this.operation = operation;
    }

    /** The text of a parameter, "" when it is absent or nil. */
    public String s(String name) {
        Element e = Xml.child(operation, name);
        return e == null ? "" : e.getTextContent().trim();
    }

    public boolean has(String name) {
        return Xml.child(operation, name) != null;
    }

    /** A data-contract parameter (such as the employee map) as a map; empty when absent. */
    public Map<String, Object> map(String name) {
        return Xml.toMap(Xml.child(operation, name));
    }

    /** A parameter holding repeated data contracts, one map each. */
    public List<Map<String, Object>> list(String name) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Element e = Xml.child(operation, name);
        if (e != null)
            for (Element item : Xml.children(e))
                rows.add(Xml.toMap(item));
        return rows;
    }

    /** A string-array parameter. */
    public List<String> strings(String name) {
        List<String> values = new ArrayList<>();
        Element e = Xml.child(operation, name);
        if (e != null)
            for (Element item : Xml.children(e))
                values.add(item.getTextContent().trim());
        return values;
    }
}
