/*
 * Resolves a picked contact URI in two queries. The first reads the display name and row id from
 * the contact itself. The second looks up phone rows whose CONTACT_ID equals that id. Either value
 * stays null when its query finds no row.
 */
package com.qualerel.utils.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsUtils {

    /** Name and first phone number of the contact a picker returned. */
    public static ContactInfo retrieveContactInfo(Context context, Uri contactUri) {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        String phone = null;
        String id = null;
        // try-with-resources closes the cursor; the query may return null, which the next line
        // checks.
        try (Cursor cursor = resolver.query(contactUri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the URI's rows lack
                // the column, so a URI that does not point at a contact fails here.
                name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            }
        }
        // The phone query runs only when a contact id was read; the id is bound as a selection
        // argument.
        if (id != null) {
            try (Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null)) {
                // No sort order is given, so "first" means the provider's own row order when a
                // contact has several numbers.
                if (phones != null && phones.moveToFirst()) {
                    phone = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
            }
        }
        return new ContactInfo(name, phone);
    }
}
