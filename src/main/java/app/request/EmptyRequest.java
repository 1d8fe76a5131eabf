/*
 * Has no fields, so Gson serialises it as an empty JSON object, {}.
 */
package app.request;

public class EmptyRequest {
}
