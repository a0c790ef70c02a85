/*
 * Wraps the top-level JSON reply that holds a list of tickets; Jackson builds it from the
 * "tickets" key, and callers reach each TicketJson through getTickets.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class TicketWebserviceResponse
{
  @NotNull
  private final ArrayList<TicketJson> tickets;

  @NotNull
  public final ArrayList<TicketJson> getTickets()
  {
    // Returns the stored list itself, so changes made by a caller are visible in this object and
    // alter its equals and hashCode.
    return tickets;
  }

  @JsonCreator
  public TicketWebserviceResponse(@JsonProperty("tickets") @NotNull ArrayList<TicketJson> tickets)
  {
    super();
    // A missing or null "tickets" key fails deserialization, while an empty array gives an empty
    // list.
    Intrinsics.checkNotNullParameter(tickets, "tickets");
    this.tickets = tickets;
  }

  @NotNull
  public final TicketWebserviceResponse copy(@JsonProperty("tickets") @NotNull ArrayList<TicketJson> tickets)
  {
    Intrinsics.checkNotNullParameter(tickets, "tickets");
    return new TicketWebserviceResponse(tickets);
  }

  @Override
  public boolean equals(@Nullable Object other)
  {
    if(this != other)
    {
      if(other instanceof TicketWebserviceResponse)
      {
        TicketWebserviceResponse otherTicketWebserviceResponse = (TicketWebserviceResponse) other;
        if(Intrinsics.areEqual(tickets, otherTicketWebserviceResponse.tickets))
        {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Delegates to ArrayList.hashCode, which starts at 1 and folds in each element's hash, so an
    // empty list gives 1.
    return tickets != null ? tickets.hashCode() : 0;
  }

  @NotNull
  @Override
  public String toString()
  {
    return "TicketWebserviceResponse(tickets=" + tickets + ")";
  }
}
