package ui.styles;

import com.vallevik.app.R;

/**
 * View ids of the screens that look their views up through this class, under the names those
 * screens use.
 */
public final class ViewIds {

    // Catalogue hub (ProductSelectorActivity)
    public static final int toolbar = R.id.toolbar;
    public static final int manageProductCard = R.id.manageProductCard;
    public static final int aisleManagementCard = R.id.aisleManagementCard;
    public static final int pendingAddedCard = R.id.pendingAddedCard;
    public static final int pendingEditedCard = R.id.pendingEditedCard;

    private ViewIds() {
    }
}
