/*
 * Upgrades the app's Realm schema from any older schema version to the newest one, working on the
 * untyped DynamicRealm schema. migrate holds one block per target version and picks blocks by
 * comparing against oldVersion. The blocks run top to bottom, so a later block can look up classes
 * and fields that earlier blocks created. Every class created here starts with the same three
 * fields: a required String realmId primary key, an int dataSources and a boolean confirmed. Many
 * blocks also call resetDataState, which registers NO_DATA with the UpdateManager reached through
 * AppHolder.component.
 */
package de.elmenex.messeapp.core.realm.migration;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.update.flow.UpdateManager;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

import javax.inject.Inject;

/**
 * Holds no state, so one instance can serve any number of migrate calls.
 */
public class AppRealmMigration implements RealmMigration {

    /**
     * Takes no arguments, so the injector can build it with nothing else in place.
     */
    @Inject
    AppRealmMigration() {
    }

    // flags the stored data as missing
    private void resetDataState() {
        // Goes through the static AppHolder.component, so that component must already be set when
        // Realm runs this migration; if it is null, this line throws a NullPointerException in the
        // middle of the migration.
        AppHolder.component.getUpdateManager().addInvalidReason(UpdateManager.InvalidReason.NO_DATA);
    }

    /**
     * newVersion is never read: every block whose number is above oldVersion runs. For example,
     * oldVersion 27 runs the nine blocks numbered 28 through 36, in order. Because each block
     * builds on the blocks above it, a new block must go at the end with the next number.
     */
    @Override
    public void migrate(@NonNull DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();

        // Node is created before Edge because Edge's source and target links look Node up through
        // schema.get, which finds only classes that already exist.
        if (oldVersion < 2) {

            // navigation
            schema.create("Node")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("typeString", String.class, FieldAttribute.REQUIRED)
                    .addField("name", String.class)
                    .addField("info", String.class);

            schema.create("Edge")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addRealmObjectField("source", schema.get("Node"))
                    .addRealmObjectField("target", schema.get("Node"))
                    .addField("weight", double.class)
                    .addField("typeString", String.class, FieldAttribute.REQUIRED);

            // Deletes every stored FlexNaviItem object but keeps the class, and then flags the
            // data as missing.
            realm.delete("FlexNaviItem");
            resetDataState();
        }

        // RootItem and RootElementConfig come first because RootItemGroup links to both by looking
        // them up with schema.get.
        if (oldVersion < 3) {

            // add rootItems
            schema.create("RootItem")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("title", String.class, FieldAttribute.REQUIRED)
                    .addField("targetId", String.class, FieldAttribute.REQUIRED)
                    .addField("iconName", String.class);

            schema.create("RootElementConfig")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("typeString", String.class, FieldAttribute.REQUIRED)
                    .addField("customValue", String.class)
                    .addField("fromUtcDateTimeString", String.class);

            schema.create("RootItemGroup")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addRealmObjectField("parentRootElement", schema.get("RootElementConfig"))
                    .addField("itemGroup", int.class)
                    .addRealmListField("items", schema.get("RootItem"));

            resetDataState();
        }

        if (oldVersion < 4) {
            // Existing RootItem rows get null in the new nullable iconSelectedName field.
            schema.get("RootItem").addField("iconSelectedName", String.class);
        }

        if (oldVersion < 5) {
            // Both classes are looked up rather than created, so StandBinding, CategoryBinding and
            // FlexNaviItem must already be in the stored schema when this block runs.
            schema.get("StandBinding").addRealmListField("categoryBindings", schema.get("CategoryBinding"));
            schema.get("FlexNaviItem").addField("iconName", String.class);
        }

        if (oldVersion < 6) {

            // removeField drops the stored matchCategories values. The new matchCategoryBindings
            // list starts empty on every Person and is not filled from the old field, which is why
            // the data state is reset.
            schema.get("Person").removeField("matchCategories").addRealmListField("matchCategoryBindings", schema.get("CategoryBinding"));

            resetDataState();
        }

        if (oldVersion < 7) {

            // Edition must exist before Article, whose edition link is resolved through
            // schema.get.
            schema.create("Edition")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("title", String.class, FieldAttribute.REQUIRED)
                    .addField("shortTitle", String.class, FieldAttribute.REQUIRED)
                    .addField("orderKey", String.class, FieldAttribute.REQUIRED)
                    .addField("subtitle", String.class)
                    .addField("mainSubject", String.class)
                    .addField("previewImageUrl", String.class, FieldAttribute.REQUIRED)
                    .addField("image", String.class)
                    .addField("zipPackageUrl", String.class, FieldAttribute.REQUIRED)
                    .addField("zipPackageSize", long.class)
                    .addField("packageLocalPath", String.class)
                    .addField("packageInfo", String.class, FieldAttribute.REQUIRED)
                    .addField("pdfFile", String.class);


            // The tags list links to a Tag class that this block expects to find already in the
            // schema.
            schema.create("Article")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("title", String.class, FieldAttribute.REQUIRED)
                    .addField("orderKey", String.class, FieldAttribute.REQUIRED)
                    .addField("subtitle", String.class)
                    .addField("mainSubject", String.class)
                    .addField("mainSubjectColor", String.class)
                    .addField("htmlUrl", String.class, FieldAttribute.REQUIRED)
                    .addField("htmlFile", String.class, FieldAttribute.REQUIRED)
                    .addRealmObjectField("edition", schema.get("Edition"))
                    .addRealmListField("tags", schema.get("Tag"));
        }

        if (oldVersion < 8) {

            // Despite its name, standSchema here is the StandBinding class itself.
            RealmObjectSchema standSchema = schema.get("StandBinding");
            // The old exhibitorIsMaster values are discarded. The new required typeName field is
            // not filled from them, and the data state is reset right after.
            standSchema.removeField("exhibitorIsMaster");
            standSchema.addField("typeName", String.class, FieldAttribute.REQUIRED);

            resetDataState();
        }

        if (oldVersion < 9) {

            // Existing Category rows are not marked in any way here; the block relies on the data
            // reset that follows.
            schema.get("Category").addField("synthetic", boolean.class);

            resetDataState();
        }

        if (oldVersion < 10) {

            // standSchema holds the new SponsorMultiBindingContent class. Both Sponsor lists below
            // link to this same class.
            RealmObjectSchema standSchema = schema.create("SponsorMultiBindingContent")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("sponsorPlacePattern", String.class, FieldAttribute.REQUIRED)
                    .addField("sponsorPlaceKind", String.class, FieldAttribute.REQUIRED);

            schema.get("Sponsor")
                    .addRealmListField("includes", standSchema)
                    .addRealmListField("excludes", standSchema);
        }

        if (oldVersion < 11) {

            // Poi is created before the Node change below, because Node's new pois list links to
            // it.
            schema.create("Poi")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("iconUrl", String.class, FieldAttribute.REQUIRED)
                    .addField("sub1", String.class)
                    .addField("sub2", String.class);

            schema.get("Node").addField("opening", String.class).addRealmListField("pois", schema.get("Poi"));

            // The two navigation-id fields are lists of plain strings, not links to other objects.
            schema.create("RoutingInfo")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("name", String.class)
                    .addField("street", String.class)
                    .addField("zip", String.class)
                    .addField("city", String.class)
                    .addField("country", String.class)
                    .addField("exitNavigationId", String.class)
                    .addField("entryNavigationId", String.class)
                    .addRealmListField("arrivalNavigationIds", String.class)
                    .addRealmListField("departureNavigationIds", String.class);
        }

        if (oldVersion < 12) {
            // Existing bindings get no menu group position from this block; the reset below covers
            // that.
            schema.get("FlexNaviItemBinding").addField("menuGroupPosition", int.class);

            resetDataState();
        }

        if (oldVersion < 13) {

            // Adds the same nullable field to twelve classes. Existing rows hold null in it until
            // the data is loaded again, which resetDataState requests.
            schema.get("Exhibitor").addField("lowerCaseSearchString", String.class);
            schema.get("Trademark").addField("lowerCaseSearchString", String.class);
            schema.get("Product").addField("lowerCaseSearchString", String.class);

            schema.get("EventDate").addField("lowerCaseSearchString", String.class);
            schema.get("Event").addField("lowerCaseSearchString", String.class);
            schema.get("CustomEntity").addField("lowerCaseSearchString", String.class);
            schema.get("Stand").addField("lowerCaseSearchString", String.class);
            schema.get("Hall").addField("lowerCaseSearchString", String.class);

            schema.get("NewsItem").addField("lowerCaseSearchString", String.class);
            schema.get("Article").addField("lowerCaseSearchString", String.class);
            schema.get("Person").addField("lowerCaseSearchString", String.class);
            schema.get("Category").addField("lowerCaseSearchString", String.class);

            resetDataState();
        }

        if (oldVersion < 14) {

            // Badge must exist before Category links to it below.
            schema.create("Badge")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("name", String.class)
                    .addField("primary", boolean.class)
                    .addField("colorText", int.class)
                    .addField("colorFill", int.class)
                    .addField("colorBorder", int.class)
                    .addField("colorBooth", int.class)
                    .addField("iconSmallUrl", String.class)
                    .addField("iconMediumUrl", String.class)
                    .addField("iconLargeUrl", String.class);

            schema.get("Category").addRealmObjectField("badge", schema.get("Badge"));

            resetDataState();
        }

        if (oldVersion < 15) {
            schema.get("Person").addField("isMatchPerson", boolean.class);
        }

        if (oldVersion < 16) {
            schema.get("EventDate").addField("isSerial", boolean.class);
        }

        if (oldVersion < 17) {
            // Image is looked up, not created. Badge swaps its three icon URL strings, added in
            // block 14, for a single Image link, and the URL values are discarded.
            schema.get("Category").addRealmObjectField("iconImage", schema.get("Image"));
            schema.get("Badge")
                    .addRealmObjectField("iconImage", schema.get("Image"))
                    .removeField("iconSmallUrl")
                    .removeField("iconMediumUrl")
                    .removeField("iconLargeUrl");

            resetDataState();
        }

        if (oldVersion < 18) {

            // The googlePlusText values are dropped, and the new instagramText field starts as
            // null.
            schema.get("Exhibitor").addField("instagramText", String.class).removeField("googlePlusText");
        }

        if (oldVersion < 19) {
            schema.get("UserProfile").addField("dataPrivacyDocUrl", String.class);
        }

        if (oldVersion < 20) {
            schema.get("Exhibitor").addField("subname", String.class);
        }

        if (oldVersion < 21) {

             // The two version fields use the boxed Long type, but REQUIRED makes them
             // non-nullable.
             schema.create("LocalFile")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("sourceUrl", String.class)
                    .addField("localFilename", String.class)
                    .addField("remoteVersion", Long.class, FieldAttribute.REQUIRED)
                    .addField("localVersion", Long.class, FieldAttribute.REQUIRED);

            // Ticket is created after LocalFile because its pdfFile link looks LocalFile up.
            schema.create("Ticket")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("typeName", String.class, FieldAttribute.REQUIRED)
                    .addField("name", String.class)
                    .addField("orderKey", String.class, FieldAttribute.REQUIRED)
                    .addField("status", String.class)
                    .addField("ownerEmail", String.class)
                    .addField("ownerCompany", String.class)
                    .addField("ownerFirstName", String.class)
                    .addField("ownerLastName", String.class)
                    .addField("qrCodeContent", String.class)
                    .addRealmObjectField("pdfFile", schema.get("LocalFile"))
                    .addField("passbookLink", String.class)
                    .addField("articleNr", String.class)
                    .addField("orderDate", String.class)
                    .addField("orderNumber", String.class)
                    .addField("orderFair", String.class)
                    .addField("orderSum", String.class)
                    .addField("orderEmail", String.class);

            schema.get("Person").addField("connectionStatus", String.class);
        }

        if (oldVersion < 22) {
            schema.get("Person").addField("mobile", String.class)
                    .addField("areaOfResponsibility", String.class);
        }

        if (oldVersion < 23) {
            // The calls apply in chain order. isMatchPerson, added in block 15, is removed again
            // here. renameField keeps the stored isUserGenerated values under the new name
            // isMatchProfile. relatedPerson and connectedProfiles link Person to Person.
            schema.get("Person")
                    .removeField("isMatched")
                    .addField("requestMessage", String.class)
                    .addRealmObjectField("relatedPerson", schema.get("Person"))
                    .addRealmListField("connectedProfiles", schema.get("Person"))
                    .removeField("isMatchPerson")
                    .renameField("isUserGenerated", "isMatchProfile");
        }

        if (oldVersion < 24) {
            schema.get("Exhibitor").addField("requestMessage", String.class)
                    .addField("connectionStatusName", String.class);
        }

        if (oldVersion < 25) {
            schema.get("Node").addField("closed", boolean.class);
        }

        if (oldVersion < 26) {

            // Path links lists of the Node and Edge classes created in block 2.
            schema.create("Path")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addRealmListField("nodes", schema.get("Node"))
                    .addRealmListField("edges", schema.get("Edge"));
        }

        if (oldVersion < 27) {

            // setRequired on a list of strings makes its elements non-null, so null can't be
            // stored as an entry.
            schema.get("Path").addRealmListField("significantNodeIds", String.class).setRequired("significantNodeIds", true);
        }

        if (oldVersion < 28) {

            schema.get("Path").addField("stale", boolean.class);
        }

        if (oldVersion < 29) {

            RealmObjectSchema flexNaviSchema = schema.get("FlexNaviItem");
            // Visits each stored FlexNaviItem. The isNull check comes first because getString
            // would return null there and equalsIgnoreCase would then throw. For example,
            // "Chronological" becomes "CHRONOLOGICAL_GROUP_BY_DAY"; any other value, and null, is
            // left as it is.
            flexNaviSchema.transform(item -> {
                if (!item.isNull("sortOrderName")) {
                    if (item.getString("sortOrderName").equalsIgnoreCase("chronological"))
                        item.setString("sortOrderName", "CHRONOLOGICAL_GROUP_BY_DAY");
                    else if (item.getString("sortOrderName").equalsIgnoreCase("lexicographical"))
                        item.setString("sortOrderName", "LEXICOGRAPHICAL_GROUP_BY_INITIAL");
                }
            });
        }

        if (oldVersion < 30) {

            // userProfileSchema is the Person class; both new lists on it link to CategoryBinding.
            RealmObjectSchema userProfileSchema = schema.get("Person");
            RealmObjectSchema bindingSchema = schema.get("CategoryBinding");

            userProfileSchema.addRealmListField("categoryBindings", bindingSchema);
            userProfileSchema.addRealmListField("userProfileCategoryBindings", bindingSchema);
        }

        if (oldVersion < 31) {

            schema.get("FlexNaviItem")
                    .addField("entityType", String.class)
                    .addField("entityId", String.class)
                    .addField("mode", String.class);
        }

        if (oldVersion < 32) {

            // topicStart, topicEnd and the boxed accessible field are all nullable here; block 35
            // later turns accessible into a primitive.
            schema.create("TopicConfig")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("type", String.class)
                    .addField("file", String.class)
                    .addField("keyvisual", String.class)
                    .addField("playStoreLink", String.class)
                    .addField("appIcon", String.class)
                    .addField("ciColor", String.class)
                    .addField("title", String.class)
                    .addField("subtitle", String.class)
                    .addField("topicStart", Date.class)
                    .addField("topicEnd", Date.class)
                    .addField("accessible", Boolean.class);
            
            schema.create("TopicSwitcherViewItem")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("type", String.class)
                    .addField("kind", String.class)
                    .addField("topicId", String.class)
                    .addField("orderKey", int.class)
                    .addField("title", String.class)
                    .addField("subtitle", String.class)
                    .addField("infotext", String.class)
                    .addField("icon", String.class)
                    .addField("image", String.class)
                    .addField("file", String.class);
        }

        if (oldVersion < 33) {

            // add relations
            RealmObjectSchema topicConfigSchema = schema.get("TopicConfig");
            // Links to the LocalFile class created in block 21.
            RealmObjectSchema localFileSchema = schema.get("LocalFile");

            // A field can't be switched in place from a String to a link. So each one goes through
            // four steps: add a *_tmp link field, fill it from the string, drop the string, then
            // rename the link to the old name.
            topicConfigSchema
                    .addRealmObjectField("file_tmp", localFileSchema)
                    .addRealmObjectField("keyvisual_tmp", localFileSchema)
                    .addRealmObjectField("appIcon_tmp", localFileSchema);

            // Each string holds the realmId of a LocalFile. findFirst gives null when no LocalFile
            // has that id, so an unmatched id leaves the link null, and a null string skips the
            // lookup.
            topicConfigSchema.transform(item -> {
                String file = item.getString("file");
                String keyvisual = item.getString("keyvisual");
                String appIcon = item.getString("appIcon");
                if (file != null)
                    item.setObject("file_tmp", realm.where("LocalFile")
                            .equalTo("realmId", file).findFirst());
                if (keyvisual != null)
                    item.setObject("keyvisual_tmp", realm.where("LocalFile")
                            .equalTo("realmId", keyvisual).findFirst());
                if (appIcon != null)
                    item.setObject("appIcon_tmp", realm.where("LocalFile")
                            .equalTo("realmId", appIcon).findFirst());
            });

            // The string fields must be removed before the renames, because each target name is
            // taken until its old field is gone.
            topicConfigSchema.removeField("file")
                    .removeField("keyvisual")
                    .removeField("appIcon");

            topicConfigSchema
                    .renameField("file_tmp", "file")
                    .renameField("keyvisual_tmp", "keyvisual")
                    .renameField("appIcon_tmp", "appIcon");

            // Same four-step conversion as for TopicConfig, this time for file, image and icon.
            RealmObjectSchema topicSwitcherViewItemSchema = schema.get("TopicSwitcherViewItem");

            topicSwitcherViewItemSchema
                    .addRealmObjectField("file_tmp", localFileSchema)
                    .addRealmObjectField("icon_tmp", localFileSchema)
                    .addRealmObjectField("image_tmp", localFileSchema);

            // The lookups read the same realm the migration receives, so they see LocalFile rows
            // as they stand during the migration.
            topicSwitcherViewItemSchema.transform(item -> {
                String file = item.getString("file");
                String image = item.getString("image");
                String icon = item.getString("icon");
                if (file != null)
                    item.setObject("file_tmp", realm.where("LocalFile")
                            .equalTo("realmId", file).findFirst());
                if (image != null)
                    item.setObject("image_tmp", realm.where("LocalFile")
                            .equalTo("realmId", image).findFirst());
                if (icon != null)
                    item.setObject("icon_tmp", realm.where("LocalFile")
                            .equalTo("realmId", icon).findFirst());
            });

            // Like the TopicConfig fields, these must be removed before the renames can reuse
            // their names.
            topicSwitcherViewItemSchema.removeField("file")
                    .removeField("image")
                    .removeField("icon");

            topicSwitcherViewItemSchema
                    .renameField("file_tmp", "file")
                    .renameField("image_tmp", "image")
                    .renameField("icon_tmp", "icon");
        }

        if (oldVersion < 34) {

            // Existing FlexNaviItem rows are not given a value for autoRotate by this block.
            schema.get("FlexNaviItem").addField("autoRotate", boolean.class);
        }

        if (oldVersion < 35) {

            RealmObjectSchema topicConfigSchema = schema.get("TopicConfig");

            // The temporary field is a primitive boolean, so it cannot hold null, unlike the boxed
            // field it replaces.
            topicConfigSchema.addField("accessible_tmp", boolean.class);

            // If an old row holds null in accessible, getBoolean cannot return a primitive value
            // for it, so such a row gets false instead.
            topicConfigSchema.transform(item ->
                    item.setBoolean("accessible_tmp", !item.isNull("accessible") && item.getBoolean("accessible")));

            // Once every row has its copied value, the boxed field is dropped and the primitive
            // one takes its name; for example, a stored TRUE stays true and a stored null becomes
            // false.
            topicConfigSchema.removeField("accessible");
            topicConfigSchema.renameField("accessible_tmp", "accessible");
        }

        if (oldVersion < 36) {

            // ChatMessage is created before Person links to it through lastChatMessage.
            schema.create("ChatMessage")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("text", String.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", Date.class, FieldAttribute.REQUIRED)
                    .addField("senderId", String.class, FieldAttribute.REQUIRED)
                    .addField("receiverId", String.class, FieldAttribute.REQUIRED)
                    .addField("previousMessageId", String.class);

            RealmObjectSchema personSchema = schema.get("Person");
            // Adds a primitive boolean, so existing Person rows can't hold null in it.
            personSchema.addField("isChatMuted", boolean.class);
            personSchema.addRealmObjectField("lastChatMessage", schema.get("ChatMessage"));
        }
    }
}
