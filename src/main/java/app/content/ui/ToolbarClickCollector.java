package app.content.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Hands each click on a toolbar view to the view model as one action. */
class ToolbarClickCollector implements Function2<Unit, Continuation<? super Unit>, Object> {
    public final ToolbarViewModel viewModel;
    public final ToolbarViewModel.Action action;

    ToolbarClickCollector(ToolbarViewModel viewModel, ToolbarViewModel.Action action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public Object invoke(Unit click, Continuation<? super Unit> continuation) {
        viewModel.onClick(action);
        return Unit.INSTANCE;
    }
}
