package app.teltevex;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Exposes the callback it was built with, so drag and swipe can be configured after construction.
 */
public class TelteVexHelper extends ItemTouchHelper {
    /**
     * The same instance passed to super; set its public fields to change behaviour.
     */
    public TelteVexCallback callback;

    public TelteVexHelper() {
        this(new TelteVexCallback());
    }

    private TelteVexHelper(TelteVexCallback callback) {
        super(callback);
        this.callback = callback;
    }
}
