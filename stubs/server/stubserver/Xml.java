/* Part of the server replacement (see StubServer): reading request XML and writing result XML. */
package stubserver;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Xml {
    private Xml() {
    }

    public static Element child(Element parent, String localName) {
        if (parent == null)
            return null;
        for (Element e : children(parent))
            if (localName.equals(e.getLocalName()))
                return e;
        return null;
    }

    public static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                list.add((Element) n);
        return list;
    }

    /** Child name to text, or to a nested map (or list, when the names repeat) for element children. */
    public static Map<String, Object> toMap(Element e) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (e != null)
            for (Element c : children(e))
                map.put(c.getLocalName(), value(c));
        return map;
    }

    private static Object value(Element e) {
        List<Element> kids = children(e);
        if (kids.isEmpty())
            return "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil")) ? "" : e.getTextContent();
        if (kids.size() > 1 && kids.get(0).getLocalName().equals(kids.get(1).getLocalName())) {
            List<Object> list = new ArrayList<>();
            for (Element k : kids)
                list.add(children(k).isEmpty() ? k.getTextContent() : toMap(k));
            return list;
        }
        return toMap(e);
    }

    public static String escape(String s) {
        if (s == null)
            return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A map as data-contract members; nested maps nest, lists repeat an item element. */
    @SuppressWarnings("unchecked")
    public static String of(Object value) {
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                String tag = "a:" + entry.getKey();
                if (entry.getValue() == null)
                    sb.append('<').append(tag).append(" i:nil=\"true\"/>");
                else
                    sb.append('<').append(tag).append('>').append(of(entry.getValue())).append("</").append(tag).append('>');
            }
            return sb.toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder();
            for (Object item : (List<Object>) value)
                sb.append(item instanceof Map ? "<a:Item>" + of(item) + "</a:Item>" : "<a:string>" + of(item) + "</a:string>");
            return sb.toString();
        }
        return escape(String.valueOf(value));
    }

    /** A list result: one element per row. */
    public static String list(List<? extends Map<String, Object>> rows, String itemName) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> row : rows)
            sb.append("<a:").append(itemName).append('>').append(of(row)).append("</a:").append(itemName).append('>');
        return sb.toString();
    }

    /** A string-array result. */
    public static String strings(List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values)
            sb.append("<a:string>").append(escape(v)).append("</a:string>");
        return sb.toString();
    }

    /** A WCF Dictionary<string,string> result, in the given order. */
    public static String dictionary(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet())
            sb.append("<a:KeyValueOfstringstring><a:Key>").append(escape(e.getKey())).append("</a:Key><a:Value>")
                    .append(escape(e.getValue())).append("</a:Value></a:KeyValueOfstringstring>");
        return sb.toString();
    }
}
