/*
 * Builds an expandable list in which every group row and its one detail row describe a
 * recommendation, with the texts picked by the tab number. Each bind turns the recommendation into
 * a Gson tree and reads fields from it by case-insensitive name, falling back to the order and
 * segment when a text is missing. A detail row's button opens a dialog whose three tab buttons
 * hand parsed parts, hours or skills lists to UIHelper.showServiceOrderInfo, which fills the
 * dialog's view. The group and child lists are paired by index.
 */
package com.raldato.eservice.UI.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.sa_api.model.ActualHours;
import com.raldato.eservice.UI.sa_api.model.Parts;
import com.raldato.eservice.UI.sa_api.model.Recommendation;
import com.raldato.eservice.UI.sa_api.model.Skills;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Results of the service assistance search (eVAHome), one group per recommendation with one
 * detail row. Tab 0 (similar complaints) heads each group with the earlier complaint and shows
 * its cause below; tab 1 (probable causes) the other way round. The order, segment and model come
 * from Recommendation's getters; the texts, the relevance and the service order information are
 * read by name from the recommendation's JSON form ("complaint", "cause", "correction",
 * "relevance", "parts", "actualHours", "skills"), so a recommendation without them still shows its
 * order. With serviceInfoEnabled each detail row offers the service order information dialog
 * (UIHelper.showServiceOrderInfo); with legendEnabled the relevance is shown as a word
 * (High/Medium/Low) instead of the number.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Tab keys passed to UIHelper.showServiceOrderInfo together with the matching list.
     */
    private static final String TYPE_PARTS = "parts";
    private static final String TYPE_HOURS = "hours";
    private static final String TYPE_SKILLS = "skills";

    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    private final Context context;
    private final List<Recommendation> groups;
    /**
     * Read by group index: the detail row of group i shows children.get(i).
     */
    private final List<Recommendation> children;
    private final int tab;
    private final boolean feedbackEnabled;
    private final boolean serviceInfoEnabled;
    private final boolean legendEnabled;
    /**
     * One Gson instance does both the tree conversion and the parsing of the nested lists.
     */
    private final Gson gson = new Gson();

    public CustomExpandableListAdapter(Context context, List<Recommendation> groups, List<Recommendation> children,
                                       int tab, boolean feedbackEnabled, boolean serviceInfoEnabled, boolean legendEnabled) {
        this.context = context;
        // A null group list gives an empty list, so no rows are shown.
        this.groups = groups == null ? new ArrayList<Recommendation>() : groups;
        // Without a child list, each group's detail row shows the group's own recommendation.
        this.children = children == null ? this.groups : children;
        this.tab = tab;
        this.feedbackEnabled = feedbackEnabled;
        this.serviceInfoEnabled = serviceInfoEnabled;
        this.legendEnabled = legendEnabled;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A children list shorter than the groups leaves the later groups without a detail row:
        // with 5 groups and 3 children, groups 3 and 4 report 0.
        return groupPosition < children.size() ? 1 : 0;
    }

    @Override
    public Recommendation getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Recommendation getChild(int groupPosition, int childPosition) {
        // The child position is ignored, since a group has at most one child.
        return children.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Group 2, child 0 gives 2000; the ids stay distinct while child positions stay below
        // 1000.
        return groupPosition * 1000L + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are derived from positions, so they do not stay fixed across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.recommendation_group_item, parent, false);
        }
        Recommendation recommendation = getGroup(groupPosition);
        // The tree is built again on every bind; nothing is cached between rows.
        JsonObject json = asJson(recommendation);

        TextView title = (TextView) row.findViewById(R.id.txtRecommendationTitle);
        TextView relevance = (TextView) row.findViewById(R.id.txtRecommendationRelevance);
        TextView order = (TextView) row.findViewById(R.id.txtRecommendationOrder);
        title.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        order.setTypeface(tf_HELVETICA_45_LIGHT);

        // The second key is a fallback, read only when the first is missing or blank.
        String headline = tab == 0 ? text(json, "complaint", "complaints") : text(json, "cause", "probableCause");
        // With no headline, the title repeats the order text shown below it.
        title.setText(headline.length() > 0 ? headline : orderText(recommendation));
        order.setText(orderText(recommendation));

        String relevanceValue = text(json, "relevance", "score");
        if (relevanceValue.length() > 0) {
            relevance.setVisibility(View.VISIBLE);
            // With the legend on, "65%" becomes 65, then 0.65, and shows as Medium.
            relevance.setText(legendEnabled ? legendOf(relevanceValue) : relevanceValue);
        } else {
            relevance.setVisibility(View.GONE);
        }
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.recommendation_child_item, parent, false);
        }
        final Recommendation recommendation = getChild(groupPosition, childPosition);
        final JsonObject json = asJson(recommendation);

        TextView detail = (TextView) row.findViewById(R.id.txtRecommendationDetail);
        TextView model = (TextView) row.findViewById(R.id.txtRecommendationModel);
        Button serviceInfo = (Button) row.findViewById(R.id.btnServiceOrderInfo);
        detail.setTypeface(tf_HELVETICA_45_LIGHT);
        model.setTypeface(tf_HELVETICA_45_LIGHT);

        // The detail row shows whichever of complaint and cause the group row did not.
        String text = tab == 0 ? text(json, "cause", "probableCause") : text(json, "complaint", "complaints");
        String correction = text(json, "correction");
        if (correction.length() > 0) {
            // A cause "Worn belt" with the correction "Replace belt" shows as two lines; a
            // correction with no cause shows by itself.
            text = text.length() > 0 ? text + "\n" + correction : correction;
        }
        detail.setText(text.length() > 0 ? text : orderText(recommendation));
        String modelCode = recommendation == null ? "" : textOf(recommendation.getModelCode());
        // A missing model code shows as the label and colon with nothing after them.
        model.setText(context.getString(R.string.modelcode) + " : " + modelCode);

        // The visibility and the listener are reset in both branches, so a recycled row never
        // opens the dialog for the recommendation it showed before.
        if (serviceInfoEnabled && recommendation != null) {
            serviceInfo.setVisibility(View.VISIBLE);
            serviceInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The JSON tree captured at bind time is used, not a fresh conversion.
                    showServiceOrderInfo(recommendation, json);
                }
            });
        } else {
            serviceInfo.setVisibility(View.GONE);
            serviceInfo.setOnClickListener(null);
        }
        return row;
    }

    /**
     * Opens the service order information dialog on its parts tab; its tab buttons refill it.
     */
    private void showServiceOrderInfo(final Recommendation recommendation, JsonObject json) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.dialog_service_order_info, null);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the layout's own background visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The lists are parsed once when the dialog opens; the tab buttons reuse them instead of
        // parsing again.
        final List<Parts> parts = listOf(json, "parts", new TypeToken<List<Parts>>() { }.getType());
        final List<ActualHours> hours = listOf(json, "actualHours", new TypeToken<List<ActualHours>>() { }.getType());
        final List<Skills> skills = listOf(json, "skills", new TypeToken<List<Skills>>() { }.getType());

        dialogView.findViewById(R.id.btnPartsUsed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showServiceOrderInfo(context, recommendation, parts, TYPE_PARTS, inflater, dialogView, dialog);
            }
        });
        dialogView.findViewById(R.id.btnActualHours).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showServiceOrderInfo(context, recommendation, hours, TYPE_HOURS, inflater, dialogView, dialog);
            }
        });
        dialogView.findViewById(R.id.btnSkillsReq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showServiceOrderInfo(context, recommendation, skills, TYPE_SKILLS, inflater, dialogView, dialog);
            }
        });
        // Makes the parts list the first content, with the same call the parts button makes.
        UIHelper.showServiceOrderInfo(context, recommendation, parts, TYPE_PARTS, inflater, dialogView, dialog);
    }

    private String orderText(Recommendation recommendation) {
        if (recommendation == null) {
            return "";
        }
        // Order 123 with segment 2 gives "123 - 2"; a null part becomes an empty string, so a
        // missing order gives " - 2".
        return textOf(recommendation.getOrderNo()) + " - " + textOf(recommendation.getSegmentNo());
    }

    /** A value as text, "" for null. */
    private static String textOf(Object value) {
        return value == null ? "" : value.toString().trim();
    }

    /** "High" from 0.7 (or 70) up, "Medium" from 0.4 (40), else "Low"; a non-number as it is. */
    private static String legendOf(String relevance) {
        try {
            double value = Double.parseDouble(relevance.replace("%", "").trim());
            // Values above 1 are read as percentages: "85" becomes 0.85 and shows High, while
            // "0.45" stays as it is and shows Medium.
            if (value > 1) {
                value = value / 100d;
            }
            return value >= 0.7 ? "High" : value >= 0.4 ? "Medium" : "Low";
        } catch (NumberFormatException e) {
            // Text such as "n/a" is shown unchanged.
            return relevance;
        }
    }

    private JsonObject asJson(Recommendation recommendation) {
        try {
            JsonElement element = gson.toJsonTree(recommendation);
            // A null recommendation becomes JsonNull, which is not an object, so it also ends as
            // an empty object.
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    /** The first of the keys (any case) that holds a non-empty text, or "". */
    private static String text(JsonObject json, String... keys) {
        for (String key : keys) {
            JsonElement value = member(json, key);
            // Only primitives count: a number is returned as its text, and nested arrays or
            // objects are skipped.
            if (value != null && value.isJsonPrimitive()) {
                String s = value.getAsString().trim();
                if (s.length() > 0) {
                    return s;
                }
            }
        }
        return "";
    }

    private <T> List<T> listOf(JsonObject json, String key, Type type) {
        JsonElement value = member(json, key);
        // Missing keys, JSON null and non-array values all give an empty list, so callers never
        // get null.
        if (value == null || !value.isJsonArray()) {
            return new ArrayList<>();
        }
        try {
            List<T> list = gson.fromJson(value, type);
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private static JsonElement member(JsonObject json, String key) {
        if (json == null) {
            return null;
        }
        // Keys are scanned in order and the first case-insensitive match wins; a JSON null value
        // counts as absent, and no later match is tried.
        for (String name : json.keySet()) {
            if (name.equalsIgnoreCase(key)) {
                JsonElement value = json.get(name);
                return value == null || value.isJsonNull() ? null : value;
            }
        }
        return null;
    }
}
