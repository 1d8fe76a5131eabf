package app.callbacks;

/**
 * Choices in the filter lists: each list reports through its own method, with the chosen row's id
 * and position.
 */
public interface QuantityListener {
    void onIncrement(int id, int pos);

    void onDecrement(int id, int pos);

    void onSetQuantity(int id, int pos);

    void onRemove(int pos);
}
