/*
 * Click handler bound to a fixed list position. On click it reads the name, size and date of the
 * item at that position in the owner's results and passes them to ResultsHandler.showResultInfo.
 */
package com.cyvera.whats.scan.status;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {
    public final int position;
    public final ResultsHandler owner;

    public ItemClickListener2(ResultsHandler resultsHandler, int position) {
        this.owner = resultsHandler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The list is read at click time, not at bind time. If it has shrunk below this position,
        // get throws an IndexOutOfBoundsException.
        ResultsHandler.showResultInfo(this.owner, ResultsHandler.getResults(this.owner).get(this.position).getName(), ResultsHandler.getResults(this.owner).get(this.position).getSize(), ResultsHandler.getResults(this.owner).get(this.position).getDate());
    }
}
