/*
 * Part of the server replacement (see StubServer): parts (IPartService), other costs (IOthersService),
 * equipment (IEquipmentService), service quote requests (IServiceOrder SaveServiceQuoteRequest and
 * ServiceQuoteSettings), documents (IDocumentService, plus the file download URLs), sign-off reports
 * (IReportService) and video chat (ICommunication).
 *
 * Own tables (stubs/data): Parts, PartReplacements, Warehouses, PartInventory (one row per bin),
 * PartLines, CostComponents, OtherLines, Equipment, EquipmentModels, MeterReadings, MeterReadingHistory,
 * Warranties, ServiceHistory, ServiceHistoryLines, Files, FileContents, FileChunks, SignOffReports,
 * ServiceQuoteSettings, ServiceQuoteRequests, VideoChatUsers, CallHistory, PushMessages.
 * Read from the other groups' tables: ServiceOrders, OrderAssignments, TimeLogs, Customers (OrderOps),
 * Employees, EmployeeServiceCenters (CoreOps).
 * Dates are kept as yyyy-MM-dd'T'HH:mm:ss in the tables; seed dates may be relative to the day the server
 * starts, as in OrderOps: "D-1T09:15:00" is yesterday at 09:15.
 *
 * Uploads: a file comes in chunks whose ChunkName ends with "<chunk number>_<chunk count>" (1-based,
 * e.g. "IMG_01.jpg_2_5"); the file is assembled once every chunk is in, and SaveChunkFiles then answers
 * its FileId (> 0). A ChunkName without a count counts each chunk as the last one received so far.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class PartsDocsOps {
    /** AppConstants.ServiceDateFormat: dates exchanged with the app (also the tables' format). */
    static final String SERVICE_DATE = "yyyy-MM-dd'T'HH:mm:ss";
    /** AppConstants.ServiceFullDateFormat: DateUploaded of sign-off reports. */
    static final String SERVICE_FULL_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    private static final String[] READ_DATES = {"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd", "MM/dd/yyyy HH:mm:ss", "M/d/yyyy h:mm:ss a", "MM/dd/yyyy", "M/d/yyyy"};
    private static final double TAX_RATE = 0.07;
    private static final String FROM_WAREHOUSE = "From Warehouse", TO_WAREHOUSE = "To Warehouse";

    private final StubServer server;
    private final Store db;

    private PartsDocsOps(StubServer server) {
        this.server = server;
        this.db = server.store;
    }

    static void register(StubServer server) {
        PartsDocsOps o = new PartsDocsOps(server);
        o.resolveSeedDates();
        server.soap("IPartService/GetServiceOrderParts", o::getServiceOrderParts);
        server.soap("IPartService/PickNConfirm", o::pickNConfirm);
        server.soap("IPartService/GetAllWarehouse", o::getAllWarehouse);
        server.soap("IPartService/GetPartsForAutoSuggest", o::getPartsForAutoSuggest);
        server.soap("IPartService/GetPriceOfPart", o::getPriceOfPart);
        server.soap("IPartService/AddPart", o::addPart);
        server.soap("IPartService/ReturnParts", o::returnParts);
        server.soap("IPartService/DeletePart", o::deletePart);
        server.soap("IPartService/UpdatePartQuantity", o::updatePartQuantity);
        server.soap("IPartService/GetInventoryByWarehouse", o::getInventoryByWarehouse);
        server.soap("IPartService/GetInventoryByWarehouseLocation", o::getInventoryByWarehouseLocation);
        server.soap("IPartService/GetReplacementParts", o::getReplacementParts);

        server.soap("IOthersService/GetOthers", o::getOthers);
        server.soap("IOthersService/GetCostComponentForAutoSuggest", o::getCostComponentForAutoSuggest);
        server.soap("IOthersService/SaveOtherlines", o::saveOtherLines);
        server.soap("IOthersService/DeleteOtherlines", o::deleteOtherLines);
        server.soap("IOthersService/UpdateOtherLines", o::updateOtherLines);

        server.soap("IEquipmentService/GetEquipmentDetails", o::getEquipmentDetails);
        server.soap("IEquipmentService/GetWarrantyInfo", o::getWarrantyInfo);
        server.soap("IEquipmentService/GetEquipmentLinkedServiceOrders", o::getEquipmentLinkedServiceOrders);
        server.soap("IEquipmentService/SearchEquipmentLinkedServiceOrders", o::searchEquipmentLinkedServiceOrders);
        server.soap("IEquipmentService/GetServiceOrderHistoryLines", o::getServiceOrderHistoryLines);
        server.soap("IEquipmentService/GetMeterReading", o::getMeterReading);
        server.soap("IEquipmentService/UpdateMeterReading", o::updateMeterReading);
        server.soap("IEquipmentService/GetEquipmentLocation", o::getEquipmentLocation);
        server.soap("IEquipmentService/GetUnitDetails", o::getUnitDetails);
        server.soap("IEquipmentService/QuickAddEquipment", o::quickAddEquipment);
        server.soap("IEquipmentService/GetModelsForAutoSuggest", o::getModelsForAutoSuggest);
        server.soap("IEquipmentService/GetCustomerEquipmentDetails", o::getCustomerEquipmentDetails);
        server.soap("IServiceOrder/SaveServiceQuoteRequest", o::saveServiceQuoteRequest);
        server.soap("IServiceOrder/ServiceQuoteSettings", o::serviceQuoteSettings);

        server.soap("IDocumentService/GetAllFiles", o::getAllFiles);
        server.soap("IDocumentService/SaveChunkFiles", o::saveChunkFiles);
        server.soap("IDocumentService/GetIDMUploadedFiles", o::getIDMUploadedFiles);
        server.rest("GET", "/documents/{id}/{name}", o::download);
        server.rest("GET", "/thumbnails/{id}/{name}", o::download);

        server.soap("IReportService/getSignOffReport", o::signOffPreview);
        server.soap("IReportService/getSignOffReportWithFilter", o::signOffPreview);
        server.soap("IReportService/getSignOffReportWithSign", o::signOffWithSign);
        server.soap("IReportService/getSignOffReportFilter", o::signOffReportFilter);

        server.soap("ICommunication/GetUsersForVideoChat", o::getUsersForVideoChat);
        server.soap("ICommunication/GetHistoryForVideoChat", o::getHistoryForVideoChat);
        server.soap("ICommunication/ConnectUsers", o::connectUsers);
        server.soap("ICommunication/DisConnectUsers", o::disConnectUsers);
        server.soap("ICommunication/GetATForEmployee", o::getATForEmployee);
        server.soap("ICommunication/SaveCallHistory", o::saveCallHistory);
    }

    private static final Pattern RELATIVE = Pattern.compile("D([+-]\\d+)?(?:T(\\d\\d:\\d\\d(?::\\d\\d)?))?");

    /** Turns the seed's relative dates ("D-1T09:15:00") of this part's tables into dates. */
    private void resolveSeedDates() {
        for (String table : new String[]{"PartLines", "OtherLines", "Files", "SignOffReports", "CallHistory", "MeterReadings",
                "Equipment", "ServiceHistory", "ServiceHistoryLines", "Warranties"})
            for (Map<String, Object> row : db.table(table))
                for (Map.Entry<String, Object> e : row.entrySet()) {
                    Matcher m = RELATIVE.matcher(String.valueOf(e.getValue()));
                    if (!(e.getValue() instanceof String) || String.valueOf(e.getValue()).length() < 2 || !m.matches())
                        continue;
                    long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                    String time = m.group(2) == null ? "00:00:00" : m.group(2).length() == 5 ? m.group(2) + ":00" : m.group(2);
                    e.setValue(java.time.LocalDate.now().plusDays(days) + "T" + time);
                }
    }

    // ---------------------------------------------------------------- parts

    private String getServiceOrderParts(Req r) {
        String company = p(r, "companyName");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> line : partLines(company, p(r, "serviceOrder"), p(r, "segment")))
            out.add(partLineOut(company, line));
        return Xml.list(out, "ServiceOrderPart");
    }

    private String pickNConfirm(Req r) {
        String company = p(r, "companyName"), so = p(r, "serviceOrder"), sos = p(r, "segment");
        int picked = 0;
        for (Map<String, Object> line : partLines(company, so, sos)) {
            if (!eq(s(line, "WarehouseType"), FROM_WAREHOUSE))
                continue;
            // stock that came in since fills the back order first
            String code = s(line, "PartCode"), wh = s(line, "Warehouse");
            double fill = Math.min(num(line.get("BackOrder")), Math.max(0, available(company, code, wh)));
            allocate(company, code, wh, fill);
            line.put("BackOrder", qty(num(line.get("BackOrder")) - fill));
            double toPick = num(line.get("ToBeDelivered")) + fill;
            if (toPick <= 0)
                continue;
            issue(company, code, wh, toPick);
            line.put("Delivered", qty(num(line.get("Delivered")) + toPick));
            line.put("ToBeDelivered", "0");
            line.put("MaxReturnQty", qty(num(line.get("MaxReturnQty")) + toPick));
            line.put("IsEditable", num(line.get("BackOrder")) > 0 ? "true" : "false");
            line.put("PickedBy", p(r, "EmployeeNum"));
            line.put("PickedOn", now());
            picked++;
        }
        if (picked == 0)
            return Xml.escape("There are no parts to pick and confirm on order " + so + " - " + sos + ".");
        return Xml.escape(picked + " part line(s) picked and confirmed successfully.");
    }

    private String getAllWarehouse(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : db.where("Warehouses", "Company", p(r, "companyName")))
            out.add(row("WarehouseCode", s(w, "WarehouseCode"), "WarehouseDescription", s(w, "WarehouseDescription")));
        return Xml.list(out, "Warehouse");
    }

    private String getPartsForAutoSuggest(Req r) {
        String company = p(r, "companyName"), text = p(r, "searchText");
        boolean byDescription = truthy(p(r, "searchDesc")), separate = truthy(p(r, "searchSeparate"));
        int max = limit(p(r, "noOfRecords"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> part : db.where("Parts", "Company", company)) {
            boolean code = like(s(part, "PartCode"), text), desc = byDescription && like(s(part, "Description"), text);
            // searchSeparate: the description search stands alone instead of widening the code search
            if (!(separate && byDescription ? desc : code || desc))
                continue;
            out.add(suggestion(company, part, p(r, "serviceCenter")));
            if (out.size() >= max)
                break;
        }
        return Xml.list(out, "Part");
    }

    private String getPriceOfPart(Req r) throws StubServer.Fault {
        String company = p(r, "companyName");
        Map<String, Object> part = part(company, p(r, "partCode"));
        if (part == null)
            throw new StubServer.Fault("Part " + p(r, "partCode") + " does not exist");
        double quantity = p(r, "partQuantity").isEmpty() ? 1 : num(p(r, "partQuantity"));
        double price = num(part.get("SalesPrice")) * quantity * (1 - discount(company, p(r, "businessPartnerId")) / 100);
        String currency = p(r, "businessPartnerCurrency").isEmpty() ? s(part, "Currency") : p(r, "businessPartnerCurrency");
        return Xml.of(row("PartCode", s(part, "PartCode"), "Unit", s(part, "Unit"), "Currency", currency, "YourPrice", money(price)));
    }

    private String addPart(Req r) {
        String company = p(r, "companyName"), so = p(r, "serviceOrder"), sos = p(r, "segment");
        String code = p(r, "partCode"), wh = p(r, "serviceWarehouse");
        Map<String, Object> part = part(company, code);
        if (part == null)
            return Xml.escape("Part " + code + " does not exist.");
        if (!isWholePositive(p(r, "partQuantity")))
            return Xml.escape("The quantity must be a whole number greater than 0.");
        if (db.first("Warehouses", "Company", company, "WarehouseCode", wh) == null)
            return Xml.escape("Warehouse " + wh + " does not exist.");
        Map<String, Object> order = order(company, so, sos);
        if (order == null && !db.table("ServiceOrders").isEmpty())
            return Xml.escape("Service order " + so + " - " + sos + " does not exist.");
        if (order != null && eq(s(order, "ServiceOrderStatus"), "Complete"))
            return Xml.escape("Parts cannot be added to the completed order " + so + " - " + sos + ".");
        double quantity = num(p(r, "partQuantity"));
        double ready = Math.min(quantity, Math.max(0, available(company, code, wh)));
        allocate(company, code, wh, ready);
        Map<String, Object> line = row("Company", company, "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos,
                "LineNumber", db.nextNumber("PartLines", "LineNumber"), "PartCode", s(part, "PartCode"), "Quantity", qty(quantity),
                "Warehouse", wh, "WarehouseType", FROM_WAREHOUSE, "SalesPrice", money(num(part.get("SalesPrice"))),
                "Delivered", "0", "ToBeDelivered", qty(ready), "BackOrder", qty(quantity - ready),
                "ShipToAddress", shipTo(company, order, wh), "IsEditable", "true", "MaxReturnQty", "0",
                "ReturnOfLine", "", "AddedBy", p(r, "employeeno"), "AddedOn", now());
        db.insert("PartLines", line);
        setOrderCount(order, "PartCount", partLines(company, so, sos).size());
        return "";
    }

    private String returnParts(Req r) {
        String company = p(r, "companyName"), so = p(r, "serviceOrder"), sos = p(r, "segment"), wh = p(r, "serviceWarehouse");
        Map<String, Object> line = partLine(company, so, sos, p(r, "lineNo"));
        if (line == null)
            return Xml.escape("Part line " + p(r, "lineNo") + " was not found on order " + so + " - " + sos + ".");
        if (!isWholePositive(p(r, "partQuantity")))
            return Xml.escape("The return quantity must be a whole number greater than 0.");
        double quantity = num(p(r, "partQuantity"));
        if (!eq(s(line, "WarehouseType"), FROM_WAREHOUSE) || quantity > num(line.get("MaxReturnQty")))
            return Xml.escape("At most " + s(line, "MaxReturnQty") + " of part " + s(line, "PartCode") + " can be returned.");
        if (db.first("Warehouses", "Company", company, "WarehouseCode", wh) == null)
            return Xml.escape("Warehouse " + wh + " does not exist.");
        line.put("Quantity", qty(num(line.get("Quantity")) - quantity));
        line.put("Delivered", qty(num(line.get("Delivered")) - quantity));
        line.put("MaxReturnQty", qty(num(line.get("MaxReturnQty")) - quantity));
        receive(company, s(line, "PartCode"), wh, quantity);
        db.insert("PartLines", row("Company", company, "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos,
                "LineNumber", db.nextNumber("PartLines", "LineNumber"), "PartCode", s(line, "PartCode"), "Quantity", qty(quantity),
                "Warehouse", wh, "WarehouseType", TO_WAREHOUSE, "SalesPrice", s(line, "SalesPrice"),
                "Delivered", qty(quantity), "ToBeDelivered", "0", "BackOrder", "0", "ShipToAddress", warehouseAddress(company, wh),
                "IsEditable", "false", "MaxReturnQty", "0", "ReturnOfLine", s(line, "LineNumber"),
                "AddedBy", p(r, "employeeno"), "AddedOn", now()));
        return "";
    }

    private String deletePart(Req r) {
        String company = p(r, "company"), so = p(r, "serviceOrder"), sos = p(r, "segment");
        Map<String, Object> line = partLine(company, so, sos, p(r, "lineNo"));
        if (line == null)
            return Xml.escape("Part line " + p(r, "lineNo") + " was not found on order " + so + " - " + sos + ".");
        if (!truthy(s(line, "IsEditable")) || num(line.get("Delivered")) > 0)
            return Xml.escape("Part " + s(line, "PartCode") + " has been delivered and cannot be removed.");
        allocate(company, s(line, "PartCode"), s(line, "Warehouse"), -num(line.get("ToBeDelivered")));
        db.table("PartLines").remove(line);
        setOrderCount(order(company, so, sos), "PartCount", partLines(company, so, sos).size());
        return "";
    }

    private String updatePartQuantity(Req r) {
        String company = p(r, "company"), so = p(r, "serviceOrder"), sos = p(r, "segment");
        Map<String, Object> line = partLine(company, so, sos, p(r, "lineNo"));
        if (line == null)
            return Xml.escape("Part line " + p(r, "lineNo") + " was not found on order " + so + " - " + sos + ".");
        if (!truthy(s(line, "IsEditable")))
            return Xml.escape("The quantity of part " + s(line, "PartCode") + " cannot be changed.");
        if (!isWholePositive(p(r, "quantity")))
            return Xml.escape("The quantity must be a whole number greater than 0.");
        double quantity = num(p(r, "quantity")), delivered = num(line.get("Delivered"));
        if (quantity < delivered)
            return Xml.escape("The quantity cannot be less than the delivered quantity (" + qty(delivered) + ").");
        String code = s(line, "PartCode"), wh = s(line, "Warehouse");
        allocate(company, code, wh, -num(line.get("ToBeDelivered")));
        double ready = Math.min(quantity - delivered, Math.max(0, available(company, code, wh)));
        allocate(company, code, wh, ready);
        line.put("Quantity", qty(quantity));
        line.put("ToBeDelivered", qty(ready));
        line.put("BackOrder", qty(quantity - delivered - ready));
        return "";
    }

    private String getInventoryByWarehouse(Req r) {
        String company = p(r, "companyName"), code = p(r, "partCode");
        Map<String, Map<String, Object>> byWarehouse = new LinkedHashMap<>();
        for (Map<String, Object> bin : db.where("PartInventory", "Company", company, "PartCode", code)) {
            String wh = s(bin, "WarehouseCode");
            Map<String, Object> sum = byWarehouse.computeIfAbsent(wh, k -> row("WarehouseCode", k,
                    "WarehouseDescription", s(db.first("Warehouses", "Company", company, "WarehouseCode", k), "WarehouseDescription"),
                    "InventoryUnit", s(bin, "InventoryUnit"), "InvAvl", 0.0, "InventoryOnHand", 0.0, "TotalAllocation", 0.0,
                    "InventoryOnHold", 0.0, "InventoryOnOrder", 0.0));
            add(sum, "InventoryOnHand", num(bin.get("OnHand")));
            add(sum, "TotalAllocation", num(bin.get("Allocated")));
            add(sum, "InventoryOnHold", num(bin.get("OnHold")));
            add(sum, "InventoryOnOrder", num(bin.get("OnOrder")));
            add(sum, "InvAvl", free(bin));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sum : byWarehouse.values()) {
            for (String k : new String[]{"InvAvl", "InventoryOnHand", "TotalAllocation", "InventoryOnHold", "InventoryOnOrder"})
                sum.put(k, qty((Double) sum.get(k)));
            out.add(sum);
        }
        return Xml.list(out, "InventoryByWarehouse");
    }

    private String getInventoryByWarehouseLocation(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> bin : db.where("PartInventory", "Company", p(r, "companyName"), "PartCode", p(r, "partCode"),
                "WarehouseCode", p(r, "warehouseCode")))
            out.add(row("BinLocation", s(bin, "BinLocation"), "InventoryOnHand", qty(num(bin.get("OnHand"))),
                    "TotalAllocation", qty(num(bin.get("Allocated"))), "InventoryOnHold", qty(num(bin.get("OnHold"))),
                    "InvAvl", qty(free(bin)), "InventoryUnit", s(bin, "InventoryUnit")));
        return Xml.list(out, "InventoryByLocation");
    }

    private String getReplacementParts(Req r) {
        String company = p(r, "companyName");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> link : db.where("PartReplacements", "Company", company, "PartCode", p(r, "searchText"))) {
            Map<String, Object> part = part(company, s(link, "ReplacementPartCode"));
            if (part != null)
                out.add(suggestion(company, part, p(r, "serviceCenter")));
        }
        return Xml.list(out, "Part");
    }

    private Map<String, Object> partLineOut(String company, Map<String, Object> line) {
        Map<String, Object> part = part(company, s(line, "PartCode"));
        return row("LineNumber", s(line, "LineNumber"), "PartCode", s(line, "PartCode"),
                "PartDescription", s(part, "Description"), "ManufacturerName", s(part, "ManufacturerName"), "Unit", s(part, "Unit"),
                "Quantity", qty(num(line.get("Quantity"))), "Warehouse", s(line, "Warehouse"), "WarehouseType", s(line, "WarehouseType"),
                "SalesPrice", money(num(line.get("SalesPrice"))), "Delivered", qty(num(line.get("Delivered"))),
                "ToBeDelivered", qty(num(line.get("ToBeDelivered"))), "BackOrder", qty(num(line.get("BackOrder"))),
                "ShipToAddress", s(line, "ShipToAddress"), "IsEditable", truthy(s(line, "IsEditable")) ? "true" : "false",
                "MaxReturnQty", qty(num(line.get("MaxReturnQty"))));
    }

    private Map<String, Object> suggestion(String company, Map<String, Object> part, String serviceCenter) {
        return row("PartCode", s(part, "PartCode"), "Description", s(part, "Description"), "Unit", s(part, "Unit"),
                "ManufacturerName", s(part, "ManufacturerName"), "SCWarehouse", stockWarehouse(company, s(part, "PartCode"), serviceCenter));
    }

    private Map<String, Object> part(String company, String code) {
        return db.first("Parts", "Company", company, "PartCode", code.trim());
    }

    private List<Map<String, Object>> partLines(String company, String so, String sos) {
        List<Map<String, Object>> lines = db.where("PartLines", "Company", company, "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos);
        lines.sort(Comparator.comparingDouble(l -> num(l.get("LineNumber"))));
        return lines;
    }

    private Map<String, Object> partLine(String company, String so, String sos, String lineNo) {
        for (Map<String, Object> l : partLines(company, so, sos))
            if (num(l.get("LineNumber")) == num(lineNo) && !lineNo.isEmpty())
                return l;
        return null;
    }

    private double discount(String company, String customer) {
        Map<String, Object> c = db.first("Customers", "Company", company, "CustomerCode", customer);
        return c == null ? 0 : num(c.get("PartDiscountPercent"));
    }

    /** The service center's own warehouse holding the part, else any warehouse holding it, else the center's. */
    private String stockWarehouse(String company, String code, String serviceCenter) {
        String own = "", any = "";
        for (Map<String, Object> w : db.where("Warehouses", "Company", company)) {
            boolean mine = eq(s(w, "ServiceCenter"), serviceCenter);
            boolean stocked = available(company, code, s(w, "WarehouseCode")) > 0;
            if (mine && stocked)
                return s(w, "WarehouseCode");
            if (mine && own.isEmpty())
                own = s(w, "WarehouseCode");
            if (stocked && any.isEmpty())
                any = s(w, "WarehouseCode");
        }
        return !any.isEmpty() ? any : own;
    }

    private List<Map<String, Object>> bins(String company, String code, String wh) {
        return db.where("PartInventory", "Company", company, "PartCode", code, "WarehouseCode", wh);
    }

    private static double free(Map<String, Object> bin) {
        return num(bin.get("OnHand")) - num(bin.get("Allocated")) - num(bin.get("OnHold"));
    }

    private double available(String company, String code, String wh) {
        double sum = 0;
        for (Map<String, Object> bin : bins(company, code, wh))
            sum += free(bin);
        return sum;
    }

    /** Reserves (quantity > 0) or releases (quantity < 0) stock over the warehouse's bins. */
    private void allocate(String company, String code, String wh, double quantity) {
        double left = Math.abs(quantity);
        for (Map<String, Object> bin : bins(company, code, wh)) {
            if (left <= 0)
                break;
            double take = quantity > 0 ? Math.min(left, Math.max(0, free(bin))) : Math.min(left, num(bin.get("Allocated")));
            bin.put("Allocated", qty(num(bin.get("Allocated")) + (quantity > 0 ? take : -take)));
            left -= take;
        }
    }

    /** Takes reserved stock out of the warehouse (pick and confirm). */
    private void issue(String company, String code, String wh, double quantity) {
        double left = quantity;
        for (Map<String, Object> bin : bins(company, code, wh)) {
            double take = Math.min(left, num(bin.get("Allocated")));
            bin.put("Allocated", qty(num(bin.get("Allocated")) - take));
            bin.put("OnHand", qty(num(bin.get("OnHand")) - take));
            left -= take;
        }
        for (Map<String, Object> bin : bins(company, code, wh)) {
            double take = Math.min(left, Math.max(0, free(bin)));
            bin.put("OnHand", qty(num(bin.get("OnHand")) - take));
            left -= take;
        }
    }

    /** Puts returned stock back on the warehouse's first bin (a RETURNS bin when it has none). */
    private void receive(String company, String code, String wh, double quantity) {
        List<Map<String, Object>> bins = bins(company, code, wh);
        if (bins.isEmpty()) {
            Map<String, Object> part = part(company, code);
            db.insert("PartInventory", row("Company", company, "PartCode", code, "WarehouseCode", wh, "BinLocation", "RETURNS",
                    "InventoryUnit", s(part, "Unit"), "OnHand", qty(quantity), "Allocated", "0", "OnHold", "0", "OnOrder", "0"));
        } else
            bins.get(0).put("OnHand", qty(num(bins.get(0).get("OnHand")) + quantity));
    }

    private String warehouseAddress(String company, String wh) {
        return s(db.first("Warehouses", "Company", company, "WarehouseCode", wh), "Address");
    }

    private String shipTo(String company, Map<String, Object> order, String wh) {
        String site = first(order, "DisplayWorksiteAddress", "WorksiteAddressText");
        return site.isEmpty() ? warehouseAddress(company, wh) : site;
    }

    // ---------------------------------------------------------------- other costs

    private String getOthers(Req r) {
        String company = p(r, "companyName");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : otherLines(company, p(r, "serviceOrder"), p(r, "segment"))) {
            Map<String, Object> cc = db.first("CostComponents", "Company", company, "CostComponent", s(l, "CostComponent"));
            out.add(row("LineNumber", s(l, "LineNumber"), "CostComponent", s(l, "CostComponent"), "Description", s(cc, "Description"),
                    "EstimatedQuantity", qty(num(l.get("EstimatedQuantity"))), "ActualQuantity", qty(num(l.get("ActualQuantity"))),
                    "SalesPrice", money(num(cc == null ? 0 : cc.get("SalesPrice")))));
        }
        return Xml.list(out, "OtherLine");
    }

    private String getCostComponentForAutoSuggest(Req r) {
        int max = limit(p(r, "noOfRecords"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cc : db.where("CostComponents", "Company", p(r, "companyName"))) {
            if (!like(s(cc, "CostComponent"), p(r, "searchText")) && !like(s(cc, "Description"), p(r, "searchText")))
                continue;
            out.add(row("CostComponent", s(cc, "CostComponent"), "Description", s(cc, "Description")));
            if (out.size() >= max)
                break;
        }
        return Xml.list(out, "CostComponent");
    }

    private String saveOtherLines(Req r) throws StubServer.Fault {
        String company = p(r, "companyName"), so = p(r, "serviceOrder"), sos = p(r, "segment");
        Map<String, Object> cc = db.first("CostComponents", "Company", company, "CostComponent", p(r, "costcomp"));
        if (cc == null)
            throw new StubServer.Fault("Cost component " + p(r, "costcomp") + " does not exist");
        if (!isNumber(p(r, "estimatedQuantity")) || !isNumber(p(r, "actualQuantity")))
            throw new StubServer.Fault("The quantities must be numbers of 0 or more");
        Map<String, Object> order = order(company, so, sos);
        String lineNo = db.nextNumber("OtherLines", "LineNumber");
        db.insert("OtherLines", row("Company", company, "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos, "LineNumber", lineNo,
                "CostComponent", s(cc, "CostComponent"), "EstimatedQuantity", qty(num(p(r, "estimatedQuantity"))),
                "ActualQuantity", qty(num(p(r, "actualQuantity"))), "AddedBy", p(r, "EmployeeID"), "AddedOn", now()));
        setOrderCount(order, "OthersCount", otherLines(company, so, sos).size());
        return lineNo;
    }

    private String deleteOtherLines(Req r) {
        String company = p(r, "companyName"), so = p(r, "serviceOrder"), sos = p(r, "segment");
        Map<String, Object> line = otherLine(company, so, sos, p(r, "otherLineNo"));
        if (line == null)
            return Xml.escape("Line " + p(r, "otherLineNo") + " was not found on order " + so + " - " + sos + ".");
        db.table("OtherLines").remove(line);
        setOrderCount(order(company, so, sos), "OthersCount", otherLines(company, so, sos).size());
        return "";
    }

    /** The quantity is the actual quantity; "0" tells the screen that nothing was updated. */
    private String updateOtherLines(Req r) {
        Map<String, Object> line = otherLine(p(r, "companyName"), p(r, "serviceOrder"), p(r, "segment"), p(r, "otherLineNo"));
        if (line == null || !isNumber(p(r, "quantity")))
            return "0";
        line.put("ActualQuantity", qty(num(p(r, "quantity"))));
        line.put("UpdatedBy", p(r, "employeeNo"));
        return "";
    }

    private List<Map<String, Object>> otherLines(String company, String so, String sos) {
        List<Map<String, Object>> lines = db.where("OtherLines", "Company", company, "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos);
        lines.sort(Comparator.comparingDouble(l -> num(l.get("LineNumber"))));
        return lines;
    }

    private Map<String, Object> otherLine(String company, String so, String sos, String lineNo) {
        for (Map<String, Object> l : otherLines(company, so, sos))
            if (!lineNo.isEmpty() && num(l.get("LineNumber")) == num(lineNo))
                return l;
        return null;
    }

    // ---------------------------------------------------------------- equipment

    private String getEquipmentDetails(Req r) throws StubServer.Fault {
        String unit = p(r, "unitnumber");
        if (unit.isEmpty())
            return "";
        Map<String, Object> e = unit(p(r, "company"), unit);
        if (e == null)
            throw new StubServer.Fault("Equipment " + unit + " was not found");
        return Xml.of(row("UnitNumber", s(e, "UnitNumber"), "EquipmentType", s(e, "EquipmentType"), "ModelCode", s(e, "ModelCode"),
                "ModelDescription", s(e, "ModelDescription"), "ProductCategory", s(e, "ProductCategory"), "SerialNo", s(e, "SerialNo"),
                "Manufacturer", s(e, "Manufacturer"), "ModelYear", s(e, "ModelYear"), "FleetStatus", s(e, "FleetStatus"),
                "OwnerEquipmentOffice", s(e, "OwnerEquipmentOffice"), "PhysicalStatus", s(e, "PhysicalStatus"),
                "OwnershipStatus", s(e, "OwnershipStatus"), "Address", s(e, "Address"), "CustomerMachine", s(e, "CustomerMachine"),
                "Customer", s(e, "Customer"), "CustomerName", s(e, "CustomerName")));
    }

    private String getWarrantyInfo(Req r) {
        Date now = new Date();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : db.where("Warranties", "Company", p(r, "company"), "UnitNumber", p(r, "unitnumber"))) {
            Date start = parseDate(s(w, "StartDate")), end = parseDate(s(w, "EndDate"));
            boolean active = (start == null || !start.after(now)) && (end == null || !end.before(now));
            Map<String, Object> o = row("WarrantyCode", s(w, "WarrantyCode"), "Description", s(w, "Description"),
                    "Status", active ? "Active" : "Inactive", "StartReading", s(w, "StartReading"), "StartDate", out(s(w, "StartDate")),
                    "EndReading", s(w, "EndReading"), "EndDate", out(s(w, "EndDate")));
            if (!s(w, "WarrantyCertNo").isEmpty())
                o.put("WarrantyCertNo", s(w, "WarrantyCertNo"));
            out.add(o);
        }
        return Xml.list(out, "Warranty");
    }

    private String getEquipmentLinkedServiceOrders(Req r) {
        List<String> companies = r.strings("companylist");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : history(p(r, "unitnumber")))
            if (companies.isEmpty() || containsIgnoreCase(companies, s(h, "Company")))
                if (like(s(h, "Customer"), p(r, "customercode")) && like(s(h, "ServiceOrder"), p(r, "ordernumber"))
                        && like(s(h, "Status"), p(r, "status")) && sameDay(s(h, "OrderDate"), p(r, "orderdate")))
                    rows.add(h);
        boolean ascending = eq(p(r, "sortdirection"), "ASC");
        String sortBy = p(r, "sortby").isEmpty() ? "OrderDate" : p(r, "sortby");
        rows.sort((a, b) -> (ascending ? 1 : -1) * compareValues(s(a, sortBy), s(b, sortBy)));
        return historyPage(rows, p(r, "pagestart"), p(r, "rowcount"));
    }

    private String searchEquipmentLinkedServiceOrders(Req r) {
        Date from = parseDate(p(r, "FromDate")), to = parseDate(p(r, "ToDate"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : history(p(r, "unitnumber"))) {
            Date d = parseDate(s(h, "OrderDate"));
            if (!p(r, "company").isEmpty() && !eq(s(h, "Company"), p(r, "company")))
                continue;
            if (!like(s(h, "ServiceOrder"), p(r, "ordernumber")))
                continue;
            if ((from != null || to != null) && d == null)
                continue;
            // a date-only bound includes that whole day
            if (from != null && d.before(dayStart(from)) || to != null && !d.before(dayEnd(to)))
                continue;
            rows.add(h);
        }
        rows.sort((a, b) -> -compareValues(s(a, "OrderDate"), s(b, "OrderDate")));
        return historyPage(rows, p(r, "pagestart"), p(r, "rowcount"));
    }

    private String historyPage(List<Map<String, Object>> rows, String pageStart, String rowCount) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : page(rows, Math.max(1, whole(pageStart)), whole(rowCount))) {
            Map<String, Object> o = Store.copy(h);
            o.remove("Company");
            o.put("OrderDate", out(s(h, "OrderDate")));
            o.put("TotalRecords", String.valueOf(rows.size()));
            out.add(o);
        }
        return Xml.list(out, "ServiceHistory");
    }

    /** The unit's past orders (ServiceHistory) and its orders in the order store, newest first. */
    private List<Map<String, Object>> history(String unit) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Map<String, Object> h : db.where("ServiceHistory", "UnitNo", unit)) {
            seen.add(s(h, "Company") + "|" + s(h, "ServiceOrder") + "|" + s(h, "ServiceOrderSegment"));
            rows.add(historyRow(h));
        }
        for (Map<String, Object> o : db.table("ServiceOrders")) {
            if (!eq(first(o, "UnitNo", "UnitNumber"), unit) || unit.isEmpty())
                continue;
            String company = s(o, "Company"), so = s(o, "ServiceOrderNo"), sos = s(o, "ServiceOrderSegmentNo");
            if (!seen.add(company + "|" + so + "|" + sos))
                continue;
            double amount = 0;
            for (Map<String, Object> l : partLines(company, so, sos))
                amount += num(l.get("Delivered")) * num(l.get("SalesPrice")) * (eq(s(l, "WarehouseType"), TO_WAREHOUSE) ? -1 : 1);
            for (Map<String, Object> l : otherLines(company, so, sos))
                amount += num(l.get("ActualQuantity")) * num(s(db.first("CostComponents", "Company", company, "CostComponent",
                        s(l, "CostComponent")), "SalesPrice"));
            rows.add(historyRow(row("Company", company, "ServiceOrder", so, "ServiceOrderSegment", sos,
                    "Status", s(o, "ServiceOrderStatus"), "SegmentType", s(o, "SegmentType"), "ServiceCenter", s(o, "ServiceCenter"),
                    "ServiceType", s(o, "ServiceType"), "Customer", first(o, "Customer", "CustomerName"),
                    "JobDescription", s(o, "JobDescription"), "Component", first(o, "ComponentDescription", "ComponentCode"),
                    "OrderDate", first(o, "OrderDate", "EstimatedStartTime", "EstStartTime"), "Amount", money(amount),
                    "Tax", money(amount * TAX_RATE), "Total", money(amount * (1 + TAX_RATE)), "LegacyRecord", "No")));
        }
        return rows;
    }

    private static Map<String, Object> historyRow(Map<String, Object> h) {
        double amount = num(h.get("Amount")), tax = num(h.get("Tax"));
        return row("Company", s(h, "Company"), "ServiceOrder", s(h, "ServiceOrder"), "ServiceOrderSegment", s(h, "ServiceOrderSegment"),
                "Status", s(h, "Status"), "SegmentType", s(h, "SegmentType"), "ServiceCenter", s(h, "ServiceCenter"),
                "ServiceType", s(h, "ServiceType"), "Customer", s(h, "Customer"), "JobDescription", s(h, "JobDescription"),
                "Component", s(h, "Component"), "OrderDate", s(h, "OrderDate"), "Amount", money(amount), "Tax", money(tax),
                "Total", money(h.containsKey("Total") ? num(h.get("Total")) : amount + tax),
                "LegacyRecord", s(h, "LegacyRecord").isEmpty() ? "No" : s(h, "LegacyRecord"));
    }

    private String getServiceOrderHistoryLines(Req r) {
        String so = p(r, "salesorderno"), sos = p(r, "segmentNumber");
        List<String> companies = r.strings("companylist");
        List<Map<String, Object>> parts = new ArrayList<>(), labor = new ArrayList<>(), others = new ArrayList<>();
        for (Map<String, Object> l : db.where("ServiceHistoryLines", "ServiceOrder", so, "ServiceOrderSegment", sos)) {
            if (!companies.isEmpty() && !containsIgnoreCase(companies, s(l, "Company")))
                continue;
            String type = s(l, "LineType");
            if (eq(type, "Part"))
                parts.add(row("PartCode", s(l, "Code"), "Description", s(l, "Description"), "DeliveredQuantity", qty(num(l.get("Quantity"))),
                        "SCWarehouse", s(l, "Warehouse"), "YourPrice", money(num(l.get("Price"))), "DeliveryType", s(l, "DeliveryType")));
            else if (eq(type, "Labor"))
                labor.add(row("TaskCode", s(l, "Code"), "Description", s(l, "Description"), "HourlyLaborType", s(l, "HourlyLaborType"),
                        "ActualTime", s(l, "Quantity"), "WorkDate", day(s(l, "WorkDate")), "Employee", s(l, "Employee"),
                        "SalesRate", money(num(l.get("Price")))));
            else
                others.add(row("CostComponent", s(l, "Code"), "Description", s(l, "Description"),
                        "SalesPrice", money(num(l.get("Price"))), "ActualQuantity", qty(num(l.get("Quantity")))));
        }
        for (String company : companies.isEmpty() ? List.of("") : companies) {
            for (Map<String, Object> l : company.isEmpty() ? db.where("PartLines", "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos)
                    : partLines(company, so, sos)) {
                Map<String, Object> part = part(s(l, "Company"), s(l, "PartCode"));
                boolean ret = eq(s(l, "WarehouseType"), TO_WAREHOUSE);
                if (num(l.get("Delivered")) > 0)
                    parts.add(row("PartCode", s(l, "PartCode"), "Description", s(part, "Description"),
                            "DeliveredQuantity", qty(num(l.get("Delivered")) * (ret ? -1 : 1)), "SCWarehouse", s(l, "Warehouse"),
                            "YourPrice", money(num(l.get("SalesPrice"))), "DeliveryType", ret ? "Return" : "Delivery"));
            }
            for (Map<String, Object> l : company.isEmpty() ? db.where("OtherLines", "ServiceOrderNo", so, "ServiceOrderSegmentNo", sos)
                    : otherLines(company, so, sos)) {
                Map<String, Object> cc = db.first("CostComponents", "Company", s(l, "Company"), "CostComponent", s(l, "CostComponent"));
                others.add(row("CostComponent", s(l, "CostComponent"), "Description", s(cc, "Description"),
                        "SalesPrice", money(num(cc == null ? 0 : cc.get("SalesPrice"))), "ActualQuantity", qty(num(l.get("ActualQuantity")))));
            }
            for (Map<String, Object> t : db.table("TimeLogs")) {
                if (num(t.get("SegmentID")) < -1 || !eq(first(t, "ServiceOrderNo", "ServiceOrder", "SONo"), so) || !eq(first(t, "ServiceOrderSegmentNo", "ServiceOrderSegment", "SOSegmentNo"), sos)
                        || !company.isEmpty() && !s(t, "Company").isEmpty() && !eq(s(t, "Company"), company))
                    continue;
                labor.add(row("TaskCode", s(t, "TaskCode"), "Description", first(t, "TaskDescription", "Description"),
                        "HourlyLaborType", first(t, "HourlyLaborType", "LaborType").isEmpty() ? "Regular" : first(t, "HourlyLaborType", "LaborType"), "ActualTime", first(t, "ActualTime", "Hours", "Duration"),
                        "WorkDate", day(first(t, "WorkDate", "StartTime", "Start")), "Employee", first(t, "EmployeeName", "EmployeeNo", "Employee"),
                        "SalesRate", money(num(first(t, "SalesRate", "Rate")))));
            }
        }
        int pageNo = Math.max(1, whole(p(r, "pagestart"))), size = whole(p(r, "rowcount"));
        return Xml.of(row("PartDetails", page(parts, pageNo, size), "LaborDetails", page(labor, pageNo, size),
                "Others", page(others, pageNo, size)));
    }

    private String getMeterReading(Req r) {
        String company = p(r, "company"), so = p(r, "so"), sos = p(r, "sos");
        Map<String, Object> order = order(company, so, sos);
        String unit = first(order, "UnitNo", "UnitNumber");
        Map<String, Object> out = row("Company", company, "ServiceOrder", so, "ServiceOrderSegment", sos, "UnitNumber", unit);
        List<Map<String, Object>> meters = meters(company, unit);
        for (int n = 1; n <= 2; n++) {
            Map<String, Object> m = meters.size() >= n ? meters.get(n - 1) : null;
            out.put("MeterType" + n, s(m, "MeterType"));
            out.put("MeterSeq" + n, s(m, "MeterSeq"));
            out.put("CurrentMeterReading" + n, m == null ? "" : money(num(m.get("CurrentMeterReading"))));
            out.put("TotalMeterReading" + n, m == null ? "" : money(num(m.get("TotalMeterReading"))));
            out.put("LastUpdated" + n, m == null ? "" : out(s(m, "LastUpdated")));
        }
        return Xml.of(out);
    }

    private String updateMeterReading(Req r) {
        Map<String, Object> in = r.map("meterReading");
        String company = s(in, "Company").isEmpty() ? p(r, "company") : s(in, "Company");
        String unit = s(in, "UnitNumber");
        if (unit.isEmpty())
            unit = first(order(company, s(in, "ServiceOrder"), s(in, "ServiceOrderSegment")), "UnitNo", "UnitNumber");
        List<Map<String, Object>> meters = meters(company, unit);
        if (meters.isEmpty())
            return Xml.escape("No meters are recorded for unit " + unit + ".");
        // check both meters before changing either
        for (int n = 1; n <= Math.min(2, meters.size()); n++) {
            Map<String, Object> m = meters.get(n - 1);
            if (s(in, "MeterType" + n).isEmpty() || truthy(s(in, "IsReplace" + n)))
                continue;
            if (!isNumber(s(in, "CurrentMeterReading" + n)))
                return Xml.escape("The reading of " + s(m, "MeterType") + " must be a number.");
            if (num(in.get("CurrentMeterReading" + n)) < num(m.get("CurrentMeterReading")))
                return Xml.escape("The reading of " + s(m, "MeterType") + " cannot be less than the last reading ("
                        + money(num(m.get("CurrentMeterReading"))) + ").");
        }
        for (int n = 1; n <= Math.min(2, meters.size()); n++) {
            Map<String, Object> m = meters.get(n - 1);
            if (s(in, "MeterType" + n).isEmpty())
                continue;
            double current = num(m.get("CurrentMeterReading")), total = num(m.get("TotalMeterReading"));
            boolean replaced = truthy(s(in, "IsReplace" + n));
            // a replaced meter: the old meter's final reading closes it and the new one starts at 0
            double reading = replaced ? num(in.get("MLastReading" + n)) : num(in.get("CurrentMeterReading" + n));
            m.put("TotalMeterReading", money(total + Math.max(0, reading - current)));
            m.put("CurrentMeterReading", money(replaced ? 0 : reading));
            m.put("LastUpdated", now());
            db.insert("MeterReadingHistory", row("Company", company, "UnitNumber", unit, "MeterSeq", s(m, "MeterSeq"),
                    "Reading", money(reading), "Replaced", replaced ? "true" : "false", "ServiceOrder", s(in, "ServiceOrder"),
                    "ServiceOrderSegment", s(in, "ServiceOrderSegment"), "ApplicationID", p(r, "applicationID"),
                    "User", p(r, "user"), "Date", now()));
        }
        return "Success";
    }

    private String getEquipmentLocation(Req r) {
        Map<String, Object> e = unit(p(r, "company"), p(r, "unitnumber"));
        return Xml.of(row("Address", s(e, "Address"), "Latitude", s(e, "Latitude").isEmpty() ? "0" : s(e, "Latitude"),
                "Longitude", s(e, "Longitude").isEmpty() ? "0" : s(e, "Longitude"), "Lastupdatedon", out(s(e, "Lastupdatedon"))));
    }

    private String getUnitDetails(Req r) {
        int max = limit(p(r, "NoofRecords"));
        List<Map<String, Object>> found = new ArrayList<>(), out = new ArrayList<>();
        for (Map<String, Object> e : db.where("Equipment", "Company", p(r, "company"))) {
            String t = p(r, "searchText");
            if (like(s(e, "UnitNumber"), t) || like(s(e, "SerialNo"), t) || like(s(e, "ModelCode"), t))
                found.add(e);
        }
        for (Map<String, Object> e : page(found, 1, max))
            out.add(equipmentOut(e, found.size()));
        return Xml.list(out, "Equipment");
    }

    private String quickAddEquipment(Req r) throws StubServer.Fault {
        Map<String, Object> in = r.map("equipmentInfo");
        String company = s(in, "Company");
        Map<String, Object> model = db.first("EquipmentModels", "Company", company, "ModelCode", s(in, "ModelCode"));
        List<String> problems = new ArrayList<>();
        if (model == null)
            problems.add("Model " + s(in, "ModelCode") + " does not exist.");
        if (s(in, "Customer").isEmpty())
            problems.add("A customer is required.");
        if (!s(in, "SerialNo").isEmpty() && db.first("Equipment", "Company", company, "SerialNo", s(in, "SerialNo")) != null)
            problems.add("Serial number " + s(in, "SerialNo") + " is already recorded.");
        if (!problems.isEmpty())
            throw new StubServer.Fault("AddEquipmentFailed^" + String.join("|", problems));
        Map<String, Object> customer = db.first("Customers", "Company", company, "CustomerCode", s(in, "Customer"));
        long next = 1;
        for (Map<String, Object> e : db.table("Equipment"))
            next = Math.max(next, (long) num(s(e, "UnitNumber").replaceAll("\\D", "")) + 1);
        Map<String, Object> e = row("Company", company, "UnitNumber", String.format("U%05d", next), "ModelCode", s(model, "ModelCode"),
                "ModelDescription", s(model, "ModelDescription"), "EquipmentType", s(model, "EquipmentType"),
                "ProductCategory", s(model, "ProductCategory"), "SerialNo", s(in, "SerialNo"), "Manufacturer", s(model, "Manufacturer"),
                "ManufacturerCode", s(model, "ManufacturerCode"), "ModelYear", "", "FleetStatus", "Active", "OwnerEquipmentOffice", "",
                "PhysicalStatus", "In Service", "OwnershipStatus", "Customer Owned", "Address", "", "Latitude", "0", "Longitude", "0",
                "Lastupdatedon", now(), "CustomerMachine", s(in, "CustomerMachine"), "Customer", s(in, "Customer"),
                "CustomerName", first(customer, "CustomerName", "Customer", "Name"), "LineOfBusinessCode", s(in, "LineOfBusinessCode"),
                "AddedBy", p(r, "EmployeeNo"));
        db.insert("Equipment", e);
        Map<String, Object> out = equipmentOut(e, 0);
        out.remove("TotalCount");
        return Xml.of(out);
    }

    private String getModelsForAutoSuggest(Req r) {
        int max = limit(p(r, "noOfRecords"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : db.where("EquipmentModels", "Company", p(r, "company"))) {
            if (!like(s(m, "ModelCode"), p(r, "searchText")) && !like(s(m, "ModelDescription"), p(r, "searchText")))
                continue;
            out.add(row("ModelCode", s(m, "ModelCode"), "ModelDescription", s(m, "ModelDescription"), "Manufacturer", s(m, "Manufacturer"),
                    "ManufacturerCode", s(m, "ManufacturerCode"), "EquipmentType", s(m, "EquipmentType"),
                    "ProductCategory", s(m, "ProductCategory"), "LOBDescription", s(m, "LOBDescription")));
            if (out.size() >= max)
                break;
        }
        return Xml.list(out, "Model");
    }

    /** searchText "model|unit|serial|category" ("%%" for any) or one text matched against all four. */
    private String getCustomerEquipmentDetails(Req r) {
        String[] f = p(r, "searchText").split("\\|", -1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : db.where("Equipment", "Company", p(r, "company"))) {
            if (!like(s(e, "Customer"), p(r, "customer")))
                continue;
            boolean match = f.length >= 4
                    ? (like(s(e, "ModelCode"), f[0]) || like(s(e, "ModelDescription"), f[0])) && like(s(e, "UnitNumber"), f[1])
                    && like(s(e, "SerialNo"), f[2]) && like(s(e, "ProductCategory"), f[3])
                    : like(s(e, "ModelCode"), f[0]) || like(s(e, "UnitNumber"), f[0]) || like(s(e, "SerialNo"), f[0])
                    || like(s(e, "ProductCategory"), f[0]);
            if (match)
                rows.add(e);
        }
        rows.sort(Comparator.comparing(e -> s(e, "UnitNumber")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : page(rows, whole(p(r, "index")) + 1, whole(p(r, "pageSize"))))
            out.add(equipmentOut(e, rows.size()));
        return Xml.list(out, "CustomerEquipment");
    }

    private static Map<String, Object> equipmentOut(Map<String, Object> e, int total) {
        return row("UnitNumber", s(e, "UnitNumber"), "ModelCode", s(e, "ModelCode"), "Description", s(e, "ModelDescription"),
                "ModelDescription", s(e, "ModelDescription"), "ProductCategory", s(e, "ProductCategory"), "SerialNo", s(e, "SerialNo"),
                "PhysicalStatus", s(e, "PhysicalStatus"), "OwnershipStatus", s(e, "OwnershipStatus"), "Customer", s(e, "Customer"),
                "CustomerID", s(e, "Customer"), "CustomerName", s(e, "CustomerName"), "EquipmentType", s(e, "EquipmentType"),
                "Manufacturer", s(e, "Manufacturer"), "ManufacturerCode", s(e, "ManufacturerCode"), "CustomerMachine", s(e, "CustomerMachine"),
                "TotalCount", String.valueOf(total));
    }

    private Map<String, Object> unit(String company, String unit) {
        return company.isEmpty() ? db.first("Equipment", "UnitNumber", unit) : db.first("Equipment", "Company", company, "UnitNumber", unit);
    }

    private List<Map<String, Object>> meters(String company, String unit) {
        List<Map<String, Object>> meters = db.where("MeterReadings", "Company", company, "UnitNumber", unit);
        meters.sort(Comparator.comparingDouble(m -> num(m.get("MeterSeq"))));
        return meters;
    }

    // ---------------------------------------------------------------- service quote requests

    private String saveServiceQuoteRequest(Req r) {
        Map<String, Object> unit = r.map("Unitdetails"), customer = r.map("Cusdetails"), employee = r.map("employee");
        Map<String, Object> order = r.map("ServiceOrder");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : r.list("itemdetails"))
            items.add(row("ItemCode", s(item, "ItemCode"), "ItemDescription", s(item, "ItemDescription"),
                    "ItemType", s(item, "ItemType"), "Quantity", s(item, "Quantity")));
        String id = db.nextNumber("ServiceQuoteRequests", "QuoteRequestId");
        List<Map<String, Object>> notices = new ArrayList<>();
        for (String phone : p(r, "Mobileno").split(";"))
            if (!phone.trim().isEmpty())
                notices.add(row("Type", "SendSMS", "Status", phone.replaceAll("\\D", "").length() >= 7
                        && phone.trim().matches("[+0-9 ()\\-]+") ? "Success" : "Failed", "ReceiverID", phone.trim()));
        for (String mail : p(r, "Email").split(";"))
            if (!mail.trim().isEmpty())
                notices.add(row("Type", "SendEmail", "Status", mail.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "Success" : "Failed",
                        "ReceiverID", mail.trim()));
        db.insert("ServiceQuoteRequests", row("QuoteRequestId", id, "Company", first(order, "Company").isEmpty()
                        ? s(employee, "Company") : s(order, "Company"), "UnitNo", s(unit, "UnitNo"), "Description", s(unit, "Description"),
                "Manufacturer", s(unit, "Manufacturer"), "ManufacturerCode", s(unit, "ManufacturerCode"), "ModelCode", s(unit, "ModelCode"),
                "SerialNo", s(unit, "SerialNo"), "CustomerID", s(customer, "CustomerID"), "CustomerName", s(customer, "CustomerName"),
                "Mobileno", p(r, "Mobileno"), "Email", p(r, "Email"), "Notes", p(r, "Notes"), "Exists", p(r, "Exists"),
                "EmployeeNo", s(employee, "EmployeeNo"), "ServiceOrderNo", s(order, "ServiceOrderNo"),
                "ServiceOrderSegmentNo", s(order, "ServiceOrderSegmentNo"), "Items", items, "Notifications", notices,
                "Status", "Submitted", "CreatedOn", now()));
        // one notice goes as a map, several as a list (the client reads either)
        Object response = notices.isEmpty() ? "" : notices.size() == 1 ? notices.get(0) : notices;
        return Xml.of(row("QuoteRequestId", id, "NotificationResponse", response));
    }

    private String serviceQuoteSettings(Req r) {
        Set<String> companies = companiesOf(p(r, "employeeNo")), seen = new LinkedHashSet<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> setting : db.table("ServiceQuoteSettings"))
            if ((s(setting, "Company").isEmpty() || containsIgnoreCase(new ArrayList<>(companies), s(setting, "Company")))
                    && seen.add((s(setting, "Type") + "|" + s(setting, "TemplateType")).toLowerCase(Locale.ROOT)))
                rows.add(row("Type", s(setting, "Type"), "TemplateType", s(setting, "TemplateType"),
                        "Status", truthy(s(setting, "Status")) ? "true" : "false"));
        Object response = rows.isEmpty() ? "" : rows.size() == 1 ? rows.get(0) : rows;
        return Xml.of(row("NotificationResponse", response));
    }

    // ---------------------------------------------------------------- documents

    private String getAllFiles(Req r) {
        String company = p(r, "Company"), so = p(r, "ServiceOrderNumber"), sos = p(r, "ServiceOrderSegment");
        String unit = p(r, "UnitNo"), type = p(r, "FileType");
        boolean withData = eq(p(r, "IsDataRequired"), "1");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : db.where("Files", "Company", company)) {
            if (!so.isEmpty() && !eq(s(f, "ServiceOrderNumber"), so)
                    || !sos.isEmpty() && !List.of(s(f, "ServiceOrderSegment").split("_")).contains(sos)
                    || so.isEmpty() && !unit.isEmpty() && !eq(s(f, "UnitNo"), unit)
                    || !type.isEmpty() && !eq(s(f, "FileType"), type))
                continue;
            out.add(fileOut(f, withData));
        }
        out.sort((a, b) -> -compareValues(s(a, "DateUploaded"), s(b, "DateUploaded")));
        return Xml.list(out, "FilesUserData");
    }

    private String saveChunkFiles(Req r) throws StubServer.Fault {
        Map<String, Object> files = r.map("Files");
        Map<String, Object> u = files.get("FilesUserData") instanceof Map ? map(files.get("FilesUserData")) : files;
        String company = s(u, "Company"), name = s(u, "FileName"), so = s(u, "ServiceOrderNumber"), sos = s(u, "ServiceOrderSegment");
        if (name.isEmpty())
            throw new StubServer.Fault("The file name is missing");
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(s(u, "chunkData"));
        } catch (IllegalArgumentException e) {
            throw new StubServer.Fault("The chunk data is not valid Base64");
        }
        int[] at = chunkPosition(s(u, "ChunkName"));
        String key = company + "|" + so + "|" + sos + "|" + name + "|" + s(u, "DateUploaded");
        db.table("FileChunks").removeIf(c -> s(c, "UploadKey").equals(key) && whole(c.get("ChunkIndex")) == at[0]);
        db.insert("FileChunks", row("UploadKey", key, "ChunkName", s(u, "ChunkName"), "ChunkIndex", String.valueOf(at[0]),
                "ChunkCount", String.valueOf(at[1]), "Data", Base64.getEncoder().encodeToString(data), "Received", now()));
        List<Map<String, Object>> chunks = db.where("FileChunks", "UploadKey", key);
        if (at[1] > 0 && chunks.size() < at[1])
            return Xml.of(row("Status", "true", "FileId", "0", "IDM_PID", ""));
        chunks.sort(Comparator.comparingInt(c -> whole(c.get("ChunkIndex"))));
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        for (Map<String, Object> c : chunks)
            whole.writeBytes(Base64.getDecoder().decode(s(c, "Data")));
        if (at[1] > 0)
            db.table("FileChunks").removeIf(c -> s(c, "UploadKey").equals(key));

        Map<String, Object> f = whole(s(u, "FileId")) > 0 ? db.first("Files", "FileId", String.valueOf(whole(s(u, "FileId")))) : null;
        if (f == null)
            for (Map<String, Object> old : db.where("Files", "Company", company, "ServiceOrderNumber", so, "ServiceOrderSegment", sos))
                if (s(old, "FileName").equals(name))
                    f = old;
        if (f == null)
            f = db.insert("Files", row("FileId", db.nextNumber("Files", "FileId")));
        String id = s(f, "FileId");
        String pid = s(u, "IDM_PID").isEmpty() ? (s(f, "IDM_PID").isEmpty() ? "IDM-" + id : s(f, "IDM_PID")) : s(u, "IDM_PID");
        f.putAll(row("Company", company, "ServiceOrderNumber", so, "ServiceOrderSegment", sos, "UnitNo", s(u, "UnitNo"),
                "FileName", name, "FileType", fileType(s(u, "FileType")), "Title", s(u, "Title"),
                "DateUploaded", storedDate(s(u, "DateUploaded")), "EmployeeNo", s(u, "EmployeeNo"), "EmployeeName", s(u, "EmployeeName"),
                "Status", "DownloadPending", "IDM_PID", pid, "IsIDMUpload", "true", "IDMUploaded", "true", "Source", s(u, "Source"),
                "Size", String.valueOf(whole.size()), "Annotations", annotations(u.get("objAnnotationDetails"))));
        db.remove("FileContents", "FileId", id);
        db.insert("FileContents", row("FileId", id, "Data", Base64.getEncoder().encodeToString(whole.toByteArray())));
        return Xml.of(row("Status", "true", "FileId", id, "IDM_PID", pid));
    }

    private String getIDMUploadedFiles(Req r) {
        TimeZone zone = zone(p(r, "EmployeeTimeZone"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : db.where("Files", "Company", p(r, "Company"), "EmployeeNo", p(r, "EmpNo"))) {
            if (s(f, "IDM_PID").isEmpty() || !truthy(s(f, "IsIDMUpload")))
                continue;
            Map<String, Object> o = fileOut(f, false);
            Date d = parseDate(s(f, "DateUploaded"));
            if (d != null && zone != null) {
                SimpleDateFormat fmt = new SimpleDateFormat(SERVICE_DATE, Locale.US);
                fmt.setTimeZone(zone);
                o.put("DateUploaded", fmt.format(d));
            }
            out.add(o);
        }
        out.sort((a, b) -> -compareValues(s(a, "DateUploaded"), s(b, "DateUploaded")));
        return Xml.list(out, "FilesUserData");
    }

    /** GET of a FileUrl / ThumbnailUrl: the whole file (a sign-off report without content is built anew). */
    private Object download(RestReq r) throws StubServer.Fault {
        Map<String, Object> f = db.first("Files", "FileId", r.pathParams.get("id"));
        if (f == null)
            throw new StubServer.Fault("No file " + r.pathParams.get("id"), 404);
        Map<String, Object> content = db.first("FileContents", "FileId", s(f, "FileId"));
        if (content != null)
            return Base64.getDecoder().decode(s(content, "Data"));
        if (!s(f, "FileData").isEmpty())
            return Base64.getMimeDecoder().decode(s(f, "FileData"));
        if (eq(s(f, "FileType"), "SignOff")) {
            Map<String, Object> report = db.first("SignOffReports", "FileId", s(f, "FileId"));
            return signOffPdf(s(f, "Company"), s(f, "ServiceOrderNumber"), s(f, "ServiceOrderSegment"), report);
        }
        throw new StubServer.Fault("The file " + s(f, "FileName") + " has no content", 404);
    }

    private Map<String, Object> fileOut(Map<String, Object> f, boolean withData) {
        String id = s(f, "FileId"), name = enc(s(f, "FileName"));
        boolean signOff = eq(s(f, "FileType"), "SignOff");
        String data = !withData ? "" : db.first("FileContents", "FileId", id) != null
                ? s(db.first("FileContents", "FileId", id), "Data") : s(f, "FileData");
        List<Map<String, Object>> notes = new ArrayList<>();
        if (f.get("Annotations") instanceof List)
            for (Object a : (List<?>) f.get("Annotations"))
                notes.add(row("AnnotationsDetailId", s(map(a), "AnnotationsDetailId"), "Comments", s(map(a), "Comments")));
        return row("ChunkName", "", "Company", s(f, "Company"),
                "DateUploaded", signOff ? out(s(f, "DateUploaded"), SERVICE_FULL_DATE) : out(s(f, "DateUploaded")),
                "EmployeeName", s(f, "EmployeeName"), "EmployeeNo", s(f, "EmployeeNo"), "FileData", data, "FileId", id,
                "FileName", s(f, "FileName"), "FileType", fileType(s(f, "FileType")), "FileUrl", server.baseUrl() + "documents/" + id + "/" + name,
                "IDM_PID", s(f, "IDM_PID"), "IsIDMUpload", truthy(s(f, "IsIDMUpload")) ? "true" : "false", "OriginalData", "",
                "OriginalUrl", server.baseUrl() + "documents/" + id + "/" + name, "ServiceOrderNumber", s(f, "ServiceOrderNumber"),
                "ServiceOrderSegment", s(f, "ServiceOrderSegment"), "Status", s(f, "Status").isEmpty() ? "DownloadPending" : s(f, "Status"),
                "ThumbnailData", "", "ThumbnailUrl", server.baseUrl() + "thumbnails/" + id + "/" + name, "Title", s(f, "Title"),
                "UnitNo", s(f, "UnitNo"), "chunkData", "", "objAnnotationDetails", notes);
    }

    /** {chunk number, chunk count} from the last two numbers of a ChunkName ("…_2_5"); count 0 when not given. */
    private static int[] chunkPosition(String chunkName) {
        List<Long> numbers = new ArrayList<>();
        Matcher m = Pattern.compile("\\d{1,9}").matcher(chunkName);
        while (m.find())
            numbers.add(Long.parseLong(m.group()));
        int n = numbers.size();
        if (n >= 2 && numbers.get(n - 2) <= numbers.get(n - 1) && numbers.get(n - 1) <= 100000 && numbers.get(n - 2) >= 0)
            return new int[]{(int) (long) numbers.get(n - 2), (int) (long) numbers.get(n - 1)};
        return new int[]{n == 0 ? 1 : (int) Math.min(Integer.MAX_VALUE, numbers.get(n - 1)), 0};
    }

    private static String fileType(String type) {
        for (String t : new String[]{"Images", "videos", "others", "SignOff"})
            if (eq(t, type))
                return t;
        return eq(type, "image") ? "Images" : eq(type, "video") ? "videos" : type;
    }

    private static List<Map<String, Object>> annotations(Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (value instanceof List)
            for (Object a : (List<?>) value)
                out.add(row("AnnotationsDetailId", s(map(a), "AnnotationsDetailId"), "Comments", s(map(a), "Comments")));
        else if (value instanceof Map) {
            Object inner = map(value).get("AnnotationDetails");
            if (inner instanceof Map)
                out.add(row("AnnotationsDetailId", s(map(inner), "AnnotationsDetailId"), "Comments", s(map(inner), "Comments")));
            else if (inner instanceof List)
                return annotations(inner);
        }
        return out;
    }

    // ---------------------------------------------------------------- sign-off reports

    /** getSignOffReport / getSignOffReportWithFilter: the unsigned report as Base64 PDF. */
    private String signOffPreview(Req r) throws StubServer.Fault {
        String company = p(r, "companyName"), so = p(r, "serviceOrder"), segs = p(r, "segNo");
        checkOrder(company, so, segs);
        return Base64.getEncoder().encodeToString(signOffPdf(company, so, segs, null));
    }

    /** The signed report: kept as a SignOff file of the order (listed by GetAllFiles) and answered as Base64 PDF. */
    private String signOffWithSign(Req r) throws StubServer.Fault {
        String company = p(r, "companyName"), so = p(r, "serviceOrder"), segs = p(r, "segNo");
        checkOrder(company, so, segs);
        Map<String, Object> employee = r.map("currentEmployee");
        String fileName = p(r, "fileName").isEmpty() ? "SignOff_" + so + "_" + segs + "_" + System.currentTimeMillis() + ".pdf" : p(r, "fileName");
        if (!fileName.toLowerCase(Locale.ROOT).endsWith(".pdf"))
            fileName += ".pdf";
        String fileId = db.nextNumber("Files", "FileId");
        Map<String, Object> report = db.insert("SignOffReports", row("ReportId", db.nextNumber("SignOffReports", "ReportId"),
                "FileId", fileId, "Company", company, "ServiceOrderNo", so, "Segments", segs, "UnitNo", p(r, "UnitNo"),
                "TechName", p(r, "techName"), "TechSigned", p(r, "techSign").isEmpty() ? "false" : "true",
                "CustName", p(r, "custName"), "IsCustomerSigned", truthy(p(r, "isCustomerSigned")) && !p(r, "custSign").isEmpty() ? "true" : "false",
                "ChecklistFileURLs", r.strings("checklistFileURLs"), "EmployeeNo", s(employee, "EmployeeNo"), "SignedOn", now()));
        byte[] pdf = signOffPdf(company, so, segs, report);
        db.insert("Files", row("FileId", fileId, "Company", company, "ServiceOrderNumber", so, "ServiceOrderSegment", segs,
                "UnitNo", p(r, "UnitNo"), "FileName", fileName, "FileType", "SignOff", "Title", "Sign-off report " + so + " - " + segs,
                "DateUploaded", now(), "EmployeeNo", s(employee, "EmployeeNo"), "EmployeeName", s(employee, "EmployeeName"),
                "Status", "DownloadPending", "IDM_PID", "", "IsIDMUpload", "false", "Source", "Report", "Size", String.valueOf(pdf.length)));
        db.insert("FileContents", row("FileId", fileId, "Data", Base64.getEncoder().encodeToString(pdf)));
        return Base64.getEncoder().encodeToString(pdf);
    }

    /** The order's segments for the report filter. */
    private String signOffReportFilter(Req r) {
        String company = p(r, "Company"), so = p(r, "SO"), emp = p(r, "Emp");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orderSegments(company, so))
            out.add(row("ServiceOrderNo", so, "ServiceOrderSegmentNo", s(o, "ServiceOrderSegmentNo"), "Status", s(o, "ServiceOrderStatus"),
                    "IsAssignedOrder", assigned(o, emp) ? "true" : "false", "JobDescription", s(o, "JobDescription")));
        if (out.isEmpty() && !p(r, "SOS").isEmpty())
            out.add(row("ServiceOrderNo", so, "ServiceOrderSegmentNo", p(r, "SOS"), "Status", "Realesed", "IsAssignedOrder", "true",
                    "JobDescription", ""));
        out.sort(Comparator.comparingDouble(o -> num(o.get("ServiceOrderSegmentNo"))));
        return Xml.list(out, "SignOffSegment");
    }

    private void checkOrder(String company, String so, String segs) throws StubServer.Fault {
        if (so.isEmpty())
            throw new StubServer.Fault("The service order is missing");
        if (db.table("ServiceOrders").isEmpty())
            return;
        for (String sos : segs.split("_"))
            if (order(company, so, sos) == null)
                throw new StubServer.Fault("Service order " + so + " - " + sos + " does not exist");
    }

    /** Whether the segment is assigned to the employee (OrderOps: AssignedEmployees, OrderAssignments). */
    private boolean assigned(Map<String, Object> order, String emp) {
        for (String k : new String[]{"AssignedEmployees", "EmployeeNo", "Technician", "AssignedTo"}) {
            Object v = order.get(k);
            List<?> values = v instanceof List ? (List<?>) v : v == null ? List.of() : List.of(String.valueOf(v).split("[,;|]"));
            for (Object x : values)
                if (eq(x instanceof Map ? s(map(x), "EmployeeNo") : String.valueOf(x), emp))
                    return true;
        }
        return !db.where("OrderAssignments", "ServiceOrderNo", s(order, "ServiceOrderNo"), "ServiceOrderSegmentNo",
                s(order, "ServiceOrderSegmentNo"), "EmployeeNo", emp).isEmpty();
    }

    /** The report: order, unit, labor, parts, other costs, meters and signatures, as text lines. */
    private byte[] signOffPdf(String company, String so, String segs, Map<String, Object> signed) {
        List<String> lines = new ArrayList<>();
        lines.add("#Service Sign-off Report" + (signed == null ? " (preview, not signed)" : ""));
        lines.add("Company: " + company + "    Service order: " + so + "    Segment(s): " + segs.replace("_", ", "));
        lines.add("Printed: " + out(now(), "yyyy-MM-dd HH:mm"));
        Set<String> units = new LinkedHashSet<>();
        for (String sos : segs.split("_")) {
            Map<String, Object> o = order(company, so, sos);
            lines.add("");
            lines.add("#Segment " + sos + (o == null ? "" : " - " + s(o, "JobDescription")));
            if (o != null) {
                lines.add("Customer: " + first(o, "Customer", "CustomerName") + " (" + s(o, "CustomerCode") + ")    Status: "
                        + s(o, "ServiceOrderStatus"));
                lines.add("Service type: " + s(o, "ServiceType") + "    Service center: " + s(o, "ServiceCenter"));
                lines.add("Work site: " + s(o, "DisplayWorksiteAddress"));
                units.add(first(o, "UnitNo", "UnitNumber"));
            }
            boolean any = false;
            for (Map<String, Object> t : db.table("TimeLogs"))
                if (eq(first(t, "ServiceOrderNo", "ServiceOrder", "SONo"), so) && eq(first(t, "ServiceOrderSegmentNo", "ServiceOrderSegment", "SOSegmentNo"), sos)) {
                    if (!any)
                        lines.add("Labor:");
                    any = true;
                    lines.add("  " + s(t, "TaskCode") + "  " + first(t, "TaskDescription", "Description") + "  "
                            + first(t, "EmployeeName", "EmployeeNo") + "  " + out(first(t, "StartTime", "Start"), "yyyy-MM-dd HH:mm") + " - "
                            + out(first(t, "EndTime", "End"), "yyyy-MM-dd HH:mm"));
                }
            List<Map<String, Object>> parts = partLines(company, so, sos);
            if (!parts.isEmpty())
                lines.add("Parts (code, description, quantity, delivered, warehouse, price):");
            for (Map<String, Object> l : parts)
                lines.add("  " + s(l, "PartCode") + "  " + s(part(company, s(l, "PartCode")), "Description") + "  " + qty(num(l.get("Quantity")))
                        + "  " + qty(num(l.get("Delivered"))) + "  " + s(l, "Warehouse") + (eq(s(l, "WarehouseType"), TO_WAREHOUSE) ? " (returned)" : "")
                        + "  " + money(num(l.get("SalesPrice"))));
            List<Map<String, Object>> others = otherLines(company, so, sos);
            if (!others.isEmpty())
                lines.add("Other costs (component, description, estimated, actual):");
            for (Map<String, Object> l : others)
                lines.add("  " + s(l, "CostComponent") + "  " + s(db.first("CostComponents", "Company", company, "CostComponent",
                        s(l, "CostComponent")), "Description") + "  " + qty(num(l.get("EstimatedQuantity"))) + "  " + qty(num(l.get("ActualQuantity"))));
        }
        if (signed != null && !s(signed, "UnitNo").isEmpty())
            units.add(s(signed, "UnitNo"));
        for (String unit : units) {
            Map<String, Object> e = unit(company, unit);
            if (unit.isEmpty() || e == null)
                continue;
            lines.add("");
            lines.add("#Equipment " + unit);
            lines.add("Model: " + s(e, "ModelCode") + " " + s(e, "ModelDescription") + "    Serial: " + s(e, "SerialNo")
                    + "    Manufacturer: " + s(e, "Manufacturer"));
            for (Map<String, Object> m : meters(company, unit))
                lines.add("Meter " + s(m, "MeterType") + ": " + money(num(m.get("CurrentMeterReading"))) + " (total "
                        + money(num(m.get("TotalMeterReading"))) + ")");
        }
        lines.add("");
        lines.add("#Signatures");
        if (signed == null)
            lines.add("Not signed yet.");
        else {
            lines.add("Technician: " + s(signed, "TechName") + (truthy(s(signed, "TechSigned")) ? " - signed" : " - not signed"));
            lines.add("Customer: " + s(signed, "CustName") + (truthy(s(signed, "IsCustomerSigned")) ? " - signed" : " - not signed"));
            lines.add("Signed on: " + out(s(signed, "SignedOn"), "yyyy-MM-dd HH:mm"));
            if (signed.get("ChecklistFileURLs") instanceof List && !((List<?>) signed.get("ChecklistFileURLs")).isEmpty()) {
                lines.add("Checklists attached:");
                for (Object url : (List<?>) signed.get("ChecklistFileURLs"))
                    lines.add("  " + url);
            }
        }
        return pdf(lines);
    }

    /** A plain PDF of text lines (lines starting with '#' in bold), A4, written object by object. */
    static byte[] pdf(List<String> lines) {
        int perPage = 58;
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < lines.size(); i += perPage)
            pages.add(lines.subList(i, Math.min(lines.size(), i + perPage)));
        if (pages.isEmpty())
            pages.add(List.of(""));
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++)
            kids.append(5 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>");
        for (List<String> page : pages) {
            StringBuilder text = new StringBuilder("BT 13 TL 50 800 Td\n");
            for (String line : page) {
                boolean bold = line.startsWith("#");
                String t = bold ? line.substring(1) : line;
                if (t.length() > 100)
                    t = t.substring(0, 97) + "...";
                text.append(bold ? "/F2 11 Tf" : "/F1 9 Tf").append(" (").append(pdfText(t)).append(") Tj T*\n");
            }
            text.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents "
                    + (objects.size() + 2) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets)
            pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\')
                b.append('\\').append(c);
            else
                b.append(c >= 32 && c < 127 || c >= 160 && c <= 255 ? c : '?');
        }
        return b.toString();
    }

    // ---------------------------------------------------------------- video chat

    private String getUsersForVideoChat(Req r) {
        String me = p(r, "employeecode"), company = p(r, "Company"), center = p(r, "ServiceCenter"), foreman = p(r, "ForemanCode");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : db.table("VideoChatUsers")) {
            String code = s(u, "EmployeeCode");
            if (eq(code, me) || !truthy(s(u, "VideoChatEnabled")) || !company.isEmpty() && !worksAt(code, company, "")
                    || !center.isEmpty() && !worksAt(code, company, center) && !eq(code, foreman))
                continue;
            Map<String, Object> o = userOut(code);
            if (!company.isEmpty())
                o.put("Company", company);
            out.add(o);
        }
        // the foreman first, then online people, then by name
        out.sort(Comparator.comparing((Map<String, Object> u) -> !eq(s(u, "EmployeeCode"), foreman))
                .thenComparing(u -> !truthy(s(u, "IsLoggedIn"))).thenComparing(u -> s(u, "EmployeeName")));
        return Xml.list(out, "VideoChatUser");
    }

    private String getHistoryForVideoChat(Req r) {
        String me = p(r, "employeecode");
        List<Map<String, Object>> calls = new ArrayList<>();
        for (Map<String, Object> c : db.table("CallHistory"))
            if (eq(s(c, "CallerEmployeeCode"), me) || eq(s(c, "ReceiverEmployeeCode"), me))
                calls.add(c);
        calls.sort((a, b) -> -compareValues(s(a, "StartTime"), s(b, "StartTime")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : page(calls, Math.max(1, whole(p(r, "index"))), whole(p(r, "PageSize")))) {
            String other = eq(s(c, "CallerEmployeeCode"), me) ? s(c, "ReceiverEmployeeCode") : s(c, "CallerEmployeeCode");
            Map<String, Object> u = userOut(other);
            out.add(row("CommunicationID", s(c, "CommunicationID"), "IsClockedIn", s(u, "IsClockedIn"),
                    "IsLoggedIn", s(u, "IsLoggedIn"), "Status", s(c, "Status"),
                    "CallerEmployeeName", s(c, "CallerEmployeeName"), "ReceiverEmployeeName", s(c, "ReceiverEmployeeName"),
                    "CallerEmployeeCode", s(c, "CallerEmployeeCode"), "ReceiverEmployeeCode", s(c, "ReceiverEmployeeCode"),
                    "NoofRecords", String.valueOf(calls.size()), "Company", s(c, "Company"), "StartTime", out(s(c, "StartTime")),
                    "EndTime", out(s(c, "EndTime")), "Duration", s(c, "Duration")));
        }
        return Xml.list(out, "VideoChatHistory");
    }

    private String connectUsers(Req r) throws StubServer.Fault {
        String from = p(r, "fromEmployeeCode"), to = p(r, "toEmployeeCode");
        Map<String, Object> callee = userOut(to);
        if (db.first("VideoChatUsers", "EmployeeCode", to) == null)
            throw new StubServer.Fault("Employee " + to + " is not available for video chat");
        String id = db.nextNumber("CallHistory", "CommunicationID");
        String room = "room-" + id + "-" + Long.toString(System.currentTimeMillis(), 36);
        Map<String, Object> call = db.insert("CallHistory", row("CommunicationID", id, "RoomName", room,
                "CallerEmployeeCode", from, "CallerEmployeeName", p(r, "fromEmployeeName").isEmpty() ? s(userOut(from), "EmployeeName")
                        : p(r, "fromEmployeeName"),
                "ReceiverEmployeeCode", to, "ReceiverEmployeeName", p(r, "toEmployeeName").isEmpty() ? s(callee, "EmployeeName") : p(r, "toEmployeeName"),
                "CommunicationType", p(r, "CommunicationType"), "CallerDeviceInfo", p(r, "CallerDeviceInfo"),
                "ReceiverDeviceInfo", p(r, "ReceiverDeviceInfo"), "Status", p(r, "Status").isEmpty() ? "1" : p(r, "Status"),
                "Company", p(r, "Company"), "ServiceOrder", p(r, "ServiceOrder"), "ServiceOrderSeg", p(r, "ServiceOrderSeg"),
                "ServiceCenter", p(r, "ServiceCenter"), "EstStartTime", p(r, "EstStartTime"), "EstEndTime", p(r, "EstEndTime"),
                "StartTime", now(), "EndTime", "", "Duration", "00:00:00"));
        push(call, to, from, s(call, "CallerEmployeeName"), "Connect", s(call, "Status"));
        return Xml.of(row("RoomName", room, "AccessToken", token(from, room), "CommunicationID", id));
    }

    private String disConnectUsers(Req r) {
        Map<String, Object> call = call(p(r, "CommunicationID"), p(r, "RoomName"));
        if (call == null)
            return Xml.of(row("Status", "false", "CommunicationID", p(r, "CommunicationID")));
        String status = p(r, "Status").isEmpty() ? "7" : p(r, "Status");
        endCall(call, status, "");
        String me = p(r, "fromEmployeeCode");
        boolean caller = eq(s(call, "CallerEmployeeCode"), me);
        String other = caller ? s(call, "ReceiverEmployeeCode") : s(call, "CallerEmployeeCode");
        push(call, other, me, caller ? s(call, "CallerEmployeeName") : s(call, "ReceiverEmployeeName"), "Disconnect", status);
        return Xml.of(row("Status", "true", "CommunicationID", s(call, "CommunicationID")));
    }

    /** The callee joins: a token for its own identity in the caller's room. */
    private String getATForEmployee(Req r) throws StubServer.Fault {
        Map<String, Object> call = call("", p(r, "RoomName"));
        if (call == null || !s(call, "EndTime").isEmpty())
            throw new StubServer.Fault("The call " + p(r, "RoomName") + " was not found or has ended");
        String me = p(r, "toEmployeeCode");
        if (!eq(s(call, "ReceiverEmployeeCode"), me) && !eq(s(call, "CallerEmployeeCode"), me))
            throw new StubServer.Fault("Employee " + me + " is not part of the call");
        call.put("Status", "3");
        call.put("ConnectedTime", now());
        return Xml.of(row("RoomName", s(call, "RoomName"), "AccessToken", token(me, s(call, "RoomName")),
                "CommunicationID", s(call, "CommunicationID")));
    }

    private String saveCallHistory(Req r) {
        Map<String, Object> call = call(p(r, "CommunicationID"), "");
        if (call == null)
            call = db.insert("CallHistory", row("CommunicationID", db.nextNumber("CallHistory", "CommunicationID"), "RoomName", "",
                    "CallerEmployeeCode", p(r, "Caller"), "CallerEmployeeName", s(userOut(p(r, "Caller")), "EmployeeName"),
                    "ReceiverEmployeeCode", p(r, "Receiver"), "ReceiverEmployeeName", s(userOut(p(r, "Receiver")), "EmployeeName"),
                    "Company", s(userOut(p(r, "Caller")), "Company")));
        call.put("CommunicationType", p(r, "CommunicationType"));
        call.put("CallerDeviceInfo", p(r, "CallerDeviceInfo"));
        call.put("ReceiverDeviceInfo", p(r, "ReceiverDeviceInfo"));
        if (!p(r, "StartTime").isEmpty())
            call.put("StartTime", storedDate(p(r, "StartTime")));
        endCall(call, p(r, "Status").isEmpty() ? s(call, "Status") : p(r, "Status"), p(r, "EndTime"));
        if (!p(r, "Duration").isEmpty())
            call.put("Duration", p(r, "Duration"));
        return Xml.of(row("Status", "true", "CommunicationID", s(call, "CommunicationID")));
    }

    private Map<String, Object> call(String id, String room) {
        for (Map<String, Object> c : db.table("CallHistory"))
            if (!id.isEmpty() && !eq(id, "0") && eq(s(c, "CommunicationID"), id) || !room.isEmpty() && eq(s(c, "RoomName"), room))
                return c;
        return null;
    }

    private void endCall(Map<String, Object> call, String status, String end) {
        call.put("Status", status);
        Date stop = end.isEmpty() ? new Date() : parseDate(end);
        if (stop == null)
            stop = new Date();
        call.put("EndTime", new SimpleDateFormat(SERVICE_DATE, Locale.US).format(stop));
        Date from = parseDate(s(call, call.containsKey("ConnectedTime") ? "ConnectedTime" : "StartTime"));
        long secs = from == null || !call.containsKey("ConnectedTime") ? 0 : Math.max(0, (stop.getTime() - from.getTime()) / 1000);
        call.put("Duration", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
    }

    /** The push message the real service would send (FCM data), kept for whoever looks. */
    private void push(Map<String, Object> call, String to, String from, String fromName, String action, String status) {
        db.insert("PushMessages", row("To", to, "Action", action, "message", fromName + (eq(action, "Connect") ? " is calling" : " ended the call"),
                "RoomName", s(call, "RoomName"), "time", now(), "Serviceorder", s(call, "ServiceOrder"), "SegNo", s(call, "ServiceOrderSeg"),
                "Company", s(call, "Company"), "CID", s(call, "CommunicationID"), "Status", status, "resource_id", from,
                "EmployeeName", fromName, "ServiceCenter", s(call, "ServiceCenter"), "EstStartTime", s(call, "EstStartTime"),
                "EstEndTime", s(call, "EstEndTime")));
    }

    /** A video chat user: presence from VideoChatUsers, name and clock state from the employee (CoreOps). */
    private Map<String, Object> userOut(String code) {
        Map<String, Object> u = db.first("VideoChatUsers", "EmployeeCode", code), e = db.first("Employees", "EmployeeNo", code);
        Set<String> companies = companiesOf(code);
        return row("EmployeeCode", code, "EmployeeName", first(e, "EmployeeName").isEmpty() ? s(u, "EmployeeName") : s(e, "EmployeeName"),
                "Company", companies.isEmpty() ? "" : companies.iterator().next(),
                "IsLoggedIn", truthy(s(u, "IsLoggedIn")) ? "true" : "false",
                "IsClockedIn", truthy(e == null ? s(u, "IsClockedIn") : s(e, "IsClockedIn")) ? "true" : "false");
    }

    /** Companies where the employee works (EmployeeServiceCenters, kept by CoreOps). */
    private Set<String> companiesOf(String employee) {
        Set<String> companies = new LinkedHashSet<>();
        for (Map<String, Object> m : db.where("EmployeeServiceCenters", "EmployeeNo", employee))
            companies.add(s(m, "Company"));
        return companies;
    }

    private boolean worksAt(String employee, String company, String center) {
        for (Map<String, Object> m : db.where("EmployeeServiceCenters", "EmployeeNo", employee))
            if (eq(s(m, "Company"), company) && (center.isEmpty() || eq(s(m, "ServiceCenterCode"), center)))
                return true;
        return false;
    }

    /** A signed JWT-shaped room grant (HS256). */
    private static String token(String identity, String room) {
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        long now = System.currentTimeMillis() / 1000;
        String head = b.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b.encodeToString(("{\"sub\":\"" + identity + "\",\"room\":\"" + room + "\",\"iat\":" + now + ",\"exp\":" + (now + 3600) + "}")
                .getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("stub-video-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return head + "." + body + "." + b.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- orders (kept by OrderOps)

    private Map<String, Object> order(String company, String so, String sos) {
        for (Map<String, Object> o : orderSegments(company, so)) {
            String seg = s(o, "ServiceOrderSegmentNo");
            if (eq(seg, sos) || isNumber(seg) && isNumber(sos) && num(seg) == num(sos))
                return o;
        }
        return null;
    }

    private List<Map<String, Object>> orderSegments(String company, String so) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (so.isEmpty())
            return rows;
        for (Map<String, Object> o : db.table("ServiceOrders"))
            if (eq(s(o, "ServiceOrderNo"), so) && (company.isEmpty() || s(o, "Company").isEmpty() || eq(s(o, "Company"), company)))
                rows.add(o);
        return rows;
    }

    private static void setOrderCount(Map<String, Object> order, String key, int count) {
        if (order != null && order.containsKey(key))
            order.put(key, String.valueOf(count));
    }

    // ---------------------------------------------------------------- small helpers

    /** A request parameter; the client's "null" (a null argument) reads as empty. */
    private static String p(Req r, String name) {
        String v = r.s(name);
        return "null".equals(v) ? "" : v;
    }

    private static String s(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null || v instanceof Map || v instanceof List ? "" : String.valueOf(v).trim();
    }

    /** The first non-empty value among the keys. */
    private static String first(Map<String, Object> row, String... keys) {
        for (String k : keys)
            if (!s(row, k).isEmpty())
                return s(row, k);
        return "";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static boolean eq(String a, String b) {
        return a.trim().equalsIgnoreCase(b.trim());
    }

    private static boolean truthy(String v) {
        return eq(v, "true") || eq(v, "1") || eq(v, "yes");
    }

    private static boolean containsIgnoreCase(List<String> values, String v) {
        return values.stream().anyMatch(x -> eq(x, v));
    }

    /** Contains, ignoring case; '%' in the pattern is a wildcard and an empty pattern matches all. */
    private static boolean like(String value, String pattern) {
        String[] parts = pattern.trim().toLowerCase(Locale.ROOT).split("%+", -1);
        String v = value.toLowerCase(Locale.ROOT);
        int at = 0;
        for (String part : parts) {
            int i = v.indexOf(part, at);
            if (i < 0)
                return false;
            at = i + part.length();
        }
        return true;
    }

    private static double num(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v).trim().replace(',', '.'));
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean isNumber(String v) {
        try {
            return Double.parseDouble(v.trim().replace(',', '.')) >= 0;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isWholePositive(String v) {
        return isNumber(v) && num(v) > 0 && num(v) == Math.rint(num(v));
    }

    private static int whole(Object v) {
        return (int) Math.round(num(v));
    }

    private static int limit(String n) {
        return whole(n) > 0 ? whole(n) : 25;
    }

    private static void add(Map<String, Object> sum, String key, double v) {
        sum.put(key, (Double) sum.get(key) + v);
    }

    /** A quantity as text: "3", "2.5". */
    private static String qty(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /** Rows of a 1-based page (all rows when the size is 0). */
    private static <T> List<T> page(List<T> rows, int page, int size) {
        if (size <= 0)
            return rows;
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static int compareValues(String a, String b) {
        Date da = parseDate(a), dbt = parseDate(b);
        if (da != null && dbt != null)
            return da.compareTo(dbt);
        if (isNumber(a) && isNumber(b))
            return Double.compare(num(a), num(b));
        return a.compareToIgnoreCase(b);
    }

    private static Date parseDate(String text) {
        if (text == null || text.trim().isEmpty())
            return null;
        for (String pattern : READ_DATES) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            f.setLenient(false);
            try {
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                Date d = f.parse(text.trim(), pos);
                if (d != null && pos.getIndex() == text.trim().length())
                    return d;
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    private static Date dayStart(Date d) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
        return parseDate(day);
    }

    private static Date dayEnd(Date d) {
        return new Date(dayStart(d).getTime() + 24L * 3600 * 1000);
    }

    private static boolean sameDay(String value, String filter) {
        if (filter.isEmpty())
            return true;
        Date a = parseDate(value), b = parseDate(filter);
        return a != null && b != null && day(value).equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(b));
    }

    /** A stored date in the service format ("" stays ""; text that is no date is passed on). */
    private static String out(String stored) {
        return out(stored, SERVICE_DATE);
    }

    private static String out(String stored, String pattern) {
        Date d = parseDate(stored);
        return d == null ? stored : new SimpleDateFormat(pattern, Locale.US).format(d);
    }

    private static String day(String stored) {
        Date d = parseDate(stored);
        return d == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
    }

    private static String storedDate(String text) {
        Date d = parseDate(text);
        return d == null ? now() : new SimpleDateFormat(SERVICE_DATE, Locale.US).format(d);
    }

    private static String now() {
        return new SimpleDateFormat(SERVICE_DATE, Locale.US).format(new Date());
    }

    private static TimeZone zone(String id) {
        if (id.isEmpty())
            return null;
        TimeZone z = TimeZone.getTimeZone(id);
        return z.getID().equals("GMT") && !id.equalsIgnoreCase("GMT") ? null : z;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
