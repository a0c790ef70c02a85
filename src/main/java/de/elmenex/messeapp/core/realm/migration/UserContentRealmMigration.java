/*
 * Upgrades the user-content Realm schema from any older version to the newest, block by block.
 * Each block runs when oldVersion is below its number, and blocks run in order, so later blocks
 * can reuse classes created earlier. Every class created here starts with the same three fields: a
 * required String realmId primary key, an int dataSources and a boolean confirmed. Unlike the app
 * migration, no block here flags the data as missing.
 */
package de.elmenex.messeapp.core.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

import javax.inject.Inject;

public class UserContentRealmMigration implements RealmMigration {

    @Inject
    UserContentRealmMigration() {
    }

    /**
     * newVersion is never read. For example, oldVersion 3 runs blocks 4, 5 and 6.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();

        if (oldVersion < 2) {

            schema.get("UserContent").addField("viewProgressPercent", int.class);
        }

        if (oldVersion < 3) {

            // TopicDay is created before UserContent links a list to it. isLastViewed uses the
            // boxed Boolean, but REQUIRED makes it non-nullable.
            schema.create("TopicDay")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("date", Date.class, FieldAttribute.REQUIRED)
                    .addField("subtitle", String.class)
                    .addField("selectedEntryId", String.class)
                    .addField("selectedExitId", String.class)
                    .addField("isLastViewed", Boolean.class, FieldAttribute.REQUIRED);

            RealmObjectSchema userContentSchema = schema.get("UserContent");
            userContentSchema.addRealmListField("scheduledTopicDays", schema.get("TopicDay"));
        }

        if (oldVersion < 4) {

            RealmObjectSchema userContentSchema = schema.get("UserContent");
            userContentSchema.addField("noteTimestamp", long.class);
            // A new Date is made for each row, so every existing UserContent gets, in milliseconds
            // since the epoch, the moment the transform reached it.
            userContentSchema.transform(item -> item.setLong("noteTimestamp", new Date().getTime()));
        }

        if (oldVersion < 5) {

            // Extends the TopicDay class from block 3 with two nullable ids.
            schema.get("TopicDay")
                    .addField("defaultEntryId", String.class)
                    .addField("defaultExitId", String.class);
        }

        if (oldVersion < 6) {

           // Has the same message fields as ChatMessage in the app schema, but with a failed flag
           // in place of previousMessageId.
           schema.create("PendingChatMessage")
                    .addField("realmId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("dataSources", int.class)
                    .addField("confirmed", boolean.class)
                    .addField("text", String.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", Date.class, FieldAttribute.REQUIRED)
                    .addField("senderId", String.class, FieldAttribute.REQUIRED)
                    .addField("receiverId", String.class, FieldAttribute.REQUIRED)
                    .addField("failed", boolean.class);
        }
    }
}
