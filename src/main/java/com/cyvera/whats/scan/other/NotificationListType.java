/*
 * Gson TypeToken subclass that carries the generic type ArrayList<ContactInfo>, so JSON can be
 * read back into that list. It also holds a DeleteNotificationService.
 */
package com.cyvera.whats.scan.other;

import com.cyvera.whats.scan.model.ContactInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class NotificationListType extends TypeToken<ArrayList<ContactInfo>> {
    public final DeleteNotificationService service;

    public NotificationListType(DeleteNotificationService service) {
        this.service = service;
    }
}
