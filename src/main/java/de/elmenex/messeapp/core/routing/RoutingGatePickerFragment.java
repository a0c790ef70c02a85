/*
 * Lists the gates that can serve as entrance or exit for one fair day and stores the chosen one.
 * Once the views exist, loadGates finds the day record for date, asks the routing model for the
 * day's current gate, and adds one row per matching gate node, with open gates first and closed
 * ones after. Tapping an open row moves the radio check there, and setResultNode writes the node's
 * realm id into the day record as entrance or exit, depending on gateType. selectedRadioButton is
 * the one piece of UI state the rows share, so that only one button stays checked.
 */
package de.elmenex.messeapp.core.routing;

import app.util.StringUtils;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.icon.IconProvider;
import de.elmenex.messeapp.core.path.Node;
import de.elmenex.messeapp.core.path.PathWaypoint;
import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.routing2.GatePickerPage;
import de.elmenex.messeapp.core.routing3.TopicDayProvider;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.view.BadgesLayout;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

@EFragment(resName = "fragment_routing_gate_picker")
public class RoutingGatePickerFragment extends BaseFragment {
    private HashMap viewCache;
    @ViewById(resName = "content_layout")
    @NotNull
    protected ViewGroup contentLayout;
    @FragmentArg
    @NotNull
    protected Date date;
    @FragmentArg
    @NotNull
    protected GatePickerPage.GateType gateType;
    /**
     * The checked button, if any; it starts as the row of the current gate and is replaced on each
     * tap.
     */
    private RadioButton selectedRadioButton;
    private TopicDayProvider routingModel;
    private NoteRecord topicDay;

    /**
     * These static accessors let the anonymous listener and transaction classes reach the
     * fragment's private state.
     */
    public static final NoteRecord getTopicDay(RoutingGatePickerFragment fragment) {
        return fragment.topicDay;
    }

    public static final RadioButton getSelectedRadioButton(RoutingGatePickerFragment fragment) {
        return fragment.selectedRadioButton;
    }

    public static final void selectGateNode(RoutingGatePickerFragment fragment, Node gateNode) {
        fragment.setResultNode(gateNode);
    }

    public static final void setSelectedRadioButton(RoutingGatePickerFragment fragment, RadioButton selectedRadioButton) {
        fragment.selectedRadioButton = selectedRadioButton;
    }

