/*
 * Touch events on the grid are turned into a string of child indexes, with each cell used once.
 * When the finger lifts, that string is either checked against the stored one or used to enrol.
 * The stored pattern lives in the private "pattern_lock" preferences under "pattern". During
 * enrolment, firstPattern holds the first drawing in memory until the second drawing matches it or
 * does not.
 */
package com.cyvera.whats.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvera.whats.scan.R;

// A 3x3 pattern in front of the web view: while none is stored, one is drawn twice and stored;
// after that, drawing it unlocks.
public class ActivityPatternLock extends AppCompatActivity {
    private static final String PREFS = "pattern_lock";
    private static final String KEY_PATTERN = "pattern";
    private final StringBuilder drawn = new StringBuilder();
    private SharedPreferences prefs;
    private TextView messageView;
    private ViewGroup grid;
    /**
     * Null until the first enrolment drawing, and set back to null when the confirming drawing
     * differs.
     */
    private String firstPattern;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);
        prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        messageView = findViewById(R.id.tv_pattern_message);
        grid = findViewById(R.id.pattern_grid);
        // The prompt depends only on whether a pattern has been stored.
        messageView.setText(prefs.getString(KEY_PATTERN, null) == null ? "Draw an unlock pattern" : "Draw your pattern to unlock");
        // A single listener on the whole grid follows the stroke, so the cells need no handlers of
        // their own.
        grid.setOnTouchListener((v, event) -> onPatternTouch(event));
    }

    private boolean onPatternTouch(MotionEvent event) {
        // Each new touch starts a new stroke, dropping anything left from the last one.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clearPattern();
        }
        int cell = cellAt(event.getX(), event.getY());
        // Cells are added in the order they are touched, and a repeat is skipped: passing over 0,
        // 1 and then 0 again gives "01". With 3x3 cells, each index is a single digit.
        if (cell >= 0 && drawn.indexOf(String.valueOf(cell)) < 0) {
            drawn.append(cell);
            grid.getChildAt(cell).setActivated(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The string is copied before clearPattern, because clearPattern empties the builder.
            String pattern = drawn.toString();
            clearPattern();
            onPatternDrawn(pattern);
        }
        // Returning true keeps the MOVE and UP events coming to this listener.
        return true;
    }

    private int cellAt(float x, float y) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Event coordinates are relative to the grid, and so are the child bounds, so they
            // compare directly; a point in a gap between cells gives -1.
            if (x >= cell.getLeft() && x < cell.getRight() && y >= cell.getTop() && y < cell.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    private void clearPattern() {
        drawn.setLength(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).setActivated(false);
        }
    }

    private void onPatternDrawn(String pattern) {
        // A stroke that touched no cell is ignored, and the message stays as it was.
        if (pattern.isEmpty()) {
            return;
        }
        String stored = prefs.getString(KEY_PATTERN, null);
        if (stored != null) {
            if (stored.equals(pattern)) {
                openWhatScan();
            } else {
                messageView.setText("Wrong pattern, try again");
            }
        } else if (firstPattern == null) {
            firstPattern = pattern;
            messageView.setText("Draw the pattern again to confirm");
        } else if (firstPattern.equals(pattern)) {
            // apply writes in the background; the pattern is stored only after two drawings match.
            prefs.edit().putString(KEY_PATTERN, pattern).apply();
            openWhatScan();
        } else {
            // A mismatch sends enrolment back to its first drawing.
            firstPattern = null;
            messageView.setText("The patterns differ, draw a new one");
        }
    }

    private void openWhatScan() {
        startActivity(new Intent(this, ActivityWhatScan.class));
        // finish removes the lock screen, so back from the web view does not return to it.
        finish();
    }
}
