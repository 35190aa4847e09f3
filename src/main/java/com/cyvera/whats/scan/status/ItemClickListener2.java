package com.cyvera.whats.scan.status;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {
    public final int position;
    public final ResultsHandler owner;

    public ItemClickListener2(ResultsHandler resultsHandler, int i) {
        this.owner = resultsHandler;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        ResultsHandler resultsHandler = this.owner;
        ResultsHandler.showResultInfo(resultsHandler, ResultsHandler.getResults(resultsHandler).get(this.position).getName(), ResultsHandler.getResults(this.owner).get(this.position).getSize(), ResultsHandler.getResults(this.owner).get(this.position).getDate());
    }
}
