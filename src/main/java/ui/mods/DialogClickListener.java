package ui.mods;

import android.view.View;

import androidx.appcompat.app.l_2;

import app.mods.ModsViewModel;

/**
 * Click listener for dialog buttons inside [ModDialogFragment].
 * Dispatches [UiEvent]s to [ModsViewModel] and dismisses the dialog.
 *
 * @param owner  the owning [ModDialogFragment]
 * @param dialog the dialog to dismiss
 * @param type   controls which event is sent:
 *   - `0` -> [DismissEvent]
 *   - `1` -> [ConfirmEvent]
 *   - any other value -> [DismissEvent]
 */
public final class DialogClickListener implements View.OnClickListener {

    /** Selects the event to send: 1 = Confirm, anything else = Dismiss. */
    public final int index;
    /** Owning [ModDialogFragment] whose [ModsViewModel] receives the events. */
    public final ModDialogFragment owner;
    /** Dialog instance to dismiss after the event is sent. */
    public final l_2 dialog;

    /**
     * Initialises the listener.
     *
     * @param owner  owning dialog fragment
     * @param dialog dialog to dismiss
     * @param type   mode selector (1 = Confirm, anything else = Dismiss)
     */
    public DialogClickListener(ModDialogFragment owner, l_2 dialog, int type) {
        this.index = type;
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Any click both sends an event and closes the dialog; no branch leaves it open.
     */
    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ((ModsViewModel) this.owner.viewModel.getValue()).events.send(DismissEvent.INSTANCE);
                this.dialog.dismiss();
                return;
            case 1:
                ((ModsViewModel) this.owner.viewModel.getValue()).events.send(ConfirmEvent.INSTANCE);
                this.dialog.dismiss();
                return;
            default:
                ((ModsViewModel) this.owner.viewModel.getValue()).events.send(DismissEvent.INSTANCE);
                this.dialog.dismiss();
                return;
        }
    }
}
