package app.settings;

/**
 * The calendar's multi-choose listener. DayClickListener only checks whether one is set; the app
 * sets none, so every day tap is a single choice.
 */
public interface MultiChooseListener {
}
