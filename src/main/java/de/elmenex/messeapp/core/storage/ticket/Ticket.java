/*
 * Realm model of a ticket: an id, a type text naming a TicketType, QR code content, an optional
 * LocalFile, a position key, the owner's contact data and order data. Several Java fields are
 * stored under other column names, such as reference in name, location in pdfFile, title in
 * orderKey and state, the data source mask, in dataSources. The short-named overrides are one-line
 * getters and setters over these same fields, so code using them and code using the readable
 * accessors see the same values.
 */
package de.elmenex.messeapp.core.storage.ticket;

import app.store.Identifiable;

import de.elmenex.messeapp.core.localfile.LocalFile;

import io.realm.RealmObject;
import io.realm.y3;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Ticket extends RealmObject implements Identifiable, y3 {

    /**
     * Primary key stored in column realmId; the constructor starts it as empty text, so unsaved
     * tickets share that key until c or setId assigns one.
     */
    @PrimaryKey
    @RealmField("realmId")
    @NotNull
    public String ticketId;

    /**
     * Bit mask of data sources; TicketRepository reads it through e and writes it through f,
     * decoding and encoding it with EntityType.fromMask and toMask.
     */
    @RealmField("dataSources")
    public int state;

    /**
     * Written through a; TicketRepository.findUnconfirmed selects tickets whose confirmed column
     * is false.
     */
    public boolean confirmed;

    /**
     * Holds the name of a TicketType constant as text, read back by getType.
     */
    @NotNull
    public String type;

    @Nullable
    public String subtitle;

    @Nullable
    public String code;

    /**
     * Kept in column name and reached by getName, setName, g and h.
     */
    @RealmField("name")
    @Nullable
    public String reference;

    /**
     * Kept in column pdfFile; getPdfFile and setPdfFile go through d1 and b3.
     */
    @RealmField("pdfFile")
    @Nullable
    public LocalFile location;

    /**
     * Kept in column orderKey and reached by setPosition, i and j.
     */
    @RealmField("orderKey")
    @NotNull
    public String title;

    // person data
    @Nullable
    public String company;
    @Nullable
    public String salutation;
    @Nullable
    public String street;
    @Nullable
    public String email;
    @Nullable
    public String country;
    @Nullable
    public String zip;
    @Nullable
    public String city;
    @Nullable
    public String phone;
    @Nullable
    public String fax;
    @Nullable
    public String website;
    @Nullable
    public String note;

    // order data from the ticket webservice
    @Nullable
    public String articleNr;
    @Nullable
    public String status;
    @Nullable
    public String passbookLink;
    @Nullable
    public String firstName;
    @Nullable
    public String lastName;
    @Nullable
    public String orderDate;
    @Nullable
    public String orderNumber;
    @Nullable
    public String orderFair;
    @Nullable
    public String orderSum;
    @Nullable
    public String orderEmail;

    /**
     * getType maps the type text onto these constants by exact name.
     */
    public enum TicketType {
        PDF,
        QRCODE
    }

    public Ticket() {
        super();

        // ticketId, type and title are marked NotNull, so they start as empty text instead of
        // null.
        c("");
        a1("");
        j("");
    }

    @NotNull
    @Override
    public String getId() {
        return b();
    }

    @NotNull
    public final TicketType getType() {
        // valueOf needs the exact constant name: with type still the constructor's empty text, or
        // any text other than PDF or QRCODE, this throws IllegalArgumentException.
        return TicketType.valueOf(h0());
    }

    public void setId(@NotNull String id) {
        ticketId = id;
    }

    public void setType(@NotNull String type) {
        this.type = type;
    }

    @Nullable
    public String getName() {
        return reference;
    }

    public void setName(@Nullable String name) {
        reference = name;
    }

    @Nullable
    public String getQrCodeContent() {
        // QR code content lives in code, which Y7 also reads and i9 also writes.
        return code;
    }

    public void setQrCodeContent(@Nullable String qrCodeContent) {
        code = qrCodeContent;
    }

    public void setArticleNr(@Nullable String articleNr) {
        this.articleNr = articleNr;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }

    /**
     * Returns passbookLink, the field that setPassbookLink writes.
     */
    @Nullable
    public String getWalletUrl() {
        return passbookLink;
    }

    public void setPassbookLink(@Nullable String passbookLink) {
        this.passbookLink = passbookLink;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    /**
     * The owner getters read company, firstName and lastName; r4 and y3 reach company as well.
     */
    @Nullable
    public String getOwnerCompany() {
        return company;
    }

    public void setCompany(@Nullable String company) {
        this.company = company;
    }

    @Nullable
    public String getOwnerFirstName() {
        return firstName;
    }

    public void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    @Nullable
    public String getOwnerLastName() {
        return lastName;
    }

    public void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    @Nullable
    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(@Nullable String orderDate) {
        this.orderDate = orderDate;
    }

    @Nullable
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(@Nullable String orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Nullable
    public String getFairName() {
        return orderFair;
    }

    public void setOrderFair(@Nullable String orderFair) {
        this.orderFair = orderFair;
    }

    /**
     * Returns orderSum as text, not as a number.
     */
    @Nullable
    public String getPrice() {
        return orderSum;
    }

    public void setOrderSum(@Nullable String orderSum) {
        this.orderSum = orderSum;
    }

    @Nullable
    public String getOrderEmail() {
        return orderEmail;
    }

    public void setOrderEmail(@Nullable String orderEmail) {
        this.orderEmail = orderEmail;
    }

    /**
     * The ticket's place in the webservice's list (column orderKey).
     */
    public void setPosition(@NotNull String position) {
        title = position;
    }

    @Nullable
    public LocalFile getPdfFile() {
        return d1();
    }

    public void setPdfFile(@Nullable LocalFile pdfFile) {
        b3(pdfFile);
    }

    /**
     * From here on each override reads or writes one field; for example A3 and A7 both use street,
     * and T1 writes email just as setEmail does.
     */
    @Override public void A3(String someStreet) { street = someStreet; }
    @Override public String A7() { return street; }
    @Override public String B5() { return email; }
    @Override public void C2(String someSomePhone) { phone = someSomePhone; }
    @Override public void D5(String someSubTitle) {
        subtitle = someSubTitle;
    }

    @Override
    public void F2(String someZip) {
        zip = someZip;
    }

    @Override
    public String G1() {
        return salutation;
    }

    @Override
    public void I7(String noteText) {
        note = noteText;
    }

    @Override
    public String N7() {
        return city;
    }

    @Override
    public String S8() {
        return fax;
    }

    @Override
    public void T1(String someMail) {
        email = someMail;
    }

    @Override
    public String T7() {
        return phone;
    }

    @Override
    public String U6() {
        return note;
    }

    @Override
    public String Y7() {
        return code;
    }

    @Override
    public String Z5() {
        return zip;
    }

    /**
     * TicketRepository calls this with true for every ticket it saves.
     */
    @Override
    public void a(boolean flag) {
        confirmed = flag;
    }

    @Override
    public void a1(String someType) {
        type = someType;
    }

    @Override
    public String b() {
        return ticketId;
    }

    @Override
    public void b3(LocalFile file) {
        location = file;
    }

    @Override
    public void c(String str) {
        ticketId = str;
    }

    @Override
    public boolean d() {
        return confirmed;
    }

    @Override
    public LocalFile d1() {
        return location;
    }

    @Override
    public int e() {
        return state;
    }

    @Override
    public void f(int i) {
        state = i;
    }

    /**
     * g and h pair up on reference, the same field as getName and setName.
     */
    @Override
    public void g(String str) {
        reference = str;
    }

    @Override
    public String h() {
        return reference;
    }

    @Override
    public String h0() {
        return type;
    }

    /**
     * i and j pair up on title, the field behind column orderKey.
     */
    @Override
    public String i() {
        return title;
    }

    @Override
    public void i9(String s) {
        code = s;
    }

    @Override
    public void j(String someTitle) {
        title = someTitle;
    }

    @Override
    public String k6() {
        return country;
    }

    @Override
    public String n5() {
        return website;
    }

    @Override
    public void o3(String fax) {
        this.fax = fax;
    }

    @Override
    public String r2() {
        return subtitle;
    }

    @Override
    public String r4() {
        return company;
    }

    @Override
    public void r7(String country) {
        this.country = country;
    }

    @Override
    public void s4(String someSomeWebsite) {
        website = someSomeWebsite;
    }

    @Override
    public void y2(String somePerson) {
        salutation = somePerson;
    }

    @Override
    public void y3(String someCompany) {
        company = someCompany;
    }

    @Override
    public void y7(String someCity) {
        city = someCity;
    }
}
