package app.franchise.model;

/**
 * Reply of checkOrderHoldTime, parsed from the raw body and handed on to the order screen, which
 * reads no member of it.
 */
public class HoldCheckResponse {
}