    @SuppressLint({"RestrictedApi"})
    private final void addGateRow(final Node gateNode, Node routingNode) {
        // The row is inflated without attaching, so it can be filled before it is added to
        // contentLayout at the end of this method.
        View gateView = getLayoutInflater().inflate(LayoutIds.item_routing_gate, this.contentLayout, false);
        TextView tvName = (TextView) gateView.findViewById(ViewIds.text_name);
        TextView tvOpen = (TextView) gateView.findViewById(ViewIds.text_opening);
        TextView tvInfo = (TextView) gateView.findViewById(ViewIds.text_info);
        final AppCompatRadioButton radioButton = (AppCompatRadioButton) gateView.findViewById(ViewIds.radio_button);
        final ViewGroup poiContainer = (ViewGroup) gateView.findViewById(ViewIds.fl_poi_container);
        final BadgesLayout badges = (BadgesLayout) gateView.findViewById(ViewIds.badges_container);
        tvName.setText(gateNode.getName());
        AppUtils.applyText(gateNode.getOpeningHours(), tvOpen);
        AppUtils.applyText(gateNode.getInfo(), tvInfo);
        // Pre-checks the row of the gate the day already uses; Objects.equals also copes with null
        // ids.
        if (Objects.equals(gateNode.getId(), routingNode.getId())) {
            radioButton.setChecked(true);
            this.selectedRadioButton = radioButton;
        }
        // A closed gate is greyed out and badged, and it gets no click listener, so it is shown
        // but can never be selected.
        if (gateNode.isClosed()) {
            int closedColor = AppUtils.getColor(ColorResources.secondary_text_color);
            tvName.setTextColor(closedColor);
            tvOpen.setTextColor(closedColor);
            badges.addStringResBadgeColored(StringResourceIds.routing_gate_closed, closedColor, closedColor, 0);
            radioButton.setSupportButtonTintList(ContextCompat.getColorStateList(this.activity, ColorResources.background));
        } else {
            gateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Each button sits in its own row layout, so nothing unchecks the previous one
                    // automatically; this listener does it by hand before checking its own.
                    RadioButton previousButton = getSelectedRadioButton(RoutingGatePickerFragment.this);
                    if (previousButton != null) {
                        previousButton.setChecked(false);
                    }
                    radioButton.setChecked(true);
                    setSelectedRadioButton(RoutingGatePickerFragment.this, radioButton);
                    selectGateNode(RoutingGatePickerFragment.this, gateNode);
                }
            });
        }
        // Each POI of the gate gets a small inflated row with its icon and up to two sublines; a
        // gate without POIs leaves poiContainer empty.
        RealmList pois = gateNode.getPois();
        if (pois != null) {
            for (PathWaypoint poi : (RealmList<PathWaypoint>) pois) {
                View poiView = getLayoutInflater().inflate(LayoutIds.partial_routing_poi_item, poiContainer, false);
                ImageView imageView = (ImageView) poiView.findViewById(ViewIds.image_routing_poi);
                List subTvs = Arrays.asList(new TextView[]{(TextView) poiView.findViewById(ViewIds.text_routing_poi_sub1),
                        (TextView) poiView.findViewById(ViewIds.text_routing_poi_sub2)});
                List<String> subs = Arrays.asList(new String[]{poi.getFirstSubline(), poi.getSecondSubline()});
                bindSubLines(subTvs, subs);
                IconProvider iconProvider = AppHolder.getComponent().iconProvider();
                // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so this icon is rendered in software.
                imageView.setLayerType(1, null);
                imageView.setImageDrawable(iconProvider.getIcon(poi.getIconName(), null));
                poiContainer.addView(poiView);
            }
        }
        contentLayout.addView(gateView);
    }

    // Puts the non-blank texts into the views in order and hides the views left over.
    private final void bindSubLines(List<? extends TextView> subViews, List<String> subs) {
        // i walks the views and di the texts. A blank text advances only di, so the next text
        // moves up into the same view. Example: subs ["", "B"] with two views puts "B" in the
        // first view and hides the second.
        int i = 0;
        int di = 0;
        while (i < subViews.size()) {
            TextView tv = subViews.get(i);
            if (di < subs.size()) {
                String text = subs.get(di);
                if (!StringUtils.isBlank(text)) {
                    tv.setText(text);
                    tv.setVisibility(View.VISIBLE);
                    i++;
                }
                di++;
                continue;
            }
            tv.setVisibility(View.GONE);
            i++;
        }
    }

    /**
     * Sets the activity result to RESULT_OK (-1), then stores the node in the topic realm's day
     * record inside a transaction. topicDay is set in loadGates before any row exists, so it is
     * present whenever a row can be tapped.
     */
    private final void setResultNode(final Node gateNode) {
        this.activity.setResult(-1);
        switch (this.gateType) {
            case ENTRANCE:
                BaseDrawerActivity activity = this.activity;
                activity.getTopicRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public final void execute(Realm realm) {
                        getTopicDay(RoutingGatePickerFragment.this).setEntranceNodeId(gateNode.getRealmId());
                    }
                });
                return;
            case EXIT:
                BaseDrawerActivity activity2 = this.activity;
                activity2.getTopicRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public final void execute(Realm realm) {
                        getTopicDay(RoutingGatePickerFragment.this).setExitNodeId(gateNode.getRealmId());
                    }
                });
                return;
            // Only the two gate types write a node id; any other value stores nothing, though the
            // result has already been set.
            default:
                return;
        }
    }

    @AfterViews
    protected final void loadGates() {
        // Without a day record for date, or without a current gate for that day, the method
        // returns before adding any rows and the list stays empty.
        BaseDrawerActivity activity = this.activity;
        Realm realm = activity.getTopicRealm();
        RealmQuery query = realm.where(NoteRecord.class);
        query.equalTo("date", this.date);
        NoteRecord noteRecord = (NoteRecord) query.findFirst();
        if (noteRecord != null) {
            this.topicDay = noteRecord;
            this.routingModel = AppHolder.getComponent().routingModel();
            Node routingNode;
            String[] nodeTypes;
            // Entrances accept INOUT and IN nodes and take the current gate from the day matcher;
            // exits accept INOUT and OUT nodes and take it from the day resolver.
            if (this.gateType == GatePickerPage.GateType.ENTRANCE) {
                routingNode = this.routingModel.getDayMatcher().findByDay(this.topicDay);
                if (routingNode == null) {
                    return;
                }
                nodeTypes = new String[]{Node.NodeType.INOUT.name(), Node.NodeType.IN.name()};
            } else {
                routingNode = this.routingModel.getDayResolver().findByDay(this.topicDay);
                if (routingNode == null) {
                    return;
                }
                nodeTypes = new String[]{Node.NodeType.INOUT.name(), Node.NodeType.OUT.name()};
            }
            // Gate nodes are read from the activity's main realm, while the day record lives in
            // the topic realm.
            RealmQuery openQuery = this.activity.getRealm().where(Node.class);
            io.realm.kotlin.RealmQueryExtensionsKt.oneOf(openQuery, "typeString", nodeTypes);
            // Two queries, each sorted by name, place all open gates before all closed ones; a
            // node's closed flag decides its group.
            openQuery.equalTo("closed", false);
            openQuery.sort("name");
            RealmResults openNodes = openQuery.findAll();
            RealmQuery closedQuery = this.activity.getRealm().where(Node.class);
            io.realm.kotlin.RealmQueryExtensionsKt.oneOf(closedQuery, "typeString", nodeTypes);
            closedQuery.equalTo("closed", true);
            closedQuery.sort("name");
            RealmResults closedNodes = closedQuery.findAll();
            for (Node gateNode : (RealmResults<Node>) openNodes) {
                addGateRow(gateNode, routingNode);
            }
            for (Node gateNode2 : (RealmResults<Node>) closedNodes) {
                addGateRow(gateNode2, routingNode);
            }
        }
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
