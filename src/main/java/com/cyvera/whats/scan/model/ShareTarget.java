/*
 * Holds a share entry's label, link, icon link and MIME type, with getters for label, icon link
 * and link. It also has a static decrypt keyed on the caller's class then method name.
 */
package com.cyvera.whats.scan.model;

public class ShareTarget {
    private String label;
    private String url;
    private String iconUrl;
    private String mimeType;

    /**
     * The second argument is stored as iconUrl and the third as url, so callers must pass the icon
     * link before the target link.
     */
    public ShareTarget(String label, String iconUrl, String url, String mimeType) {
        this.label = label;
        this.iconUrl = iconUrl;
        this.url = url;
        this.mimeType = mimeType;
    }

    public String getLabel() {
        return label;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    // Decodes an obfuscated string; the key is built from the calling class and method names.
    public static String decrypt(final Object object) {
        final StackTraceElement stackTraceElement = new LinkageError().getStackTrace()[1];
        // Inserting the class name ahead of the method name yields class then method, matching
        // StringDecoder's order but with different XOR constants.
        String key = new StringBuffer(stackTraceElement.getMethodName()).insert(0, stackTraceElement.getClassName()).toString();
        int keyEnd = key.length() - 1;
        String text = (String) object;
        final char[] array = new char[text.length()];
        int index = array.length - 1;
        int keyIndex = keyEnd;
        while (index >= 0) {
            final int previous = index - 1;
            array[index] = (char) (text.charAt(index) ^ key.charAt(keyIndex) ^ '7');
            if (previous < 0) {
                break;
            }
            // This second constant applies to the earlier char of each pair. The first char alone
            // uses only the other constant when the length is odd.
            final char decoded = (char) (text.charAt(previous) ^ key.charAt(keyIndex) ^ 'l');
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
