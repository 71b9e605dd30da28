package app.binding;

import android.view.View;

import app.content.ui.ToolbarViewModel;

/** A click listener that runs a view model's action; kind 1 is the toolbar's search. */
public final class ViewModelClickListener implements View.OnClickListener {
    public final Object viewModel;
    public final int kind;

    public ViewModelClickListener(Object viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((ToolbarViewModel) viewModel).onClick(ToolbarViewModel.Action.SEARCH);
        }
    }
}
