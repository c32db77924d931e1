package ui.mods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns a tapped position into the item for the fragment's listener. Kind 1: mod rows of
 * [ModsAdapter], where the ads block at position 2 shifts later rows by one; kind 0: the promoted
 * apps of the ads block.
 */
public final class AdapterCallback implements Function1<Integer, Unit> {

    public final ModsAdapter adapter;
    public final int kind;

    public AdapterCallback(ModsAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Integer position) {
        if (this.kind == 1) {
            int index = position > 2 ? position - 1 : position;
            this.adapter.modListener.invoke(this.adapter.mods.get(index));
        } else {
            this.adapter.adListener.invoke(this.adapter.ads.get(position));
        }
        return Unit.INSTANCE;
    }
}
