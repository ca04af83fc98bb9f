/*
 * Part of the server replacement (see StubServer): the two REST APIs of the app.
 *
 * Forms API, under /forms/ (the app's base URL is the setting eFormsAPIURL, set at start when it is
 * blank): User/ValidateUser and User/generateJwtToken, then FormTransaction/<Op>/{template} with the
 * header "Authorization: Bearer <token>" (401 without a valid one). Both clients are served: the Java
 * screens (UI/forms/retrofit_api/ApiInterface) and the eforms library (repository/api/FormsApi); where
 * their reply types differ, the reply carries the keys of both (e.g. GetTemplate: the template's keys
 * at the top for the Java screens and in templateInfo for the library). The {template} segment (the
 * ChecklistFormTemplateName or the tenant code) is only recorded.
 * Tables: FormTemplates (questions written compactly, expanded here into the question tree),
 * FormTransactions (a saved form: its tree as sent, or seed answers), FormSignatures, FormActivities,
 * FormLocalization, FormReports (PDFs made by GenerateReport / DownloadReport, kept while running).
 *
 * Service assistance ("eVA"), under /sa/ (the app takes ServiceAssistanceEncryptionURL without
 * "cryptography/encrypt", set at start): configuration, filter lists, extend/serviceorder,
 * requests/{id}, complaints, recommendations (header Token). Tables: SASettings, SALegendColors,
 * SAComplaints (earlier segments: complaint, cause, correction; hours and parts from
 * ServiceHistoryLines or the row), SAServiceOrders (segments the assistance server knows), SARequests.
 */
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class RestOps {
    private static final String SERVICE_DATE = "yyyy-MM-dd'T'HH:mm:ss";
    private static final long TOKEN_SECONDS = 8 * 3600;
    /** Keys of the question tree written as numbers / booleans (the store keeps text). */
    private static final Set<String> INTS = Set.of("questionId", "questionSequence", "parentQuestion", "templateSignatureId");
    private static final Set<String> BOOLS = Set.of("AllowComment", "MandateComment", "AllowPhoto", "MandatePhoto",
            "MandateAnswer", "IsReadOnly", "IsPrint");
    private static final Map<String, String> ANSWER_TYPES = Map.of("1", "Radio", "2", "Text", "3", "DropDown", "4", "CheckBox",
            "9", "MultiLine", "10", "Date", "12", "Time", "13", "DateTime", "14", "Label", "16", "Signature");
    private static final Set<String> TEXT_TYPES = Set.of("2", "9", "10", "12", "13");
    private static final Pattern RELATIVE = Pattern.compile("D([+-]\\d+)?(?:T(\\d\\d:\\d\\d(?::\\d\\d)?))?");
    private static final Set<String> STOP = Set.of("the", "and", "when", "are", "was", "not", "has", "have", "its", "this",
            "that", "with", "from", "for", "into", "after", "before", "under", "very", "one", "all");

    private final StubServer server;
    private final Store db;
    private final byte[] key = new byte[32];
    /** SA: the segment of the last extend/serviceorder, linked to the next new search. */
    private Map<String, Object> pendingOrder;

    interface FormOp {
        Object handle(RestReq request, Map<String, Object> body, Map<String, Object> user) throws StubServer.Fault;
    }

    private RestOps(StubServer server) {
        this.server = server;
        this.db = server.store;
        new SecureRandom().nextBytes(key);
    }

    static void register(StubServer server) {
        RestOps o = new RestOps(server);
        o.start();

        server.rest("POST", "/forms/User/ValidateUser", o::validateUser);
        server.rest("POST", "/forms/User/generateJwtToken", o::genJwtToken);
        o.form("GetTemplateList", o::templateList);
        o.form("GetChecklist", o::checklist);
        o.form("GetTemplate", o::template);
        o.form("GetPreviousTransaction", o::previousTransaction);
        o.form("GetTransactionData", o::transactionData);
        o.form("GetTransactionHistory", o::history);
        o.form("SaveTemplate", o::saveTemplate);
        o.form("SaveSignatures", o::saveSignatures);
        o.form("GenerateReport", o::generateReport);
        o.form("DownloadReport", o::downloadReport);
        o.form("GetActivities", o::activities);
        o.form("GetOfflineTemplateData", o::offlineTemplateData);
        o.form("GetTransHistoryByUserOrEquip", o::transHistoryByUserOrEquip);
        o.form("GetLocalization", o::localization);
        server.rest("GET", "/forms/FormTransaction/Report/{transactionId}/{file}", o::reportFile);
        server.rest("GET", "/forms/FormTransaction/Signature/{transactionId}/{signatureId}", o::signatureFile);

        server.rest("GET", "/sa/configuration/settings", r -> o.rows("SASettings"));
        server.rest("GET", "/sa/configuration/legendcolor", r -> o.rows("SALegendColors"));
        server.rest("GET", "/sa/extend/productcategories", r -> o.productCategories());
        server.rest("GET", "/sa/extend/componentclasses", r -> o.componentClasses());
        server.rest("GET", "/sa/extend/modelcodes", r -> o.modelCodes());
        server.rest("GET", "/sa/extend/serialnumbers", r -> o.serialNumbers());
        server.rest("POST", "/sa/extend/serviceorder", o::extendServiceOrder);
        server.rest("GET", "/sa/requests/{serviceOrderId}", o::requestId);
        server.rest("GET", "/sa/complaints", r -> o.complaints());
        server.rest("POST", "/sa/recommendations", o::recommendations);
    }

    /** Seed dates made absolute; the app's settings pointed at this server's two APIs. */
    private void start() {
        for (String table : new String[]{"FormTransactions", "FormSignatures", "SARequests"})
            db.table(table).forEach(RestOps::resolve);
        Map<String, Object> base = db.first("Settings", "Company", "", "ServiceCenter", "");
        if (base == null)
            base = db.insert("Settings", m("Company", "", "ServiceCenter", ""));
        base.put("ServiceAssistanceEncryptionURL", server.baseUrl() + "sa/cryptography/encrypt");
        if (s(base, "eFormsAPIURL").isEmpty())
            base.put("eFormsAPIURL", server.baseUrl() + "forms/");
    }

    /** A FormTransaction operation, with and without the {template} segment (an empty one drops it). */
    private void form(String op, FormOp handler) {
        StubServer.RestOp checked = r -> {
            Map<String, Object> user = user(r);
            return handler.handle(r, body(r), user);
        };
        server.rest("POST", "/forms/FormTransaction/" + op + "/{template}", checked);
        server.rest("POST", "/forms/FormTransaction/" + op, checked);
    }

    // ---------------------------------------------------------------- user and token

    private Object validateUser(RestReq r) throws StubServer.Fault {
        Map<String, Object> b = body(r);
        Map<String, Object> emp = employee(v(b, "loginName", "userName"));
        String password = v(b, "password");
        if (emp == null || !password.isEmpty() && !password.equals(s(emp, "Password")))
            throw new StubServer.Fault("The user name or password is not valid", 401);
        String[] home = home(emp);
        String tenant = v(b, "tenantCode").isEmpty() ? tenantOf(home[0]) : v(b, "tenantCode");
        String role = s(emp, "RoleName").toLowerCase(Locale.ROOT);
        return m("jwtToken", token(emp, tenant), "userId", s(emp, "EmployeeNo"), "userName", s(emp, "EmployeeName"),
                "employeeCode", s(emp, "EmployeeNo"), "roleId", role.contains("technician") ? "1" : role.contains("manager") ? "2" : "3",
                "culture", s(emp, "CultureID"), "timeZone", s(emp, "EmployeeTimeZone"), "defaultServCenter", home[1],
                "defaultCompany", home[0], "tenantCode", tenant, "utcTime", now(),
                "count", db.where("FormTransactions", "UserId", s(emp, "EmployeeNo")).size(), "email", v(b, "email"));
    }

    /** Body: the ValidateUser reply as the app kept it; answer: the token as plain text. */
    private Object genJwtToken(RestReq r) throws StubServer.Fault {
        Map<String, Object> b = body(r);
        Map<String, Object> emp = employee(v(b, "employeeCode"));
        if (emp == null)
            emp = employee(v(b, "userId"));
        if (emp == null)
            throw new StubServer.Fault("The user is not valid", 401);
        return token(emp, v(b, "tenantCode"));
    }

    private String token(Map<String, Object> emp, String tenant) {
        long now = System.currentTimeMillis() / 1000;
        String head = b64(Store.GSON.toJson(m("alg", "HS256", "typ", "JWT")).getBytes(StandardCharsets.UTF_8));
        String claims = b64(Store.GSON.toJson(m("sub", s(emp, "EmployeeNo"), "name", s(emp, "EmployeeName"), "tenant", tenant,
                "iat", now, "exp", now + TOKEN_SECONDS)).getBytes(StandardCharsets.UTF_8));
        return head + "." + claims + "." + b64(hmac(head + "." + claims));
    }

    /** The employee of the request's bearer token, or 401. */
    private Map<String, Object> user(RestReq r) throws StubServer.Fault {
        String auth = r.header("Authorization");
        String t = auth == null ? "" : auth.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7))
            t = t.substring(7).trim();
        String[] parts = t.split("\\.");
        try {
            if (parts.length == 3 && MessageDigest.isEqual(hmac(parts[0] + "." + parts[1]), Base64.getUrlDecoder().decode(parts[2]))) {
                Map<String, Object> claims = map(Store.plain(com.google.gson.JsonParser.parseString(
                        new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))));
                Map<String, Object> emp = employee(s(claims, "sub"));
                if (emp != null && Double.parseDouble(s(claims, "exp")) > System.currentTimeMillis() / 1000.0)
                    return emp;
            }
        } catch (RuntimeException ignored) {
        }
        throw new StubServer.Fault(auth == null ? "Authorization required" : "The token is not valid or has expired", 401);
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An active employee by number or AD user. */
    private Map<String, Object> employee(String login) {
        if (login.isEmpty())
            return null;
        for (Map<String, Object> e : db.table("Employees"))
            if ((eq(s(e, "EmployeeNo"), login) || eq(s(e, "ADUser"), login)) && !"false".equalsIgnoreCase(s(e, "Active")))
                return e;
        return null;
    }

    /** First company and service center of MappedCompaniesServiceCenters ("TCM:TC01,TC02|200:BW01"). */
    private static String[] home(Map<String, Object> emp) {
        String first = s(emp, "MappedCompaniesServiceCenters").split("\\|")[0];
        String[] cs = first.split(":", 2);
        return new String[]{cs[0].trim(), cs.length > 1 ? cs[1].split(",")[0].trim() : ""};
    }

    private String tenantOf(String company) {
        Map<String, Object> row = db.first("Settings", "Company", company, "ServiceCenter", "");
        return row == null ? "" : s(row, "eFormsTenantCode");
    }

    // ---------------------------------------------------------------- templates

    private Object templateList(RestReq r, Map<String, Object> b, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : templatesFor(b))
            out.add(m("templateId", s(t, "TemplateId"), "templateName", s(t, "TemplateName"),
                    "templateDescription", s(t, "TemplateDescription")));
        return out;
    }

    /** Active, published templates fitting the request (a blank on either side, or "0" sent, fits all). */
    private List<Map<String, Object>> templatesFor(Map<String, Object> b) {
        List<Map<String, Object>> out = new ArrayList<>();
        String checklist = v(b, "checkListId");
        for (Map<String, Object> t : db.table("FormTemplates")) {
            if (!"1".equals(s(t, "IsActive")) || !"1".equals(s(t, "IsPublish")))
                continue;
            if (!checklist.isEmpty() && !"0".equals(checklist) && !eq(s(t, "TemplateId"), checklist) && !eq(s(t, "CheckListId"), checklist))
                continue;
            if (fits(t, "Company", v(b, "company")) && fits(t, "ServiceCenter", v(b, "serviceCenter")) && fits(t, "ModuleId", module(b))
                    && fits(t, "JobCode", v(b, "jobCode")) && fits(t, "ServiceType", v(b, "serviceType"))
                    && fits(t, "SegmentType", v(b, "segmentType")) && fits(t, "ProductCategory", v(b, "productCategory"))
                    && fits(t, "Manufacturer", v(b, "manufacturer")) && fits(t, "ActivityId", v(b, "activityId"))
                    && fits(t, "Language", v(b, "languauge")) && fits(t, "ModelNo", v(b, "modelNo")) && fits(t, "Customer", v(b, "customer")))
                out.add(t);
        }
        return out;
    }

    private static boolean fits(Map<String, Object> row, String key, String wanted) {
        String have = s(row, key);
        if (have.isEmpty() || wanted.isEmpty() || "0".equals(wanted))
            return true;
        for (String h : have.split("\\|"))
            if (eq(h.trim(), wanted))
                return true;
        return false;
    }

    private Object template(RestReq r, Map<String, Object> b, Map<String, Object> user) throws StubServer.Fault {
        Map<String, Object> t = db.first("FormTemplates", "TemplateId", v(b, "templateId"));
        if (t == null || !"1".equals(s(t, "IsActive")))
            throw error(404, "No active template " + v(b, "templateId"));
        Map<String, Object> tree = tree(t);
        tree.put("dynamicFieldData", dynamic(tree, v(b, "company"), v(b, "serviceOrder"), v(b, "serviceSegment"), user));
        return formOut(tree, s(t, "TemplateId"), null);
    }

    /** The empty question tree of a template. */
    private static Map<String, Object> tree(Map<String, Object> t) {
        Map<String, Object> tree = m("templateName", s(t, "TemplateName"), "tempDesc", s(t, "TemplateDescription"),
                "createdOn", s(t, "CreatedOn"), "version", s(t, "Version"), "isPublish", s(t, "IsPublish"), "isActive", s(t, "IsActive"),
                "modifiedBy", s(t, "ModifiedBy"), "tenantCode", s(t, "TenantCode"), "createdBy", s(t, "CreatedBy"),
                "templateCode", s(t, "TemplateCode"), "publishDate", s(t, "PublishDate"));
        List<Object> categories = new ArrayList<>();
        for (Object c : list(t.get("Categories"))) {
            List<Object> questions = new ArrayList<>();
            int seq = 0;
            for (Object q : list(map(c).get("Questions")))
                questions.add(question(map(q), ++seq));
            categories.add(m("questionCategoryName", s(map(c), "Name"), "questionInfo", questions));
        }
        tree.put("questionCategoryInfo", categories);
        tree.put("signatureInfo", new ArrayList<>());
        return tree;
    }

    /**
     * One question from its compact form (Id, Type, Text, Options "a|b", Auto, ReadOnly, Mandatory,
     * SignatureId). Option ids are the question id and the option's place ("1021"); a signature
     * question's only option carries the signature id. No selectedOption until answered: the Java
     * screens cannot store a typed answer into an empty list.
     */
    private static Map<String, Object> question(Map<String, Object> q, int seq) {
        String id = s(q, "Id"), type = s(q, "Type");
        String[] keys = s(q, "Options").isEmpty() ? new String[]{""} : s(q, "Options").split("\\|");
        List<Object> options = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            String answerId = "16".equals(type) && !s(q, "SignatureId").isEmpty() ? s(q, "SignatureId") : id + (i + 1);
            options.add(m("answerId", answerId, "key", keys[i].trim(), "value", keys[i].trim(), "comment", "",
                    "validation", m("DynamicDataSourceMasterName", "", "ValidationName", "", "StaticDataSourceName", "",
                            "AutopopulateFiledName", i == 0 ? s(q, "Auto") : "", "Attribute1", "", "Attribute2", "", "CompareFieldId", "",
                            "AllowComment", "false", "MandateComment", "false", "AllowPhoto", "false", "MandatePhoto", "false",
                            "MandateAnswer", s(q, "Mandatory"))));
        }
        Map<String, Object> properties = m("AllowComment", "false", "MandateComment", "false", "AllowPhoto", "false",
                "MandatePhoto", "false", "MandateAnswer", s(q, "Mandatory"), "IsReadOnly", s(q, "ReadOnly"),
                "IsPrint", "false".equalsIgnoreCase(s(q, "Print")) ? "false" : "true");
        return m("questionId", id, "questionText", s(q, "Text"), "answerTypeId", type, "answerType", ANSWER_TYPES.getOrDefault(type, ""),
                "comment", "", "questionSequence", String.valueOf(seq), "parentQuestion", "0", "properties", properties, "options", options);
    }

    /** Values of the auto-filled questions, by AutopopulateFiledName (empty lists left out: the app reads item 0). */
    private Map<String, Object> dynamic(Map<String, Object> tree, String company, String so, String seg, Map<String, Object> user) {
        Map<String, Object> order = order(so, seg);
        if (company.isEmpty() && order != null)
            company = s(order, "Company");
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> q : questions(tree)) {
            String name = s(map(map(first(list(q.get("options")))).get("validation")), "AutopopulateFiledName");
            if (name.isEmpty() || out.containsKey(name))
                continue;
            List<Object> values = new ArrayList<>();
            switch (name.toUpperCase(Locale.ROOT)) {
                case "SERVICECENTER":
                    Map<String, Object> settings = db.first("Settings", "Company", company, "ServiceCenter", "");
                    for (Map<String, Object> sc : db.where("ServiceCenters", "Company", company))
                        if (!"false".equalsIgnoreCase(s(sc, "Active")) && !eq(s(sc, "ServiceCenterCode"), s(settings, "MealIdleServiceCenter")))
                            values.add(m("key", s(sc, "ServiceCenterCode"), "value", s(sc, "ServiceCenterName")));
                    break;
                case "TECHNICIAN":
                    values.add(m("key", s(user, "EmployeeNo"), "value", s(user, "EmployeeName")));
                    break;
                case "SUPERVISOR":
                    String foreman = order != null && !s(order, "OrderForeman").isEmpty() ? s(order, "OrderForeman") : s(user, "EmployeeForeman");
                    Map<String, Object> e = db.first("Employees", "EmployeeNo", foreman);
                    if (e != null)
                        values.add(m("key", foreman, "value", s(e, "EmployeeName")));
                    break;
                case "CUSTOMER":
                    if (order != null)
                        values.add(m("key", s(order, "CustomerCode"), "value", s(order, "Customer")));
                    break;
                case "UNITNO":
                case "SERIALNO":
                case "MODELNO":
                    String field = name.equalsIgnoreCase("UNITNO") ? "UnitNo" : name.equalsIgnoreCase("SERIALNO") ? "SerialNo" : "ModelNo";
                    if (order != null)
                        values.add(m("key", s(order, field), "value", s(order, field)));
                    break;
                default:
            }
            values.removeIf(x -> s(map(x), "key").isEmpty());
            if (!values.isEmpty())
                out.put(name, values);
        }
        return out;
    }

    /**
     * A form reply for both clients: the tree's keys at the top (Java GetTemplate_Res /
     * GetTransactionData_Res) and the tree with its templateId in templateInfo (eforms).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> formOut(Map<String, Object> tree, String templateId, Map<String, Object> tx) {
        Map<String, Object> info = m("templateId", templateId);
        info.putAll(tree);
        Map<String, Object> out = new LinkedHashMap<>(tree);
        out.put("templateId", toInt(templateId));
        if (tx != null) {
            out.put("transactionId", s(tx, "TransactionId"));
            out.put("isSubmitted", s(tx, "IsSubmitted"));
            out.put("transactionChecksum", s(tx, "TransactionChecksum"));
            out.put("reportName", s(tx, "ReportName"));
        }
        out.put("templateInfo", info);
        return (Map<String, Object>) typed(out);
    }

    // ---------------------------------------------------------------- transactions

    /** The tree of a saved form (as sent, or the template with the seed's answers) with its kept signatures. */
    private Map<String, Object> txTree(Map<String, Object> tx) {
        Map<String, Object> tree;
        if (!map(tx.get("TemplateInfo")).isEmpty()) {
            tree = Store.copy(map(tx.get("TemplateInfo")));
        } else {
            Map<String, Object> t = db.first("FormTemplates", "TemplateId", s(tx, "TemplateId"));
            tree = t == null ? m("templateName", s(tx, "TemplateName"), "questionCategoryInfo", new ArrayList<>()) : tree(t);
            Map<String, Object> answers = map(tx.get("Answers"));
            for (Map<String, Object> q : questions(tree))
                if (!s(answers, s(q, "questionId")).isEmpty())
                    q.put("selectedOption", answer(q, s(answers, s(q, "questionId"))));
        }
        tree.remove("templateId");
        List<Object> signatures = new ArrayList<>();
        for (Map<String, Object> sig : signaturesOf(s(tx, "TransactionId")))
            signatures.add(m("templateSignatureId", s(sig, "TemplateSignatureId"), "signerName", s(sig, "SignerName"),
                    "signatureData", s(sig, "SignatureData"), "signatureType", s(sig, "SignatureType"), "signatureDate", s(sig, "SignatureDate"),
                    "signatureURL", server.baseUrl() + "forms/FormTransaction/Signature/" + enc(s(tx, "TransactionId")) + "/"
                            + enc(s(sig, "TemplateSignatureId")), "displayName", s(sig, "DisplayName")));
        tree.put("signatureInfo", signatures);
        return tree;
    }

    /** selectedOption of a seed answer ("a|b" for check boxes): key = the option's answerId ("" for a dynamic list). */
    private static List<Object> answer(Map<String, Object> q, String text) {
        String type = s(q, "answerTypeId");
        List<Object> selected = new ArrayList<>();
        List<Object> options = list(q.get("options"));
        for (String value : "4".equals(type) ? text.split("\\|") : new String[]{text}) {
            String key = "";
            for (Object o : options)
                if (eq(s(map(o), "key"), value.trim()))
                    key = s(map(o), "answerId");
            if (key.isEmpty() && TEXT_TYPES.contains(type) && !options.isEmpty())
                key = s(map(options.get(0)), "answerId");
            selected.add(m("key", key, "value", value.trim()));
        }
        return selected;
    }

    private Map<String, Object> tx(String id) throws StubServer.Fault {
        Map<String, Object> tx = id.isEmpty() ? null : db.first("FormTransactions", "TransactionId", id);
        if (tx == null)
            throw error(404, "No form transaction " + id);
        return tx;
    }

    /** The forms of a segment, newest first. */
    private List<Map<String, Object>> segmentForms(String company, String so, String seg, String module) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> tx : db.where("FormTransactions", "ServiceOrder", so))
            if ((seg.isEmpty() || sameNo(s(tx, "ServiceSegment"), seg)) && (company.isEmpty() || eq(s(tx, "Company"), company))
                    && (module.isEmpty() || s(tx, "ModuleId").isEmpty() || eq(s(tx, "ModuleId"), module)))
                out.add(tx);
        out.sort(Comparator.comparing((Map<String, Object> tx) -> s(tx, "LastModifiedDate"))
                .thenComparing(tx -> toInt(s(tx, "TransactionId"))).reversed());
        return out;
    }

    private Object previousTransaction(RestReq r, Map<String, Object> b, Map<String, Object> user) {
        Map<String, Object> tx = null;
        String id = v(b, "transactionId"), templateId = v(b, "templateId");
        if (!id.isEmpty() && !"0".equals(id))
            tx = db.first("FormTransactions", "TransactionId", id);
        if (tx == null)
            for (Map<String, Object> f : segmentForms(v(b, "company"), v(b, "serviceOrder"), v(b, "serviceSegment"), module(b)))
                if (templateId.isEmpty() || eq(s(f, "TemplateId"), templateId)) {
                    tx = f;
                    break;
                }
        if (tx == null)
            return new LinkedHashMap<>(); // no isSubmitted / templateInfo: both clients take it as "none"
        Map<String, Object> tree = txTree(tx);
        tree.put("dynamicFieldData", dynamic(tree, s(tx, "Company"), s(tx, "ServiceOrder"), s(tx, "ServiceSegment"), user));
        Map<String, Object> info = m("templateId", s(tx, "TemplateId"));
        info.putAll(tree);
        Map<String, Object> out = m("templateId", toInt(s(tx, "TemplateId")), "transactionId", toInt(s(tx, "TransactionId")),
                "moduleId", toInt(or(s(tx, "ModuleId"), "1")), "activityTypeId", toInt(or(s(tx, "ActivityTypeId"), "1")),
                "isSubmitted", s(tx, "IsSubmitted"), "transactionChecksum", s(tx, "TransactionChecksum"), "reportName", s(tx, "ReportName"),
                "templateInfo", info, "serviceOrder", s(tx, "ServiceOrder"), "serviceSegment", s(tx, "ServiceSegment"), "unitNo", s(tx, "UnitNo"));
        if (s(tx, "Company").matches("\\d+")) // the Java reply reads company as an int
            out.put("company", toInt(s(tx, "Company")));
        return typed(out);
    }

    private Object transactionData(RestReq r, Map<String, Object> b, Map<String, Object> user) throws StubServer.Fault {
        Map<String, Object> tx = tx(v(b, "transactionId"));
        Map<String, Object> tree = txTree(tx);
        tree.put("dynamicFieldData", dynamic(tree, s(tx, "Company"), s(tx, "ServiceOrder"), s(tx, "ServiceSegment"), user));
        return formOut(tree, s(tx, "TemplateId"), tx);
    }

    private Object history(RestReq r, Map<String, Object> b, Map<String, Object> user) {
        List<Map<String, Object>> forms = segmentForms(v(b, "company"), v(b, "serviceOrder"), v(b, "serviceSegment"), module(b));
        int size = toInt(v(b, "pageSize")), page = Math.max(1, toInt(v(b, "pageIndex")));
        List<Object> rows = new ArrayList<>();
        for (int i = size <= 0 ? 0 : (page - 1) * size; i < forms.size() && (size <= 0 || i < page * size); i++)
            rows.add(historyRow(forms.get(i)));
        return m("transactionHistory", rows, "totalTransaction", String.valueOf(forms.size()));
    }

    private Map<String, Object> historyRow(Map<String, Object> tx) {
        List<String> reports = new ArrayList<>();
        for (Map<String, Object> rep : db.where("FormReports", "TransactionId", s(tx, "TransactionId")))
            reports.add(s(rep, "FileName"));
        if (reports.isEmpty() && "1".equals(s(tx, "IsSubmitted")))
            reports.add(fileName("", tx));
        return m("transactionId", s(tx, "TransactionId"), "templateId", s(tx, "TemplateId"), "templateName", s(tx, "TemplateName"),
                "isSubmitted", s(tx, "IsSubmitted"), "reportName", reports, "lastModifiedDate", s(tx, "LastModifiedDate"),
                "userId", s(tx, "UserId"), "userName", s(tx, "UserName"));
    }

    /**
     * Saves or submits (status "1") a form. transactionId "0" (or unknown) makes a new one, unless a
     * form with the same checksum exists (a resent save); a submitted form is not changed by a save
     * with another checksum (a form reused from it becomes a new one).
     */
    private Object saveTemplate(RestReq r, Map<String, Object> b, Map<String, Object> user) throws StubServer.Fault {
        Map<String, Object> info = map(o(b, "templateInfo"));
        Map<String, Object> more = map(o(b, "additionalInfo"));
        if (info.isEmpty())
            throw error(400, "The form has no templateInfo");
        String id = v(b, "transactionId"), checksum = v(b, "transactionChecksum");
        Map<String, Object> tx = id.isEmpty() || "0".equals(id) ? null : db.first("FormTransactions", "TransactionId", id);
        if (tx == null && !checksum.isEmpty())
            tx = db.first("FormTransactions", "TransactionChecksum", checksum);
        if (tx != null && "1".equals(s(tx, "IsSubmitted")) && !eq(s(tx, "TransactionChecksum"), checksum))
            tx = null;
        String templateId = v(info, "templateId");
        if ((templateId.isEmpty() || "0".equals(templateId)) && tx != null)
            templateId = s(tx, "TemplateId");
        Map<String, Object> template = db.first("FormTemplates", "TemplateId", templateId);
        if (template == null)
            throw error(400, "Unknown template " + templateId);
        String so = v(more, "SONumber"), seg = v(more, "SOSNumber");
        if (so.isEmpty() && tx != null) {
            so = s(tx, "ServiceOrder");
            seg = s(tx, "ServiceSegment");
        }
        if (so.isEmpty())
            throw error(400, "The form has no service order (additionalInfo.SONumber)");
        Map<String, Object> order = order(so, seg);
        if (tx == null) {
            tx = db.insert("FormTransactions", m("TransactionId", db.nextNumber("FormTransactions", "TransactionId"), "CreatedOn", now()));
            tx.put("TransactionChecksum", checksum.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : checksum);
        }
        String userId = or(v(b, "userID"), s(user, "EmployeeNo"));
        Map<String, Object> author = employee(userId);
        tx.put("TemplateId", templateId);
        tx.put("TemplateName", or(v(info, "templateName"), s(template, "TemplateName")));
        tx.put("Company", or(v(b, "company"), s(order, "Company")));
        tx.put("ModuleId", or(module(b), "1"));
        tx.put("ActivityTypeId", or(v(b, "ActivityTypeId"), "1"));
        tx.put("ServiceOrder", so);
        tx.put("ServiceSegment", seg);
        tx.put("UnitNo", or(v(more, "unitNo"), s(order, "UnitNo")));
        tx.put("ServiceCenter", or(v(b, "serviceCenter"), s(order, "ServiceCenterName")));
        tx.put("ServiceCenterCode", or(v(b, "serviceCenterCode"), s(order, "ServiceCenter")));
        tx.put("UserId", userId);
        tx.put("UserName", or(v(more, "UserName"), author == null ? "" : s(author, "EmployeeName")));
        tx.put("TimeZoneOffset", v(more, "TimeZoneOffset"));
        tx.put("Tenant", or(r.pathParams.get("template"), ""));
        tx.put("LastModifiedDate", now());
        if ("1".equals(v(b, "status"))) {
            tx.put("IsSubmitted", "1");
            tx.put("SubmittedOn", now());
        } else if (!"1".equals(s(tx, "IsSubmitted"))) {
            tx.put("IsSubmitted", "0");
        }
        if (!v(b, "reportName").isEmpty())
            tx.put("ReportName", v(b, "reportName"));
        else if (s(tx, "ReportName").isEmpty())
            tx.put("ReportName", fileName("", tx));
        // Signatures sent inside the form (eforms) are kept like SaveSignatures'; lists are made again on reading.
        for (Object sig : list(info.remove("signatureInfo")))
            if (!v(map(sig), "signatureData").isEmpty() && isBase64(v(map(sig), "signatureData")))
                keepSignature(s(tx, "TransactionId"), map(sig), userId);
        info.remove("dynamicFieldData");
        info.remove("staticFieldData");
        tx.put("TemplateInfo", info);
        tx.remove("Answers");
        return m("transactionId", s(tx, "TransactionId"), "reportName", s(tx, "ReportName"));
    }

    private Object saveSignatures(RestReq r, Map<String, Object> b, Map<String, Object> user) {
        Map<String, Object> tx = db.first("FormTransactions", "TransactionId", v(b, "transactionId"));
        List<Object> signatures = list(o(b, "signatures"));
        if (tx == null)
            return m("signaturesSaved", false);
        for (Object sig : signatures)
            if (!isBase64(v(map(sig), "signatureData")))
                return m("signaturesSaved", false);
        for (Object sig : signatures)
            if (!v(map(sig), "signatureData").isEmpty())
                keepSignature(s(tx, "TransactionId"), map(sig), or(v(b, "userId"), s(user, "EmployeeNo")));
        return m("signaturesSaved", true);
    }

    private void keepSignature(String txId, Map<String, Object> sig, String userId) {
        String id = v(sig, "templateSignatureId");
        db.remove("FormSignatures", "TransactionId", txId, "TemplateSignatureId", id);
        db.insert("FormSignatures", m("TransactionId", txId, "TemplateSignatureId", id, "SignerName", v(sig, "signerName"),
                "SignatureType", v(sig, "signatureType"), "DisplayName", v(sig, "displayName"),
                "SignatureDate", or(v(sig, "signatureDate"), now()), "SavedBy", userId,
                "SignatureData", v(sig, "signatureData").replaceAll("\\s", "")));
    }

    private List<Map<String, Object>> signaturesOf(String txId) {
        List<Map<String, Object>> rows = db.where("FormSignatures", "TransactionId", txId);
        rows.sort(Comparator.comparing(x -> toInt(s(x, "TemplateSignatureId"))));
        return rows;
    }

    // ---------------------------------------------------------------- reports

    private Object generateReport(RestReq r, Map<String, Object> b, Map<String, Object> user) throws StubServer.Fault {
        Map<String, Object> tx = tx(v(b, "TransactionId"));
        if (!"1".equals(s(tx, "IsSubmitted")))
            throw error(400, "The form " + s(tx, "TransactionId") + " is not submitted");
        List<Object> out = new ArrayList<>();
        out.add(reportOut(makeReport(tx, fileName(v(b, "FileName"), tx))));
        return out;
    }

    private Object downloadReport(RestReq r, Map<String, Object> b, Map<String, Object> user) throws StubServer.Fault {
        Map<String, Object> tx = tx(v(b, "transactionId"));
        String type = v(b, "fileType");
        return type.isEmpty() || eq(type, "pdf") ? reportsOf(tx) : new ArrayList<>();
    }

    /** GetChecklist: the reports of the submitted forms of the order's segments ("1,2"; blank: all). */
    private Object checklist(RestReq r, Map<String, Object> b, Map<String, Object> user) {
        String so = v(b, "serviceOrderNo"), unit = v(b, "unitno"), activity = v(b, "activityid");
        List<String> segments = new ArrayList<>();
        for (String seg : v(b, "segments").split("[,;|]"))
            if (!seg.trim().isEmpty())
                segments.add(seg.trim());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> tx : db.table("FormTransactions")) {
            boolean place = !so.isEmpty() ? eq(s(tx, "ServiceOrder"), so) : !unit.isEmpty() && eq(s(tx, "UnitNo"), unit);
            if (place && "1".equals(s(tx, "IsSubmitted")) && (v(b, "company").isEmpty() || eq(s(tx, "Company"), v(b, "company")))
                    && (segments.isEmpty() || segments.stream().anyMatch(seg -> sameNo(seg, s(tx, "ServiceSegment"))))
                    && (activity.isEmpty() || "0".equals(activity) || eq(s(tx, "ActivityTypeId"), activity))
                    && (module(b).isEmpty() || eq(s(tx, "ModuleId"), module(b))))
                out.addAll(reportsOf(tx));
        }
        return out;
    }

    /** The reports of a form; a submitted form without one gets it made now. */
    private List<Object> reportsOf(Map<String, Object> tx) {
        List<Map<String, Object>> rows = db.where("FormReports", "TransactionId", s(tx, "TransactionId"));
        if (rows.isEmpty() && "1".equals(s(tx, "IsSubmitted")))
            rows.add(makeReport(tx, fileName("", tx)));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows)
            out.add(reportOut(row));
        return out;
    }

    private Map<String, Object> reportOut(Map<String, Object> row) {
        return m("filename", s(row, "FileName"), "reportPid", toInt(s(row, "ReportId")),
                "fileurl", server.baseUrl() + "forms/FormTransaction/Report/" + enc(s(row, "TransactionId")) + "/" + enc(s(row, "FileName")),
                "reportName", s(row, "ReportName"));
    }

    /** A report file name: the given or saved name, else template code, order and segment; made safe, ".pdf". */
    private String fileName(String wanted, Map<String, Object> tx) {
        String name = or(wanted, s(tx, "ReportName"));
        if (name.isEmpty()) {
            Map<String, Object> t = db.first("FormTemplates", "TemplateId", s(tx, "TemplateId"));
            name = or(s(t, "TemplateCode"), "Form") + "_" + s(tx, "ServiceOrder") + "_" + s(tx, "ServiceSegment");
        }
        name = name.trim().replaceAll("[\\\\/:*?\"<>|]", "_");
        return name.toLowerCase(Locale.ROOT).endsWith(".pdf") ? name : name + ".pdf";
    }

    /** A PDF of the saved answers and signatures, kept as a FormReports row (replacing one of the same name). */
    private Map<String, Object> makeReport(Map<String, Object> tx, String file) {
        String id = s(tx, "TransactionId");
        Map<String, Object> tree = txTree(tx);
        Map<String, Object> order = order(s(tx, "ServiceOrder"), s(tx, "ServiceSegment"));
        Map<String, Object> template = db.first("FormTemplates", "TemplateId", s(tx, "TemplateId"));
        List<String> lines = new ArrayList<>();
        lines.add("#" + s(tx, "TemplateName"));
        if (template != null)
            lines.add(s(template, "TemplateDescription") + " (" + s(template, "TemplateCode") + ", version " + s(template, "Version") + ")");
        lines.add("Form " + id + ", " + ("1".equals(s(tx, "IsSubmitted")) ? "submitted " + shown(s(tx, "SubmittedOn")) + " UTC" : "draft"));
        lines.add("Service order " + s(tx, "ServiceOrder") + " / " + s(tx, "ServiceSegment")
                + (s(tx, "UnitNo").isEmpty() ? "" : "    Unit " + s(tx, "UnitNo")));
        if (order != null)
            lines.add("Customer " + s(order, "Customer") + "    Job " + s(order, "JobDescription"));
        lines.add("Company " + s(tx, "Company") + "    Service center " + s(tx, "ServiceCenterCode") + " " + s(tx, "ServiceCenter"));
        lines.add("Filled in by " + s(tx, "UserName") + " (" + s(tx, "UserId") + "), last saved " + shown(s(tx, "LastModifiedDate")) + " UTC");
        Map<String, Map<String, Object>> signatures = new TreeMap<>();
        for (Map<String, Object> sig : signaturesOf(id))
            signatures.put(s(sig, "TemplateSignatureId"), sig);
        for (Object c : list(tree.get("questionCategoryInfo"))) {
            lines.add("");
            lines.add("#" + s(map(c), "questionCategoryName"));
            for (Object qo : list(map(c).get("questionInfo"))) {
                Map<String, Object> q = map(qo);
                String type = s(q, "answerTypeId");
                if ("false".equalsIgnoreCase(s(map(q.get("properties")), "IsPrint")))
                    continue;
                if ("14".equals(type)) {
                    lines.add(s(q, "questionText"));
                    continue;
                }
                String answer;
                if ("16".equals(type)) {
                    Map<String, Object> sig = signatures.get(or(s(map(first(list(q.get("options")))), "answerId"), s(q, "questionId")));
                    answer = sig == null ? "not signed" : "signed by " + or(s(sig, "SignerName"), "(no name)") + " on " + shown(s(sig, "SignatureDate"));
                } else {
                    List<String> values = new ArrayList<>();
                    for (Object sel : list(q.get("selectedOption")))
                        if (!s(map(sel), "value").isEmpty())
                            values.add(TEXT_TYPES.contains(type) ? shown(s(map(sel), "value")) : s(map(sel), "value"));
                    answer = values.isEmpty() ? "-" : String.join(", ", values);
                }
                lines.add(s(q, "questionText") + ": " + answer.replaceAll("\\s*\\n\\s*", " / "));
                if (!s(q, "comment").isEmpty())
                    lines.add("    Comment: " + s(q, "comment").replaceAll("\\s*\\n\\s*", " / "));
            }
        }
        if (!signatures.isEmpty()) {
            lines.add("");
            lines.add("#Signatures");
            for (Map<String, Object> sig : signatures.values())
                lines.add(or(s(sig, "DisplayName"), s(sig, "SignatureType")) + ": " + s(sig, "SignerName") + ", " + shown(s(sig, "SignatureDate")) + " UTC");
        }
        lines.add("");
        lines.add("Report made " + shown(now()) + " UTC");
        byte[] pdf = PartsDocsOps.pdf(lines);
        db.remove("FormReports", "TransactionId", id, "FileName", file);
        Map<String, Object> row = db.insert("FormReports", m("ReportId", db.nextNumber("FormReports", "ReportId"), "TransactionId", id,
                "FileName", file, "ReportName", s(tx, "TemplateName"), "CreatedOn", now(), "Data", Base64.getEncoder().encodeToString(pdf)));
        tx.put("ReportName", file);
        return row;
    }

    /** GET of a report file (the fileurl given out); a token, when sent, must be valid. */
    private Object reportFile(RestReq r) throws StubServer.Fault {
        if (r.header("Authorization") != null)
            user(r);
        String id = r.pathParams.get("transactionId"), file = r.pathParams.get("file");
        Map<String, Object> row = db.first("FormReports", "TransactionId", id, "FileName", file);
        Map<String, Object> tx = db.first("FormTransactions", "TransactionId", id);
        if (row == null && tx != null && "1".equals(s(tx, "IsSubmitted")) && eq(fileName("", tx), file))
            row = makeReport(tx, file);
        if (row == null)
            throw new StubServer.Fault("No report " + file + " of form " + id, 404);
        return Base64.getDecoder().decode(s(row, "Data"));
    }

    private Object signatureFile(RestReq r) throws StubServer.Fault {
        if (r.header("Authorization") != null)
            user(r);
        Map<String, Object> sig = db.first("FormSignatures", "TransactionId", r.pathParams.get("transactionId"),
                "TemplateSignatureId", r.pathParams.get("signatureId"));
        if (sig == null)
            throw new StubServer.Fault("No such signature", 404);
        return Base64.getMimeDecoder().decode(s(sig, "SignatureData"));
    }

    // ---------------------------------------------------------------- eforms library extras

    private Object activities(RestReq r, Map<String, Object> b, Map<String, Object> user) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : db.table("FormActivities"))
            if (fits(a, "Company", v(b, "company")) && fits(a, "ModuleId", module(b)) && fits(a, "Language", v(b, "languauge")))
                out.add(m("activityTypeId", s(a, "ActivityTypeId"), "activityTypeName", s(a, "ActivityTypeName")));
        return out;
    }

    /** Body: an array of template-list requests, one per segment; each answered with its templates' whole trees. */
    private Object offlineTemplateData(RestReq r, Map<String, Object> b, Map<String, Object> user) {
        List<Object> out = new ArrayList<>();
        for (Object item : list(b.get("items"))) {
            Map<String, Object> q = map(item);
            List<Object> templates = new ArrayList<>();
            for (Map<String, Object> t : templatesFor(q)) {
                Map<String, Object> tree = tree(t);
                tree.put("dynamicFieldData", dynamic(tree, v(q, "company"), v(q, "serviceOrder"), v(q, "serviceSegment"), user));
                Map<String, Object> info = m("templateId", s(t, "TemplateId"));
                info.putAll(tree);
                templates.add(m("templateId", s(t, "TemplateId"), "templateName", s(t, "TemplateName"),
                        "templateDescription", s(t, "TemplateDescription"), "activityTypeId", s(t, "ActivityId"), "templateInfo", info));
            }
            out.add(m("serviceOrder", v(q, "serviceOrder"), "serviceSegment", v(q, "serviceSegment"), "templates", templates));
        }
        return typed(out);
    }

    /** The form history of each listed segment (all segments of the order with forms when none are listed). */
    private Object transHistoryByUserOrEquip(RestReq r, Map<String, Object> b, Map<String, Object> user) {
        List<Object> out = new ArrayList<>();
        for (Object item : list(o(b, "listTransactions"))) {
            String so = v(map(item), "serviceOrder");
            Set<String> segments = new LinkedHashSet<>();
            for (Object seg : list(o(map(item), "serviceSegments")))
                segments.add(String.valueOf(seg).trim());
            if (segments.isEmpty())
                for (Map<String, Object> tx : db.where("FormTransactions", "ServiceOrder", so))
                    segments.add(s(tx, "ServiceSegment"));
            for (String seg : segments) {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> tx : segmentForms(v(b, "company"), so, seg, module(b)))
                    rows.add(historyRow(tx));
                out.add(m("serviceOrder", so, "serviceSegment", seg, "transactionHistory", rows));
            }
        }
        return out;
    }

    private Object localization(RestReq r, Map<String, Object> b, Map<String, Object> user) {
        List<Map<String, Object>> rows = db.where("FormLocalization", "Language", v(b, "languauge"));
        if (rows.isEmpty())
            rows = db.where("FormLocalization", "Language", "1");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows)
            out.add(m("resourceCode", s(row, "ResourceCode"), "resourceValue", s(row, "ResourceValue")));
        return out;
    }

    // ---------------------------------------------------------------- service assistance

    private List<Object> rows(String table) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : db.table(table))
            out.add(Store.copy(row));
        return out;
    }

    private Object productCategories() {
        Set<String> names = new java.util.TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (String table : new String[]{"EquipmentModels", "Equipment", "SAComplaints"})
            for (Map<String, Object> row : db.table(table))
                if (!s(row, "ProductCategory").isEmpty())
                    names.add(s(row, "ProductCategory"));
        List<Object> out = new ArrayList<>();
        for (String n : names)
            out.add(m("productCategory", n, "productCategoryDescription", n));
        return out;
    }

    private Object componentClasses() {
        Map<String, String> codes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String table : new String[]{"ServiceOrders", "SAComplaints"})
            for (Map<String, Object> row : db.table(table))
                if (!s(row, "ComponentCode").isEmpty())
                    codes.putIfAbsent(s(row, "ComponentCode"), s(row, "ComponentDescription"));
        List<Object> out = new ArrayList<>();
        codes.forEach((code, name) -> out.add(m("componentCode", code, "componentClassDescription", name)));
        return out;
    }

    private Object modelCodes() {
        Map<String, String> models = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map<String, Object> row : db.table("EquipmentModels"))
            models.putIfAbsent(s(row, "ModelCode"), s(row, "ModelDescription"));
        for (Map<String, Object> row : db.table("SAComplaints"))
            models.putIfAbsent(s(row, "ModelCode"), s(row, "ModelCode"));
        models.remove("");
        List<Object> out = new ArrayList<>();
        models.forEach((code, name) -> out.add(m("modelCode", code, "modelName", name)));
        return out;
    }

    private Object serialNumbers() {
        Set<String> serials = new java.util.TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (String table : new String[]{"Equipment", "SAComplaints"})
            for (Map<String, Object> row : db.table(table))
                if (!s(row, "SerialNo").isEmpty())
                    serials.add(s(row, "SerialNo"));
        List<Object> out = new ArrayList<>();
        for (String serial : serials)
            out.add(m("serialNo", serial));
        return out;
    }

    /**
     * The segment as the assistance server knows it (serviceOrderId > 0, with the complaint of its
     * last search), else serviceOrderId 0 with the store's texts; both with category, component,
     * model and serial of the order's unit.
     */
    private Object extendServiceOrder(RestReq r) throws StubServer.Fault {
        Map<String, Object> b = body(r);
        String so = v(b, "orderNo"), seg = v(b, "segmentNo");
        Map<String, Object> order = order(so, seg);
        if (order == null)
            throw new StubServer.Fault("Service order " + so + " segment " + seg + " not found", 404);
        Map<String, Object> known = saOrder(so, seg);
        Map<String, Object> text = null;
        for (Map<String, Object> t : db.where("SegmentTexts", "SONo", so))
            if (sameNo(s(t, "SOSegmentNo"), seg))
                text = t;
        Map<String, Object> unit = db.first("Equipment", "UnitNumber", s(order, "UnitNo"));
        // ModelNo is the model code, a space and the manufacturer code
        String modelNo = s(order, "ModelNo"), modelCode = modelNo.contains(" ") ? modelNo.substring(0, modelNo.lastIndexOf(' ')) : modelNo;
        Map<String, Object> model = db.first("EquipmentModels", "ModelCode", modelCode);
        Map<String, Object> out = m("serviceOrderId", known == null ? 0 : toInt(s(known, "ServiceOrderId")), "orderNo", so,
                "segmentNo", toInt(seg), "complaint", known != null ? s(known, "Complaint") : s(text, "ComplaintText"),
                "cause", known != null ? s(known, "Cause") : s(text, "CauseText"),
                "correction", known != null ? s(known, "Correction") : s(text, "CorrectionText"),
                "productCategory", or(s(unit, "ProductCategory"), s(model, "ProductCategory")), "componentCode", s(order, "ComponentCode"),
                "modelCode", modelCode, "serialNo", s(order, "SerialNo"));
        pendingOrder = new LinkedHashMap<>(out);
        pendingOrder.put("company", s(order, "Company"));
        pendingOrder.put("segmentNo", seg);
        return out;
    }

    private Map<String, Object> saOrder(String so, String seg) {
        for (Map<String, Object> row : db.where("SAServiceOrders", "OrderNo", so))
            if (sameNo(s(row, "SegmentNo"), seg))
                return row;
        return null;
    }

    /** The id of the last search of a known segment (0: none yet). */
    private Object requestId(RestReq r) throws StubServer.Fault {
        String id = r.pathParams.get("serviceOrderId");
        if (db.first("SAServiceOrders", "ServiceOrderId", id) == null)
            throw new StubServer.Fault("Service order id " + id + " is not known", 404);
        int last = 0;
        for (Map<String, Object> req : db.where("SARequests", "ServiceOrderId", id))
            last = Math.max(last, toInt(s(req, "RequestId")));
        return last;
    }

    private Object complaints() {
        Set<String> texts = new java.util.TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Map<String, Object> row : db.table("SAComplaints"))
            texts.add(s(row, "Complaint"));
        for (Map<String, Object> row : db.table("SAServiceOrders"))
            texts.add(s(row, "Complaint"));
        for (Map<String, Object> row : db.table("SARequests"))
            texts.add(s(row, "SearchText"));
        texts.remove("");
        List<Object> out = new ArrayList<>();
        for (String t : texts)
            out.add(m("complaints", t));
        return out;
    }

    /**
     * One page (pagenumber from 1) of the earlier segments whose complaint (or cause / correction,
     * at half weight) shares words with searchtext, within the filter lists; by relevance. Each row
     * carries the total match count and the time statistics of all matches.
     */
    private Object recommendations(RestReq r) throws StubServer.Fault {
        String token = r.header("Token");
        if (token == null || !token.trim().matches("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}"))
            throw new StubServer.Fault("The Token header is missing or not valid", 401);
        Map<String, Object> b = body(r);
        String text = v(b, "searchtext");
        Map<String, Object> filter = map(o(b, "filter"));
        List<String> words = new ArrayList<>(stems(text));
        int min = toInt(v(b, "minrelevance")), page = Math.max(1, toInt(v(b, "pagenumber"))), size = toInt(v(b, "pagesize"));
        if (size <= 0)
            size = 20;
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> row : db.table("SAComplaints")) {
            if (!inFilter(filter, "productcategory", row, "ProductCategory") || !inFilter(filter, "component", row, "ComponentCode")
                    || !inFilter(filter, "modelcode", row, "ModelCode") || !inFilter(filter, "serialno", row, "SerialNo"))
                continue;
            int relevance = (int) Math.round(relevance(words, row) * 100);
            if (relevance > 0 && relevance >= min)
                hits.add(m("row", row, "relevance", relevance));
        }
        hits.sort(Comparator.comparing((Map<String, Object> h) -> (Integer) h.get("relevance"))
                .thenComparing(h -> s(map(h.get("row")), "ClosedOn")).reversed());
        double max = 0, sum = 0, low = Double.MAX_VALUE;
        for (Map<String, Object> h : hits) {
            double hours = hours(labor(map(h.get("row"))));
            max = Math.max(max, hours);
            low = Math.min(low, hours);
            sum += hours;
        }
        Map<String, Object> timestats = m("UpperEdge", hm(max), "Mean", hm(hits.isEmpty() ? 0 : sum / hits.size()),
                "LowerEdge", hm(hits.isEmpty() ? 0 : low));
        record(b, text, filter, hits.size());
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
            Map<String, Object> row = map(hits.get(i).get("row"));
            List<Map<String, Object>> labor = labor(row);
            List<Object> actual = new ArrayList<>();
            for (Map<String, Object> l : labor)
                actual.add(m("task", s(l, "task"), "actualHour", s(l, "hours"), "totalHours", qty(hours(labor))));
            String[] skills = (s(row, "Skills") + "||").split("\\|", -1);
            out.add(m("totalCorpusSize", hits.size(), "timestats", timestats, "modelCode", s(row, "ModelCode"),
                    "orderNo", s(row, "OrderNo"), "segmentNo", s(row, "SegmentNo"), "complaint", s(row, "Complaint"),
                    "cause", s(row, "Cause"), "correction", s(row, "Correction"), "relevance", String.valueOf(hits.get(i).get("relevance")),
                    "productCategory", s(row, "ProductCategory"), "componentCode", s(row, "ComponentCode"), "serialNo", s(row, "SerialNo"),
                    "unitNo", s(row, "UnitNo"), "parts", parts(row), "actualHours", actual,
                    "skills", List.of(m("skill1", skills[0], "skill2", skills[1], "skill3", skills[2]))));
        }
        return out;
    }

    /**
     * Keeps the search: requestid > 0 updates that request; otherwise the first search after an
     * extend/serviceorder makes that segment known (its complaint = the search) with a new request,
     * and a repeat of the employee's last search text updates it.
     */
    private void record(Map<String, Object> b, String text, Map<String, Object> filter, int count) {
        Map<String, Object> req = toInt(v(b, "requestid")) > 0 ? db.first("SARequests", "RequestId", v(b, "requestid")) : null;
        String orderId = "0";
        if (req == null && pendingOrder != null) {
            Map<String, Object> known = saOrder(s(pendingOrder, "orderNo"), s(pendingOrder, "segmentNo"));
            if (known == null)
                known = db.insert("SAServiceOrders", m("ServiceOrderId", db.nextNumber("SAServiceOrders", "ServiceOrderId"),
                        "OrderNo", s(pendingOrder, "orderNo"), "SegmentNo", s(pendingOrder, "segmentNo"), "Company", s(pendingOrder, "company")));
            for (String k : new String[]{"Cause", "Correction", "ProductCategory", "ComponentCode", "ModelCode", "SerialNo"})
                known.put(k, s(pendingOrder, Character.toLowerCase(k.charAt(0)) + k.substring(1)));
            known.put("Complaint", text);
            orderId = s(known, "ServiceOrderId");
            pendingOrder = null;
        } else if (req == null) {
            for (Map<String, Object> x : db.where("SARequests", "EmployeeNo", v(b, "employeeno"), "SearchText", text))
                req = x;
        }
        if (req == null)
            req = db.insert("SARequests", m("RequestId", db.nextNumber("SARequests", "RequestId"), "ServiceOrderId", orderId,
                    "CreatedOn", now()));
        req.put("SearchText", text);
        req.put("EmployeeNo", v(b, "employeeno"));
        req.put("Company", v(b, "company"));
        req.put("AppName", v(b, "appname"));
        req.put("PageNumber", v(b, "pagenumber"));
        req.put("ResultCount", String.valueOf(count));
        req.put("Filter", filter);
        req.put("LastSearchedOn", now());
    }

    private static boolean inFilter(Map<String, Object> filter, String key, Map<String, Object> row, String field) {
        List<Object> wanted = list(o(filter, key));
        wanted.removeIf(x -> x == null || String.valueOf(x).trim().isEmpty());
        return wanted.isEmpty() || wanted.stream().anyMatch(x -> eq(String.valueOf(x).trim(), s(row, field)));
    }

    private static double relevance(List<String> words, Map<String, Object> row) {
        if (words.isEmpty())
            return 1;
        Set<String> complaint = stems(s(row, "Complaint")), other = stems(s(row, "Cause") + " " + s(row, "Correction"));
        double hit = 0;
        for (String w : words)
            hit += complaint.contains(w) ? 1 : other.contains(w) ? 0.5 : 0;
        return hit / words.size();
    }

    /** Words of 3+ letters, common ones left out, with plain English endings cut ("leaking", "leaks" -> "leak"). */
    private static Set<String> stems(String text) {
        Set<String> out = new LinkedHashSet<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^a-z0-9]+")) {
            if (w.length() < 3 || STOP.contains(w))
                continue;
            for (String end : new String[]{"ing", "ed", "es", "s"})
                if (w.endsWith(end) && w.length() - end.length() >= 3) {
                    w = w.substring(0, w.length() - end.length());
                    break;
                }
            out.add(w.length() > 3 && w.endsWith("e") ? w.substring(0, w.length() - 1) : w);
        }
        return out;
    }

    /** Labor of an earlier segment: its ServiceHistoryLines, else the row's own Labor list ({task, hours}). */
    private List<Map<String, Object>> labor(Map<String, Object> row) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : db.where("ServiceHistoryLines", "Company", s(row, "Company"), "ServiceOrder", s(row, "OrderNo"),
                "ServiceOrderSegment", s(row, "SegmentNo"), "LineType", "Labor"))
            out.add(m("task", s(l, "Description"), "hours", s(l, "Quantity")));
        if (out.isEmpty())
            for (Object l : list(row.get("Labor")))
                out.add(m("task", s(map(l), "task"), "hours", s(map(l), "hours")));
        return out;
    }

    private List<Object> parts(Map<String, Object> row) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : db.where("ServiceHistoryLines", "Company", s(row, "Company"), "ServiceOrder", s(row, "OrderNo"),
                "ServiceOrderSegment", s(row, "SegmentNo"), "LineType", "Part")) {
            Map<String, Object> part = db.first("Parts", "PartCode", s(l, "Code"));
            out.add(m("partsCode", s(l, "Code"), "partsDescription", s(l, "Description"), "manufacturer", s(part, "ManufacturerName"),
                    "quantity", toInt(s(l, "Quantity"))));
        }
        if (out.isEmpty())
            for (Object p : list(row.get("Parts")))
                out.add(m("partsCode", s(map(p), "partsCode"), "partsDescription", s(map(p), "partsDescription"),
                        "manufacturer", s(map(p), "manufacturer"), "quantity", toInt(s(map(p), "quantity"))));
        return out;
    }

    private static double hours(List<Map<String, Object>> labor) {
        double sum = 0;
        for (Map<String, Object> l : labor)
            try {
                sum += Double.parseDouble(s(l, "hours"));
            } catch (NumberFormatException ignored) {
            }
        return sum;
    }

    /** Hours as "h:mm". */
    private static String hm(double hours) {
        long minutes = Math.round(hours * 60);
        return minutes / 60 + ":" + String.format("%02d", minutes % 60);
    }

    private static String qty(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> order(String so, String seg) {
        for (Map<String, Object> o : db.where("ServiceOrders", "ServiceOrderNo", so))
            if (seg.isEmpty() || sameNo(s(o, "ServiceOrderSegmentNo"), seg))
                return o;
        return null;
    }

    /** All questions of a tree (categories' questionInfo). */
    private static List<Map<String, Object>> questions(Map<String, Object> tree) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object c : list(tree.get("questionCategoryInfo")))
            for (Object q : list(map(c).get("questionInfo")))
                out.add(map(q));
        return out;
    }

    /** A copy with the question tree's number and boolean keys typed (the store keeps text). */
    @SuppressWarnings("unchecked")
    private static Object typed(Object o) {
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                Object v = e.getValue();
                boolean scalar = !(v instanceof Map) && !(v instanceof List);
                out.put(e.getKey(), scalar && INTS.contains(e.getKey()) ? (Object) toInt(v)
                        : scalar && BOOLS.contains(e.getKey()) ? (Object) Boolean.parseBoolean(String.valueOf(v).trim()) : typed(v));
            }
            return out;
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object x : (List<Object>) o)
                out.add(typed(x));
            return out;
        }
        return o;
    }

    /** Seed dates "D-1T09:15:00" (today plus days, time) made absolute, in nested values too. */
    @SuppressWarnings("unchecked")
    private static Object resolve(Object v) {
        if (v instanceof Map) {
            ((Map<String, Object>) v).replaceAll((k, x) -> resolve(x));
        } else if (v instanceof List) {
            ((List<Object>) v).replaceAll(RestOps::resolve);
        } else if (v instanceof String && ((String) v).length() >= 2) {
            Matcher m = RELATIVE.matcher((String) v);
            if (m.matches()) {
                long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                String time = m.group(2) == null ? "00:00:00" : m.group(2).length() == 5 ? m.group(2) + ":00" : m.group(2);
                return java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(days) + "T" + time;
            }
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(RestReq r) throws StubServer.Fault {
        Object json;
        try {
            json = r.json();
        } catch (RuntimeException e) {
            throw error(400, "The body is not JSON: " + e.getMessage());
        }
        if (json instanceof Map)
            return (Map<String, Object>) json;
        Map<String, Object> out = new LinkedHashMap<>();
        if (json instanceof List)
            out.put("items", json);
        return out;
    }

    /**
     * The forms module of a request (moduleId, or module of GetChecklist). The app asks as module
     * "1", and as "2" while it is in offline mode (FormsData, FormsBaseHolderActivity): the same
     * forms, so "2" is read as "1".
     */
    private static String module(Map<String, Object> b) {
        String id = v(b, "moduleId", "module");
        return "2".equals(id) ? "1" : id;
    }

    /** An error the forms clients read from the body: {"ErrorCode": number, "ErrorDescription"}. */
    private static StubServer.Fault error(int status, String text) {
        return new StubServer.Fault(Store.GSON.toJson(m("ErrorCode", status, "ErrorDescription", text)), status);
    }

    /** A text value by key, ignoring case (the two clients spell some keys differently), "" if none. */
    private static String v(Map<String, Object> m, String... names) {
        Object o = o(m, names);
        return o == null || o instanceof Map || o instanceof List ? "" : String.valueOf(o).trim();
    }

    private static Object o(Map<String, Object> m, String... names) {
        if (m != null)
            for (String n : names)
                for (Map.Entry<String, Object> e : m.entrySet())
                    if (e.getKey().equalsIgnoreCase(n) && e.getValue() != null)
                        return e.getValue();
        return null;
    }

    private static String s(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null || v instanceof Map || v instanceof List ? "" : String.valueOf(v).trim();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    private static Object first(List<Object> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2)
            out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    private static boolean eq(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    /** Order / segment numbers equal as text or as numbers ("01" = "1"). */
    private static boolean sameNo(String a, String b) {
        if (eq(a, b))
            return true;
        try {
            return Long.parseLong(a.trim()) == Long.parseLong(b.trim());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static int toInt(Object v) {
        try {
            return (int) Double.parseDouble(String.valueOf(v).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String or(String a, String b) {
        return a == null || a.trim().isEmpty() ? b : a.trim();
    }

    private static boolean isBase64(String data) {
        try {
            Base64.getDecoder().decode(data.replaceAll("\\s", ""));
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** Now in UTC, service format. */
    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat(SERVICE_DATE, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    /** A service-format date as "yyyy-MM-dd HH:mm"; other text as it is. */
    private static String shown(String value) {
        return value.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d.*") ? value.substring(0, 16).replace('T', ' ') : value;
    }
}
