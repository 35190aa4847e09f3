package com.cyvera.whats.scan.other;

import java.util.ArrayList;

// The status files ActivityMain's scan finds: names with one of the matched endings, the rest,
// and the place each one is saved to, in scan order.
public class FileRegistry {
    public static ArrayList<String> matchedPaths;
    public static ArrayList<String> otherPaths;
    public static ArrayList<String> targetPaths;
}
