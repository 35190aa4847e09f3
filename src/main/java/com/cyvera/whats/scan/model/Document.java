/*
 * Holds a document's title, path and locked flag with plain accessors. Its static decrypt inserts
 * the caller's method name ahead of the class name, giving the same key order as ContactInfo but
 * with other XOR constants.
 */
package com.cyvera.whats.scan.model;

public class Document {
    private String title;
    private String path;
    private boolean locked;

    public Document(String title, String path, boolean locked) {
        this.title = title;
        this.path = path;
        this.locked = locked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    // Decodes an obfuscated string; the key is built from the calling method and class names.
    public static String decrypt(final Object object) {
        final StackTraceElement stackTraceElement = new LinkageError().getStackTrace()[1];
        // Because insert(0, ...) puts the method name first, the key reads method name then class
        // name, taken from the frame that called decrypt.
        String key = new StringBuffer(stackTraceElement.getClassName()).insert(0, stackTraceElement.getMethodName()).toString();
        int keyEnd = key.length() - 1;
        String text = (String) object;
        final char[] array = new char[text.length()];
        int index = array.length - 1;
        int keyIndex = keyEnd;
        // For a 4-char text, indices 3 and 2 use key[keyEnd] and indices 1 and 0 use
        // key[keyEnd-1]. Index then becomes -1, so the loop ends without the break.
        while (index >= 0) {
            final int previous = index - 1;
            array[index] = (char) (text.charAt(index) ^ key.charAt(keyIndex) ^ 'i');
            if (previous < 0) {
                break;
            }
            final char decoded = (char) (text.charAt(previous) ^ key.charAt(keyIndex) ^ (char) 28);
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
