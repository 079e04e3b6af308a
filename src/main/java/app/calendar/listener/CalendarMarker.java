/*
 * Empty marker interface that declares no methods, so implementing it adds no behavior.
 */
package app.calendar.listener;

public interface CalendarMarker {
}
