package app.callbacks;

/**
 * Taps on the product filter lists: an aisle (onIncrement), a product type (onDecrement), a leaf
 * category (onSetQuantity), each with its numeric id and row; a category with children (onRemove)
 * with its row only.
 */
public interface QuantityListener {
    void onIncrement(int id, int position);

    void onDecrement(int id, int position);

    void onSetQuantity(int id, int position);

    void onRemove(int position);
}
