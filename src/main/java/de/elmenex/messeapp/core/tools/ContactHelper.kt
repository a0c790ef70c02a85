/*
 * Connects the app to the Android contacts provider in both directions. For inserting,
 * startInsertContact fills an ACTION_INSERT_OR_EDIT intent with name, phone, e-mail, company,
 * address and website extras. loadPhotoInto may then attach a cached photo before the intent goes
 * to a fragment. For searching, findContacts runs five ContactsContract queries in a fixed order
 * and merges their rows into one map of ContactEntry objects keyed by contact id, then filters and
 * matches the entries against a query. readNames must run first because it is the only reader that
 * creates map entries; the other readers only enrich existing ones.
 */
package de.elmenex.messeapp.core.tools

import android.annotation.TargetApi
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import androidx.fragment.app.Fragment
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import de.elmenex.messeapp.core.AppHolder
import java.io.ByteArrayOutputStream

object ContactHelper {

    /**
     * Mutable holder for one device contact, filled field by field by the read functions; phones
     * and emails hold (type label, value) pairs, and their getters return the live lists, so
     * readers append to them directly.
     */
    class ContactEntry(private val id: String) {
        private var givenName: String? = null
        private var familyName: String? = null
        private var company: String? = null
        private var photoUri: Uri? = null
        private val phones: MutableList<Pair<String, String>> = ArrayList()
        private val emails: MutableList<Pair<String, String>> = ArrayList()

        fun getId(): String = id
        fun getGivenName(): String? = givenName
        fun setGivenName(value: String?) { this.givenName = value }
        fun getFamilyName(): String? = familyName
        fun setFamilyName(value: String?) { this.familyName = value }
        fun getCompany(): String? = company
        fun setCompany(company: String?) { this.company = company }
        fun setNote(note: String?) {}
        fun getPhoneNumbers(): MutableList<Pair<String, String>> = phones
        fun getEmails(): MutableList<Pair<String, String>> = emails
        fun getPhotoUri(): Uri? = photoUri
        fun setPhotoUri(uri: Uri?) { this.photoUri = uri }
    }

