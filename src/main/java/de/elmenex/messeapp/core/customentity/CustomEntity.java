/*
 * Realm-persisted record for a custom entity: named properties, optional calendar, share and
 * detail-page links, a link kind and target kept as strings, a search string and category
 * bindings. It also carries the dataSources mask and confirmed flag, which CustomEntityManager
 * reads and writes directly through package access. getParams, getParamHead and getMeta parse the
 * stored strings, and getEntryMap flattens the properties into a name-to-code map.
 */
package de.elmenex.messeapp.core.customentity;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.context.CalendarContext;
import de.elmenex.messeapp.core.context.ShareContext;
import de.elmenex.messeapp.core.detail2.DetailPage;
import de.elmenex.messeapp.core.entityproperty.EntityProperty;
import de.elmenex.messeapp.core.tools.ActionHandler;
import de.elmenex.messeapp.core.tools.LinkType;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.util.HashMap;
import java.util.Map;

public class CustomEntity extends RealmObject implements Identifiable, app.identity.Identifiable {

    @PrimaryKey
    public String realmId;

    @RealmField("properties")
    public RealmList<EntityProperty> entries;

    @Nullable
    public CalendarContext group;

    @RealmField("detailPage")
    @Nullable
    public DetailPage page;

    @Nullable
    public String sourceId;

    @Nullable
    public ShareContext dataSource;

    @Nullable
    public String params;

    /**
     * Bit mask of EntityType values that CustomEntityManager converts with EntityType.fromMask and
     * toMask; the field stays package-private so that class writes it directly.
     */
    @RealmField("dataSources")
    int flags;

    public int getFlags() {
        return flags;
    }

    /**
     * Set true when the manager saves or finds the entity; the manager's collectUnconfirmed acts
     * only on entities where it is false.
     */
    boolean confirmed;

    /**
     * Holds the search string (column lowerCaseSearchString); getLinkLabel returns the same value.
     */
    @RealmField("lowerCaseSearchString")
    @Nullable
    public String extra;

    @RealmField("categoryBindings")
    public RealmList<CategoryBinding> elements;

    @Override
    public String getId() {
        return realmId;
    }

    public void setId(String id) {
        realmId = id;
    }

    /**
     * The kind of domain object the entity opens, parsed by getMeta.
     */
    public void setDomainObjectKind(String domainObjectKind) {
        sourceId = domainObjectKind;
    }

    public void setDomainObjectId(String domainObjectId) {
        params = domainObjectId;
    }

    public void setShareContext(ShareContext shareContext) {
        dataSource = shareContext;
    }

    public void setCalendarContext(CalendarContext calendarContext) {
        group = calendarContext;
    }

    public void setDetailPage(DetailPage detailPage) {
        page = detailPage;
    }

    public void setCategories(RealmList<CategoryBinding> categories) {
        elements = categories;
    }

    public RealmList<EntityProperty> getProperties() {
        return entries;
    }

    public void setProperties(RealmList<EntityProperty> properties) {
        entries = properties;
    }

    public void setSearchText(String searchText) {
        extra = searchText;
    }

    public CalendarContext getCalendarContext() {
        return group;
    }

    public ShareContext getShareContext() {
        return dataSource;
    }

    public DetailPage getDetailPage() {
        return page;
    }

    // params are stored as '|'-separated key=value pairs
    public Map<String, String> getParams() {
        // Pairs without exactly one '=' are skipped: "a=1|b=2|c|x=y=z" gives {a=1, b=2}, and "k="
        // is dropped too because split discards the trailing empty part. A repeated key keeps its
        // last value.
        if(this.params == null) return null;
        Map<String, String> p = new HashMap<>();
        for(String p2 : this.params.split("\\|")){
            String[] pp = p2.split("=");
            if(pp.length == 2){
                p.put(pp[0], pp[1]);
            }
        }
        return p;
    }


    @Nullable
    public String getLinkTarget() {
        return params;
    }

    @Nullable
    public String getLinkLabel() {
        return extra;
    }

    public String getParamHead(){
        if(this.params == null) return null;
        // Returns the first '|'-separated segment unparsed, so "a=1|b=2" gives "a=1".
        return this.params.split("\\|")[0];
    }

    /**
     * Bit mask of the data sources the entity came from.
     */

    public LinkType getMeta(){
        // Returns null when no kind is set; otherwise ActionHandler parses the stored string into
        // a LinkType.
        if(this.sourceId == null) return null;
        LinkType type = ActionHandler.INSTANCE.parseActionType(this.sourceId);
        return type;
    }

    public Map<String,String> getEntryMap(){
        // The local map shadows the entries field, so the loop reads this.entries explicitly; a
        // repeated property name keeps the code of the last such property.
        Map<String, String> entries = new HashMap<>();
        for(EntityProperty ent : this.entries){
            entries.put(ent.getName(), ent.getCode());
        }

        return entries;
    }
}
