/*
 * NotificationTexts that answers null for every text, so a reminder built with it sets no title,
 * body, subtext or expanded-style text, only icon, colour and tap action.
 */
package de.elmenex.messeapp.core.favorites;

import de.elmenex.messeapp.core.realm.model.EventDate;

public class NullNotificationTexts implements SubeventReminderService.NotificationTexts {
    @Override
    public String getTitle(EventDate subevent) {
        return null;
    }

    @Override
    public String getContentText(EventDate subevent) {
        return null;
    }

    @Override
    public String getSubText(EventDate subevent) {
        return null;
    }

    @Override
    public String getBigTitle(EventDate subevent) {
        return null;
    }

    @Override
    public String getBigText(EventDate subevent) {
        return null;
    }

    @Override
    public String getSummary(EventDate subevent) {
        return null;
    }
}
