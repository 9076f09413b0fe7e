/*
 * Read-only ticket record that Gson fills from the keys in its annotations. Every field has only a
 * getter, so a ticket's values change only when it is read again.
 */
package com.lorrodex.com.modal.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One support ticket. Its id also serves as the chat user and channel member for the ticket.
 */
public class TicketModal {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("ticketNumber")
    private String ticketNumber;
    @Expose
    @SerializedName("subject")
    private String subject;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * The creation time as the server's string, not parsed here.
     */
    @Expose
    @SerializedName("created")
    private String created;
    /**
     * A missing key reads as false, so the chat counts as open.
     */
    @Expose
    @SerializedName("isCloseChat")
    private boolean isCloseChat;

    public String getId() {
        return id;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated() {
        return created;
    }

    public boolean getIsCloseChat() {
        return isCloseChat;
    }
}
