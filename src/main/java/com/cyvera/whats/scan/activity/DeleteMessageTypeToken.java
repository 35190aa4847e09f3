/*
 * Gson type token that captures ArrayList<ContactInfo> as a full parameterized type.
 */
package com.cyvera.whats.scan.activity;

import com.cyvera.whats.scan.model.ContactInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassing is what lets TypeToken read the generic argument from the superclass, so lists
 * deserialize as ContactInfo, not as generic maps.
 */
public class DeleteMessageTypeToken extends TypeToken<ArrayList<ContactInfo>> {

    public final ActivityDeleteMessage message;

    public DeleteMessageTypeToken(ActivityDeleteMessage message) {

        this.message = message;
    }
}
