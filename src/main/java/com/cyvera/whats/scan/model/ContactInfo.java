/*
 * Holds one contact as four mutable strings (id, name, phone, email) with plain getters and
 * setters. It also has a static decrypt that rebuilds text from an encoded string, using a key of
 * the caller's method name followed by its class name. The accessors and decrypt share no state.
 */
package com.cyvera.whats.scan.model;

public class ContactInfo {
    private String id;
    private String name;
    private String phone;
    private String email;

    public String getId() {
        return id;
    }

    public ContactInfo(String id, String name, String phone, String email) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    // Decodes an obfuscated string; the key is built from the calling method and class names.
    public static String decrypt(final Object o) {
        // Index 0 of the trace is decrypt's own frame, so index 1 is its direct caller. Moving a
        // call into another method or class changes the key and therefore the output.
        final StackTraceElement stackTraceElement = new LinkageError().getStackTrace()[1];
        String key = new StringBuffer(stackTraceElement.getMethodName()).append(stackTraceElement.getClassName()).toString();
        int keyEnd = key.length() - 1;
        // A null argument fails at text.length() with a NullPointerException, and a non-String
        // argument fails this cast with a ClassCastException.
        String text = (String) o;
        final char[] array = new char[text.length()];
        int index = array.length - 1;
        int keyIndex = keyEnd;
        while (index >= 0) {
            final int previous = index - 1;
            // Working back from the end, each pair of chars shares one key char. The later char of
            // the pair is XORed with it and one constant, the earlier char with another constant,
            // then keyIndex steps back and wraps to keyEnd.
            array[index] = (char) (text.charAt(index) ^ key.charAt(keyIndex) ^ '<');
            if (previous < 0) {
                break;
            }
            final char decoded = (char) (text.charAt(previous) ^ key.charAt(keyIndex) ^ ':');
            index = previous - 1;
            keyIndex--;
            array[previous] = decoded;
            if (keyIndex < 0) {
                keyIndex = keyEnd;
            }
        }
        return new String(array);
    }
}
