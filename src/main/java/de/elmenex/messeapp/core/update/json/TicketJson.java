/*
 * Receives one ticket record from a webservice JSON payload and turns it into the app's Ticket
 * object. Jackson fills it through the annotated constructor, where id, type and name are required
 * and the other fourteen strings may be absent. toTicket is the way out of this class: it creates
 * a fresh Ticket and copies the fields across one by one. Unknown JSON keys are ignored, and
 * equals, hashCode, toString and copy cover all seventeen fields.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.elmenex.messeapp.core.storage.ticket.Ticket;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class TicketJson
{
  /**
   * Only id, type and name are null-checked at construction; every other field is null whenever
   * its JSON key is absent.
   */
  @NotNull
  private final String id;

  @NotNull
  private final String type;

  @NotNull
  private final String name;

  @Nullable
  private final String qrCodeContent;

  @Nullable
  private final String articleNr;

  @Nullable
  private final String status;

  /**
   * The JSON key is spelled "passbooklink" in lower case, and toTicket hands it to
   * setPassbookLink.
   */
  @Nullable
  private final String passbooklink;

  /**
   * pdfUrl is the one field with a getter and the one field toTicket does not pass to the Ticket,
   * so callers that need it read it from here.
   */
  @Nullable
  private final String pdfUrl;

  @Nullable
  private final String email;

  @Nullable
  private final String company;

  @Nullable
  private final String firstName;

  @Nullable
  private final String lastName;

  @Nullable
  private final String orderDate;

  @Nullable
  private final String orderNumber;

  @Nullable
  private final String orderFair;

  @Nullable
  private final String orderSum;

  @Nullable
  private final String orderEmail;


  @Nullable
  public final String getPdfUrl()
  {
    return pdfUrl;
  }

  /**
   * Every parameter is a String, so swapping two arguments still compiles; the order here must
   * match the order copy passes them in.
   */
  @JsonCreator
  public TicketJson(@JsonProperty("id") @NotNull String id, @JsonProperty("type") @NotNull String type, @JsonProperty("name") @NotNull String name, @JsonProperty("qrCodeContent") @Nullable String qrCodeContent, @JsonProperty("articleNr") @Nullable String articleNr, @JsonProperty("status") @Nullable String status, @JsonProperty("passbooklink") @Nullable String passbooklink, @JsonProperty("pdfUrl") @Nullable String pdfUrl, @JsonProperty("email") @Nullable String email, @JsonProperty("company") @Nullable String company, @JsonProperty("firstName") @Nullable String firstName, @JsonProperty("lastName") @Nullable String lastName, @JsonProperty("orderDate") @Nullable String orderDate, @JsonProperty("orderNumber") @Nullable String orderNumber, @JsonProperty("orderFair") @Nullable String orderFair, @JsonProperty("orderSum") @Nullable String orderSum, @JsonProperty("orderEmail") @Nullable String orderEmail)
  {
    super();
    // Each check throws when its value is null, so a ticket lacking "id", "type" or "name" fails
    // the read, and inside the tickets list of TicketWebserviceResponse it fails the whole
    // response.
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(name, "name");
    this.id = id;
    this.type = type;
    this.name = name;
    this.qrCodeContent = qrCodeContent;
    this.articleNr = articleNr;
    this.status = status;
    this.passbooklink = passbooklink;
    this.pdfUrl = pdfUrl;
    this.email = email;
    this.company = company;
    this.firstName = firstName;
    this.lastName = lastName;
    this.orderDate = orderDate;
    this.orderNumber = orderNumber;
    this.orderFair = orderFair;
    this.orderSum = orderSum;
    this.orderEmail = orderEmail;
  }

  /**
   * Creates a new Ticket on every call, so repeated calls yield separate objects; nullable fields
   * are passed on as null without defaults.
   */
  @NotNull
  public final Ticket toTicket()
  {
    Ticket ticket;
    // Ticket is built with its no-argument constructor and then filled by setters, so any Ticket
    // field not set below keeps whatever value that constructor gives it.
    ticket = new Ticket();
    ticket.setId(id);
    ticket.setType(type);
    ticket.setName(name);
    ticket.setQrCodeContent(qrCodeContent);
    ticket.setArticleNr(articleNr);
    ticket.setStatus(status);
    ticket.setPassbookLink(passbooklink);
    ticket.setEmail(email);
    ticket.setCompany(company);
    ticket.setFirstName(firstName);
    ticket.setLastName(lastName);
    ticket.setOrderDate(orderDate);
    ticket.setOrderNumber(orderNumber);
    ticket.setOrderFair(orderFair);
    ticket.setOrderSum(orderSum);
    ticket.setOrderEmail(orderEmail);
    return ticket;
  }

  @NotNull
  public final TicketJson copy(@JsonProperty("id") @NotNull String id, @JsonProperty("type") @NotNull String type, @JsonProperty("name") @NotNull String name, @JsonProperty("qrCodeContent") @Nullable String qrCodeContent, @JsonProperty("articleNr") @Nullable String articleNr, @JsonProperty("status") @Nullable String status, @JsonProperty("passbooklink") @Nullable String passbooklink, @JsonProperty("pdfUrl") @Nullable String pdfUrl, @JsonProperty("email") @Nullable String email, @JsonProperty("company") @Nullable String company, @JsonProperty("firstName") @Nullable String firstName, @JsonProperty("lastName") @Nullable String lastName, @JsonProperty("orderDate") @Nullable String orderDate, @JsonProperty("orderNumber") @Nullable String orderNumber, @JsonProperty("orderFair") @Nullable String orderFair, @JsonProperty("orderSum") @Nullable String orderSum, @JsonProperty("orderEmail") @Nullable String orderEmail)
  {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(name, "name");
    return new TicketJson(id, type, name, qrCodeContent, articleNr, status, passbooklink, pdfUrl, email, company, firstName, lastName, orderDate, orderNumber, orderFair, orderSum, orderEmail);
  }

  @Override
  public boolean equals(@Nullable Object other)
  {
    if(this != other)
    {
      // instanceof also rejects null, so equals(null) returns false.
      if(other instanceof TicketJson)
      {
        TicketJson otherTicketJson = (TicketJson) other;
        // The comparison walks the fields in declaration order and stops at the first unequal
        // pair; Intrinsics.areEqual treats two nulls as equal, so two tickets missing the same
        // optional fields can still match.
        if(Intrinsics.areEqual(id, otherTicketJson.id))
        {
          if(Intrinsics.areEqual(type, otherTicketJson.type))
          {
            if(Intrinsics.areEqual(name, otherTicketJson.name))
            {
              if(Intrinsics.areEqual(qrCodeContent, otherTicketJson.qrCodeContent))
              {
                if(Intrinsics.areEqual(articleNr, otherTicketJson.articleNr))
                {
                  if(Intrinsics.areEqual(status, otherTicketJson.status))
                  {
                    if(Intrinsics.areEqual(passbooklink, otherTicketJson.passbooklink))
                    {
                      if(Intrinsics.areEqual(pdfUrl, otherTicketJson.pdfUrl))
                      {
                        if(Intrinsics.areEqual(email, otherTicketJson.email))
                        {
                          if(Intrinsics.areEqual(company, otherTicketJson.company))
                          {
                            if(Intrinsics.areEqual(firstName, otherTicketJson.firstName))
                            {
                              if(Intrinsics.areEqual(lastName, otherTicketJson.lastName))
                              {
                                if(Intrinsics.areEqual(orderDate, otherTicketJson.orderDate))
                                {
                                  if(Intrinsics.areEqual(orderNumber, otherTicketJson.orderNumber))
                                  {
                                    if(Intrinsics.areEqual(orderFair, otherTicketJson.orderFair))
                                    {
                                      if(Intrinsics.areEqual(orderSum, otherTicketJson.orderSum))
                                      {
                                        if(Intrinsics.areEqual(orderEmail, otherTicketJson.orderEmail))
                                        {
                                          return true;
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Each step multiplies the running value by 31 and adds the next field's hash, with null
    // giving 0, across all seventeen fields in declaration order; int overflow wraps silently. If
    // the fields compared in equals change, this must change with them so that equal tickets keep
    // equal hashes.
    return ((((((((((((((((((((((((((((((((id != null ? id.hashCode() : 0) * 31) + (type != null ? type.hashCode() : 0)) * 31) + (name != null ? name.hashCode() : 0)) * 31) + (qrCodeContent != null ? qrCodeContent.hashCode() : 0)) * 31) + (articleNr != null ? articleNr.hashCode() : 0)) * 31) + (status != null ? status.hashCode() : 0)) * 31) + (passbooklink != null ? passbooklink.hashCode() : 0)) * 31) + (pdfUrl != null ? pdfUrl.hashCode() : 0)) * 31) + (email != null ? email.hashCode() : 0)) * 31) + (company != null ? company.hashCode() : 0)) * 31) + (firstName != null ? firstName.hashCode() : 0)) * 31) + (lastName != null ? lastName.hashCode() : 0)) * 31) + (orderDate != null ? orderDate.hashCode() : 0)) * 31) + (orderNumber != null ? orderNumber.hashCode() : 0)) * 31) + (orderFair != null ? orderFair.hashCode() : 0)) * 31) + (orderSum != null ? orderSum.hashCode() : 0)) * 31) + (orderEmail != null ? orderEmail.hashCode() : 0);
  }

  @NotNull
  @Override
  public String toString()
  {
    // The text includes every field, email addresses, names and order details among them, so
    // anything that logs a TicketJson writes that data out too.
    return "TicketJson(id=" + id + ", type=" + type + ", name=" + name + ", qrCodeContent=" + qrCodeContent + ", articleNr=" + articleNr + ", status=" + status + ", passbooklink=" + passbooklink + ", pdfUrl=" + pdfUrl + ", email=" + email + ", company=" + company + ", firstName=" + firstName + ", lastName=" + lastName + ", orderDate=" + orderDate + ", orderNumber=" + orderNumber + ", orderFair=" + orderFair + ", orderSum=" + orderSum + ", orderEmail=" + orderEmail + ")";
  }
}