    /**
     * Adds the image at photoUrl to the intent as a Photo data row and then runs callback; without
     * a URL, or when loading fails, callback runs with the intent left without a photo.
     */
    private fun loadPhotoInto(photoUrl: String?, intent: Intent, callback: () -> Unit) {
        if (photoUrl == null) {
            callback()
            return
        }
        // Reuses the DATA list already on the intent, or starts an empty one when there is none.
        val operations = intent.getParcelableArrayListExtra<ContentValues>(ContactsContract.Intents.Insert.DATA) ?: ArrayList<ContentValues>()
        val cv = ContentValues()
        cv.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
        // NetworkPolicy.OFFLINE makes Picasso serve the image only from its caches, so a picture
        // that was never loaded before ends in onBitmapFailed rather than a network request.
        Picasso.with(AppHolder.getInstance())
            .load(photoUrl)
            .networkPolicy(NetworkPolicy.OFFLINE)
            .into(object : Target {
                override fun onBitmapLoaded(picture: Bitmap, loadedFrom: Picasso.LoadedFrom?) {
                    val stream = ByteArrayOutputStream()
                    // Compressing to JPEG at quality 100 turns the bitmap into the byte array that
                    // the Photo.PHOTO column takes.
                    picture.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    val imageBytes = stream.toByteArray()
                    cv.put(ContactsContract.CommonDataKinds.Photo.PHOTO, imageBytes)
                    operations.add(cv)
                    // The photo row is appended to the existing DATA extra list, so the website
                    // row added earlier stays part of the intent.
                    intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, operations)
                    callback()
                }
                // A failed load still invokes the callback, so the intent is delivered without a
                // photo.
                override fun onBitmapFailed(errorDrawable: Drawable?) { callback() }
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            })
    }

    /**
     * Writes a new one-element list as the DATA extra, replacing any rows stored there before; the
     * website row carries no type.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private fun addWebsite(website: String, intent: Intent) {
        val cv = ContentValues()
        cv.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
        cv.put(ContactsContract.CommonDataKinds.Website.URL, website)
        val operations = ArrayList<ContentValues>()
        operations.add(cv)
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, operations)
    }

    /**
     * Builds the insert-or-edit intent and hands it to onIntentReady, which may run later, once
     * the photo load has finished.
     */
    private fun startInsertContact(contactInfo: ContactInfo, onIntentReady: (Intent) -> Unit) {
        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
        intent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
        intent.putExtra(ContactsContract.Intents.Insert.NAME, contactInfo.name)
        // The primary phone and the e-mail are marked as work entries, while the mobile number
        // goes in as the secondary phone without a type of its own.
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, contactInfo.phone)
        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, contactInfo.mobile)
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contactInfo.email)
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, contactInfo.company)
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK)
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL, contactInfo.address)
        // Must come before loadPhotoInto: addWebsite replaces the DATA extra while loadPhotoInto
        // reads and extends it, so the reverse order would drop the photo row.
        addWebsite(contactInfo.website, intent)
        intent.putExtra("finishActivityOnSaveCompleted", true)
        loadPhotoInto(contactInfo.pictureUrl, intent, { onIntentReady(intent) })
    }

    /**
     * Sets the company of contacts already in the map from their Organization rows; ids without an
     * entry are skipped, and when a contact has several organization rows the last one read wins.
     */
    private fun readOrganizations(resolver: ContentResolver, contacts: MutableMap<String, ContactEntry>) {
        val projection = arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Organization.COMPANY, ContactsContract.CommonDataKinds.Organization.TITLE)
        val selection = ContactsContract.Data.MIMETYPE + " = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
        resolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))
                val company = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY))
                val note = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE))
                contacts[contactId]?.apply { setCompany(company); setNote(note) }
            }
        }
    }

    /**
     * Appends every e-mail row to its contact; Email.getTypeLabel gives the localized name of a
     * standard type, or the row's own label for a custom type, and that becomes the first element
     * of the pair.
     */
    private fun readEmails(resolver: ContentResolver, contacts: MutableMap<String, ContactEntry>, context: Context) {
        val projection = arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Email.DATA, ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.LABEL)
        // Email.CONTENT_URI already limits the rows to e-mail data, so no selection is passed.
        resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))
                val email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                val type = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE))
                val label = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL))
                val typeName = ContactsContract.CommonDataKinds.Email.getTypeLabel(context.resources, type, label)
                contacts[contactId]?.getEmails()?.add(Pair(typeName.toString(), email))
            }
        }
    }

    /**
     * Only this reader creates entries, via getOrPut, so contacts without a structured-name row
     * never reach the result; the LinkedHashMap keeps them in the order of their first name row.
     */
    private fun readNames(resolver: ContentResolver, contacts: MutableMap<String, ContactEntry>) {
        val projection = arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)
        val selection = ContactsContract.Data.MIMETYPE + " = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
        resolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))
                val givenName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME))
                val familyName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME))
                val contactEntry = contacts.getOrPut(contactId) { ContactEntry(contactId) }
                contactEntry.setGivenName(givenName)
                contactEntry.setGivenName(givenName)
                contactEntry.setFamilyName(familyName)
            }
        }
    }

    /**
     * Adds phone rows to known contacts and skips numbers already added for the same contact. The
     * key is the contact id joined with the normalized number, or with the raw number when none
     * was normalized: for contact 7, rows "+49 30 123" and "030 123" that both normalize to
     * "+4930123" share the key "7+4930123", so only the first is kept.
     */
    private fun readPhones(resolver: ContentResolver, contacts: MutableMap<String, ContactEntry>, context: Context) {
        val addedNumbers: MutableSet<String> = LinkedHashSet()
        val projection = arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.LABEL)
        // Returns only rows of contacts flagged as having a phone number whose number string is
        // not empty.
        val selection = ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + ">0 AND LENGTH(" + ContactsContract.CommonDataKinds.Phone.NUMBER + ")>0"
        resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))
                val phoneNumberNormalized = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER))
                val phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                val type = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
                val label = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL))
                val typeName = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.resources, type, label)
                if (addedNumbers.add(contactId + (phoneNumberNormalized ?: phoneNumber))) {
                    contacts[contactId]?.getPhoneNumbers()?.add(Pair(typeName.toString(), phoneNumber))
                }
            }
        }
    }

    /**
     * Gives each contact that has a Photo row with a PHOTO_ID the contact's URI with the photo
     * directory appended; rows without a photo id leave the entry's photo URI unchanged.
     */
    private fun readPhotos(resolver: ContentResolver, contacts: MutableMap<String, ContactEntry>) {
        val projection = arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.Data.PHOTO_ID)
        val selection = ContactsContract.Data.MIMETYPE + " = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
        resolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))
                val photoId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.PHOTO_ID))
                if (photoId != null) {
                    val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLong())
                    val photoUri = Uri.withAppendedPath(uri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
                    contacts[contactId]?.setPhotoUri(photoUri)
                }
            }
        }
    }

    /**
     * Opens the contacts editor for contactInfo from parentFragment, so the result returns to that
     * fragment under requestCode; the start waits until the photo, if any, has been loaded.
     */
    fun insertContact(parentFragment: Fragment, contactInfo: ContactInfo, requestCode: Int) {
        startInsertContact(contactInfo, { intent -> parentFragment.startActivityForResult(intent, requestCode) })
    }

    fun findContacts(context: Context, query: String?): List<ContactEntry> {
        val contactsMap = LinkedHashMap<String, ContactEntry>()
        val contentResolver = context.contentResolver
        // readNames has to come first, since the later readers only add to entries it created.
        readNames(contentResolver, contactsMap)
        readPhones(contentResolver, contactsMap, context)
        readEmails(contentResolver, contactsMap, context)
        readOrganizations(contentResolver, contactsMap)
        readPhotos(contentResolver, contactsMap)
        // Keep only entries with a name and at least one phone number or e-mail
        val contacts = contactsMap.values.filter { it.getGivenName().isNullOrEmpty().and(it.getFamilyName().isNullOrEmpty()).not() }
            .filter { it.getPhoneNumbers().isNotEmpty() || it.getEmails().isNotEmpty() }
        // An entry matches when any space-separated token appears, ignoring case, in its given
        // name, family name or company; a blank or null query returns all kept entries.
        return if (!query.isNullOrBlank()) {
            // The !! holds because a null query takes the else branch. Splitting on single spaces
            // and dropping empty pieces turns " ber  gmbh" into ["ber", "gmbh"], so an entry with
            // given name "Albert" or company "Muster GmbH" matches.
            val tokens = query!!.split(" ").map { it.trim() }.filter { it.isNotEmpty() }
            contacts.filter { entry ->
                tokens.any { token ->
                    listOf(entry.getGivenName(), entry.getFamilyName(), entry.getCompany()).any { it?.contains(token, ignoreCase = true) ?: false }
                }
            }
        } else {
            contacts
        }
    }
}
