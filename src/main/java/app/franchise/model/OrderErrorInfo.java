package app.franchise.model;

/**
 * Reply of payment_status, parsed from the raw body (error bodies too) and handed on to the order
 * screen, which reads no member of it.
 */
public class OrderErrorInfo {
}
